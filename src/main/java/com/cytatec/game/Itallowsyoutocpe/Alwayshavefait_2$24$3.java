package com.cytatec.game.Itallowsyoutocpe;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

/**
 * Pay button handler: it either falls back at once or sends the create-order request.
 */
final class Alwayshavefait_2$24$3 implements View.OnClickListener {
    final Button button;
    final Dialog dialog;
    final Alwayshavefait_2$24 outer;
    final String extraParam;

    Alwayshavefait_2$24$3(Alwayshavefait_2$24 parent, Button button, Dialog dialog, String str) {
        this.outer = parent;
        this.button = button;
        this.dialog = dialog;
        this.extraParam = str;
    }

    @Override
    public final void onClick(View view) {
        // The response handler turns this back on. On the direct fallback branch it stays off, as
        // the dialog is dismissed.
        this.button.setClickable(false);
        // The id as text, or empty when val$Alwayshavefait or its id is null.
        String selectedId = this.outer.val$userCoupon != null && this.outer.val$userCoupon.getId() != null ? "" + this.outer.val$userCoupon.getId() : "";
        // Channel 1 with Alwayshavefait_2.Nevergiveup false skips the request and calls
        // access$2400 with an empty order id.
        if (Youlllivethroughyourpain.Nevergiveup("1", this.outer.this$0.Soputonasmile_2) && !Alwayshavefait_2.Nevergiveup(this.outer.this$0.Nevergiveup)) {
            this.dialog.dismiss();
            Alwayshavefait_2.access$2400(this.outer.this$0, this.extraParam, this.outer.val$itemName, this.outer.val$payParam1, this.outer.val$payParam2, this.outer.val$payParam3, this.outer.val$payParam4, this.outer.val$payParam5, this.outer.val$payParam6, this.outer.val$payParam7, this.outer.val$payParam8, this.outer.val$payParam9, this.outer.val$userCoupon, "");
        } else {
            // The request carries the current channel code and selectedId. Concatenation turns the
            // sub-account id into text.
            com.cytatec.game.Neverlosehope.Astheyalwaysdo.Nevergiveup().g(com.cytatec.game.Neverlosehope.Itallowsyoutocpe.Nevergiveup(this.outer.val$userBean.getUserID(), this.outer.val$itemName, this.extraParam, this.outer.val$payParam1, this.outer.val$payParam2, this.outer.val$payParam3, this.outer.val$payParam4, this.outer.val$payParam5, "" + this.outer.val$userBean.getSubAccountId(), this.outer.val$payParam6, this.outer.val$payParam7, this.outer.val$payParam8, this.outer.val$payParam9, this.outer.this$0.Soputonasmile_2, selectedId, "", "")).Nevergiveup(new Alwayshavefait_2$24$3$1(this));
        }
    }
}
