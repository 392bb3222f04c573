package com.cytatec.game.Itallowsyoutocpe;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.cytatec.game.bean.HttpResult;
import com.cytatec.game.bean.PayOrder;

/**
 * Handles the create-order response sent from the pay button. The button was made unclickable
 * before the request, so both the response and the failure path make it clickable again.
 */
final class Alwayshavefait_2$24$3$1 extends com.cytatec.game.Neverlosehope.Nevergiveup_2 {
    final Alwayshavefait_2$24$3 outer;

    Alwayshavefait_2$24$3$1(Alwayshavefait_2$24$3 listener) {
        this.outer = listener;
    }

    @Override
    public final void Nevergiveup(Object httpResult) {
        // Unchecked cast: the request is expected to yield an HttpResult that wraps a PayOrder.
        HttpResult<PayOrder> result = (HttpResult) httpResult;
        this.outer.button.setClickable(true);
        // Code 0 is success. Any other code falls through to showing the server message.
        if (result.getCode() == 0) {
            this.outer.dialog.dismiss();
            PayOrder payOrder = (PayOrder) result.getResult();
            WebView mWebview;
            // "1": the order string is a URI handed to an external app
            if (Youlllivethroughyourpain.Nevergiveup("1", this.outer.outer.this$0.Soputonasmile_2)) {
                // access$2500 gets the order id before the launch is tried, so it runs whether or
                // not the launch works.
                Alwayshavefait_2.access$2500(this.outer.outer.this$0, payOrder.getOrderId());
                try {
                    this.outer.outer.this$0.Nevergiveup.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(payOrder.getOrderStr())));
                    // This static flag is set true only once the external app was started.
                    Alwayshavefait_2.Tryingtimeswillpass = true;
                    return;
                } catch (Exception e) {
                    // If parsing or launching throws, fall back to access$2400 with the captured
                    // values and this order id, and clear the flag.
                    Alwayshavefait_2.access$2400(this.outer.outer.this$0, this.outer.extraParam, this.outer.outer.val$itemName, this.outer.outer.val$payParam1, this.outer.outer.val$payParam2, this.outer.outer.val$payParam3, this.outer.outer.val$payParam4, this.outer.outer.val$payParam5, this.outer.outer.val$payParam6, this.outer.outer.val$payParam7, this.outer.outer.val$payParam8, this.outer.outer.val$payParam9, this.outer.outer.val$userCoupon, payOrder.getOrderId());
                    Alwayshavefait_2.Tryingtimeswillpass = false;
                    return;
                }
            } else if (Youlllivethroughyourpain.Nevergiveup("99", this.outer.outer.this$0.Soputonasmile_2)) {
                // Codes 99 and 66 store the order id in h and pass a channel tag to access$2600.
                this.outer.outer.this$0.h = payOrder.getOrderId();
                Alwayshavefait_2.access$2600(this.outer.outer.this$0, "db");
                return;
            } else if (Youlllivethroughyourpain.Nevergiveup("66", this.outer.outer.this$0.Soputonasmile_2)) {
                this.outer.outer.this$0.h = payOrder.getOrderId();
                Alwayshavefait_2.access$2600(this.outer.outer.this$0, "ptb");
                return;
            } else {
                // Other channels: the order string is HTML loaded into a hidden WebView
                FrameLayout layout = Knowitwillpass.Nevergiveup(this.outer.outer.this$0.Nevergiveup);
                // The WebView uses the application context and is GONE (8). Adding it to the
                // layout lets it load without being shown.
                mWebview = new WebView(this.outer.outer.this$0.Nevergiveup.getApplicationContext());
                mWebview.setVisibility(8);
                layout.addView(mWebview);
                WebSettings mWebSettings = mWebview.getSettings();
                // Scripts in the returned HTML can run. The Neverlosehope_2 client is built with
                // this order id for its page events.
                mWebSettings.setJavaScriptEnabled(true);
                mWebview.setWebViewClient(this.outer.outer.this$0.new Neverlosehope_2(payOrder.getOrderId()));
                // With a null base URL the page gets about:blank as its base. A null history URL
                // leaves no back entry.
                mWebview.loadDataWithBaseURL(null, payOrder.getOrderStr(), "text/html", "utf-8", null);
                return;
            }
        }
        // Reached for any non-zero code. The empty-string prefix turns a null message into the
        // text "null".
        com.Nevergiveup.Nevergiveup.Knowitwillpass.Nevergiveup("" + result.getMsg());
    }

    /**
     * Typed form of the same steps as the override above, branch for branch.
     */
    private void Nevergiveup(HttpResult<PayOrder> httpResult) {
        this.outer.button.setClickable(true);
        if (httpResult.getCode() == 0) {
            this.outer.dialog.dismiss();
            PayOrder payOrder = httpResult.getResult();
            WebView mWebview;
            if (Youlllivethroughyourpain.Nevergiveup("1", this.outer.outer.this$0.Soputonasmile_2)) {
                Alwayshavefait_2.access$2500(this.outer.outer.this$0, payOrder.getOrderId());
                try {
                    this.outer.outer.this$0.Nevergiveup.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(payOrder.getOrderStr())));
                    Alwayshavefait_2.Tryingtimeswillpass = true;
                    return;
                } catch (Exception e) {
                    Alwayshavefait_2.access$2400(this.outer.outer.this$0, this.outer.extraParam, this.outer.outer.val$itemName, this.outer.outer.val$payParam1, this.outer.outer.val$payParam2, this.outer.outer.val$payParam3, this.outer.outer.val$payParam4, this.outer.outer.val$payParam5, this.outer.outer.val$payParam6, this.outer.outer.val$payParam7, this.outer.outer.val$payParam8, this.outer.outer.val$payParam9, this.outer.outer.val$userCoupon, payOrder.getOrderId());
                    Alwayshavefait_2.Tryingtimeswillpass = false;
                    return;
                }
            } else if (Youlllivethroughyourpain.Nevergiveup("99", this.outer.outer.this$0.Soputonasmile_2)) {
                this.outer.outer.this$0.h = payOrder.getOrderId();
                Alwayshavefait_2.access$2600(this.outer.outer.this$0, "db");
                return;
            } else if (Youlllivethroughyourpain.Nevergiveup("66", this.outer.outer.this$0.Soputonasmile_2)) {
                this.outer.outer.this$0.h = payOrder.getOrderId();
                Alwayshavefait_2.access$2600(this.outer.outer.this$0, "ptb");
                return;
            } else {
                FrameLayout layout = Knowitwillpass.Nevergiveup(this.outer.outer.this$0.Nevergiveup);
                mWebview = new WebView(this.outer.outer.this$0.Nevergiveup.getApplicationContext());
                mWebview.setVisibility(8);
                layout.addView(mWebview);
                WebSettings mWebSettings = mWebview.getSettings();
                mWebSettings.setJavaScriptEnabled(true);
                mWebview.setWebViewClient(this.outer.outer.this$0.new Neverlosehope_2(payOrder.getOrderId()));
                mWebview.loadDataWithBaseURL(null, payOrder.getOrderStr(), "text/html", "utf-8", null);
                return;
            }
        }
        com.Nevergiveup.Nevergiveup.Knowitwillpass.Nevergiveup("" + httpResult.getMsg());
    }

    @Override
    public final void Nevergiveup(Alwayshavefait.Neverlosehope_2 call, Throwable th) {
        // The base failure handling runs first, then the pay button is made clickable again so a
        // retry is possible.
        super.Nevergiveup(call, th);
        this.outer.button.setClickable(true);
    }
}
