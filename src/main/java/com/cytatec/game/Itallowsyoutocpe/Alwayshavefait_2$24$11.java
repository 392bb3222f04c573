package com.cytatec.game.Itallowsyoutocpe;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

final class Alwayshavefait_2$24$11 implements View.OnClickListener {
    final RadioButton radioButton;
    final TextView textView;
    final Alwayshavefait_2$24 outer;

    Alwayshavefait_2$24$11(Alwayshavefait_2$24 parent, RadioButton radioButton, TextView textView) {
        this.outer = parent;
        this.radioButton = radioButton;
        this.textView = textView;
    }

    @Override
    public final void onClick(View view) {
        // 0 is VISIBLE and 8 is GONE, so the radio button replaces the label, which then takes no
        // space.
        this.radioButton.setVisibility(0);
        this.textView.setVisibility(8);
    }
}
