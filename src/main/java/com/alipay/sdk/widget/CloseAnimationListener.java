package com.alipay.sdk.widget;

import android.view.animation.Animation;

final class CloseAnimationListener extends j.Nevergiveup_2
{
    final WebViewWindow window;
    final j owner;

    CloseAnimationListener( j outer, WebViewWindow webviewwindow )
    {
        outer.super( (byte) 0 );
        owner = outer;
        window = webviewwindow;
    }

    public final void onAnimationEnd( Animation animation )
    {
        window.Nevergiveup();

        j.access$2000( owner );
    }

}
