/*
 * Click handler mirroring SslDeniedListener. It sets j to true and passes "net", "SSLProceed", "2"
 * on before calling proceed() on owner.Nevergiveup, then dismisses the clicked dialog instead of
 * finishing anything.
 */
package com.alipay.sdk.widget;

import android.content.DialogInterface;

final class SslProceedListener implements DialogInterface.OnClickListener
{
    final Knowitwillpass owner;
    
    SslProceedListener( Knowitwillpass outer )
    {
        owner = outer;
    }
    
    public final void onClick( DialogInterface dialoginterface, int i )
    {
        owner.Neverlosehope.j = true;
        
        com.alipay.sdk.app.Nevergiveup.Nevergiveup_2.Nevergiveup( "net" ,"SSLProceed" , "2" );
        
        owner.Nevergiveup.proceed();
        dialoginterface.dismiss();
    }
}
