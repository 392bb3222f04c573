/*
 * A top-up screen: the user picks or types an amount and a payment channel, an order is requested,
 * and the order is paid through WeChat or Alipay before the server is asked for the order's
 * status. When the view is shown it fetches which channels are enabled. A WeChat order opens its
 * link in another app, and a lifecycle watch on this view's activity triggers the status query
 * when that activity resumes. An Alipay order's HTML is loaded into a hidden WebView whose client
 * passes each http URL to the Alipay SDK, and a 9000 result triggers the same status query. Both
 * paths share the orderId field, and a successful query closes the view through the close
 * callback.
 */
package com.cytatec.game.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.Nevergiveup.Nevergiveup.Knowitwillpass;
import com.cytatec.game.Itallowsyoutocpe.Justhavepatience;
import com.cytatec.game.Itallowsyoutocpe.Nevergiveup1;
import com.cytatec.game.Itallowsyoutocpe.Tryingtimeswillpass;
import com.cytatec.game.Itallowsyoutocpe.StringUtil;
import com.cytatec.game.Neverlosehope.Astheyalwaysdo;
import com.cytatec.game.Neverlosehope.Itallowsyoutocpe;
import com.cytatec.game.Neverlosehope.Nevergiveup_2;
import com.cytatec.game.bean.HttpResult;
import com.cytatec.game.bean.PTBPayStatusBean;
import com.cytatec.game.bean.PayOrder;
import com.cytatec.game.bean.PayStyleBean;
import com.cytatec.game.bean.UserBean;

import java.math.BigDecimal;
import java.util.TreeMap;

/**
 * mContext must be an Activity, because the payment paths cast it to reach the Application, the
 * SDK constructor and the layout that holds the WebView.
 */
public class TopupView extends GameBaseView {

    private TextView topup10View;
    private TextView topup30View;
    private TextView topup50View;
    private TextView topup100View;
    private TextView topup500View;
    private TextView topup1000View;

    /**
     * Holds the amount as text, and pay() parses it again on each press, so the preset buttons and
     * typed input go through the same checks.
     */
    private EditText moneyEdit;
    private RadioGroup payWayGroup;
    RadioButton wechatRadio;
    RadioButton alipayRadio;
    Button payButton;

    private ImageView backButton;
    /**
     * Called when the back button is pressed and after a successful status query; it may be null,
     * and both call sites check for that.
     */
    private Neverlosehope_2 closeListener;

    /**
     * Id of the most recent order, and the one getOrder() queries; it is set by watchPayReturn for
     * WeChat and by the PayWebViewClient constructor for Alipay.
     */
    String orderId = "";
    /** The hidden WebView of the latest Alipay order page. */
    private WebView payWebView;

    public TopupView(Context context, Neverlosehope_2 closeListener) {
        super(context);
        this.mContext = context;
        this.closeListener = closeListener;
    }

    /**
     * Names the layout resource that backs this view.
     */
    @Override
    final String Nevergiveup() {
        return "game_topup_view";
    }

