/*
 * Dismisses the owner's dialog only while it exists and is showing. It first removes the pending
 * message 1, so the 15-second handler call no longer fires. Exceptions are ignored.
 */
package com.alipay.sdk.widget;

final class DismissRunnable implements Runnable
{
	private final Nevergiveup_2 owner;

	DismissRunnable( Nevergiveup_2 outer )
	{
		owner = outer;
	}

	public final void run()
    {
        if ( owner.Astheyalwaysdo == null || !owner.Astheyalwaysdo.isShowing() )
        {
            return;
        }

        try
        {
            owner.Andstrengthyouwillgai.removeMessages( 1 );

            owner.Astheyalwaysdo.dismiss();
        }
        catch ( Exception exception )
        {
        }
    }
}
