package com.alipay.sdk.widget;

import android.view.animation.Animation;

final class RemoveViewAnimationListener extends j.Nevergiveup_2
{
    final j owner;
    final String message;
    final WebViewWindow window;

    RemoveViewAnimationListener(j outer, WebViewWindow webviewwindow, String s)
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

        j.access$2000( owner );
    }

}