    /**
     * Binds every widget from an id that is looked up from an "id" type and a name, then attaches
     * the listeners; the fields stay null until this runs.
     */
    @Override
    final void Neverlosehope() {
        backButton = (ImageView) Nevergiveup(Justhavepatience.Nevergiveup("id", "game_promotion_back"));
        payWayGroup = (RadioGroup) Nevergiveup(Justhavepatience.Nevergiveup("id", "game_rg_pay_way"));
        wechatRadio = (RadioButton) Nevergiveup(Justhavepatience.Nevergiveup("id", "game_rb_pay_wexin"));
        alipayRadio = (RadioButton) Nevergiveup(Justhavepatience.Nevergiveup("id", "game_rb_pay_alipay"));

        topup10View = (TextView) Nevergiveup(Justhavepatience.Nevergiveup("id", "tv_ptb_topup_10"));
        topup30View = (TextView) Nevergiveup(Justhavepatience.Nevergiveup("id", "tv_ptb_topup_30"));
        topup50View = (TextView) Nevergiveup(Justhavepatience.Nevergiveup("id", "tv_ptb_topup_50"));
        topup100View = (TextView) Nevergiveup(Justhavepatience.Nevergiveup("id", "tv_ptb_topup_100"));
        topup500View = (TextView) Nevergiveup(Justhavepatience.Nevergiveup("id", "tv_ptb_topup_500"));
        topup1000View = (TextView) Nevergiveup(Justhavepatience.Nevergiveup("id", "tv_ptb_topup_1000"));
        moneyEdit = (EditText) Nevergiveup(Justhavepatience.Nevergiveup("id", "et_topup_money"));
        payButton = (Button) Nevergiveup(Justhavepatience.Nevergiveup("id", "btn_pay"));

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.Nevergiveup();
                }
            }
        });

        // Each preset writes its amount as text, for example "10.0", which fires the TextWatcher
        // below and so updates the pay button label.
        topup10View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTopupMoney("10.0");
            }
        });

        topup30View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTopupMoney("30.0");
            }
        });

        topup50View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTopupMoney("50.0");
            }
        });

        topup100View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTopupMoney("100.0");
            }
        });

        topup500View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTopupMoney("500.0");
            }
        });

        topup1000View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTopupMoney("1000.0");
            }
        });

        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });

        moneyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The label echoes the trimmed text as typed, before any validation, so "10.0" shows
            // as 10.0 and invalid text is shown unchanged.
            @Override
            public void afterTextChanged(Editable s) {
                payButton.setText("立即支付¥" + moneyEdit.getText().toString().trim() + "元");
            }
        });
    }

    /**
     * The amount arrives as a String already, so String.valueOf returns the same text.
     */
    private void setTopupMoney(String money) {
        this.moneyEdit.setText(String.valueOf(money));
    }

    // Shows only the payment channels the server enables: 0 = Alipay, 1 = WeChat
    private void loadPayChannels() {
        UserBean userBean = Nevergiveup1.Tryingtimeswillpass.Nevergiveup();
        Astheyalwaysdo.Nevergiveup().w(Itallowsyoutocpe.Neverlosehope(userBean.getUserID()))
                .Nevergiveup(new Nevergiveup_2<HttpResult<PayStyleBean>>() {
                    @Override
                    public void Nevergiveup(HttpResult<PayStyleBean> t) {
                        // On a non-zero code neither radio is made visible and the server message
                        // is shown instead.
                        if (t.getCode() == 0) {
                            PayStyleBean ps = t.getResult();
                            if (ps.getChannels().contains(0)) {
                                alipayRadio.setVisibility(View.VISIBLE);
                            }
                            if (ps.getChannels().contains(1)) {
                                wechatRadio.setVisibility(View.VISIBLE);
                            }
                            return;
                        }
                        Knowitwillpass.Nevergiveup(t.getMsg());
                    }
                });
    }

    /**
     * Validates the input, creates an order and starts the WeChat or Alipay flow. Empty or
     * non-numeric text throws NumberFormatException and is rejected, as are amounts below one cent.
     */
    private void pay() {
        String amountStr = moneyEdit.getText().toString().trim();
        double amount;
        try {
            amount = Double.valueOf(amountStr);
        } catch (NumberFormatException e) {
            Knowitwillpass.Nevergiveup("请输入正确的充值金额");
            return;
        }
        // Zero, negative values and fractions of a cent such as 0.004 stop here.
        if (amount < 0.01) {
            Knowitwillpass.Nevergiveup("请输入正确的充值金额");
            return;
        }
        // The later check wins, so if both radios report checked, WeChat ("1") is chosen.
        String payStyle = null;
        if (alipayRadio.isChecked()) {
            payStyle = "0";
        }
        if (wechatRadio.isChecked()) {
            payStyle = "1";
        }
        if (payStyle == null) {
            Knowitwillpass.Nevergiveup("请选择支付方式");
            return;
        }
        // Amount is sent in whole cents, converted exactly; anything below one cent is dropped
        int channelAmount = new BigDecimal(amountStr).movePointRight(2).intValue();
        String tmpAmount = "" + channelAmount;
        // Disabling the button blocks a second order while this request is in flight; every branch
        // of the response handler enables it again.
        payButton.setClickable(false);
        UserBean userBean = Nevergiveup1.Tryingtimeswillpass.Nevergiveup();
        final String finalPayStyle = payStyle;
        // The amount goes out as whole cents, for example "10.0" becomes "1000", together with the
        // user id and the channel code.
        Astheyalwaysdo.Nevergiveup().C(Itallowsyoutocpe.Itallowsyoutocpe(userBean.getUserID(), tmpAmount, payStyle))
                .Nevergiveup(new Nevergiveup_2<HttpResult<PayOrder>>() {
                    @Override
                    public void Nevergiveup(HttpResult<PayOrder> t) {
                        // The button is enabled again once the order exists, so a later press
                        // starts a new order.
                        if (t.getCode() == 0) {
                            payButton.setClickable(true);
                            PayOrder payOrder = t.getResult();
                            if (StringUtil.equal("1", finalPayStyle)) {
                                // WeChat: open the order link externally and check the order when the activity resumes
                                watchPayReturn(payOrder.getOrderId());
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(payOrder.getOrderStr()));
                                    mContext.startActivity(intent);
                                    // The flag is set only after startActivity returns, so a
                                    // launch that throws leaves it false and the next resume ends
                                    // the watch with no query.
                                    payReturnPending = true;
                                } catch (Exception e) {
                                    payReturnPending = false;
                                    Knowitwillpass.Nevergiveup("未安装微信");
                                }
                            } else {
                                // Alipay: load the order page in a hidden WebView that hands the URL to the Alipay SDK
                                FrameLayout layout = com.cytatec.game.Itallowsyoutocpe.Knowitwillpass.Nevergiveup((Activity) mContext);
                                // The previous order page, if any, is done with and is released.
                                if (payWebView != null) {
                                    layout.removeView(payWebView);
                                    payWebView.destroy();
                                }
                                // The application context keeps the WebView from holding the
                                // Activity. The view stays GONE but is still attached to the
                                // layout and loads the order HTML, with JavaScript enabled so the
                                // page can run and navigate.
                                WebView testWebView = new WebView(mContext.getApplicationContext());
                                payWebView = testWebView;
                                testWebView.setVisibility(View.GONE);
                                layout.addView(testWebView);
                                testWebView.getSettings().setJavaScriptEnabled(true);
                                testWebView.setWebViewClient(new PayWebViewClient(payOrder.getOrderId()));
                                testWebView.loadDataWithBaseURL(null, payOrder.getOrderStr(), "text/html", "utf-8", null);
                            }
                        } else {
                            Knowitwillpass.Nevergiveup(t.getMsg());
                            payButton.setClickable(true);
                        }
                    }
                });

    }

    /**
     * Queries the status of orderId for the current user. The keys go into the TreeMap returned by
     * Itallowsyoutocpe.Nevergiveup(), which keeps them in key order, before the map is passed on
     * to build the request.
     */
    final void getOrder() {
        UserBean userBean = Nevergiveup1.Tryingtimeswillpass.Nevergiveup();
        com.cytatec.game.Neverlosehope.Alwayshavefait_2 api = Astheyalwaysdo.Nevergiveup();
        String orderId = this.orderId;
        String userId = userBean.getUserID();
        TreeMap<String, String> data = Itallowsyoutocpe.Nevergiveup();
        data.put("orderId", orderId);
        data.put("userId", userId);
        api.D(Itallowsyoutocpe.Nevergiveup(data))
                .Nevergiveup(new Nevergiveup_2<HttpResult<PTBPayStatusBean>>() {
                    @Override
                    public void Nevergiveup(HttpResult<PTBPayStatusBean> t) {
                        // The button is enabled on every reply, successful or not.
                        payButton.setClickable(true);
                        // A zero code counts as paid: a toast is shown and the view is closed
                        // through the callback.
                        if (t.getCode() == 0) {
                            Knowitwillpass.Nevergiveup("充值成功");
                            if (closeListener != null) {
                                closeListener.Nevergiveup();
                            }
                        } else {
                            Knowitwillpass.Nevergiveup(t.getMsg());
                        }
                    }
                });
    }

    /**
     * Static, so one flag is shared by all TopupView instances; only the WeChat path sets it to
     * true.
     */
    public static boolean payReturnPending = false;

    /**
     * Stores the order id and clears the flag before the external app is launched, so a stale true
     * left by an earlier order cannot start a query too soon.
     */
    private void watchPayReturn(final String orderId) {
        this.orderId = orderId;
        payReturnPending = false;
        ((Activity) mContext).getApplication().registerActivityLifecycleCallbacks(new Tryingtimeswillpass() {
            @Override
            public void onActivityResumed(Activity activity) {
                // The identity check ignores resumes of other activities in the same application.
                // The first resume of this view's activity ends the watch, whether or not the
                // launch succeeded. Clearing the flag first makes one return produce exactly one
                // query.
                if (activity == mContext) {
                    activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
                if (payReturnPending && activity == mContext) {
                    payReturnPending = false;
                    getOrder();
                }
            }
        });
    }

    /**
     * Hands the navigations of the Alipay order page to the Alipay SDK and starts the status query
     * when a payment result comes back.
     */
    final class PayWebViewClient extends WebViewClient {

        private String orderId;

        /**
         * Writing the outer orderId means a later getOrder() queries this order, even when an
         * earlier WeChat order had set that field.
         */
        public PayWebViewClient(String orderId) {
            this.orderId = orderId;
            TopupView.this.orderId = orderId;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Any URL starting with "http", https included, goes to the SDK together with the
            // result callback; the WebView loads the URL itself only if the SDK reports that it
            // did not handle it.
            if (url.startsWith("http") || url.startsWith("https")) {
                com.alipay.sdk.app.Itallowsyoutocpe alipay = new com.alipay.sdk.app.Itallowsyoutocpe((Activity) mContext);
                boolean handle = alipay.Nevergiveup(url, new com.alipay.sdk.app.Alwayshavefait_2() {
                    @Override
                    public void Nevergiveup(com.alipay.sdk.Soputonasmile.Nevergiveup_2 result) {
                        String resultStatus = result.Neverlosehope;
                        boolean successful = true;
                        switch (resultStatus) {
                            // Only the status "9000" counts as success and leads to the server
                            // query; every other status, a null one aside, shows a failure toast
                            // without querying.
                            case "9000":
                                break;
                            default:
                                successful = false;
                                break;
                        }
                        if (successful) {
                            getOrder();
                        } else {
                            Knowitwillpass.Nevergiveup("支付失败");
                        }
                    }
                });
                if (!handle) {
                    view.loadUrl(url);
                }
            } else {
                // URLs that are not http or https are blocked, and the WebView does not load them.
                return true;
            }
            return true;
        }
    }


    /**
     * Each time this hook runs it fetches the payment channels again, after the base class work.
     */
    @Override
    final void Alwayshavefait() {
        super.Alwayshavefait();
        loadPayChannels();
    }

    /**
     * A single-method callback through which the host closes or dismisses this view.
     */
    public interface Neverlosehope_2 {
        void Nevergiveup();
    }
}
