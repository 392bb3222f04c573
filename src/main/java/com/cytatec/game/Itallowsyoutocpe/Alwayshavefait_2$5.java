package com.cytatec.game.Itallowsyoutocpe;

import android.view.View;
import android.view.animation.AnimationUtils;

final class Alwayshavefait_2$5 implements View.OnClickListener {
    final Alwayshavefait_2 outer;

    Alwayshavefait_2$5(Alwayshavefait_2 outer) {
        this.outer = outer;
    }

    /**
     * Builds the next content view and starts its slide-in animation. It then sets that view as
     * the content of Itallowsyoutocpe_3.
     */
    @Override
    public final void onClick(View view) {
        View content = this.outer.Neverlosehope();
        content.startAnimation(AnimationUtils.loadAnimation(this.outer.Nevergiveup, Justhavepatience.Nevergiveup("anim", "game_slide_in_right")));
        this.outer.Itallowsyoutocpe_3.setContentView(content);
    }
}
