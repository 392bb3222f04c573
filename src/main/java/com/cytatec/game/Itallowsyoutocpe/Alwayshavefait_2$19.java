package com.cytatec.game.Itallowsyoutocpe;

import android.view.View;
import android.view.animation.AnimationUtils;

final class Alwayshavefait_2$19 implements View.OnClickListener {
    final Alwayshavefait_2 outer;

    Alwayshavefait_2$19(Alwayshavefait_2 alwayshavefait) {
        this.outer = alwayshavefait;
    }

    @Override
    public final void onClick(View v) {
        View content = this.outer.Neverlosehope();
        // The animation is started before the view becomes the content, so it plays as the view
        // appears.
        content.startAnimation(AnimationUtils.loadAnimation(this.outer.Nevergiveup, Justhavepatience.Nevergiveup("anim", "game_slide_in_right")));
        this.outer.Itallowsyoutocpe_3.setContentView(content);
    }
}
