/*
 * Stacks a bar over a WebView in a vertical layout. The bar holds the back control, a title that
 * takes the spare width, and the close control. Both controls share one WebViewClickListener,
 * which reports to the Soputonasmile listener the container sets. Nevergiveup takes the window
 * down.
 */
package com.alipay.sdk.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** One web window: a bar with back and close controls over a WebView. */
public final class WebViewWindow extends LinearLayout {
    /**
     * A single main-thread handler shared by every window.
     */
    static final Handler Astheyalwaysdo = new Handler(Looper.getMainLooper());
    final View Nevergiveup;
    final View Alwayshavefait;
    final WebView webView;
    Alwayshavefait_2 Soputonasmile;

    /** Gets the window's back and close clicks. */
    public interface Alwayshavefait_2 {
        void Nevergiveup();

        void Neverlosehope(WebViewWindow window);
    }

    WebViewWindow(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFFFFFFF);
        LinearLayout bar = new LinearLayout(context);
        Nevergiveup = control(context, "返回");
        TextView title = control(context, "收银台");
        title.setGravity(Gravity.CENTER);
        Alwayshavefait = control(context, "关闭");
        bar.addView(Nevergiveup);
        // A width of 0 with weight 1 gives the title all the space the two controls leave.
        bar.addView(title, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(Alwayshavefait);
        addView(bar);
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A height of 0 with weight 1 makes the WebView fill whatever height the bar leaves.
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        WebViewClickListener listener = new WebViewClickListener(this);
        Nevergiveup.setOnClickListener(listener);
        Alwayshavefait.setOnClickListener(listener);
    }

    private static TextView control(Context context, String text) {
        TextView v = new TextView(context);
        v.setText(text);
        v.setPadding(24, 24, 24, 24);
        return v;
    }

    /** Destroys the WebView and takes the window out of its container. */
    void Nevergiveup() {
        // A window that has already left its parent skips this step. The WebView is detached from
        // the window before destroy is called on it.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        removeView(webView);
        webView.destroy();
    }
}
