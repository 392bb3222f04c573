package com.cytatec.game.Itallowsyoutocpe;

import android.widget.ImageView;

import com.cytatec.game.bean.HttpResult;
import com.cytatec.game.bean.PayOrder;

import java.util.Timer;

final class Alwayshavefait_2$44 extends com.cytatec.game.Neverlosehope.Nevergiveup_2 {
    final Alwayshavefait_2 outer;
    final ImageView qrImage;

    Alwayshavefait_2$44(Alwayshavefait_2 outer, ImageView qr) {
        super();
        this.outer = outer;
        this.qrImage = qr;
    }

    @Override
    public final void Nevergiveup(Object result) {
        handleResult((HttpResult) result);
    }

    /**
     * Code 0 shows the order string as a QR bitmap and starts polling. Any other code only shows
     * the server message, and no timer is created.
     */
    private void handleResult(HttpResult result) {
        if (result.getCode() == 0) {
            this.qrImage.setImageBitmap(Alwayshavefait_2.Nevergiveup(((PayOrder) result.getResult()).getOrderStr()));
            // The order id must be stored before the task is scheduled, because the task skips
            // polling while i is empty.
            this.outer.i = ((PayOrder) result.getResult()).getOrderId();
            this.outer.k = new Timer();
            this.outer.l = new Alwayshavefait_2$41(this.outer);
            // poll the order status every two seconds
            this.outer.k.schedule(this.outer.l, 2L, 2000L);
        } else {
            com.Nevergiveup.Nevergiveup.Knowitwillpass.Nevergiveup(result.getMsg());
        }
    }

    @Override
    public final void Nevergiveup(Alwayshavefait.Neverlosehope_2 failure, Throwable throwable) {
        super.Nevergiveup(failure, throwable);
    }
}
