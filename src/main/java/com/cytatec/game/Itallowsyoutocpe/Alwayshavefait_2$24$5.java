package com.cytatec.game.Itallowsyoutocpe;

import android.view.View;
import android.widget.FrameLayout;

final class Alwayshavefait_2$24$5 implements View.OnClickListener {
    final FrameLayout selectedLayout;
    final FrameLayout otherLayout;
    final FrameLayout anotherLayout;
    final Alwayshavefait_2$24 outer;

    Alwayshavefait_2$24$5(Alwayshavefait_2$24 parent, FrameLayout frameLayout, FrameLayout frameLayout2, FrameLayout frameLayout3) {
        this.outer = parent;
        this.selectedLayout = frameLayout;
        this.otherLayout = frameLayout2;
        this.anotherLayout = frameLayout3;
    }

    /**
     * Highlights the tapped option and resets the other two to the plain background. "0" matches
     * no special branch, so the order callback uses the hidden WebView.
     */
    @Override
    public final void onClick(View view) {
        this.selectedLayout.setBackgroundResource(Justhavepatience.Nevergiveup("drawable", "game_pay_style_select_back"));
        this.otherLayout.setBackgroundResource(Justhavepatience.Nevergiveup("drawable", "game_account_white_back"));
        this.anotherLayout.setBackgroundResource(Justhavepatience.Nevergiveup("drawable", "game_account_white_back"));
        this.outer.this$0.Soputonasmile_2 = "0";
    }
}
