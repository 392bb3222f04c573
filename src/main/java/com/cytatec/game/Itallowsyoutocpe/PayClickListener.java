package com.cytatec.game.Itallowsyoutocpe;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

/**
 * Click handler for the pay button of the payment dialog. id is sent in the order request as a
 * string.
 */
class PayClickListener implements View.OnClickListener {
    final Dialog dialog;
    final int id;
    final PayStyleCallback outer;
    final TextView button;

    PayClickListener(PayStyleCallback outer, TextView textView, Dialog dialog, int id) {
        this.outer = outer;
        this.button = textView;
        this.dialog = dialog;
        this.id = id;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kept unclickable until PayOrderCallback answers, so repeated taps do not send duplicate
        // order requests.
        this.button.setClickable(false);
        // Stays "" when there is no val$userCoupon or it has no id. The request then carries
        // an empty value.
        String s = "";
        if (this.outer.val$userCoupon != null && this.outer.val$userCoupon.getId() != null) {
            s = "" + this.outer.val$userCoupon.getId();
        }
        // An order is requested unless the mode is "1" and Alwayshavefait_2.Nevergiveup returns
        // false. In that case the dialog closes and showQrPay runs with an empty order id.
        if (!StringUtil.equal("1", this.outer.this$0.payChannel) || Alwayshavefait_2.Nevergiveup(this.outer.this$0.Nevergiveup)) {
            com.cytatec.game.Neverlosehope.Astheyalwaysdo.Nevergiveup().payOrder(com.cytatec.game.Neverlosehope.Itallowsyoutocpe.Nevergiveup(this.outer.val$userBean.getUserID(), this.outer.val$itemName, new StringBuilder().append(this.id).toString(), this.outer.val$payParam1, this.outer.val$payParam2, this.outer.val$payParam3, this.outer.val$payParam4, this.outer.val$payParam5, this.outer.val$userBean.getSubAccountId() + "", this.outer.val$payParam6, this.outer.val$payParam7, this.outer.val$payParam8, this.outer.val$payParam9, this.outer.this$0.payChannel, s.toString(), "", "")).Nevergiveup(new PayOrderCallback(this));
            return;
        }
        this.dialog.dismiss();
        Alwayshavefait_2.showQrPay(this.outer.this$0, "" + this.id, this.outer.val$itemName, this.outer.val$payParam1, this.outer.val$payParam2, this.outer.val$payParam3, this.outer.val$payParam4, this.outer.val$payParam5, this.outer.val$payParam6, this.outer.val$payParam7, this.outer.val$payParam8, this.outer.val$payParam9, this.outer.val$userCoupon, "");
    }
}
