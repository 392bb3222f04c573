/*
 * Handler on the given looper that calls owner.Neverlosehope() for every message and ignores its
 * what code and payload.
 */
package com.alipay.sdk.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class DialogHandler extends Handler
{
    final Nevergiveup_2 owner;

    DialogHandler( Nevergiveup_2 outer, Looper mainLooper )
    {
        super( mainLooper );
        owner = outer;
    }

    public final void dispatchMessage( Message message )
    {
        // In practice this runs for message 1, which ShowDialogRunnable queues 15 seconds ahead.
        owner.Neverlosehope();
    }
}
