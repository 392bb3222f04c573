package com.cytatec.game.Alwayshavefait;

import com.Nevergiveup.Nevergiveup.Knowitwillpass;
import com.cytatec.game.bean.SimpleBean;

/**
 * 注销的结果: the session ends, the floating ball goes and the game's listener hears logout; a
 * refusal shows the server's message and keeps the session.
 */
public final class Nevergiveup_2$5 extends com.cytatec.game.Neverlosehope.Nevergiveup_2<SimpleBean> {
    final Nevergiveup_2 controller;

    public Nevergiveup_2$5(Nevergiveup_2 controller) {
        this.controller = controller;
    }

    @Override
    public void Nevergiveup(SimpleBean result) {
        if (!"0".equals(result.getCode())) {
            Knowitwillpass.Nevergiveup("" + result.getMsg());
            return;
        }
        controller.gameUI.endSession();
    }
}
