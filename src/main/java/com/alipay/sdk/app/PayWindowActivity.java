/*
 * Builds a WindowContainer from the intent's url and returnUrl extras and opens the first window.
 * Statuses that the container reports are stored in Nevergiveup2. Back goes to the container, and
 * a finishing destroy tears down the windows and calls windowClosed.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.os.Bundle;

import com.alipay.sdk.widget.WindowContainer;

/** The pay window: holds the web windows and ends with the status the cashier returns. */
public class PayWindowActivity extends Activity implements WindowContainer.Listener {
    private WindowContainer windows;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        // The container needs the returnUrl before any window opens, because each window's web
        // client is given it when the window is created.
        windows = new WindowContainer(this, getIntent().getStringExtra("returnUrl"), this);
        setContentView(windows);
        windows.Nevergiveup(getIntent().getStringExtra("url"));
    }

    @Override
    public void Nevergiveup(String status) {
        Nevergiveup2.Nevergiveup(new Nevergiveup2(status));
    }

    @Override
    public void onBackPressed() {
        windows.Nevergiveup();
    }

    @Override
    protected void onDestroy() {
        windows.destroy();
        super.onDestroy();
        // isFinishing is false when Android destroys the activity only to recreate it, for example
        // on a configuration change, so windowClosed runs only when the pay window really ends.
        if (isFinishing()) {
            Itallowsyoutocpe.windowClosed();
        }
    }
}
