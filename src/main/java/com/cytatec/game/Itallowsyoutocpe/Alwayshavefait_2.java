package com.cytatec.game.Itallowsyoutocpe;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cytatec.game.GameUIListener;
import com.cytatec.game.bean.ExternalBean;
import com.cytatec.game.bean.PromotionBean;
import com.cytatec.game.bean.SubAccountInfoBean;
import com.cytatec.game.bean.UserBean;
import com.cytatec.game.bean.UserCouponBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The SDK's dialogs: login (captcha, protocol links), real-name form, sub-accounts, then pay.
 */
public class Alwayshavefait_2 {
    /** The game's activity every dialog belongs to. */
    public final Activity Nevergiveup;
    /** The game's listener. */
    public final GameUIListener Alwayshavefait;
    /** The login dialog. */
    Dialog Itallowsyoutocpe_3;
    /** Shows the server's messages. */
    final Prompt Astheyalwaysdo_2;
    /** Key of the captcha last shown; sent back with the answer. */
    static String Justhavepatience_2;

    public Alwayshavefait_2(Activity activity, GameUIListener listener) {
        this.Nevergiveup = activity;
        this.Alwayshavefait = listener;
        this.Astheyalwaysdo_2 = new Prompt(activity);
    }

    /** A message box with a title and an OK button. */
    static final class Prompt {
        private final Context context;

        Prompt(Context context) {
            this.context = context;
        }

        void Nevergiveup(String title, String msg) {
            new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setPositiveButton("确定", null).show();
        }
    }

    private View inflate(String layout) {
        return View.inflate(Nevergiveup, Justhavepatience.Nevergiveup("layout", layout), null);
    }

    private static View find(View root, String id) {
        return root.findViewById(Justhavepatience.Nevergiveup("id", id));
    }

    /**
     * Opens the login dialog: with a remembered account it first shows that account, whose two
     * controls bring in the login view; otherwise the login view at once.
     */
    public void showLogin() {
        Itallowsyoutocpe_3 = new Dialog(Nevergiveup, Justhavepatience.Nevergiveup("style", "CommDialog"));
        String account = Soputonasmile.account();
        if (TextUtils.isEmpty(account)) {
            Itallowsyoutocpe_3.setContentView(Neverlosehope());
        } else {
            View start = inflate("game_login_start");
            ((TextView) find(start, "tv_login_last_account")).setText("上次登录：" + account);
            find(start, "btn_login_enter").setOnClickListener(new Alwayshavefait_2$5(this));
            find(start, "tv_login_switch").setOnClickListener(new Alwayshavefait_2$19(this));
            Itallowsyoutocpe_3.setContentView(start);
        }
        Itallowsyoutocpe_3.show();
    }

    /** The login view: account, password, captcha, protocol line and login button. */
    View Neverlosehope() {
        View view = inflate("game_login");
        EditText account = (EditText) find(view, "et_login_account");
        EditText password = (EditText) find(view, "et_login_password");
        account.setText(Soputonasmile.account());
        password.setText(Soputonasmile.password());
        final ImageView captcha = (ImageView) find(view, "iv_login_captcha");
        // A lambda, not an anonymous class: those would be named Alwayshavefait_2$1, $2, ... and
        // clash with the classes of those names in this package.
        captcha.setOnClickListener(v -> loadCaptcha(captcha));
        loadCaptcha(captcha);
        String text = "登录即表示同意《用户协议》《隐私政策》《儿童个人信息保护规则》";
        SpannableString protocol = new SpannableString(text);
        link(protocol, text, "《用户协议》", new Alwayshavefait_2$2(this));
        link(protocol, text, "《隐私政策》", new Alwayshavefait_2$23(this));
        link(protocol, text, "《儿童个人信息保护规则》", new Alwayshavefait_2$53(this));
        TextView protocolView = (TextView) find(view, "tv_login_protocol");
        protocolView.setText(protocol);
        protocolView.setMovementMethod(LinkMovementMethod.getInstance());
        find(view, "btn_login").setOnClickListener(new Alwayshavefait_2$3(this, account, password, (EditText) find(view, "et_login_captcha")));
        return view;
    }

