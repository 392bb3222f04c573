/*
 * Routes clicks on the window's two views to its Soputonasmile callback: view Nevergiveup calls
 * callback.Nevergiveup(), and view Alwayshavefait calls callback.Neverlosehope(owner).
 */
package com.alipay.sdk.widget;

import android.view.View;

final class WebViewClickListener implements View.OnClickListener
{
	private final WebViewWindow owner;

	WebViewClickListener( WebViewWindow webviewwindow )
	{
		owner = webviewwindow;
	}

	public final void onClick( View view )
    {
        WebViewWindow.Alwayshavefait_2 callback = owner.Soputonasmile;
        
        if ( callback != null )
        {
            // Disabling first drops a second tap made in the 256 ms before EnableRunnable runs.
            // With no callback the view stays enabled and nothing happens.
            view.setEnabled( false );

            // re-enable the button after a short delay
            WebViewWindow.Astheyalwaysdo.postDelayed( new EnableRunnable(this, view), 256L );

            if ( view == owner.Nevergiveup )
            {
                callback.Nevergiveup();
            }
            else if ( view == owner.Alwayshavefait )
            {
                callback.Neverlosehope( owner );
            }
        }
    }
}
