package com.cytatec.game.Itallowsyoutocpe;

import com.cytatec.game.bean.SimpleBean;

final class Alwayshavefait_2$40$1 extends com.cytatec.game.Neverlosehope.Nevergiveup_2 {
    final Alwayshavefait_2$40 listener;

    Alwayshavefait_2$40$1(Alwayshavefait_2$40 listener) {
        super();
        this.listener = listener;
    }

    /**
     * Handles the response to the nickname edit request. The result is cast to SimpleBean, so any
     * other type throws ClassCastException.
     */
    @Override
    public final void Nevergiveup(Object result) {
        handleResponse((SimpleBean) result);
    }

    /**
     * Code 0 hides the loading layer (8 is View.GONE) and reloads the account list with a new
     * request. Any other code shows the server message, but only when a prompt handler is set.
     */
    private void handleResponse(SimpleBean bean) {
        if (Integer.valueOf(bean.getCode()).intValue() == 0) {
            this.listener.loadingLayout.setVisibility(8);
            com.cytatec.game.Neverlosehope.Astheyalwaysdo.Nevergiveup().j(com.cytatec.game.Neverlosehope.Itallowsyoutocpe.Astheyalwaysdo(this.listener.user.getUserID(), this.listener.user.getAdminToken())).Nevergiveup(new Alwayshavefait_2$40$1$1(this));
            com.Nevergiveup.Nevergiveup.Knowitwillpass.Nevergiveup("\u6635\u79f0\u4fee\u6539\u6210\u529f");
        } else if (this.listener.outer.Astheyalwaysdo_2 != null) {
            this.listener.outer.Astheyalwaysdo_2.Nevergiveup("\u63d0\u793a", bean.getMsg());
        }
    }

    @Override
    public final void Nevergiveup(Alwayshavefait.Neverlosehope_2 failure, Throwable throwable) {
        super.Nevergiveup(failure, throwable);
    }
}
