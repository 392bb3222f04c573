package com.cytatec.game.Alwayshavefait;

import com.Nevergiveup.Nevergiveup.Knowitwillpass;
import com.cytatec.game.bean.HttpResult;

/**
 * 修改密码的结果: success goes back to the account page; a refusal shows the server's message and a
 * new captcha.
 */
public final class Nevergiveup_2$1 extends com.cytatec.game.Neverlosehope.Nevergiveup_2<HttpResult<Object>> {
    final Nevergiveup_2 controller;

    public Nevergiveup_2$1(Nevergiveup_2 controller) {
        this.controller = controller;
    }

    @Override
    public void Nevergiveup(HttpResult<Object> result) {
        Knowitwillpass.Nevergiveup("" + result.getMsg());
        if (result.getCode() == 0) {
            controller.menu.showAccountPage();
        } else {
            controller.Nevergiveup(controller.pswView);
        }
    }
}
