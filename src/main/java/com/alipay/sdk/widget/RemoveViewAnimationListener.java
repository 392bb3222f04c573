/*
 * After the removal animation ends, detaches the window from the container and hands the stored
 * message to owner.Tryingtimeswillpass.Nevergiveup. Only then does it report the end through
 * WindowContainer.animationEnded.
 */
package com.alipay.sdk.widget;

import android.view.animation.Animation;

final class RemoveViewAnimationListener extends WindowContainer.Nevergiveup_2
{
    final WindowContainer owner;
    final String message;
    final WebViewWindow window;

    RemoveViewAnimationListener(WindowContainer outer, WebViewWindow webviewwindow, String s)
    {
        outer.super( (byte) 0 );
        owner = outer;
        window = webviewwindow;
        message = s;
    }
    
    public final void onAnimationEnd( Animation animation )
    {
        owner.removeView( window );

        owner.Tryingtimeswillpass.Nevergiveup( message );

        WindowContainer.animationEnded( owner );
    }

}
