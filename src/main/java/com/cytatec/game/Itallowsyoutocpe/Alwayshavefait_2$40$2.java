package com.cytatec.game.Itallowsyoutocpe;

import com.cytatec.game.bean.SubAccountBean;

final class Alwayshavefait_2$40$2 extends com.cytatec.game.Neverlosehope.Nevergiveup_2 {
    final Alwayshavefait_2$40 listener;

    Alwayshavefait_2$40$2(Alwayshavefait_2$40 listener) {
        super();
        this.listener = listener;
    }

    /**
     * Handles the response to the create request. Code 0 hides the loading layer and fetches the
     * list again through Alwayshavefait_2$40$2$1. Any other code shows the server message only
     * when a prompt handler exists.
     */
    @Override
    public final void Nevergiveup(Object result) {
        SubAccountBean bean = ((SubAccountBean) result);
        if (Integer.valueOf(bean.getCode()).intValue() == 0) {
            com.Nevergiveup.Nevergiveup.Knowitwillpass.Nevergiveup("\u521b\u5efa\u5c0f\u53f7\u6210\u529f");
            this.listener.loadingLayout.setVisibility(8);
            com.cytatec.game.Neverlosehope.Astheyalwaysdo.Nevergiveup().j(com.cytatec.game.Neverlosehope.Itallowsyoutocpe.Astheyalwaysdo(this.listener.user.getUserID(), this.listener.user.getAdminToken())).Nevergiveup(new Alwayshavefait_2$40$2$1(this));
        } else if (this.listener.outer.Astheyalwaysdo_2 != null) {
            this.listener.outer.Astheyalwaysdo_2.Nevergiveup("\u63d0\u793a", bean.getMsg());
        }
    }

    @Override
    public final void Nevergiveup(Alwayshavefait.Neverlosehope_2 failure, Throwable throwable) {
        super.Nevergiveup(failure, throwable);
    }
}
