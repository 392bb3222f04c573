package com.cytatec.game.Itallowsyoutocpe;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel button of the payment dialog. Closing is left to showCoupons, which gets the dialog and
 * val$Neverlosehope.
 */
class CancelClickListener implements View.OnClickListener {
    final Dialog dialog;
    private final PayStyleCallback outer;

    CancelClickListener(PayStyleCallback outer, Dialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Alwayshavefait_2.showCoupons(this.outer.this$0, this.dialog, this.outer.val$itemPrice);
    }
}
