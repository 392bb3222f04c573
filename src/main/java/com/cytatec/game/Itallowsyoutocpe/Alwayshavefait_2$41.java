package com.cytatec.game.Itallowsyoutocpe;

import android.text.TextUtils;

import com.cytatec.game.bean.UserBean;

import java.util.TimerTask;

/**
 * Poll tick that runs on the Timer's thread. It asks the server for the state of order i only
 * while both an order id and dialog j are set. Clearing either one stops further requests.
 */
final class Alwayshavefait_2$41 extends TimerTask {
    final Alwayshavefait_2 outer;

    Alwayshavefait_2$41(Alwayshavefait_2 outer) {
        super();
        this.outer = outer;
    }

    @Override
    public final void run() {
        // i is read once, so a close on the main thread between the check and the request cannot
        // send a null order id.
        String orderId = this.outer.i;
        if (!TextUtils.isEmpty(orderId) && this.outer.j != null) {
            Alwayshavefait_2 alwayshavefait_2 = this.outer;
            UserBean user = Nevergiveup1.Tryingtimeswillpass.Nevergiveup();
            com.cytatec.game.Neverlosehope.Astheyalwaysdo.Nevergiveup().Knowitwillpass(com.cytatec.game.Neverlosehope.Itallowsyoutocpe.Nevergiveup(orderId, user.getUserID(), "pay")).Nevergiveup(new Alwayshavefait_2$42(alwayshavefait_2));
        }
    }
}
