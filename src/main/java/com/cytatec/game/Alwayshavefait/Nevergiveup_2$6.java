package com.cytatec.game.Alwayshavefait;

import com.Nevergiveup.Nevergiveup.Knowitwillpass;
import com.cytatec.game.Itallowsyoutocpe.Nevergiveup1;
import com.cytatec.game.bean.HttpResult;
import com.cytatec.game.view.ParentView;

/**
 * 实名认证的结果: the session keeps the name and id number and counts as authenticated, and view
 * goes back to the account page; a refusal shows the server's message and a new captcha.
 */
public final class Nevergiveup_2$6 extends com.cytatec.game.Neverlosehope.Nevergiveup_2<HttpResult<Object>> {
    final Nevergiveup_2 controller;
    final String realName;
    final String idNumber;
    final ParentView view;

    public Nevergiveup_2$6(Nevergiveup_2 controller, String realName, String idNumber, ParentView view) {
        this.controller = controller;
        this.realName = realName;
        this.idNumber = idNumber;
        this.view = view;
    }

    @Override
    public void Nevergiveup(HttpResult<Object> result) {
        Knowitwillpass.Nevergiveup("" + result.getMsg());
        if (result.getCode() == 0) {
            Nevergiveup1.Tryingtimeswillpass.Neverlosehope(idNumber, realName);
            Nevergiveup1.Tryingtimeswillpass.Astheyalwaysdo();
            view.Nevergiveup(controller.menu.accountView);
        } else {
            controller.Nevergiveup(controller.idCardView);
        }
    }
}
