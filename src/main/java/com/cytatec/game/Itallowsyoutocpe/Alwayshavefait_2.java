/*
 * Builds and drives every SDK dialog on the game's activity. Login starts in showLogin and is sent
 * by LoginClickListener. It ends in the sub-account dialog, where pick hands an ExternalBean to
 * the listener. Pay starts in the twelve-value Nevergiveup, which stores its values in fields so
 * the coupon listeners can repeat the call, and then asks for the pay style. The QR path polls its
 * order on a Timer until a "0" reply or a close. Every server call follows one pattern: build a
 * parameter map, call an Astheyalwaysdo method, and pass a Nevergiveup_2 callback that receives
 * the reply.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cytatec.game.GameUIListener;
import com.cytatec.game.bean.Captcha;
import com.cytatec.game.bean.ExternalBean;
import com.cytatec.game.bean.HttpResult;
import com.cytatec.game.bean.PayOrder;
import com.cytatec.game.bean.PromotionBean;
import com.cytatec.game.bean.SimpleBean;
import com.cytatec.game.bean.SubAccountInfoBean;
import com.cytatec.game.bean.UserBean;
import com.cytatec.game.bean.UserCouponBean;
import com.cytatec.game.view.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

/**
 * The SDK's dialogs: login (captcha, protocol links), real-name form, sub-accounts, then pay.
 */
public class Alwayshavefait_2 {
    /** The game's activity every dialog belongs to. */
    public final Activity Nevergiveup;
    /** The game's listener. */
    public final GameUIListener Alwayshavefait;
    /** The login dialog. */
    Dialog loginDialog;
    /** Shows the server's messages. */
    final Prompt prompt;
    /** Key of the captcha last shown; sent back with the answer. */
    static String captchaKey;

    /**
     * The prompt is bound to the activity, so server messages open in the game's own window.
     */
    public Alwayshavefait_2(Activity activity, GameUIListener listener) {
        this.Nevergiveup = activity;
        this.Alwayshavefait = listener;
        this.prompt = new Prompt(activity);
    }

    /** A message box with a title and an OK button. */
    static final class Prompt {
        private final Context context;

        Prompt(Context context) {
            this.context = context;
        }

        /**
         * Each call builds and shows a new box. The button has no listener, so it only closes the
         * box.
         */
        void Nevergiveup(String title, String msg) {
            new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setPositiveButton("确定", null).show();
        }
    }

    /**
     * The layout is found by name through Justhavepatience and inflated with no parent, so the
     * caller sets it as dialog content.
     */
    private View inflate(String layout) {
        return View.inflate(Nevergiveup, Justhavepatience.Nevergiveup("layout", layout), null);
    }

    /**
     * The id is resolved from its name at run time, so views are matched by string rather than by
     * a generated constant.
     */
    private static View find(View root, String id) {
        return root.findViewById(Justhavepatience.Nevergiveup("id", id));
    }

    /**
     * Opens the login dialog: with a remembered account it first shows that account, whose two
     * controls bring in the login view; otherwise the login view at once.
     */
    public void showLogin() {
        // A new Dialog is made on each call. loginDialog always points at the latest one, and the
        // enter and switch listeners replace its content.
        loginDialog = new Dialog(Nevergiveup, Justhavepatience.Nevergiveup("style", "CommDialog"));
        String account = RememberedLogin.account();
        // TextUtils.isEmpty treats a null remembered account like an empty one, so either goes
        // straight to the login view.
        if (TextUtils.isEmpty(account)) {
            loginDialog.setContentView(Neverlosehope());
        } else {
            View start = inflate("game_login_start");
            ((TextView) find(start, "tv_login_last_account")).setText("上次登录：" + account);
            // Enter and switch do the same thing: both slide in a new login view from
            // Neverlosehope(), prefilled with the remembered login.
            find(start, "btn_login_enter").setOnClickListener(new LoginEnterClickListener(this));
            find(start, "tv_login_switch").setOnClickListener(new LoginSwitchClickListener(this));
            loginDialog.setContentView(start);
        }
        loginDialog.show();
    }

    /** The login view: account, password, captcha, protocol line and login button. */
    View Neverlosehope() {
        View view = inflate("game_login");
        EditText account = (EditText) find(view, "et_login_account");
        EditText password = (EditText) find(view, "et_login_password");
        // Both fields are prefilled from the remembered login each time this view is built.
        account.setText(RememberedLogin.account());
        password.setText(RememberedLogin.password());
        final ImageView captcha = (ImageView) find(view, "iv_login_captcha");
        captcha.setOnClickListener(v -> loadCaptcha(captcha));
        // A captcha is fetched as soon as the view is built. Tapping the image replaces it, and
        // through CaptchaCallback it also replaces the shared captchaKey.
        loadCaptcha(captcha);
        String text = "登录即表示同意《用户协议》《隐私政策》《儿童个人信息保护规则》";
        SpannableString protocol = new SpannableString(text);
        // Each title occurs once in text, so indexOf finds its range. The three spans open their
        // articles and take the protocol colour.
        link(protocol, text, "《用户协议》", new UserAgreementSpan(this));
        link(protocol, text, "《隐私政策》", new PrivacyPolicySpan(this));
        link(protocol, text, "《儿童个人信息保护规则》", new ChildInfoRulesSpan(this));
        TextView protocolView = (TextView) find(view, "tv_login_protocol");
        protocolView.setText(protocol);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        protocolView.setMovementMethod(LinkMovementMethod.getInstance());
        // The listener keeps the EditText objects, not their text, so it reads what is typed at
        // the moment of the tap.
        find(view, "btn_login").setOnClickListener(new LoginClickListener(this, account, password, (EditText) find(view, "et_login_captcha")));
        return view;
    }

