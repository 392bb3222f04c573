package com.cytatec.game.Itallowsyoutocpe;

import android.app.Dialog;
import android.view.View;

final class Alwayshavefait_2$24$2 implements View.OnClickListener {
    final Dialog dialog;
    final Alwayshavefait_2$24 outer;

    Alwayshavefait_2$24$2(Alwayshavefait_2$24 parent, Dialog dialog) {
        this.outer = parent;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Only dismisses the dialog. The channel code chosen so far is not reset.
        this.dialog.dismiss();
    }
}
