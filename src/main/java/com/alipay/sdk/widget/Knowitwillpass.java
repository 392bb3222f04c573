/*
 * Created by WindowWebClient on an SSL error and run on the UI thread. Both dialog listeners get
 * this runnable, and through it the web client and the pending SslErrorHandler.
 */
package com.alipay.sdk.widget;

import android.webkit.SslErrorHandler;

/** Asks the user whether to go on past a page's SSL error. */
final class Knowitwillpass implements Runnable {
    final WindowWebClient Neverlosehope;
    final SslErrorHandler Nevergiveup;

    Knowitwillpass(WindowWebClient owner, SslErrorHandler handler) {
        this.Neverlosehope = owner;
        this.Nevergiveup = handler;
    }

    public final void run() {
        DialogUtils.showDialog(Neverlosehope.Nevergiveup, "安全警告", "此页面的安全证书有问题，是否继续访问？",
                "继续", new SslProceedListener(this), "退出", new SslDeniedListener(this));
    }
}