    private static void link(SpannableString s, String text, String part, Object span) {
        // part must occur in text, because indexOf gives -1 otherwise and setSpan rejects that
        // start. For 《隐私政策》 the seven leading characters and the six of 《用户协议》 put the start at 13
        // and the end at 13 + 6 = 19.
        s.setSpan(span, text.indexOf(part), text.indexOf(part) + part.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** Asks for a new captcha; CaptchaCallback shows it and keeps its key. */
    void loadCaptcha(ImageView image) {
        // The map gets no fields of its own, so each call is a plain request for a new captcha.
        // The callback is bound to this image view.
        com.cytatec.game.Neverlosehope.Astheyalwaysdo.Nevergiveup().captcha(com.cytatec.game.Neverlosehope.Itallowsyoutocpe.Nevergiveup(com.cytatec.game.Neverlosehope.Itallowsyoutocpe.Nevergiveup())).Nevergiveup(new CaptchaCallback(this, image));
    }

    /**
     * After login: a user not yet authenticated gets the real-name form first, then the
     * sub-account list; picking a sub-account ends the login.
     */
    public void Nevergiveup(boolean authenticated) {
        // One layout holds both panels; authenticated only decides which of them is visible.
        // RealNameClickListener is given both panels.
        final Dialog dialog = new Dialog(Nevergiveup, Justhavepatience.Nevergiveup("style", "CommDialog"));
        final View view = inflate("game_dialog_sub_account");
        dialog.setContentView(view);
        // A user must be stored by now, because user.getUserID() and getAdminToken() below are
        // called on it without a check.
        UserBean user = Nevergiveup1.Tryingtimeswillpass.Nevergiveup();
        LinearLayout realName = (LinearLayout) find(view, "ll_real_name");
        LinearLayout subAccounts = (LinearLayout) find(view, "ll_sub_account");
        realName.setVisibility(authenticated ? View.GONE : View.VISIBLE);
        subAccounts.setVisibility(authenticated ? View.VISIBLE : View.GONE);
        find(view, "btn_real_name").setOnClickListener(new RealNameClickListener(this, (EditText) find(view, "et_real_name"),
                (EditText) find(view, "et_id_number"), user, realName, subAccounts));
        find(view, "btn_nickname_cancel").setOnClickListener(new ToggleClickListener(this, (LinearLayout) find(view, "ll_nickname"), subAccounts));
        // The adapter and SubAccountCallback get this same list object, so the list view shows no
        // rows until the reply adds them to it.
        ArrayList<SubAccountInfoBean.DataBean> list = new ArrayList<>();
        SubAccountAdapter adapter = new SubAccountAdapter(dialog, view, user, list);
        ((ListView) find(view, "lv_sub_account")).setAdapter(adapter);
        // Sends the user id and admin token. The dialog is shown at once, before the reply
        // arrives.
        com.cytatec.game.Neverlosehope.Astheyalwaysdo.Nevergiveup().subAccounts(com.cytatec.game.Neverlosehope.Itallowsyoutocpe.Astheyalwaysdo(user.getUserID(), user.getAdminToken())).Nevergiveup(new SubAccountCallback(this, list, adapter));
        dialog.show();
    }

    /**
     * The sub-account list: a row picks that sub-account, its "改名" opens the nickname form to
     * rename it; the last row (id -1, "添加") opens the form to create one.
     */
    final class SubAccountAdapter extends BaseAdapter {
        private final Dialog dialog;
        private final View root;
        private final UserBean user;
        private final ArrayList<SubAccountInfoBean.DataBean> list;

        SubAccountAdapter(Dialog dialog, View root, UserBean user, ArrayList<SubAccountInfoBean.DataBean> list) {
            this.dialog = dialog;
            this.root = root;
            this.user = user;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id doubles as a marker: -1 means the add row, and any other value is a real
            // sub-account.
            return list.get(position).getId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is reused, so both listeners are set again on every bind. Otherwise a
            // recycled row would keep the previous item's handlers.
            View row = convertView != null ? convertView : inflate("game_item_sub_account");
            final SubAccountInfoBean.DataBean item = list.get(position);
            ((TextView) find(row, "tv_sub_account_name")).setText(item.getAccount());
            View rename = find(row, "tv_sub_account_rename");
            // The add row hides its rename control, but tapping the row itself still opens the
            // form in create mode.
            rename.setVisibility(item.getId() == -1 ? View.GONE : View.VISIBLE);
            rename.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editName(item);
                }
            });
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getId() == -1) {
                        editName(null);
                    } else {
                        pick(item);
                    }
                }
            });
            return row;
        }

        /** Opens the nickname form: renames sub when given, else creates a sub-account. */
        private void editName(SubAccountInfoBean.DataBean sub) {
            ((TextView) find(root, "tv_nickname_title")).setText(sub == null ? "创建小号" : "修改小号昵称");
            EditText name = (EditText) find(root, "et_nickname");
            // Create mode starts blank, and rename mode starts from the current name.
            name.setText(sub == null ? "" : sub.getAccount());
            // The form is a panel inside the same dialog, not a new dialog. ToggleClickListener on
            // its cancel button gets this panel and the list panel.
            LinearLayout form = (LinearLayout) find(root, "ll_nickname");
            form.setVisibility(View.VISIBLE);
            // Each call sets a new listener on the OK button, replacing the last one, so it acts
            // on the sub-account from the latest editName call.
            find(root, "btn_nickname_ok").setOnClickListener(new NicknameClickListener(Alwayshavefait_2.this, name, sub != null, user, sub, form, list, this));
        }

        private void pick(SubAccountInfoBean.DataBean sub) {
            // The chosen sub-account is written into the shared user before the listener hears of
            // the login. showQrPay later sends this id with its orders.
            user.setSubAccountId(String.valueOf(sub.getId()));
            user.setSubAccountName(sub.getAccount());
            dialog.dismiss();
            // Only userID is set on the bean the game receives.
            ExternalBean bean = new ExternalBean();
            bean.userID = user.getUserID();
            Alwayshavefait.loginSuccess(bean);
        }
    }

    /** Base64 image text (a captcha, a QR code) to a Bitmap; null when it is no image. */
    public static Bitmap Nevergiveup(String base64) {
        try {
            // Base64.decode throws IllegalArgumentException on malformed text, which is caught
            // below. BitmapFactory returns null by itself when the bytes are no image.
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    // ---- pay ----
    /** The pay channel chosen: "0" Alipay, "1" WeChat, "99" tokens, "66" platform coins. */
    String payChannel;
    /** The order being paid (checked by checkPaid), the QR dialog's order, the QR dialog and its polling timer. */
    String payingOrderId;
    String qrOrderId;
    Dialog qrDialog;
    /**
     * A new one is made for each successful QR order. It is cancelled when a poll sees "0" or when
     * the QR dialog is closed.
     */
    Timer pollTimer;
    TimerTask pollTask;
    /** The coupons listed and the coupon list page. */
    List<PromotionBean.DataBean> coupons;
    /**
     * Starts at 1. showCoupons and refresh reset it, and each load-more adds one.
     */
    int couponPage = 1;
    /** The twelve values of the last showPay call, in showPay's order. */
    String totalFee;
    String serverId;
    String goodsId;
    String goodsName;
    String goodsDesc;
    String rate;
    String itemPrice;
    String roleName;
    String roleLevel;
    String roleId;
    String cpOrderId;
    String notifyUrl;
    /** Set while an outside pay app is open. */
    static boolean appPayOpen;
    /** The price the coupon list is for. */
    private String couponPrice;
    private ResumeCallback resumeCallback;

    /**
     * Pay with the twelve values GameUI.showPay gets, no coupon chosen. Amounts are cents as text:
     * totalFee is what is charged, itemPrice the item's price (JuYouChannel passes its price as both).
     */
    public void Nevergiveup(String totalFee, String serverId, String goodsId, String goodsName, String goodsDesc,
                            String rate, String itemPrice, String roleName, String roleLevel, String roleId,
                            String cpOrderId, String notifyUrl) {
        // roleId moves to the slot after notifyUrl to match the other overload, and the coupon is
        // null.
        Nevergiveup(totalFee, serverId, goodsId, goodsName, goodsDesc, rate, itemPrice, roleName, roleLevel, cpOrderId,
                notifyUrl, roleId, null);
    }

    /**
     * Keeps the values and asks for the pay style; PayStyleCallback then shows the discount or the channel dialog.
     * This overload takes roleId after notifyUrl (as CouponPickClickListener calls it).
     */
    void Nevergiveup(String totalFee, String serverId, String goodsId, String goodsName, String goodsDesc, String rate,
                     String itemPrice, String roleName, String roleLevel, String cpOrderId, String notifyUrl,
                     String roleId, UserCouponBean.DataBean coupon) {
        // Kept in fields so NoCouponClickListener and CouponPickClickListener can repeat this call
        // with a different coupon.
        this.totalFee = totalFee;
        this.serverId = serverId;
        this.goodsId = goodsId;
        this.goodsName = goodsName;
        this.goodsDesc = goodsDesc;
        this.rate = rate;
        this.itemPrice = itemPrice;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.roleId = roleId;
        this.cpOrderId = cpOrderId;
        this.notifyUrl = notifyUrl;
        // A logged-in user is required, because user.getUserID() is called without a check.
        UserBean user = Nevergiveup1.Tryingtimeswillpass.Nevergiveup();
        // PayStyleCallback also receives the values as arguments, so it works from this call's
        // values even if a later call overwrites the fields.
        com.cytatec.game.Neverlosehope.Astheyalwaysdo.Nevergiveup()
                .payStyle(com.cytatec.game.Neverlosehope.Itallowsyoutocpe.Neverlosehope(user.getUserID()))
                .Nevergiveup(new PayStyleCallback(this, user, totalFee, coupon, goodsName, itemPrice, serverId, goodsId,
                        goodsDesc, rate, roleName, roleLevel, roleId, cpOrderId, notifyUrl));
    }

    /** Whether WeChat is installed. */
    static boolean Nevergiveup(Activity activity) {
        try {
            // Asks for WeChat's package. A NameNotFoundException becomes false, so the caller
            // never sees it.
            activity.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Coupon row: closes the pay dialog and lists the user's coupons for the price, page by page. */
    static void showCoupons(Alwayshavefait_2 self, Dialog payDialog, String price) {
        // The pay dialog closes first. Both ways out of the coupon list call the pay overload
        // again, so no pay dialog is kept to return to.
        payDialog.dismiss();
        self.couponPrice = price;
        Dialog dialog = new Dialog(self.Nevergiveup, Justhavepatience.Nevergiveup("style", "CommDialog"));
        dialog.setContentView(Justhavepatience.Nevergiveup("layout", "game_dialog_coupon"));
        dialog.show();
        // A new list each time, handed to the adapter and filled by CouponPage. coupons and
        // couponPage are instance fields, so only the latest coupon list receives updates.
        self.coupons = new ArrayList<>();
        self.couponPage = 1;
        com.cytatec.game.view.xlistview.XListView list =
                dialog.findViewById(Justhavepatience.Nevergiveup("id", "game_coupon_list"));
        // The adapter gets the list and the pick listener. CouponPickClickListener reads the row
        // index from the tapped view's tag.
        com.cytatec.game.Nevergiveup.Justhavepatience adapter =
                new com.cytatec.game.Nevergiveup.Justhavepatience(self.coupons, new CouponPickClickListener(self, dialog));
        list.setAdapter(adapter);
        list.setXListViewListener(new CouponListListener(self, list, adapter));
        dialog.findViewById(Justhavepatience.Nevergiveup("id", "tv_coupon_none"))
                .setOnClickListener(new NoCouponClickListener(self, dialog));
        // Loads page 1 at once. Later pages come through CouponListListener.
        self.Nevergiveup(list, adapter);
    }

    /** Asks for coupon page couponPage; page 1 replaces the list, later pages add to it. */
    void Nevergiveup(com.cytatec.game.view.xlistview.XListView list, com.cytatec.game.Nevergiveup.Justhavepatience adapter) {
        java.util.TreeMap<String, String> params = com.cytatec.game.Neverlosehope.Itallowsyoutocpe.Nevergiveup();
        // A logged-in user is required, and it is read again for every page.
        params.put("userId", Nevergiveup1.Tryingtimeswillpass.Nevergiveup().getUserID());
        params.put("money", couponPrice);
        params.put("page", String.valueOf(couponPage));
        // pageSize and the load-more test in CouponPage use the same SIZE, so a short page means
        // no more pages.
        params.put("pageSize", String.valueOf(CouponPage.SIZE));
        com.cytatec.game.Neverlosehope.Astheyalwaysdo.Nevergiveup()
                .payCoupons(com.cytatec.game.Neverlosehope.Itallowsyoutocpe.Nevergiveup(params))
                .Nevergiveup(new CouponPage(list, adapter, couponPage));
    }

    /**
     * Handles one coupon page. It writes into the outer coupons list, so it is an inner class
     * rather than a static one.
     */
    final class CouponPage extends com.cytatec.game.Neverlosehope.Nevergiveup_2<com.cytatec.game.bean.HttpResult<PromotionBean>> {
        static final int SIZE = 10;
        private final com.cytatec.game.view.xlistview.XListView list;
        private final BaseAdapter adapter;
        /**
         * The page this request asked for, captured when it was sent, because couponPage may have
         * changed by the time the reply arrives.
         */
        private final int page;

        CouponPage(com.cytatec.game.view.xlistview.XListView list, BaseAdapter adapter, int page) {
            this.list = list;
            this.adapter = adapter;
            this.page = page;
        }

        @Override
        public void Nevergiveup(com.cytatec.game.bean.HttpResult<PromotionBean> result) {
            // Both stop calls run first on every reply, error codes included, so the refresh and
            // load-more indicators end either way.
            list.stopRefresh();
            list.stopLoadMore();
            // Any code but 0 shows the message and keeps the rows already listed.
            if (result.getCode() != 0) {
                com.Nevergiveup.Nevergiveup.Knowitwillpass.Nevergiveup("" + result.getMsg());
                return;
            }
            List<PromotionBean.DataBean> rows = result.getResult().getData();
            if (page == 1) {
                coupons.clear();
            }
            coupons.addAll(rows);
            // A full page of 10 rows leaves load-more on, and 7 rows turn it off. A last page of
            // exactly 10 keeps it on, so one more load fetches 0 rows and then turns it off.
            list.setPullLoadEnable(rows.size() >= SIZE);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The QR dialog: orders (or, given orderId, shows again) a WeChat order whose string is its QR
     * image, for price, the amount the pay dialog showed (coupon and discount already taken off);
     * the coupon goes with it by id. QrOrderCallback shows it and polls, QrCloseClickListener closes.
     */
    static void showQrPay(Alwayshavefait_2 self, String price, String goodsName, String serverId, String goodsId,
                            String goodsDesc, String rate, String roleName, String roleLevel, String roleId,
                            String cpOrderId, String notifyUrl, UserCouponBean.DataBean coupon, String orderId) {
        Dialog dialog = new Dialog(self.Nevergiveup, Justhavepatience.Nevergiveup("style", "CommDialog"));
        dialog.setContentView(Justhavepatience.Nevergiveup("layout", "game_dialog_pay_qr"));
        // Not cancelable, so back does not close it. Only the close control, through
        // QrCloseClickListener, stops the polling.
        dialog.setCancelable(false);
        dialog.show();
        // Stored so PayPollTask can check the dialog is still open and PayPollCallback can dismiss
        // it.
        self.qrDialog = dialog;
        // The close listener holds this dialog directly, so it can dismiss it even after qrDialog
        // was cleared.
        dialog.findViewById(Justhavepatience.Nevergiveup("id", "fl_close_qr")).setOnClickListener(new QrCloseClickListener(self, dialog));
        // With no coupon, or a coupon with a null id, couponId is empty. A coupon with id 5 would
        // send "5".
        String couponId = coupon != null && coupon.getId() != null ? "" + coupon.getId() : "";
        UserBean user = Nevergiveup1.Tryingtimeswillpass.Nevergiveup();
        // The sub-account id chosen in pick is sent as text, and the "" + turns a null id into
        // "null".
        com.cytatec.game.Neverlosehope.Astheyalwaysdo.Nevergiveup().payOrder(com.cytatec.game.Neverlosehope.Itallowsyoutocpe.Nevergiveup(
                user.getUserID(), goodsName, price, serverId, goodsId, goodsDesc,
                rate, roleName, "" + user.getSubAccountId(), roleLevel, roleId, cpOrderId, notifyUrl, "1", couponId,
                orderId, "1")).Nevergiveup(new QrOrderCallback(self, (ImageView) dialog.findViewById(Justhavepatience.Nevergiveup("id", "iv_pay_qr"))));
    }

    /** WeChat was handed the order: remember it and check it when the game's activity comes back. */
    static void awaitAppPay(Alwayshavefait_2 self, String orderId) {
        // Overwrites any earlier order id, so only the last order handed over is checked.
        self.payingOrderId = orderId;
        // The callbacks are registered on the Application only once and then kept, so every later
        // app payment reuses them.
        if (self.resumeCallback == null) {
            self.resumeCallback = new ResumeCallback(self);
            self.Nevergiveup.getApplication().registerActivityLifecycleCallbacks(self.resumeCallback);
        }
    }

    /** Asks whether order payingOrderId is paid; type is "pay", "db" (tokens) or "ptb" (platform coins). */
    static void checkPaid(Alwayshavefait_2 self, String type) {
        // payingOrderId is read at call time, so the check covers whichever order awaitAppPay or
        // Neverlosehope_2 stored last.
        com.cytatec.game.Neverlosehope.Astheyalwaysdo.Nevergiveup().payCheck(com.cytatec.game.Neverlosehope.Itallowsyoutocpe.Nevergiveup(
                self.payingOrderId, Nevergiveup1.Tryingtimeswillpass.Nevergiveup().getUserID(), type)).Nevergiveup(new PaySuccessCallback(self));
    }

    /** Client of the hidden WebView that runs an order's page: hands its URLs to the Alipay pay task. */
    final class Neverlosehope_2 extends WebViewClient {
        Neverlosehope_2(String orderId) {
            // Building the client sets the shared payingOrderId, so checkPaid after a "9000"
            // result asks about this order.
            payingOrderId = orderId;
        }

        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
            // A URL the pay task declines (not the gateway's) is loaded here.
            if (!new com.alipay.sdk.app.Itallowsyoutocpe(Nevergiveup).Nevergiveup(url, result -> {
                // Only result code "9000" leads to a server check. Every other code shows a
                // failure message without asking the server.
                if ("9000".equals(result.Neverlosehope)) {
                    checkPaid(Alwayshavefait_2.this, "pay");
                } else {
                    com.Nevergiveup.Nevergiveup.Knowitwillpass.Nevergiveup("支付失败");
                }
            })) {
                view.loadUrl(url);
            }
            // Returns true for every URL, so the WebView never loads one by itself; the pay task
            // or the loadUrl above does.
            return true;
        }
    }

    static final class LoginEnterClickListener implements View.OnClickListener {
        final Alwayshavefait_2 outer;

        LoginEnterClickListener(Alwayshavefait_2 outer) {
            this.outer = outer;
        }

        /**
         * Builds the next content view and starts its slide-in animation. It then sets that view as
         * the content of loginDialog.
         */
        @Override
        public final void onClick(View view) {
            // Each tap builds a new login view, with a new captcha request and prefilled fields.
            View content = this.outer.Neverlosehope();
            content.startAnimation(AnimationUtils.loadAnimation(this.outer.Nevergiveup, Justhavepatience.Nevergiveup("anim", "game_slide_in_right")));
            this.outer.loginDialog.setContentView(content);
        }
    }

    static final class LoginSwitchClickListener implements View.OnClickListener {
        final Alwayshavefait_2 outer;

        LoginSwitchClickListener(Alwayshavefait_2 alwayshavefait) {
            this.outer = alwayshavefait;
        }

        @Override
        public final void onClick(View v) {
            // Does the same as LoginEnterClickListener: a new login view, including a new captcha
            // request.
            View content = this.outer.Neverlosehope();
            // The animation is started before the view becomes the content, so it plays as the view
            // appears.
            content.startAnimation(AnimationUtils.loadAnimation(this.outer.Nevergiveup, Justhavepatience.Nevergiveup("anim", "game_slide_in_right")));
            this.outer.loginDialog.setContentView(content);
        }
    }

    static final class UserAgreementSpan extends ClickableSpan {
        final Alwayshavefait_2 outer;

        UserAgreementSpan(Alwayshavefait_2 alwayshavefait) {
            this.outer = alwayshavefait;
        }

        @Override
        public final void onClick(View view) {
            try {
                // Opens the article in whichever app handles VIEW. If no app can, the click does
                // nothing.
                this.outer.Nevergiveup.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.portal.example/article/detail/68")));
            } catch (ActivityNotFoundException e) {
            }
        }

        @Override
        public final void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // This runs after super, so this colour replaces the link colour the base span sets. The
            // underline from super is kept.
            ds.setColor(this.outer.Nevergiveup.getResources().getColor(Justhavepatience.Nevergiveup("color", "bg_procotol")));
        }
    }

    public static final class PrivacyPolicySpan extends ClickableSpan {
        final Alwayshavefait_2 outer;

        public PrivacyPolicySpan(Alwayshavefait_2 alwayshavefait) {
            this.outer = alwayshavefait;
        }

        @Override
        public final void onClick(View view) {
            try {
                // Opens the article in whichever app handles VIEW. If no app can, the click does
                // nothing.
                this.outer.Nevergiveup.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.portal.example/article/detail/70")));
            } catch (ActivityNotFoundException e) {
            }
        }

        @Override
        public final void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // This runs after super, so this colour replaces the link colour the base span sets. The
            // underline from super is kept.
            ds.setColor(this.outer.Nevergiveup.getResources().getColor(Justhavepatience.Nevergiveup("color", "bg_procotol")));
        }
    }

    /**
     * Clickable span that opens a fixed link with any app that handles ACTION_VIEW. If no such app
     * exists, the click is ignored. The default link styling is kept, and only the text colour is
     * replaced.
     */
    static final class ChildInfoRulesSpan extends ClickableSpan {
        final Alwayshavefait_2 outer;

        ChildInfoRulesSpan(Alwayshavefait_2 outer) {
            super();
            this.outer = outer;
        }

        @Override
        public final void onClick(View view) {
            try {
                this.outer.Nevergiveup.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://portal.example/article/detail/990")));
            } catch (ActivityNotFoundException e) {
                // no app available to open the link
            }
        }

        @Override
        public final void updateDrawState(TextPaint paint) {
            super.updateDrawState(paint);
            paint.setColor(this.outer.Nevergiveup.getResources().getColor(Justhavepatience.Nevergiveup("color", "bg_procotol")));
        }
    }

    /**
     * Login button of the login view: refuses empty fields, else sends account, password and the
     * captcha answer with the captcha's key; LoginCallback handles the reply.
     */
    static final class LoginClickListener implements View.OnClickListener {
        final Alwayshavefait_2 this$0;
        private final EditText account;
        private final EditText password;
        private final EditText captcha;

        LoginClickListener(Alwayshavefait_2 outer, EditText account, EditText password, EditText captcha) {
            this.this$0 = outer;
            this.account = account;
            this.password = password;
            this.captcha = captcha;
        }

        @Override
        public final void onClick(View view) {
            // The account is trimmed but the password is not, so spaces in a password are sent as
            // typed.
            String name = this.account.getText().toString().trim();
            String pwd = this.password.getText().toString();
            String code = this.captcha.getText().toString().trim();
            // Checks run in order: a missing account or password first, then the captcha. Each
            // failed check shows one message and sends nothing.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pwd)) {
                com.Nevergiveup.Nevergiveup.Knowitwillpass.Nevergiveup("请输入账号和密码");
                return;
            }
            if (TextUtils.isEmpty(code)) {
                com.Nevergiveup.Nevergiveup.Knowitwillpass.Nevergiveup("请输入验证码");
                return;
            }
            TreeMap<String, String> map = com.cytatec.game.Neverlosehope.Itallowsyoutocpe.Nevergiveup();
            map.put("account", name);
            map.put("password", pwd);
            map.put("captcha", code);
            // A login sent before any captcha reply carries an empty key instead of null.
            map.put("captchaKey", Alwayshavefait_2.captchaKey == null ? "" : Alwayshavefait_2.captchaKey);
            // LoginCallback receives the name and password captured here, which are exactly the
            // values sent.
            com.cytatec.game.Neverlosehope.Astheyalwaysdo.Nevergiveup().login(com.cytatec.game.Neverlosehope.Itallowsyoutocpe.Nevergiveup(map)).Nevergiveup(new LoginCallback(this, name, pwd));
        }
    }

    /**
     * Extends the raw Nevergiveup_2, so the reply arrives as Object and is cast to HttpResult.
     */
    static final class CaptchaCallback extends com.cytatec.game.Neverlosehope.Nevergiveup_2 {
        final Alwayshavefait_2 outer;
        final ImageView captchaImage;

        CaptchaCallback(Alwayshavefait_2 outer, ImageView image) {
            super();
            this.outer = outer;
            this.captchaImage = image;
        }

        @Override
        public final void Nevergiveup(Object result) {
            handleResult((HttpResult) result);
        }

        /**
         * Code 0 with a captcha stores its key in the static captchaKey and shows its image.
         * Because the field is static, each new captcha replaces the shared key. A null captcha
         * changes nothing, and other codes show the server message when a prompt handler is set.
         */
        private void handleResult(HttpResult result) {
            if (result.getCode() == 0) {
                Captcha captcha = ((Captcha) result.getResult());
                if (captcha != null) {
                    Alwayshavefait_2.captchaKey = captcha.getKey();
                    this.captchaImage.setImageBitmap(Alwayshavefait_2.Nevergiveup(captcha.getData()));
                }
            } else if (this.outer.prompt != null) {
                this.outer.prompt.Nevergiveup("提示", result.getMsg());
            }
        }

        @Override
        public final void Nevergiveup(Alwayshavefait.Neverlosehope_2 failure, Throwable throwable) {
            // Failure handling is left entirely to Nevergiveup_2.
            super.Nevergiveup(failure, throwable);
        }
    }

    /**
     * Poll tick that runs on the Timer's thread. It asks the server for the state of order qrOrderId only
     * while both an order id and qrDialog are set. Clearing either one stops further requests.
     */
    static final class PayPollTask extends TimerTask {
        final Alwayshavefait_2 outer;

        PayPollTask(Alwayshavefait_2 outer) {
            super();
            this.outer = outer;
        }

        @Override
        public final void run() {
            // i is read once, so a close on the main thread between the check and the request cannot
            // send a null order id.
            String orderId = this.outer.qrOrderId;
            if (!TextUtils.isEmpty(orderId) && this.outer.qrDialog != null) {
                UserBean user = Nevergiveup1.Tryingtimeswillpass.Nevergiveup();
                // Asks with type "pay", the same type checkPaid uses after an Alipay result.
                com.cytatec.game.Neverlosehope.Astheyalwaysdo.Nevergiveup().payCheck(com.cytatec.game.Neverlosehope.Itallowsyoutocpe.Nevergiveup(orderId, user.getUserID(), "pay")).Nevergiveup(new PayPollCallback(this.outer));
            }
        }
    }

    static final class PayPollCallback extends com.cytatec.game.Neverlosehope.Nevergiveup_2 {
        final Alwayshavefait_2 outer;

        PayPollCallback(Alwayshavefait_2 outer) {
            super();
            this.outer = outer;
        }

        @Override
        public final void Nevergiveup(Object result) {
            handleResponse((SimpleBean) result);
        }

        /**
         * Only code "0" counts as paid. The dialog, unless the user already closed it, is dismissed
         * before qrDialog is set to null. Clearing qrOrderId and qrDialog makes later ticks skip the
         * request, and cancelling pollTimer stops the timer.
         */
        private void handleResponse(SimpleBean bean) {
            // Any code but "0" changes nothing, so the next tick, two seconds later, asks again.
            if (StringUtil.equal("0", bean.getCode())) {
                this.outer.Alwayshavefait.paySuccess(1);
                if (this.outer.qrDialog != null) {
                    this.outer.qrDialog.dismiss();
                }
                this.outer.qrDialog = null;
                this.outer.qrOrderId = null;
                if (this.outer.pollTimer != null) {
                    this.outer.pollTimer.cancel();
                }
            }
        }
    }

    static final class QrCloseClickListener implements View.OnClickListener {
        final Alwayshavefait_2 outer;
        final Dialog dialog;

        QrCloseClickListener(Alwayshavefait_2 outer, Dialog dialog) {
            this.outer = outer;
            this.dialog = dialog;
        }

        /**
         * Closing the dialog cancels polling first. It then clears qrOrderId and qrDialog so that any
         * remaining tick sends no request.
         */
        @Override
        public final void onClick(View view) {
            // pollTimer is null when no order reply has come yet or the reply was not code 0.
            if (this.outer.pollTimer != null) {
                this.outer.pollTimer.cancel();
            }
            this.outer.qrOrderId = null;
            this.outer.qrDialog = null;
            this.dialog.dismiss();
        }
    }

    static final class QrOrderCallback extends com.cytatec.game.Neverlosehope.Nevergiveup_2 {
        final Alwayshavefait_2 outer;
        final ImageView qrImage;

        QrOrderCallback(Alwayshavefait_2 outer, ImageView qr) {
            super();
            this.outer = outer;
            this.qrImage = qr;
        }

        @Override
        public final void Nevergiveup(Object result) {
            handleResult((HttpResult) result);
        }

        /**
         * Code 0 shows the order string as a QR bitmap and starts polling. Any other code only shows
         * the server message, and no timer is created.
         */
        private void handleResult(HttpResult result) {
            if (result.getCode() == 0) {
                // The order string is itself base64 image data. If it decodes to no image,
                // setImageBitmap gets null and the view shows nothing.
                this.qrImage.setImageBitmap(Alwayshavefait_2.Nevergiveup(((PayOrder) result.getResult()).getOrderStr()));
                // The order id must be stored before the task is scheduled, because the task skips
                // polling while qrOrderId is empty.
                this.outer.qrOrderId = ((PayOrder) result.getResult()).getOrderId();
                // A new Timer for each successful order. The field keeps only the latest one, so
                // QrCloseClickListener and PayPollCallback cancel only that one.
                this.outer.pollTimer = new Timer();
                this.outer.pollTask = new PayPollTask(this.outer);
                // poll the order status every two seconds
                this.outer.pollTimer.schedule(this.outer.pollTask, 2L, 2000L);
            } else {
                com.Nevergiveup.Nevergiveup.Knowitwillpass.Nevergiveup(result.getMsg());
            }
        }

        @Override
        public final void Nevergiveup(Alwayshavefait.Neverlosehope_2 failure, Throwable throwable) {
            super.Nevergiveup(failure, throwable);
        }
    }

    static final class NoCouponClickListener implements View.OnClickListener {
        final Alwayshavefait_2 outer;
        final Dialog dialog;

        NoCouponClickListener(Alwayshavefait_2 outer, Dialog dialog) {
            this.outer = outer;
            this.dialog = dialog;
        }

        /**
         * Repeats the outer call with the same stored fields and no coupon bean, then closes this
         * dialog.
         */
        @Override
        public final void onClick(View view) {
            // Uses the public overload, so roleId comes before cpOrderId here, unlike in
            // CouponPickClickListener.
            this.outer.Nevergiveup(this.outer.totalFee, this.outer.serverId, this.outer.goodsId, this.outer.goodsName, this.outer.goodsDesc, this.outer.rate, this.outer.itemPrice, this.outer.roleName, this.outer.roleLevel, this.outer.roleId, this.outer.cpOrderId, this.outer.notifyUrl);
            // Dismissed after the call, so the pay-style request is already on its way when the
            // list closes.
            this.dialog.dismiss();
        }
    }

    static final class CouponPickClickListener implements View.OnClickListener {
        final Alwayshavefait_2 outer;
        final Dialog dialog;

        CouponPickClickListener(Alwayshavefait_2 outer, Dialog dialog) {
            this.outer = outer;
            this.dialog = dialog;
        }

        /**
         * The view tag must be an Integer index into m; a missing tag throws NullPointerException. The
         * chosen promotion is copied into a coupon bean, and the money fields become strings, so 10
         * becomes "10".
         */
        @Override
        public final void onClick(View view) {
            UserCouponBean.DataBean dataBean;
            int position = ((Integer) view.getTag()).intValue();
            // The index points into the shared coupons list, which CouponPage fills from page
            // replies.
            PromotionBean.DataBean promotion = this.outer.coupons.get(position);
            dataBean = new UserCouponBean.DataBean();
            // Only id, money, pay_money and the end date are copied. The bean's other fields stay
            // at their defaults.
            dataBean.setId(promotion.getGame_coupon_id());
            dataBean.setMoney(promotion.getMoney() + "");
            dataBean.setPay_money(promotion.getPay_money() + "");
            dataBean.setEnd_date(promotion.getEnd_date());
            // Calls the overload that takes roleId after notifyUrl, so the arguments follow that
            // order.
            this.outer.Nevergiveup(this.outer.totalFee, this.outer.serverId, this.outer.goodsId, this.outer.goodsName, this.outer.goodsDesc, this.outer.rate, this.outer.itemPrice, this.outer.roleName, this.outer.roleLevel, this.outer.cpOrderId, this.outer.notifyUrl, this.outer.roleId, dataBean);
            this.dialog.dismiss();
        }
    }

    /**
     * Pages the coupon list. Both handlers reuse the list view and adapter from showCoupons.
     */
    static final class CouponListListener implements XListView.IXListViewListener {
        final Alwayshavefait_2 outer;
        final XListView listView;
        final com.cytatec.game.Nevergiveup.Justhavepatience callback;

        CouponListListener(Alwayshavefait_2 outer, XListView listView, com.cytatec.game.Nevergiveup.Justhavepatience callback) {
            this.outer = outer;
            this.listView = listView;
            this.callback = callback;
        }

        /**
         * Refresh resets couponPage to 1. Load-more increments couponPage before the request, so after
         * a refresh the second load-more asks for page 3.
         */
        @Override
        public final void onRefresh() {
            this.outer.couponPage = 1;
            this.outer.Nevergiveup(this.listView, this.callback);
        }

        @Override
        public final void onLoadMore() {
            // No upper bound is kept here; CouponPage turns load-more off when a page comes back
            // short.
            this.outer.couponPage = (this.outer.couponPage + 1);
            this.outer.Nevergiveup(this.listView, this.callback);
        }
    }
}
