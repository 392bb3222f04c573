/*
 * Windows are its children, and the last one added is on top. Opening adds a window with its own
 * WindowWebClient, slides it in from the right and loads the URL. Back or close slides the top
 * window out, and reaching the return URL does the same and reports the status. The animating flag
 * drops a close while a slide-out runs; animationEnded clears it and finishes the activity once no
 * child is left.
 */
package com.alipay.sdk.widget;

import android.app.Activity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

/**
 * Holds the pay window's web windows in its activity. Windows slide in when opened and out when
 * closed; when the last one is gone the activity finishes.
 */
public final class WindowContainer extends FrameLayout implements WebViewWindow.Alwayshavefait_2 {
    public final Activity Nevergiveup;
    final Listener Tryingtimeswillpass;
    private final String returnUrl;
    /**
     * Set when a slide-out starts and cleared by animationEnded.
     */
    private boolean animating;

    /** Gets the status the cashier page's return URL carries. */
    public interface Listener {
        void Nevergiveup(String status);
    }

    public WindowContainer(Activity activity, String returnUrl, Listener listener) {
        super(activity);
        this.Nevergiveup = activity;
        this.returnUrl = returnUrl;
        this.Tryingtimeswillpass = listener;
    }

    /** Opens a window on the URL. */
    public void Nevergiveup(String url) {
        WebViewWindow window = new WebViewWindow(Nevergiveup);
        WindowWebClient client = new WindowWebClient(Nevergiveup, this, returnUrl);
        window.webView.setWebViewClient(client);
        window.webView.setDownloadListener(new DownloadStartListener(client));
        window.Soputonasmile = this;
        addView(window);
        // slide(1f, 0f) moves the window in from one parent width to the right.
        window.startAnimation(slide(1f, 0f));
        window.webView.loadUrl(url);
    }

    private WebViewWindow top() {
        // With no children, getChildAt(-1) returns null, which the null check in back relies on.
        return (WebViewWindow) getChildAt(getChildCount() - 1);
    }

    /** Back: the page's history first, then the window itself. */
    @Override
    public void Nevergiveup() {
        WebViewWindow window = top();
        if (window == null) {
            return;
        }
        // Back first steps through the page's history, and closes the window only when there is
        // none left.
        if (window.webView.canGoBack()) {
            window.webView.goBack();
        } else {
            Neverlosehope(window);
        }
    }

    /** Close: the window slides out and is destroyed. */
    @Override
    public void Neverlosehope(WebViewWindow window) {
        // A close asked for during another slide-out is dropped, so repeated taps cannot start two
        // animations at once.
        if (animating) {
            return;
        }
        animating = true;
        Animation out = slide(0f, 1f);
        out.setAnimationListener(new CloseAnimationListener(this, window));
        window.startAnimation(out);
    }

    /** The page reached the return URL: the window slides out and the status goes to the listener. */
    void Alwayshavefait(String status) {
        // This path does not check animating; it sets the flag and slides out whichever window is
        // on top.
        animating = true;
        Animation out = slide(0f, 1f);
        out.setAnimationListener(new RemoveViewAnimationListener(this, top(), status));
        top().startAnimation(out);
    }

    /** Destroys the windows left. */
    public void destroy() {
        // Each Nevergiveup removes the top window from this container, so the child count falls
        // until the loop ends.
        while (getChildCount() > 0) {
            top().Nevergiveup();
        }
    }

    private static Animation slide(float from, float to) {
        // x is measured relative to the parent: 1 is one parent width to the right, and 0 is in
        // place. y stays 0, and the slide lasts 300 ms.
        Animation a = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, from,
                Animation.RELATIVE_TO_PARENT, to, 0, 0f, 0, 0f);
        a.setDuration(300);
        return a;
    }

    /** An animation has ended: when no window is left the activity finishes. */
    static void animationEnded(WindowContainer owner) {
        // Clears the flag, then posts the finish only once the last window is gone, so the finish
        // runs after the animation callback returns.
        owner.animating = false;
        if (owner.getChildCount() == 0) {
            owner.post(new FinishRunnable(owner));
        }
    }

    /**
     * Base for the slide-out listeners: start and repeat are left empty, so subclasses handle only
     * the end. The byte argument is not used.
     */
    abstract class Nevergiveup_2 implements Animation.AnimationListener {
        Nevergiveup_2(byte unused) {
        }

        public void onAnimationStart(Animation animation) {
        }

        public void onAnimationRepeat(Animation animation) {
        }
    }
}
