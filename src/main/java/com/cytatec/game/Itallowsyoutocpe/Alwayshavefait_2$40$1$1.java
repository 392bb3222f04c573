package com.cytatec.game.Itallowsyoutocpe;

import com.cytatec.game.bean.SubAccountInfoBean;

/** Refreshes the sub-account list after a rename, as Alwayshavefait_2$40$2$1 does after a create. */
final class Alwayshavefait_2$40$1$1 extends com.cytatec.game.Neverlosehope.Nevergiveup_2 {
    final Alwayshavefait_2$40$1 parent;

    Alwayshavefait_2$40$1$1(Alwayshavefait_2$40$1 parent) {
        super();
        this.parent = parent;
    }

    @Override
    public final void Nevergiveup(Object result) {
        Alwayshavefait_2$40$2$1.handleResponse(this.parent.listener, (SubAccountInfoBean) result);
    }
}
