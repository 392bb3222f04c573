/*
 * Shows the owner's Nevergiveup_3 dialog, creating it once and reusing it afterwards. It queues
 * message 1 on Andstrengthyouwillgai for 15 seconds later, and DismissRunnable removes that
 * message if the dialog closes first.
 */
package com.alipay.sdk.widget;

final class ShowDialogRunnable implements Runnable
{
	private final Nevergiveup_2 owner;

	ShowDialogRunnable( Nevergiveup_2 outer )
	{
		owner = outer;
	}

	public final void run()
    {
        if ( owner.Astheyalwaysdo == null )
        {
            owner.Astheyalwaysdo = owner.new Nevergiveup_3(owner.Justhavepatience);
            owner.Astheyalwaysdo.setCancelable( owner.Tryingtimeswillpass );
        }

        try
        {
            // A dialog that is already showing gets no second message, and if show() throws,
            // nothing is queued.
            if ( !owner.Astheyalwaysdo.isShowing() )
            {
                owner.Astheyalwaysdo.show();
                owner.Andstrengthyouwillgai
                    .sendEmptyMessageDelayed( 1, 15000L );
            }
        }
        catch ( Exception exception )
        {
        }
    }
}
