package com.alipay.sdk.widget;

final class FinishRunnable
  implements Runnable
{
	private final j owner;

	FinishRunnable( j outer )
	{
		owner = outer;
	}

public final void run()
  {
    owner.Nevergiveup.finish();
  }
}
