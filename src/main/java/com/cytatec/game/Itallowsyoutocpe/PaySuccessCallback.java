/*
 * Handles the reply to a payment check. A code equal to the string "0" reports paySuccess(1) to
 * the host's Alwayshavefait, and any other code shows a fixed failure message.
 */
package com.cytatec.game.Itallowsyoutocpe;

import com.cytatec.game.bean.SimpleBean;

class PaySuccessCallback extends com.cytatec.game.Neverlosehope.Nevergiveup_2 {
    private final Alwayshavefait_2 outer;

    PaySuccessCallback(Alwayshavefait_2 outer) {
        this.outer = outer;
    }

    private void Nevergiveup(SimpleBean simpleBean) {
        if (StringUtil.equal("0", simpleBean.getCode())) {
            this.outer.Alwayshavefait.paySuccess(1);
        } else {
            com.Nevergiveup.Nevergiveup.Knowitwillpass.Nevergiveup("支付失败");
        }
    }

    @Override // com.cytatec.game.Neverlosehope.Nevergiveup_2
    public final void Nevergiveup(Object result) {
        SimpleBean simpleBean = (SimpleBean) result;
        // The code is compared as a string through StringUtil.equal, unlike the numeric code in
        // LoginCallback. A null reply throws at getCode.
        if (StringUtil.equal("0", simpleBean.getCode())) {
            this.outer.Alwayshavefait.paySuccess(1);
        } else {
            com.Nevergiveup.Nevergiveup.Knowitwillpass.Nevergiveup("支付失败");
        }
    }
}
