package com.cytatec.game.Itallowsyoutocpe;

import com.cytatec.game.bean.SimpleBean;

final class Alwayshavefait_2$42 extends com.cytatec.game.Neverlosehope.Nevergiveup_2 {
    final Alwayshavefait_2 outer;

    Alwayshavefait_2$42(Alwayshavefait_2 outer) {
        super();
        this.outer = outer;
    }

    @Override
    public final void Nevergiveup(Object result) {
        handleResponse((SimpleBean) result);
    }

    /**
     * Only code "0" counts as paid. The dialog, unless the user already closed it, is dismissed
     * before j is set to null. Clearing i and j makes later ticks skip the request, and
     * cancelling k stops the timer.
     */
    private void handleResponse(SimpleBean bean) {
        if (Youlllivethroughyourpain.Nevergiveup("0", bean.getCode())) {
            this.outer.Alwayshavefait.paySuccess(1);
            if (this.outer.j != null) {
                this.outer.j.dismiss();
            }
            this.outer.j = null;
            this.outer.i = null;
            if (this.outer.k != null) {
                this.outer.k.cancel();
            }
        }
    }
}