    private static void link(SpannableString s, String text, String part, Object span) {
        s.setSpan(span, text.indexOf(part), text.indexOf(part) + part.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** Asks for a new captcha; $52 shows it and keeps its key. */
    void loadCaptcha(ImageView image) {
        com.cytatec.game.Neverlosehope.Astheyalwaysdo.Nevergiveup().captcha(com.cytatec.game.Neverlosehope.Itallowsyoutocpe.Nevergiveup(com.cytatec.game.Neverlosehope.Itallowsyoutocpe.Nevergiveup())).Nevergiveup(new Alwayshavefait_2$52(this, image));
    }

    /**
     * After login: a user not yet authenticated gets the real-name form first, then the
     * sub-account list; picking a sub-account ends the login.
     */
    public void Nevergiveup(boolean authenticated) {
        final Dialog dialog = new Dialog(Nevergiveup, Justhavepatience.Nevergiveup("style", "CommDialog"));
        final View view = inflate("game_dialog_sub_account");
        dialog.setContentView(view);
        UserBean user = Nevergiveup1.Tryingtimeswillpass.Nevergiveup();
        LinearLayout realName = (LinearLayout) find(view, "ll_real_name");
        LinearLayout subAccounts = (LinearLayout) find(view, "ll_sub_account");
        realName.setVisibility(authenticated ? View.GONE : View.VISIBLE);
        subAccounts.setVisibility(authenticated ? View.VISIBLE : View.GONE);
        find(view, "btn_real_name").setOnClickListener(new RealNameClickListener(this, (EditText) find(view, "et_real_name"),
                (EditText) find(view, "et_id_number"), user, realName, subAccounts));
        find(view, "btn_nickname_cancel").setOnClickListener(new ToggleClickListener(this, (LinearLayout) find(view, "ll_nickname"), subAccounts));
        ArrayList<SubAccountInfoBean.DataBean> list = new ArrayList<>();
        Alwayshavefait_3 adapter = new Alwayshavefait_3(dialog, view, user, list);
        ((ListView) find(view, "lv_sub_account")).setAdapter(adapter);
        com.cytatec.game.Neverlosehope.Astheyalwaysdo.Nevergiveup().j(com.cytatec.game.Neverlosehope.Itallowsyoutocpe.Astheyalwaysdo(user.getUserID(), user.getAdminToken())).Nevergiveup(new SubAccountCallback(this, list, adapter));
        dialog.show();
    }

    /**
     * The sub-account list: a row picks that sub-account, its "改名" opens the nickname form to
     * rename it; the last row (id -1, "添加") opens the form to create one.
     */
    final class Alwayshavefait_3 extends BaseAdapter {
        private final Dialog dialog;
        private final View root;
        private final UserBean user;
        private final ArrayList<SubAccountInfoBean.DataBean> list;

        Alwayshavefait_3(Dialog dialog, View root, UserBean user, ArrayList<SubAccountInfoBean.DataBean> list) {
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
            return list.get(position).getId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView != null ? convertView : inflate("game_item_sub_account");
            final SubAccountInfoBean.DataBean item = list.get(position);
            ((TextView) find(row, "tv_sub_account_name")).setText(item.getAccount());
            View rename = find(row, "tv_sub_account_rename");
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
            name.setText(sub == null ? "" : sub.getAccount());
            LinearLayout form = (LinearLayout) find(root, "ll_nickname");
            form.setVisibility(View.VISIBLE);
            find(root, "btn_nickname_ok").setOnClickListener(new Alwayshavefait_2$40(Alwayshavefait_2.this, name, sub != null, user, sub, form, list, this));
        }

        private void pick(SubAccountInfoBean.DataBean sub) {
            user.setSubAccountId(String.valueOf(sub.getId()));
            user.setSubAccountName(sub.getAccount());
            dialog.dismiss();
            ExternalBean bean = new ExternalBean();
            bean.userID = user.getUserID();
            Alwayshavefait.loginSuccess(bean);
        }
    }

    /** Base64 image text (a captcha, a QR code) to a Bitmap; null when it is no image. */
    public static Bitmap Nevergiveup(String base64) {
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    // No anonymous classes directly in this class: javac would name them Alwayshavefait_2$1, $2, ...,
    // which clash with the classes of those names in this package. Use lambdas or named classes.

    // ---- pay ----
    /** The pay channel chosen: "0" Alipay, "1" WeChat, "99" tokens, "66" platform coins. */
    String Soputonasmile_2;
    /** The order being paid (checked by access$2600), the QR dialog's order, the QR dialog and its polling timer. */
    String h;
    String i;
    Dialog j;
    Timer k;
    TimerTask l;
    /** The coupons listed and the coupon list page. */
    List<PromotionBean.DataBean> m;
    int n = 1;
    /** The twelve values of the last showPay call, in showPay's order. */
    String Youlllivethroughyourpain_3;
    String Knowitwillpass_2;
    String Andstrengthyouwillgai;
    String Nevergiveup1_2;
    String Nevergiveup2;
    String a;
    String b;
    String c;
    String d;
    String e;
    String f;
    String g;
    /** Set while an outside pay app is open. */
    static boolean Tryingtimeswillpass;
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
        Nevergiveup(totalFee, serverId, goodsId, goodsName, goodsDesc, rate, itemPrice, roleName, roleLevel, cpOrderId,
                notifyUrl, roleId, null);
    }

    /**
     * Keeps the values and asks for the pay style; $24 then shows the discount or the channel dialog.
     * This overload takes roleId after notifyUrl (as $47 calls it).
     */
    void Nevergiveup(String totalFee, String serverId, String goodsId, String goodsName, String goodsDesc, String rate,
                     String itemPrice, String roleName, String roleLevel, String cpOrderId, String notifyUrl,
                     String roleId, UserCouponBean.DataBean coupon) {
        Youlllivethroughyourpain_3 = totalFee;
        Knowitwillpass_2 = serverId;
        Andstrengthyouwillgai = goodsId;
        Nevergiveup1_2 = goodsName;
        Nevergiveup2 = goodsDesc;
        a = rate;
        b = itemPrice;
        c = roleName;
        d = roleLevel;
        e = roleId;
        f = cpOrderId;
        g = notifyUrl;
        UserBean user = Nevergiveup1.Tryingtimeswillpass.Nevergiveup();
        com.cytatec.game.Neverlosehope.Astheyalwaysdo.Nevergiveup()
                .payStyle(com.cytatec.game.Neverlosehope.Itallowsyoutocpe.Neverlosehope(user.getUserID()))
                .Nevergiveup(new Alwayshavefait_2$24(this, user, totalFee, coupon, goodsName, itemPrice, serverId, goodsId,
                        goodsDesc, rate, roleName, roleLevel, roleId, cpOrderId, notifyUrl));
    }

    /** Whether WeChat is installed. */
    static boolean Nevergiveup(Activity activity) {
        try {
            activity.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Coupon row: closes the pay dialog and lists the user's coupons for the price, page by page. */
    static void access$2300(Alwayshavefait_2 self, Dialog payDialog, String price) {
        payDialog.dismiss();
        self.couponPrice = price;
        Dialog dialog = new Dialog(self.Nevergiveup, Justhavepatience.Nevergiveup("style", "CommDialog"));
        dialog.setContentView(Justhavepatience.Nevergiveup("layout", "game_dialog_coupon"));
        dialog.show();
        self.m = new ArrayList<>();
        self.n = 1;
        com.cytatec.game.view.xlistview.XListView list =
                dialog.findViewById(Justhavepatience.Nevergiveup("id", "game_coupon_list"));
        com.cytatec.game.Nevergiveup.Justhavepatience adapter =
                new com.cytatec.game.Nevergiveup.Justhavepatience(self.m, new Alwayshavefait_2$47(self, dialog));
        list.setAdapter(adapter);
        list.setXListViewListener(new Alwayshavefait_2$48(self, list, adapter));
        dialog.findViewById(Justhavepatience.Nevergiveup("id", "tv_coupon_none"))
                .setOnClickListener(new Alwayshavefait_2$46(self, dialog));
        self.Nevergiveup(list, adapter);
    }

    /** Asks for coupon page n; page 1 replaces the list, later pages add to it. */
    void Nevergiveup(com.cytatec.game.view.xlistview.XListView list, com.cytatec.game.Nevergiveup.Justhavepatience adapter) {
        java.util.TreeMap<String, String> params = com.cytatec.game.Neverlosehope.Itallowsyoutocpe.Nevergiveup();
        params.put("userId", Nevergiveup1.Tryingtimeswillpass.Nevergiveup().getUserID());
        params.put("money", couponPrice);
        params.put("page", String.valueOf(n));
        params.put("pageSize", String.valueOf(CouponPage.SIZE));
        com.cytatec.game.Neverlosehope.Astheyalwaysdo.Nevergiveup()
                .payCoupons(com.cytatec.game.Neverlosehope.Itallowsyoutocpe.Nevergiveup(params))
                .Nevergiveup(new CouponPage(list, adapter, n));
    }

    final class CouponPage extends com.cytatec.game.Neverlosehope.Nevergiveup_2<com.cytatec.game.bean.HttpResult<PromotionBean>> {
        static final int SIZE = 10;
        private final com.cytatec.game.view.xlistview.XListView list;
        private final BaseAdapter adapter;
        private final int page;

        CouponPage(com.cytatec.game.view.xlistview.XListView list, BaseAdapter adapter, int page) {
            this.list = list;
            this.adapter = adapter;
            this.page = page;
        }

        @Override
        public void Nevergiveup(com.cytatec.game.bean.HttpResult<PromotionBean> result) {
            list.stopRefresh();
            list.stopLoadMore();
            if (result.getCode() != 0) {
                com.Nevergiveup.Nevergiveup.Knowitwillpass.Nevergiveup("" + result.getMsg());
                return;
            }
            List<PromotionBean.DataBean> rows = result.getResult().getData();
            if (page == 1) {
                m.clear();
            }
            m.addAll(rows);
            list.setPullLoadEnable(rows.size() >= SIZE);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The QR dialog: orders (or, given orderId, shows again) a WeChat order whose string is its QR
     * image, for price, the amount the pay dialog showed (coupon and discount already taken off);
     * the coupon goes with it by id. $44 shows it and polls, $43 closes.
     */
    static void access$2400(Alwayshavefait_2 self, String price, String goodsName, String serverId, String goodsId,
                            String goodsDesc, String rate, String roleName, String roleLevel, String roleId,
                            String cpOrderId, String notifyUrl, UserCouponBean.DataBean coupon, String orderId) {
        Dialog dialog = new Dialog(self.Nevergiveup, Justhavepatience.Nevergiveup("style", "CommDialog"));
        dialog.setContentView(Justhavepatience.Nevergiveup("layout", "game_dialog_pay_qr"));
        dialog.setCancelable(false);
        dialog.show();
        self.j = dialog;
        dialog.findViewById(Justhavepatience.Nevergiveup("id", "fl_close_qr")).setOnClickListener(new Alwayshavefait_2$43(self, dialog));
        String couponId = coupon != null && coupon.getId() != null ? "" + coupon.getId() : "";
        UserBean user = Nevergiveup1.Tryingtimeswillpass.Nevergiveup();
        com.cytatec.game.Neverlosehope.Astheyalwaysdo.Nevergiveup().g(com.cytatec.game.Neverlosehope.Itallowsyoutocpe.Nevergiveup(
                user.getUserID(), goodsName, price, serverId, goodsId, goodsDesc,
                rate, roleName, "" + user.getSubAccountId(), roleLevel, roleId, cpOrderId, notifyUrl, "1", couponId,
                orderId, "1")).Nevergiveup(new Alwayshavefait_2$44(self, (ImageView) dialog.findViewById(Justhavepatience.Nevergiveup("id", "iv_pay_qr"))));
    }

    /** WeChat was handed the order: remember it and check it when the game's activity comes back. */
    static void access$2500(Alwayshavefait_2 self, String orderId) {
        self.h = orderId;
        if (self.resumeCallback == null) {
            self.resumeCallback = new ResumeCallback(self);
            self.Nevergiveup.getApplication().registerActivityLifecycleCallbacks(self.resumeCallback);
        }
    }

    /** Asks whether order h is paid; type is "pay", "db" (tokens) or "ptb" (platform coins). */
    static void access$2600(Alwayshavefait_2 self, String type) {
        com.cytatec.game.Neverlosehope.Astheyalwaysdo.Nevergiveup().Knowitwillpass(com.cytatec.game.Neverlosehope.Itallowsyoutocpe.Nevergiveup(
                self.h, Nevergiveup1.Tryingtimeswillpass.Nevergiveup().getUserID(), type)).Nevergiveup(new PaySuccessCallback(self));
    }

    /** Client of the hidden WebView that runs an order's page: hands its URLs to the Alipay pay task. */
    final class Neverlosehope_2 extends WebViewClient {
        Neverlosehope_2(String orderId) {
            h = orderId;
        }

        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
            // A URL the pay task declines (not the gateway's) is loaded here.
            if (!new com.alipay.sdk.app.Itallowsyoutocpe(Nevergiveup).Nevergiveup(url, result -> {
                if ("9000".equals(result.Neverlosehope)) {
                    access$2600(Alwayshavefait_2.this, "pay");
                } else {
                    com.Nevergiveup.Nevergiveup.Knowitwillpass.Nevergiveup("支付失败");
                }
            })) {
                view.loadUrl(url);
            }
            return true;
        }
    }
}
