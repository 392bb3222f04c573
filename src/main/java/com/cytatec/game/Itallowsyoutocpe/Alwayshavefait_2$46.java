package com.cytatec.game.Itallowsyoutocpe;

import android.app.Dialog;
import android.view.View;

final class Alwayshavefait_2$46 implements View.OnClickListener {
    final Alwayshavefait_2 outer;
    final Dialog dialog;

    Alwayshavefait_2$46(Alwayshavefait_2 outer, Dialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    /**
     * Repeats the outer call with the same stored fields and no coupon bean, then closes this
     * dialog.
     */
    @Override
    public final void onClick(View view) {
        this.outer.Nevergiveup(this.outer.Youlllivethroughyourpain_3, this.outer.Knowitwillpass_2, this.outer.Andstrengthyouwillgai, this.outer.Nevergiveup1_2, this.outer.Nevergiveup2, this.outer.a, this.outer.b, this.outer.c, this.outer.d, this.outer.e, this.outer.f, this.outer.g);
        this.dialog.dismiss();
    }
}
