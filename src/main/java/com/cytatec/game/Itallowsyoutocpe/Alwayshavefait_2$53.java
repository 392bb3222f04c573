package com.cytatec.game.Itallowsyoutocpe;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Clickable span that opens a fixed link with any app that handles ACTION_VIEW. If no such app
 * exists, the click is ignored. The default link styling is kept, and only the text colour is
 * replaced.
 */
final class Alwayshavefait_2$53 extends ClickableSpan {
    final Alwayshavefait_2 outer;

    Alwayshavefait_2$53(Alwayshavefait_2 outer) {
        super();
        this.outer = outer;
    }

    @Override
    public final void onClick(View view) {
        try {
            this.outer.Nevergiveup.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://portal.example/article/detail/990")));
        } catch (ActivityNotFoundException e) {
            // no app available to open the link
        }
    }

    @Override
    public final void updateDrawState(TextPaint paint) {
        super.updateDrawState(paint);
        paint.setColor(this.outer.Nevergiveup.getResources().getColor(Justhavepatience.Nevergiveup("color", "bg_procotol")));
    }
}
