/*
 * Click handler that calls cancel() on owner.Nevergiveup and sets j to false. It passes "net",
 * "SSLDenied", "2" to Nevergiveup_2.Nevergiveup, hands Nevergiveup2.Alwayshavefait() to
 * Nevergiveup2.Nevergiveup, and last finishes owner.Neverlosehope.Nevergiveup.
 */
package com.alipay.sdk.widget;

import android.content.DialogInterface;

final class SslDeniedListener implements DialogInterface.OnClickListener
{
    final Knowitwillpass owner;
    
    SslDeniedListener( Knowitwillpass outer )
    {
        owner = outer;
    }

    public final void onClick( DialogInterface dialoginterface, int i )
    {
        owner.Nevergiveup.cancel();
        
        owner.Neverlosehope.j = false;
        
        com.alipay.sdk.app.Nevergiveup.Nevergiveup_2.Nevergiveup( "net" , "SSLDenied" , "2" );
        
        com.alipay.sdk.app.Nevergiveup2.Nevergiveup( com.alipay.sdk.app.Nevergiveup2.Alwayshavefait() );
        
        owner.Neverlosehope.Nevergiveup.finish();
    }

}
