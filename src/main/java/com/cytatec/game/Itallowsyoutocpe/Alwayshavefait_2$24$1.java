package com.cytatec.game.Itallowsyoutocpe;

import android.app.Dialog;
import android.view.View;

final class Alwayshavefait_2$24$1 implements View.OnClickListener {
    final Dialog dialog;
    final Alwayshavefait_2$24 outer;

    Alwayshavefait_2$24$1(Alwayshavefait_2$24 parent, Dialog dialog) {
        this.outer = parent;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Passes this dialog and the value captured by the enclosing listener on to access$2300.
        Alwayshavefait_2.access$2300(this.outer.this$0, this.dialog, this.outer.val$itemPrice);
    }
}
