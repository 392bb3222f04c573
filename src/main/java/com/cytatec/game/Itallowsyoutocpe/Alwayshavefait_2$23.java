package com.cytatec.game.Itallowsyoutocpe;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class Alwayshavefait_2$23 extends ClickableSpan {
    final Alwayshavefait_2 outer;

    public Alwayshavefait_2$23(Alwayshavefait_2 alwayshavefait) {
        this.outer = alwayshavefait;
    }

    @Override
    public final void onClick(View view) {
        try {
            // Opens the article in whichever app handles VIEW. If no app can, the click does
            // nothing.
            this.outer.Nevergiveup.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.portal.example/article/detail/70")));
        } catch (ActivityNotFoundException e) {
        }
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // This runs after super, so this colour replaces the link colour the base span sets. The
        // underline from super is kept.
        ds.setColor(this.outer.Nevergiveup.getResources().getColor(Justhavepatience.Nevergiveup("color", "bg_procotol")));
    }
}
