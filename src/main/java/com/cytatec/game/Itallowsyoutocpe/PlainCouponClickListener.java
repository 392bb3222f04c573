/*
 * Passes a tap on the plain pay dialog's coupon row to Alwayshavefait_2.showCoupons, together with
 * this row's dialog and the price held by the PayStyleCallback that made the listener.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.app.Dialog;
import android.view.View;

/**
 * Coupon row of the plain pay dialog. Closing is left to showCoupons, which gets the dialog and
 * val$itemPrice.
 */
class PlainCouponClickListener implements View.OnClickListener {
    final Dialog dialog;
    private final PayStyleCallback outer;

    PlainCouponClickListener(PayStyleCallback outer, Dialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // this$0 and val$itemPrice are read from outer at tap time, so their current values are
        // used, not those at construction.
        Alwayshavefait_2.showCoupons(this.outer.this$0, this.dialog, this.outer.val$itemPrice);
    }
}
