/*
 * A one-way switch between two layouts, used as a click handler. Repeated clicks just set the same
 * state again.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Hides the first layout and shows the second. Nothing here switches them back.
 */
class ToggleClickListener implements View.OnClickListener {
    private final Alwayshavefait_2 outer;
    final LinearLayout hideLayout;
    final LinearLayout showLayout;

    ToggleClickListener(Alwayshavefait_2 outer, LinearLayout linearLayout, LinearLayout linearLayout2) {
        this.outer = outer;
        this.hideLayout = linearLayout;
        this.showLayout = linearLayout2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // GONE, not INVISIBLE, so the hidden layout also gives up its space.
        this.hideLayout.setVisibility(View.GONE);
        this.showLayout.setVisibility(View.VISIBLE);
    }
}
