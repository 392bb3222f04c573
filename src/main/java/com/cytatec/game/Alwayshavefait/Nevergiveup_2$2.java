package com.cytatec.game.Alwayshavefait;

import com.Nevergiveup.Nevergiveup.Knowitwillpass;
import com.cytatec.game.bean.HttpResult;
import com.cytatec.game.view.PromotionListView;

/**
 * 领取优惠券的结果: the claimed coupon leaves the list; a refusal shows the server's message.
 */
public final class Nevergiveup_2$2 extends com.cytatec.game.Neverlosehope.Nevergiveup_2<HttpResult<Object>> {
    final Nevergiveup_2 controller;
    final PromotionListView view;
    final String couponId;

    public Nevergiveup_2$2(Nevergiveup_2 controller, PromotionListView view, String couponId) {
        this.controller = controller;
        this.view = view;
        this.couponId = couponId;
    }

    @Override
    public void Nevergiveup(HttpResult<Object> result) {
        Knowitwillpass.Nevergiveup("" + result.getMsg());
        if (result.getCode() == 0) {
            view.claimed(couponId);
        }
    }
}
