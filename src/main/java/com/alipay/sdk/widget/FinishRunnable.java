/*
 * Runnable that calls finish() on the owner's Nevergiveup, for deferred execution.
 */
package com.alipay.sdk.widget;

final class FinishRunnable
  implements Runnable
{
	private final WindowContainer owner;

	FinishRunnable( WindowContainer outer )
	{
		owner = outer;
	}

public final void run()
  {
    owner.Nevergiveup.finish();
  }
}
