/*
 * When the close animation ends, calls Nevergiveup() on the window first and then reports the end
 * to the owning WindowContainer through animationEnded.
 */
package com.alipay.sdk.widget;

import android.view.animation.Animation;

final class CloseAnimationListener extends WindowContainer.Nevergiveup_2
{
    final WebViewWindow window;
    final WindowContainer owner;

    CloseAnimationListener( WindowContainer outer, WebViewWindow webviewwindow )
    {
        // The qualified super call binds the inherited inner class to outer.
        outer.super( (byte) 0 );
        owner = outer;
        window = webviewwindow;
    }

    public final void onAnimationEnd( Animation animation )
    {
        window.Nevergiveup();

        WindowContainer.animationEnded( owner );
    }

}
