package com.cytatec.game.Itallowsyoutocpe;

import android.app.Dialog;
import android.view.View;

final class Alwayshavefait_2$43 implements View.OnClickListener {
    final Alwayshavefait_2 outer;
    final Dialog dialog;

    Alwayshavefait_2$43(Alwayshavefait_2 outer, Dialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    /**
     * Closing the dialog cancels polling first. It then clears i and j so that any remaining tick
     * sends no request.
     */
    @Override
    public final void onClick(View view) {
        if (this.outer.k != null) {
            this.outer.k.cancel();
        }
        this.outer.i = null;
        this.outer.j = null;
        this.dialog.dismiss();
    }
}
