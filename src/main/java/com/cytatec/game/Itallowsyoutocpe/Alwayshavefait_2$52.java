package com.cytatec.game.Itallowsyoutocpe;

import android.widget.ImageView;

import com.cytatec.game.bean.Captcha;
import com.cytatec.game.bean.HttpResult;

final class Alwayshavefait_2$52 extends com.cytatec.game.Neverlosehope.Nevergiveup_2 {
    final Alwayshavefait_2 outer;
    final ImageView captchaImage;

    Alwayshavefait_2$52(Alwayshavefait_2 outer, ImageView image) {
        super();
        this.outer = outer;
        this.captchaImage = image;
    }

    @Override
    public final void Nevergiveup(Object result) {
        handleResult((HttpResult) result);
    }

    /**
     * Code 0 with a captcha stores its key in the static Justhavepatience_2 and shows its image.
     * Because the field is static, each new captcha replaces the shared key. A null captcha
     * changes nothing, and other codes show the server message when a prompt handler is set.
     */
    private void handleResult(HttpResult result) {
        if (result.getCode() == 0) {
            Captcha captcha = ((Captcha) result.getResult());
            if (captcha != null) {
                Alwayshavefait_2.Justhavepatience_2 = captcha.getKey();
                this.captchaImage.setImageBitmap(Alwayshavefait_2.Nevergiveup(captcha.getData()));
            }
        } else if (this.outer.Astheyalwaysdo_2 != null) {
            this.outer.Astheyalwaysdo_2.Nevergiveup("提示", result.getMsg());
        }
    }

    @Override
    public final void Nevergiveup(Alwayshavefait.Neverlosehope_2 failure, Throwable throwable) {
        super.Nevergiveup(failure, throwable);
    }
}
