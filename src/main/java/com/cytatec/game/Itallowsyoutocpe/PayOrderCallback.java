/*
 * Handles the reply to the order request that PayClickListener sends and chooses how payment
 * continues. Each reply and each error makes the pay button clickable again. A code 0 reply closes
 * the dialog and branches on the host's payChannel. Mode "1" registers the order with awaitAppPay
 * and opens the order string as a VIEW intent, setting appPayOpen for ResumeCallback. Mode "66"
 * stores the order id and calls checkPaid with "ptb". Other modes load the order string into a
 * hidden WebView. Any other code shows the reply message.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.cytatec.game.bean.HttpResult;
import com.cytatec.game.bean.PayOrder;

class PayOrderCallback extends com.cytatec.game.Neverlosehope.Nevergiveup_2 {
    /**
     * Gives access to the button, dialog and item id, and through its outer field to the host
     * (this$0) and the captured val$ pay data.
     */
    final PayClickListener listener;

    PayOrderCallback(PayClickListener listener) {
        this.listener = listener;
    }

    private void Nevergiveup(HttpResult<PayOrder> httpResult) {
        this.listener.button.setClickable(true);
        if (httpResult.getCode() == 0) {
            PayOrder order = httpResult.getResult();
            this.listener.dialog.dismiss();
            // The mode in payChannel picks the path. "1" opens the order string as a URI in
            // another activity, "66" hands off with "ptb", and anything else loads the order
            // string as HTML.
            if (StringUtil.equal("1", this.listener.outer.this$0.payChannel)) {
                Alwayshavefait_2.awaitAppPay(this.listener.outer.this$0, order.getOrderId());
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(order.getOrderStr()));
                    this.listener.outer.this$0.Nevergiveup.startActivity(intent);
                    Alwayshavefait_2.appPayOpen = true;
                    return;
                } catch (Exception e) {
                    // If the intent cannot be built or started, this falls back to showQrPay
                    // with the same arguments PayClickListener uses, plus this order id.
                    Alwayshavefait_2.appPayOpen = false;
                    Alwayshavefait_2.showQrPay(this.listener.outer.this$0, "" + this.listener.id,
                            this.listener.outer.val$itemName, this.listener.outer.val$payParam1,
                            this.listener.outer.val$payParam2, this.listener.outer.val$payParam3,
                            this.listener.outer.val$payParam4, this.listener.outer.val$payParam5,
                            this.listener.outer.val$payParam6, this.listener.outer.val$payParam7,
                            this.listener.outer.val$payParam8, this.listener.outer.val$payParam9,
                            this.listener.outer.val$userCoupon, order.getOrderId());
                    return;
                }
            } else if (StringUtil.equal("66", this.listener.outer.this$0.payChannel)) {
                // The order id is stored in payingOrderId before the hand-off.
                this.listener.outer.this$0.payingOrderId = order.getOrderId();
                Alwayshavefait_2.checkPaid(this.listener.outer.this$0, "ptb");
                return;
            } else {
                // hidden WebView that runs the returned payment page
                FrameLayout framelayout = Knowitwillpass.Nevergiveup(this.listener.outer.this$0.Nevergiveup);
                WebView webView = new WebView(this.listener.outer.this$0.Nevergiveup.getApplicationContext());
                // The WebView is GONE: it takes no screen space but still loads the page and
                // runs its scripts.
                webView.setVisibility(View.GONE);
                framelayout.addView(webView);
                webView.getSettings().setJavaScriptEnabled(true);
                this.listener.outer.this$0.payingOrderId = order.getOrderId();
                webView.setWebViewClient(this.listener.outer.this$0.new Neverlosehope_2(order.getOrderId()));
                webView.loadDataWithBaseURL(null, order.getOrderStr(), "text/html", "utf-8", null);
                return;
            }
        }
        com.Nevergiveup.Nevergiveup.Knowitwillpass.Nevergiveup("" + httpResult.getMsg());
    }

    @Override // com.cytatec.game.Neverlosehope.Nevergiveup_2
    public final void Nevergiveup(Object result) {
        // The untyped reply is cast to HttpResult<PayOrder>. A null reply or a null result throws
        // before any branch runs.
        HttpResult<PayOrder> httpResult = (HttpResult) result;
        // The button is re-enabled before the code is checked, so a rejected order still leaves it
        // usable. PayClickListener disables it on click to block repeated orders.
        this.listener.button.setClickable(true);
        if (httpResult.getCode() == 0) {
            PayOrder order = (PayOrder) httpResult.getResult();
            // The dialog closes only on success. For a non-zero code it stays open so the user can
            // pick again.
            this.listener.dialog.dismiss();
            if (StringUtil.equal("1", this.listener.outer.this$0.payChannel)) {
                // awaitAppPay runs before the intent is built, so it has seen the order id even if
                // the start then fails.
                Alwayshavefait_2.awaitAppPay(this.listener.outer.this$0, order.getOrderId());
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(order.getOrderStr()));
                    this.listener.outer.this$0.Nevergiveup.startActivity(intent);
                    // appPayOpen is set only after startActivity returns, so a throw leaves it
                    // false. ResumeCallback reads it when the host activity next resumes.
                    Alwayshavefait_2.appPayOpen = true;
                    return;
                } catch (Exception e) {
                    // The flag is cleared so that a later resume does not start a payment check
                    // for an app that never opened.
                    Alwayshavefait_2.appPayOpen = false;
                    Alwayshavefait_2.showQrPay(this.listener.outer.this$0, "" + this.listener.id,
                            this.listener.outer.val$itemName, this.listener.outer.val$payParam1,
                            this.listener.outer.val$payParam2, this.listener.outer.val$payParam3,
                            this.listener.outer.val$payParam4, this.listener.outer.val$payParam5,
                            this.listener.outer.val$payParam6, this.listener.outer.val$payParam7,
                            this.listener.outer.val$payParam8, this.listener.outer.val$payParam9,
                            this.listener.outer.val$userCoupon, order.getOrderId());
                    return;
                }
            } else if (StringUtil.equal("66", this.listener.outer.this$0.payChannel)) {
                // Unlike mode "1", this branch neither calls awaitAppPay nor sets appPayOpen, so
                // ResumeCallback's check does not fire for it. For example, payChannel "66" leads
                // straight to checkPaid(host, "ptb").
                this.listener.outer.this$0.payingOrderId = order.getOrderId();
                Alwayshavefait_2.checkPaid(this.listener.outer.this$0, "ptb");
                return;
            } else {
                // hidden WebView that runs the returned payment page
                FrameLayout framelayout = Knowitwillpass.Nevergiveup(this.listener.outer.this$0.Nevergiveup);
                // The WebView is built with the application context rather than the activity.
                WebView webView = new WebView(this.listener.outer.this$0.Nevergiveup.getApplicationContext());
                webView.setVisibility(View.GONE);
                // The WebView is attached to the layout before loading, so the page loads inside
                // the view hierarchy.
                framelayout.addView(webView);
                // JavaScript is turned on because the page comes straight from the server's order
                // string and needs its scripts to run.
                webView.getSettings().setJavaScriptEnabled(true);
                this.listener.outer.this$0.payingOrderId = order.getOrderId();
                // The order id goes both into payingOrderId and into the new Neverlosehope_2
                // client, so the client keeps its own copy for this page.
                webView.setWebViewClient(this.listener.outer.this$0.new Neverlosehope_2(order.getOrderId()));
                // Null base and history URLs are passed, and the HTML is read as UTF-8 text.
                webView.loadDataWithBaseURL(null, order.getOrderStr(), "text/html", "utf-8", null);
                return;
            }
        }
        // This runs for any non-zero code. The "" + prefix turns a null message into the text
        // "null".
        com.Nevergiveup.Nevergiveup.Knowitwillpass.Nevergiveup("" + httpResult.getMsg());
    }

    @Override // com.cytatec.game.Neverlosehope.Nevergiveup_2
    public final void Nevergiveup(Alwayshavefait.Neverlosehope_2 throwable, Throwable ti) {
        // The base handler runs first. The button is then re-enabled so a network error does not
        // leave it disabled.
        super.Nevergiveup(throwable, ti);
        this.listener.button.setClickable(true);
    }
}
