/*
 * Each window gets its own client with its own loading dialog. Navigations are checked against the
 * return URL prefix; on a match, the resultStatus query value goes to the container and the load
 * is stopped. Page start and page finish show and hide the loading dialog. The flag j decides SSL
 * errors: while it is set, they proceed without asking.
 */
package com.alipay.sdk.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web client of a pay window: shows the loading dialog while a page loads, ends the window at the
 * return URL and asks the user about SSL errors (once proceeded, later ones proceed).
 */
public final class WindowWebClient extends WebViewClient {
    final Activity Nevergiveup;
    boolean j;
    private final com.alipay.sdk.widget.WindowContainer owner;
    private final String returnUrl;
    private final Nevergiveup_2 loading;

    WindowWebClient(Activity activity, com.alipay.sdk.widget.WindowContainer owner, String returnUrl) {
        this.Nevergiveup = activity;
        this.owner = owner;
        this.returnUrl = returnUrl;
        this.loading = new Nevergiveup_2(activity);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A prefix match: with return URL r, a navigation to r?resultStatus=9000 reports 9000, and
        // a missing parameter reports null. A null returnUrl never matches.
        if (returnUrl != null && url.startsWith(returnUrl)) {
            owner.Alwayshavefait(Uri.parse(url).getQueryParameter("resultStatus"));
            // Returning true keeps the WebView from loading the return URL itself.
            return true;
        }
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        loading.Nevergiveup();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        loading.Neverlosehope();
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // j starts false, so the first SSL error always asks the user.
        if (j) {
            handler.proceed();
        } else {
            Nevergiveup.runOnUiThread(new Knowitwillpass(this, handler));
        }
    }
}
