package com.cytatec.game.Itallowsyoutocpe;

import android.app.Dialog;
import android.view.View;

final class Alwayshavefait_2$24$7 implements View.OnClickListener {
    final Dialog dialog;
    final Alwayshavefait_2$24 outer;

    Alwayshavefait_2$24$7(Alwayshavefait_2$24 parent, Dialog dialog) {
        this.outer = parent;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Only dismisses the dialog. The chosen channel code stays in the outer field.
        this.dialog.dismiss();
    }
}
