/*
 * A Runnable, so it can be posted to run later; run only sets the stored control enabled again.
 */
package com.alipay.sdk.widget;

import android.view.View;

/** Re-enables a window control after its click has been handled. */
final class EnableRunnable implements Runnable {
    private final WebViewClickListener owner;
    private final View view;

    EnableRunnable(WebViewClickListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    public final void run() {
        view.setEnabled(true);
    }
}
