package com.cytatec.game.Alwayshavefait;

import com.Nevergiveup.Nevergiveup.Knowitwillpass;
import com.cytatec.game.bean.HttpResult;
import com.cytatec.game.view.GiftView;

/**
 * 领取礼包的结果: the gift shows the code the server gave; a refusal shows the server's message.
 */
public final class Nevergiveup_2$10 extends com.cytatec.game.Neverlosehope.Nevergiveup_2<HttpResult<String>> {
    final Nevergiveup_2 controller;
    final GiftView view;
    final int giftId;

    public Nevergiveup_2$10(Nevergiveup_2 controller, GiftView view, int giftId) {
        this.controller = controller;
        this.view = view;
        this.giftId = giftId;
    }

    @Override
    public void Nevergiveup(HttpResult<String> result) {
        Knowitwillpass.Nevergiveup("" + result.getMsg());
        if (result.getCode() == 0) {
            view.claimed(giftId, result.getResult());
        }
    }
}
