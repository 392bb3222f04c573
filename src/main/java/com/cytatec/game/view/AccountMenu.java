/*
 * Builds and drives a user-center popup menu: one ParentView shell, the page views shown inside
 * it, and a full-height PopupWindow that holds the shell. Most pages are created in the shell's
 * right-hand area; the wallet-side pages are created from the activity alone. Page listeners
 * switch pages by handing a page to parentView. Account requests are sent by filling a TreeMap of
 * parameters and attaching a reply object that carries the controller and, where needed, a view.
 * Listeners read the page fields when clicked, so replacing a field changes which page later
 * clicks reach. open() rebuilds the shell, every page and the window in a fixed order when the
 * current user object differs from the one they were built for, then shows the window.
 */
package com.cytatec.game.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.cytatec.game.GameUI;
import com.cytatec.game.GameUIListener;
import com.cytatec.game.Itallowsyoutocpe.Justhavepatience;
import com.cytatec.game.Itallowsyoutocpe.Neverlosehope_2;
import com.cytatec.game.Itallowsyoutocpe.Nevergiveup1;
import com.cytatec.game.Itallowsyoutocpe.StringUtil;
import com.cytatec.game.Neverlosehope.Astheyalwaysdo;
import com.cytatec.game.Neverlosehope.Itallowsyoutocpe;
import com.cytatec.game.floatwindow.src.main.java.com.yhao.floatwindow.Tryingtimeswillpass;

import java.util.TreeMap;

/**
 * Holds every page object plus the window. A rebuild in open() assigns new objects to these
 * fields, so any reference taken from a field beforehand still points at the old instance.
 */
public final class AccountMenu {
    /**
     * Optional callback. It is invoked only when non-null, so if it is never set, the destroy row
     * just closes the window.
     */
    public DestroyAccountListener destroyListener;
    private GameUI gameUI;
    /**
     * Used as the Context for every page, and as the source of the window manager and decor view
     * for the popup, so it must be the activity the menu appears over.
     */
    public Activity activity;
    /**
     * Created once in the constructor with a reference to this menu and never reassigned, not even
     * when open() rebuilds, so it stays tied to this instance while the pages around it are
     * replaced.
     */
    com.cytatec.game.Alwayshavefait.Nevergiveup_2 controller;
    /**
     * Pages created with parentView.getRightView() belong to whichever shell is current at that
     * moment, which is why open() rebuilds the shell before any page.
     */
    public ParentView parentView;
    // 用户中心menu区域View
    public AccountView accountView;
    // 送礼界面View
    GiftView giftView;
    // 文章View
    ArticlesView articlesView;
    // 优惠卷列表View
    PromotionListView promotionListView;
    // 钱包View
    WalletView walletView;
    // 充值List
    TopupView topupView;
    // 游戏提现--设置账号钱包
    GameDrawSetAccountView gameDrawSetAccountView;
    // 游戏消费明细
    GameExpenseDetailsView gameExpenseDetailsView;
    // 游戏提现
    protected GameDrawMoneyView gameDrawMoneyView;
    // 修改密码View
    ChangePswView changePswView;
    // 绑定身份证
    BindIdCardView bindIdCardView;
    // 绑定邮箱
    BindEmailView bindEmailView;
    // 解绑手机号或者邮箱
    DelBindView delBindView;
    // 绑定手机号
    BindPhoneView bindPhoneView;
    // 支付记录
    PayRecordView payRecordView;
    // 窗口
    public PopupWindow popupWindow;

    /**
     * 销毁小号接口
     */
    public interface DestroyAccountListener {
        /**
         * Called synchronously from the destroy row, before the window is dismissed.
         */
        void onDestroyAccount();
    }

    /**
     * Listeners set here name pages created further down (payRecordView, changePswView, walletView
     * and others). That works because each listener reads the field only when clicked, and by then
     * the constructor has assigned it. The window is built last because its content is the
     * finished shell.
     */
    public AccountMenu(GameUI gameUI, Activity activity, GameUIListener gameUIListener) {
        this.gameUI = gameUI;
        this.activity = activity;
        // 从用户接口初始化
        controller = new com.cytatec.game.Alwayshavefait.Nevergiveup_2(this, gameUI, gameUIListener);
        // 主view
        parentView = new ParentView(activity);
        // The close action dismisses popupWindow, which is only assigned at the end of this
        // constructor; the lookup happens at click time, so it finds the window.
        parentView.setViewListener(new ParentView.Nevergiveup_2() {
            // x按钮
            @Override
            public void Nevergiveup() {
                // Dismissing runs the OnDismissListener that show() installs, so closing from here
                // also triggers the floating-window calls in that listener.
                popupWindow.dismiss();
            }

            // 选择不同行
            // 账号
            // 赠送vip
            // 文章
            // 我得钱包
            @Override
            public void Nevergiveup(int rowId) {
                // Rows 1 to 4 select the account, gift, articles and wallet pages; any other row
                // id matches no case and changes nothing.
                switch (rowId) {
                    case 1:// 选择账号页
                        parentView.Nevergiveup(accountView);
                        break;
                    case 2:
                        parentView.Nevergiveup(giftView);
                        // 开始滚动请求
                        giftView.Tryingtimeswillpass = 1;
                        giftView.getData();
                        break;
                    case 3:
                        parentView.Nevergiveup(articlesView);
                        // 从顶部开始加载数据
                        articlesView.Nevergiveup = 1;
                        articlesView.getData();
                        break;
                    case 4:
                        // The wallet row only switches pages; unlike rows 2 and 3, it starts no
                        // fetch here.
                        parentView.Nevergiveup(walletView);
                        break;
                }
            }
        });

        // 初始化account按钮点击列表区域
        accountView = new AccountView(activity, parentView.getRightView());
        // The clicked id is compared against the integer Justhavepatience.Nevergiveup returns for
        // each "id" name. The chain is if/else, so the first match wins, and an id matching no
        // branch does nothing.
        accountView.setListener(new AccountView.Nevergiveup_2() {
            @Override
            public void Nevergiveup(int id) {
                if (id == Justhavepatience.Nevergiveup(
                        "id", "game_account_record")) {// 支付记录
                    // The payment-record page is shown first; its field is then reset to 1 before
                    // getData(), the same reset-then-fetch order used for the gift and article
                    // pages.
                    parentView.Nevergiveup(payRecordView);
                    // 从顶部开始加载数据
                    payRecordView.Nevergiveup = 1;
                    payRecordView.getData();
                } else if (id == Justhavepatience
                        .Nevergiveup("id", "game_change_psw")) {// 修改密码
                    // The controller receives the password page before it is shown. It receives
                    // the page again whenever the page's Neverlosehope callback asks for a code.
                    controller.Nevergiveup(changePswView);
                    parentView.Nevergiveup(changePswView);
                } else if (id == Justhavepatience
                        .Nevergiveup("id", "game_bind_phone")) {// 绑定手机号
                    // TextUtils.isEmpty treats null and "" alike. A user whose getPhoneNum() is
                    // empty goes to the bind page; one with a stored number goes to the shared
                    // unbind page, tagged "0".
                    if (TextUtils.isEmpty(Nevergiveup1.Tryingtimeswillpass.Nevergiveup()
                            .getPhoneNum())) {
                        parentView.Nevergiveup(bindPhoneView);
                    } else {
                        // The tag is set before the page is shown. The delBindView listener treats
                        // "0" as the phone case and "1" as the email case.
                        delBindView.setDelType("0");
                        parentView.Nevergiveup(delBindView);
                    }
                } else if (id == Justhavepatience
                        .Nevergiveup("id", "game_bind_email")) {// 绑定邮箱
                    // Email counterpart of the phone branch: an empty geteMail() opens the bind
                    // page; otherwise the shared unbind page is tagged "1" and shown.
                    if (TextUtils.isEmpty(Nevergiveup1.Tryingtimeswillpass.Nevergiveup().geteMail())) {
                        parentView.Nevergiveup(bindEmailView);
                    } else {
                        delBindView.setDelType("1");
                        parentView.Nevergiveup(delBindView);
                    }
                } else if (id == Justhavepatience
                        .Nevergiveup("id", "game_bind_id_card")) {// 绑定身份认证
                    // Three steps, in this order: the controller receives the id-card page, the
                    // page is shown, and only then is its Alwayshavefait() called.
                    controller.Nevergiveup(bindIdCardView);
                    parentView.Nevergiveup(bindIdCardView);
                    bindIdCardView.Alwayshavefait();
                } else if (id == Justhavepatience.Nevergiveup("id", "game_logout")) {//注销
                    // The window closes before the request is sent, so the dismiss listener's
                    // floating-window calls run regardless of how the request turns out.
                    popupWindow.dismiss();
                    // The controller is copied into a local and handed to LogoutReply. After
                    // sending, this class does nothing more with the logout; any handling of the
                    // answer belongs to that reply object.
                    com.cytatec.game.Alwayshavefait.Nevergiveup_2 logoutController = controller;
                    String userId = Nevergiveup1.Tryingtimeswillpass.Nevergiveup().getUserID();
                    // 发送注销请求
                    Astheyalwaysdo.Nevergiveup().Nevergiveup1(Itallowsyoutocpe.Nevergiveup(userId))
                            .Nevergiveup(new com.cytatec.game.Alwayshavefait.Nevergiveup_2.LogoutReply(logoutController));
                } else if (id == Justhavepatience.Nevergiveup("id", "game_destory_account")) {////注销小号
                    if (destroyListener != null) {
                        destroyListener.onDestroyAccount();
                    }
                    // The destroy callback has already returned by the time the window closes.
                    popupWindow.dismiss();
                }
            }
        });

        // 初始化gifview
        giftView = new GiftView(activity, parentView.getRightView());
        // Each claim builds a new parameter map with the current userId and the gift id as text,
        // so gift 7 is sent as "7". GiftReply receives the controller, the gift page and the
        // original int id.
        giftView.setListener(new GiftView.Nevergiveup_2() {
            @Override
            public void Nevergiveup(int giftId) {
                com.cytatec.game.Alwayshavefait.Nevergiveup_2 giftController = controller;
                String userId = Nevergiveup1.Tryingtimeswillpass.Nevergiveup().getUserID();
                // Copied when the click happens, so the reply holds this instance even if open()
                // later assigns a new giftView.
                GiftView view = giftView;
                com.cytatec.game.Neverlosehope.Alwayshavefait_2 api = Astheyalwaysdo.Nevergiveup();
                // 领取礼物请求
                TreeMap<String, String> params = Itallowsyoutocpe.Nevergiveup();
                params.put("userId", userId);
                params.put("giftId", String.valueOf(giftId));
                api.f(Itallowsyoutocpe.Nevergiveup(params))
                        .Nevergiveup(new com.cytatec.game.Alwayshavefait.Nevergiveup_2.GiftReply(giftController, view, giftId));
            }
        });
        // 初始化articles内容
        articlesView = new ArticlesView(activity, parentView.getRightView(),
                new ArticlesView.Nevergiveup_2() {
                    @Override
                    public void Nevergiveup(boolean isShow) {
                        // Passes the articles page's boolean straight to
                        // parentView.Nevergiveup(boolean); the page decides the value and the
                        // shell acts on it.
                        parentView.Nevergiveup(isShow);
                    }
                });
        // 优惠卷列表界面
        promotionListView = new PromotionListView(activity, parentView.getRightView(), new PromotionListView.Nevergiveup_2() {
            @Override
            public void Nevergiveup(int couponId) {
                com.cytatec.game.Alwayshavefait.Nevergiveup_2 couponController = controller;
                String userId = Nevergiveup1.Tryingtimeswillpass.Nevergiveup().getUserID();
                // Concatenating with "" turns the sub-account id into text whatever its type, so
                // an id of 105 is sent as "105".
                String gameUserId = "" + Nevergiveup1.Tryingtimeswillpass.Nevergiveup().getSubAccountId();
                String coupon = String.valueOf(couponId);
                PromotionListView view = promotionListView;
                com.cytatec.game.Neverlosehope.Alwayshavefait_2 api = Astheyalwaysdo.Nevergiveup();
                // 领取优惠卷请求
                TreeMap<String, String> params = Itallowsyoutocpe.Nevergiveup();
                params.put("userId", userId);
                params.put("gameUserId", gameUserId);
                // coupon is already a String, so String.valueOf(coupon) yields the same text;
                // coupon id 12 is sent as "12".
                params.put("couponId", String.valueOf(coupon));
                api.r(Itallowsyoutocpe.Nevergiveup(params))
                        .Nevergiveup(new com.cytatec.game.Alwayshavefait.Nevergiveup_2.CouponReply(couponController, view, coupon));
            }

            @Override
            public void Nevergiveup() {
                // The coupon list's second callback goes back to the wallet page.
                parentView.Nevergiveup(walletView);
            }
        });
        // 初始化钱包
        walletView = new WalletView(activity, new WalletView.Nevergiveup_2() {
            @Override
            public void Nevergiveup() {// 奖券列表
                parentView.Nevergiveup(promotionListView);
                // 开始滚动请求
                promotionListView.Tryingtimeswillpass = 1;
                promotionListView.getData();
            }

            @Override
            public void Alwayshavefait() {// 游戏消费明细
                parentView.Nevergiveup(gameExpenseDetailsView);
            }

            @Override
            public void Itallowsyoutocpe() {// 游戏提现
                parentView.Nevergiveup(gameDrawMoneyView);
            }

            @Override
            public void Tryingtimeswillpass() {// 游戏提现设置账号
                parentView.Nevergiveup(gameDrawSetAccountView);
            }

            @Override
            public void Neverlosehope() {
                parentView.Nevergiveup(topupView);
            }
        });
        // 充值
        topupView = new TopupView(activity, new TopupView.Neverlosehope_2() {
            @Override
            public void Nevergiveup() {
                parentView.Nevergiveup(walletView);
            }
        });
        // 游戏提现设置账号
        gameDrawSetAccountView = new GameDrawSetAccountView(activity, new GameDrawSetAccountView.Nevergiveup_2() {
            @Override
            public void Nevergiveup() {
                parentView.Nevergiveup(walletView);
            }
        });
        // 游戏消费明细
        gameExpenseDetailsView = new GameExpenseDetailsView(activity, new GameExpenseDetailsView.Nevergiveup_2() {
            @Override
            public void Nevergiveup() {
                parentView.Nevergiveup(walletView);
            }
        });
        // 游戏提现
        gameDrawMoneyView = new GameDrawMoneyView(activity, new GameDrawMoneyView.Nevergiveup_2() {
            @Override
            public void Nevergiveup() {
                parentView.Nevergiveup(walletView);
            }
        });
        // 初始化修改密码
        changePswView = new ChangePswView(activity, parentView.getRightView());
        changePswView.setListener(new ChangePswView.Nevergiveup_2() {

            // 执行修改密码
            @Override
            public void Nevergiveup(String oldPsd, String newPsd, String verifyCode,
                                    String verifyCodeKey) {
                // Five parameters are sent: userId from the current user, plus the old password,
                // new password, code and code key the page supplies. PasswordReply receives only
                // the controller, not the page.
                com.cytatec.game.Alwayshavefait.Nevergiveup_2 pswController = controller;
                String userId = Nevergiveup1.Tryingtimeswillpass.Nevergiveup().getUserID();
                com.cytatec.game.Neverlosehope.Alwayshavefait_2 api = Astheyalwaysdo.Nevergiveup();
                TreeMap<String, String> params = Itallowsyoutocpe.Nevergiveup();
                params.put("userId", userId);
                params.put("passWord", oldPsd);
                params.put("newPassWord", newPsd);
                params.put("verifycode", verifyCode);
                params.put("verifycodekey", verifyCodeKey);
                api.a(Itallowsyoutocpe.Nevergiveup(params))
                        .Nevergiveup(new com.cytatec.game.Alwayshavefait.Nevergiveup_2.PasswordReply(pswController));
            }

            // 取消修改
            @Override
            public void Nevergiveup() {
                // Cancelling returns to the account page without clearing anything here.
                parentView.Nevergiveup(accountView);
            }

            // 获取验证码
            @Override
            public void Neverlosehope() {
                // Asking for a code hands the page to the controller again, the same call made
                // when the account row opens this page.
                controller.Nevergiveup(changePswView);
            }
        });

        // 初始化绑定身份证
        bindIdCardView = new BindIdCardView(activity, parentView.getRightView());
        bindIdCardView.setListener(new BindIdCardView.Nevergiveup_2() {

            @Override
            public void Nevergiveup(String realName, String idNumber,
                                    String verifyCode, String verifyCodeKey) {
                // RealNameReply receives the controller, the submitted name and id number, and the
                // shell current at click time; the password reply, by contrast, gets the
                // controller alone.
                com.cytatec.game.Alwayshavefait.Nevergiveup_2 idCardController = controller;
                String userId = Nevergiveup1.Tryingtimeswillpass.Nevergiveup().getUserID();
                ParentView view = parentView;
                com.cytatec.game.Neverlosehope.Alwayshavefait_2 api = Astheyalwaysdo.Nevergiveup();
                // 实名认证请求
                TreeMap<String, String> params = Itallowsyoutocpe.Nevergiveup();
                params.put("userId", userId);
                params.put("realName", realName);
                params.put("idNumber", idNumber);
                params.put("verifycode", verifyCode);
                params.put("verifycodekey", verifyCodeKey);
                api.Nevergiveup2(Itallowsyoutocpe.Nevergiveup(params))
                        .Nevergiveup(new com.cytatec.game.Alwayshavefait.Nevergiveup_2.RealNameReply(idCardController, realName,
                                idNumber, view));
            }

            @Override
            public void Nevergiveup() {
                parentView.Nevergiveup(accountView);
            }

            @Override
            public void Neverlosehope() {
                // Asking for a code passes the id-card page to the controller, as the account row
                // does before showing it.
                controller.Nevergiveup(bindIdCardView);
            }
        });
        // 初始化绑定邮箱
        bindEmailView = new BindEmailView(activity, parentView.getRightView());
        bindEmailView.setListener(new BindEmailView.Nevergiveup_2() {

            @Override
            public void Nevergiveup(Neverlosehope_2 upDbtype, String eMail) {
                // The email code request passes "1" as its last argument, and the phone page
                // passes "0" to the same method. That last argument is the only one that differs
                // between the two.
                controller.Nevergiveup(upDbtype, eMail, "1");
            }

            @Override
            public void Nevergiveup(String eMail, String verifyCode) {
                // Email binding submits through the four-argument controller.Nevergiveup with "0".
                // Email unbinding in delBindView calls the same method with "1".
                controller.Nevergiveup(Nevergiveup1.Tryingtimeswillpass.Nevergiveup().getUserID(), eMail,
                        verifyCode, "0");
            }

            @Override
            public void Nevergiveup() {
                parentView.Nevergiveup(accountView);
            }
        });
        // 解绑手机号或者邮箱
        delBindView = new DelBindView(activity, parentView.getRightView());
        delBindView.setListener(new DelBindView.Nevergiveup_2() {

            @Override
            public void Nevergiveup(Neverlosehope_2 upDbtype, String account,
                                    String verifyCode) {
                // Here the page's verify code goes in as the third argument, where the bind pages
                // pass the literal "0" or "1".
                controller.Nevergiveup(upDbtype, account, verifyCode);
            }

            @Override
            public void Nevergiveup() {
                parentView.Nevergiveup(accountView);
            }

            @Override
            public void Nevergiveup(String account, String verifyCode,
                                    String delType) {
                // delType "0" (set by the phone branch) calls controller.Neverlosehope, the method
                // phone binding uses. delType "1" (set by the email branch) calls the
                // four-argument Nevergiveup, the method email binding uses. Both pass "1" last,
                // while binding passes "0". Any other delType sends nothing.
                if (StringUtil.equal("0", delType)) {
                    controller.Neverlosehope(
                            Nevergiveup1.Tryingtimeswillpass.Nevergiveup().getUserID(), account,
                            verifyCode, "1");
                } else if (StringUtil.equal("1", delType)) {
                    controller.Nevergiveup(Nevergiveup1.Tryingtimeswillpass.Nevergiveup().getUserID(),
                            account, verifyCode, "1");
                }
            }
        });
        // 初始化绑定手机号
        bindPhoneView = new BindPhoneView(activity, parentView.getRightView());
        bindPhoneView.setListener(new BindPhoneView.Nevergiveup_2() {

            @Override
            public void Nevergiveup(Neverlosehope_2 type, String phoneNum) {
                // Phone code requests end with "0", matching the "0" that phone binding passes on
                // submit.
                controller.Nevergiveup(type, phoneNum, "0");
            }

            @Override
            public void Nevergiveup(String phoneNum, String verifyCode) {
                // Phone binding submits through controller.Neverlosehope with "0"; the unbind page
                // sends "1" to the same method.
                controller.Neverlosehope(Nevergiveup1.Tryingtimeswillpass.Nevergiveup().getUserID(),
                        phoneNum, verifyCode, "0");
            }

            @Override
            public void Nevergiveup() {
                parentView.Nevergiveup(accountView);
            }
        });
        // 初始化支付记录
        payRecordView = new PayRecordView(activity, parentView.getRightView());
        payRecordView.setListener(new PayRecordView.Nevergiveup_2() {

            @Override
            public void Nevergiveup() {
                // The payment-record page's only callback returns to the account page.
                parentView.Nevergiveup(accountView);
            }
        });

        // Local alias for the activity, used only while the window is set up.
        Activity activity1 = activity;
        // 菜单窗口List

        popupWindow = new PopupWindow(activity1);
        DisplayMetrics metric = new DisplayMetrics();
        // Fills the metrics from the default display. The window takes heightPixels as its height,
        // while its width stays WRAP_CONTENT so the shell's own width decides it.
        activity1.getWindowManager().getDefaultDisplay().getMetrics(metric);
        popupWindow.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(metric.heightPixels);
        // A non-null background is set because on older platform versions a PopupWindow only
        // dismisses on an outside touch or back press when it has one.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Focusable lets the window take key input, including back, away from the activity while
        // it is showing.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // With clipping disabled, the window may extend past the screen's normal bounds, so the
        // full display height is not cut down.
        popupWindow.setClippingEnabled(false);
        // The animation style is looked up as a "style" resource by name, the same lookup the
        // account listener uses for "id" values.
        popupWindow.setAnimationStyle(Justhavepatience.Nevergiveup("style",
                "my_pop_anim_style"));

        // The content is set last, after the shell has its listener.
        popupWindow.setContentView(parentView);
    }

    /**
     * 强制显示用户中心菜单
     */
    private void show() {
        // Shown against the activity's decor view at the left edge, with x offset 0 and y offset
        // 1. The dismiss listener is set after showing, and each call replaces the listener from
        // the previous show.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.LEFT, 0, 1);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //强制显示悬浮球
                Tryingtimeswillpass.Nevergiveup().Nevergiveup();
                Tryingtimeswillpass.Nevergiveup().Nevergiveup(true);
            }
        });
        // 显示用户中心账号按钮
        showAccountPage();
        // Runs after showAccountPage(), so the shell already holds the account page when this call
        // is made.
        parentView.Itallowsyoutocpe();
        // 重新设置用户信息
        if (accountView.Nevergiveup != null && accountView.Neverlosehope != null) {
            // Both labels are refreshed from the current user on every show, so a changed account
            // or sub-account name appears without a rebuild. If either label is null, the null
            // check skips both updates.
            accountView.Nevergiveup
                    .setText("账号：" + Nevergiveup1.Tryingtimeswillpass.Nevergiveup().getAccount());
            accountView.Neverlosehope.setText("用户："
                    + Nevergiveup1.Tryingtimeswillpass.Nevergiveup().getSubAccountName());
        }
    }

    /**
     * 重新创建界面
     */

    // 支付记录
    private void recreatePayRecordView() {
        // Must run after createParentView(), because the page attaches to the right-hand area of
        // the shell that is current at that moment.
        payRecordView = new PayRecordView(activity, parentView.getRightView());
        payRecordView.setListener(new PayRecordView.Nevergiveup_2() {

            @Override
            public void Nevergiveup() {
                parentView.Nevergiveup(accountView);
            }
        });
    }

    // 绑定手机号
    private void recreateBindPhoneView() {
        // Rebuilt with the same listener as in the constructor; the code-request and submit paths
        // still end in "0" for phone.
        bindPhoneView = new BindPhoneView(activity, parentView.getRightView());
        bindPhoneView.setListener(new BindPhoneView.Nevergiveup_2() {

            @Override
            public void Nevergiveup(Neverlosehope_2 type, String phoneNum) {
                controller.Nevergiveup(type, phoneNum, "0");
            }

            @Override
            public void Nevergiveup(String phoneNum, String verifyCode) {
                controller.Neverlosehope(Nevergiveup1.Tryingtimeswillpass.Nevergiveup().getUserID(),
                        phoneNum, verifyCode, "0");
            }

            @Override
            public void Nevergiveup() {
                parentView.Nevergiveup(accountView);
            }
        });
    }

    // 解绑手机号和邮箱
    private void recreateDelBindView() {
        // The order among the page rebuilds in open() does not matter for these listeners, because
        // each reads controller and accountView when clicked, not when created.
        delBindView = new DelBindView(activity, parentView.getRightView());
        delBindView.setListener(new DelBindView.Nevergiveup_2() {

            @Override
            public void Nevergiveup(Neverlosehope_2 upDbtype, String account,
                                    String verifyCode) {
                controller.Nevergiveup(upDbtype, account, verifyCode);
            }

            @Override
            public void Nevergiveup() {
                parentView.Nevergiveup(accountView);
            }

            @Override
            public void Nevergiveup(String account, String verifyCode,
                                    String delType) {
                if (StringUtil.equal("0", delType)) {
                    controller.Neverlosehope(
                            Nevergiveup1.Tryingtimeswillpass.Nevergiveup().getUserID(), account,
                            verifyCode, "1");
                } else if (StringUtil.equal("1", delType)) {
                    controller.Nevergiveup(Nevergiveup1.Tryingtimeswillpass.Nevergiveup().getUserID(),
                            account, verifyCode, "1");
                }
            }
        });
    }

    // 绑定邮箱
    private void recreateBindEmailView() {
        // The email bind page is rebuilt after delBindView in open(); both reach the same
        // controller and return to accountView.
        bindEmailView = new BindEmailView(activity, parentView.getRightView());
        bindEmailView.setListener(new BindEmailView.Nevergiveup_2() {

            @Override
            public void Nevergiveup(Neverlosehope_2 upDbtype, String eMail) {
                controller.Nevergiveup(upDbtype, eMail, "1");
            }

            @Override
            public void Nevergiveup(String eMail, String verifyCode) {
                controller.Nevergiveup(Nevergiveup1.Tryingtimeswillpass.Nevergiveup().getUserID(), eMail,
                        verifyCode, "0");
            }

            @Override
            public void Nevergiveup() {
                parentView.Nevergiveup(accountView);
            }
        });
    }

    // 绑定身份证
    private void recreateBindIdCardView() {
        // Rebuilt with the same five-parameter request; the reply receives the shell current at
        // click time, which after a rebuild is the new one.
        bindIdCardView = new BindIdCardView(activity, parentView.getRightView());
        bindIdCardView.setListener(new BindIdCardView.Nevergiveup_2() {

            @Override
            public void Nevergiveup(String realName, String idNumber,
                                    String verifyCode, String verifyCodeKey) {
                com.cytatec.game.Alwayshavefait.Nevergiveup_2 idCardController = controller;
                String userId = Nevergiveup1.Tryingtimeswillpass.Nevergiveup().getUserID();
                ParentView view = parentView;
                com.cytatec.game.Neverlosehope.Alwayshavefait_2 api = Astheyalwaysdo.Nevergiveup();
                // 实名认证请求
                TreeMap<String, String> params = Itallowsyoutocpe.Nevergiveup();
                params.put("userId", userId);
                params.put("realName", realName);
                params.put("idNumber", idNumber);
                params.put("verifycode", verifyCode);
                params.put("verifycodekey", verifyCodeKey);
                api.Nevergiveup2(Itallowsyoutocpe.Nevergiveup(params))
                        .Nevergiveup(new com.cytatec.game.Alwayshavefait.Nevergiveup_2.RealNameReply(idCardController, realName,
                                idNumber, view));
            }

            @Override
            public void Nevergiveup() {
                parentView.Nevergiveup(accountView);
            }

            @Override
            public void Neverlosehope() {
                controller.Nevergiveup(bindIdCardView);
            }
        });
    }

    // 修改密码
    private void recreateChangePswView() {
        // Same password flow as the constructor, including handing the page to the controller
        // again on a code request.
        changePswView = new ChangePswView(activity, parentView.getRightView());
        changePswView.setListener(new ChangePswView.Nevergiveup_2() {

            // 执行修改密码
            @Override
            public void Nevergiveup(String oldPsd, String newPsd, String verifyCode,
                                    String verifyCodeKey) {
                com.cytatec.game.Alwayshavefait.Nevergiveup_2 pswController = controller;
                String userId = Nevergiveup1.Tryingtimeswillpass.Nevergiveup().getUserID();
                com.cytatec.game.Neverlosehope.Alwayshavefait_2 api = Astheyalwaysdo.Nevergiveup();
                TreeMap<String, String> params = Itallowsyoutocpe.Nevergiveup();
                params.put("userId", userId);
                params.put("passWord", oldPsd);
                params.put("newPassWord", newPsd);
                params.put("verifycode", verifyCode);
                params.put("verifycodekey", verifyCodeKey);
                api.a(Itallowsyoutocpe.Nevergiveup(params))
                        .Nevergiveup(new com.cytatec.game.Alwayshavefait.Nevergiveup_2.PasswordReply(pswController));
            }

            // 取消修改
            @Override
            public void Nevergiveup() {
                parentView.Nevergiveup(accountView);
            }

            // 获取验证码
            @Override
            public void Neverlosehope() {
                controller.Nevergiveup(changePswView);
            }
        });
    }

    // 礼物赠送列表界面
    private void recreateGiftView() {
        // Same claim flow as in the constructor; the new giftView is the one later row-2 clicks
        // show and fetch into.
        giftView = new GiftView(activity, parentView.getRightView());
        giftView.setListener(new GiftView.Nevergiveup_2() {

            @Override
            public void Nevergiveup(int giftId) {
                com.cytatec.game.Alwayshavefait.Nevergiveup_2 giftController = controller;
                String userId = Nevergiveup1.Tryingtimeswillpass.Nevergiveup().getUserID();
                GiftView view = giftView;
                com.cytatec.game.Neverlosehope.Alwayshavefait_2 api = Astheyalwaysdo.Nevergiveup();
                // 领取礼物请求
                TreeMap<String, String> params = Itallowsyoutocpe.Nevergiveup();
                params.put("userId", userId);
                params.put("giftId", String.valueOf(giftId));
                api.f(Itallowsyoutocpe.Nevergiveup(params))
                        .Nevergiveup(new com.cytatec.game.Alwayshavefait.Nevergiveup_2.GiftReply(giftController, view, giftId));

            }
        });
    }

    // 文章内容
    private void recreateArticlesView() {
        // The articles page is rebuilt with a listener that forwards to whichever shell is current
        // at click time.
        articlesView = new ArticlesView(activity, parentView.getRightView(),
                new ArticlesView.Nevergiveup_2() {
                    @Override
                    public void Nevergiveup(boolean isShow) {
                        parentView.Nevergiveup(isShow);
                    }
                });
    }

    // 优惠卷列表界面
    private void recreatePromotionListView() {
        // The rebuilt coupon list still sends userId, gameUserId and couponId as text, and returns
        // to walletView from its second callback.
        promotionListView = new PromotionListView(activity, parentView.getRightView(), new PromotionListView.Nevergiveup_2() {
            @Override
            public void Nevergiveup(int couponId) {
                com.cytatec.game.Alwayshavefait.Nevergiveup_2 couponController = controller;
                String userId = Nevergiveup1.Tryingtimeswillpass.Nevergiveup().getUserID();
                String gameUserId = "" + Nevergiveup1.Tryingtimeswillpass.Nevergiveup().getSubAccountId();
                String coupon = String.valueOf(couponId);
                PromotionListView view = promotionListView;
                com.cytatec.game.Neverlosehope.Alwayshavefait_2 api = Astheyalwaysdo.Nevergiveup();
                // 领取优惠卷请求
                TreeMap<String, String> params = Itallowsyoutocpe.Nevergiveup();
                params.put("userId", userId);
                params.put("gameUserId", gameUserId);
                params.put("couponId", String.valueOf(coupon));
                api.r(Itallowsyoutocpe.Nevergiveup(params))
                        .Nevergiveup(new com.cytatec.game.Alwayshavefait.Nevergiveup_2.CouponReply(couponController, view, coupon));
            }

            @Override
            public void Nevergiveup() {
                parentView.Nevergiveup(walletView);
            }
        });
    }

    // 钱包
    private void recreateWalletView() {
        // Wires the same five callbacks as the constructor's wallet page, in a different order;
        // each still switches pages through parentView at click time.
        walletView = new WalletView(activity, new WalletView.Nevergiveup_2() {
            @Override
            public void Nevergiveup() {// 奖券列表
                parentView.Nevergiveup(promotionListView);
                // 开始滚动请求
                promotionListView.Tryingtimeswillpass = 1;
                promotionListView.getData();
            }

            @Override
            public void Itallowsyoutocpe() {// 游戏提现
                parentView.Nevergiveup(gameDrawMoneyView);
            }

            @Override
            public void Tryingtimeswillpass() {
                parentView.Nevergiveup(gameDrawSetAccountView);
            }

            @Override
            public void Alwayshavefait() {
                parentView.Nevergiveup(gameExpenseDetailsView);
            }

            @Override
            public void Neverlosehope() {// 充值
                parentView.Nevergiveup(topupView);
            }
        });
    }

    // 充值
    private void recreateTopupView() {
        // Top-up rebuilt with its single back-to-wallet callback.
        topupView = new TopupView(activity, new TopupView.Neverlosehope_2() {
            @Override
            public void Nevergiveup() {
                parentView.Nevergiveup(walletView);
            }
        });
    }


    // 游戏消费明细
    private void recreateGameExpenseDetailsView() {
        // Rebuilt from the activity alone, so it does not depend on the new shell's right-hand
        // area.
        gameExpenseDetailsView = new GameExpenseDetailsView(activity, new GameExpenseDetailsView.Nevergiveup_2() {
            @Override
            public void Nevergiveup() {
                parentView.Nevergiveup(walletView);
            }
        });
    }

    // 游戏提现设置账号
    private void recreateGameDrawSetAccountView() {
        // Same single callback as the constructor's instance, returning to walletView.
        gameDrawSetAccountView = new GameDrawSetAccountView(activity, new GameDrawSetAccountView.Nevergiveup_2() {
            @Override
            public void Nevergiveup() {
                parentView.Nevergiveup(walletView);
            }
        });
    }

    // 游戏提现
    private void recreateGameDrawMoneyView() {
        // Last wallet-side page rebuilt before the password and binding pages.
        gameDrawMoneyView = new GameDrawMoneyView(activity, new GameDrawMoneyView.Nevergiveup_2() {
            @Override
            public void Nevergiveup() {
                parentView.Nevergiveup(walletView);
            }
        });
    }

    // account区域重新创建view
    private void recreateAccountView() {
        // Rebuilt with the same id dispatch as the constructor. After a rebuild, the account rows
        // reach the new record, bind and unbind pages because the fields are read at click time.
        accountView = new AccountView(activity, parentView.getRightView());
        accountView.setListener(new AccountView.Nevergiveup_2() {
            @Override
            public void Nevergiveup(int id) {
                if (id == Justhavepatience.Nevergiveup(
                        "id", "game_account_record")) {// 支付记录
                    parentView.Nevergiveup(payRecordView);
                    // 从顶部开始加载数据
                    payRecordView.Nevergiveup = 1;
                    payRecordView.getData();
                } else if (id == Justhavepatience
                        .Nevergiveup("id", "game_change_psw")) {// 修改密码
                    controller.Nevergiveup(changePswView);
                    parentView.Nevergiveup(changePswView);
                } else if (id == Justhavepatience
                        .Nevergiveup("id", "game_bind_phone")) {// 绑定手机号
                    if (TextUtils.isEmpty(Nevergiveup1.Tryingtimeswillpass.Nevergiveup()
                            .getPhoneNum())) {
                        parentView.Nevergiveup(bindPhoneView);
                    } else {
                        delBindView.setDelType("0");
                        parentView.Nevergiveup(delBindView);
                    }
                } else if (id == Justhavepatience
                        .Nevergiveup("id", "game_bind_email")) {// 绑定邮箱
                    if (TextUtils.isEmpty(Nevergiveup1.Tryingtimeswillpass.Nevergiveup().geteMail())) {
                        parentView.Nevergiveup(bindEmailView);
                    } else {
                        delBindView.setDelType("1");
                        parentView.Nevergiveup(delBindView);
                    }
                } else if (id == Justhavepatience
                        .Nevergiveup("id", "game_bind_id_card")) {// 绑定身份认证
                    controller.Nevergiveup(bindIdCardView);
                    parentView.Nevergiveup(bindIdCardView);
                    bindIdCardView.Alwayshavefait();
                } else if (id == Justhavepatience.Nevergiveup("id", "game_logout")) {//注销
                    popupWindow.dismiss();
                    com.cytatec.game.Alwayshavefait.Nevergiveup_2 logoutController = controller;
                    String userId = Nevergiveup1.Tryingtimeswillpass.Nevergiveup().getUserID();
                    // 发送注销请求
                    Astheyalwaysdo.Nevergiveup().Nevergiveup1(Itallowsyoutocpe.Nevergiveup(userId))
                            .Nevergiveup(new com.cytatec.game.Alwayshavefait.Nevergiveup_2.LogoutReply(logoutController));
                } else if (id == Justhavepatience.Nevergiveup("id", "game_destory_account")) {////注销小号
                    if (destroyListener != null) {
                        destroyListener.onDestroyAccount();
                    }
                    popupWindow.dismiss();
                }
            }
        });
    }

    // 创建主界面view
    private void createParentView() {
        // Replaces the shell first; every page created afterwards in open() attaches to this
        // instance. createPopupWindow() must follow so the window holds it.
        parentView = new ParentView(activity);
        parentView.setViewListener(new ParentView.Nevergiveup_2() {
            // x按钮
            @Override
            public void Nevergiveup() {
                popupWindow.dismiss();
            }

            // 选择不同行
            // 账号
            // 赠送vip
            // 文章
            // 我得钱包
            @Override
            public void Nevergiveup(int rowId) {
                switch (rowId) {
                    case 1:// 选择账号页
                        parentView.Nevergiveup(accountView);
                        break;
                    case 2:
                        parentView.Nevergiveup(giftView);
                        // 开始滚动请求
                        giftView.Tryingtimeswillpass = 1;
                        giftView.getData();
                        break;
                    case 3:
                        parentView.Nevergiveup(articlesView);
                        // 从顶部开始加载数据
                        articlesView.Nevergiveup = 1;
                        articlesView.getData();
                        break;
                    case 4:
                        parentView.Nevergiveup(walletView);
                        break;
                }
            }
        });
    }

    // 创建PopupWindow
    private void createPopupWindow() {
        // Builds a new PopupWindow rather than reusing the old one, so the new shell becomes its
        // content; show() then installs a fresh dismiss listener on it.
        Activity activity1 = activity;
        // 菜单窗口List

        popupWindow = new PopupWindow(activity1);
        DisplayMetrics metric = new DisplayMetrics();
        activity1.getWindowManager().getDefaultDisplay().getMetrics(metric);
        popupWindow.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(metric.heightPixels);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(false);
        popupWindow.setAnimationStyle(Justhavepatience.Nevergiveup("style",
                "my_pop_anim_style"));

        popupWindow.setContentView(parentView);
    }

    /**
     * 进入账号界面
     */
    public void showAccountPage() {
        // The page switch and checking button 0 happen together so the shell's selection matches
        // the visible page; show() calls this on every open.
        parentView.Nevergiveup(accountView);
        parentView.setBtnChecked(0);
    }

    /**
     * 设置销毁小号接口
     *
     * @param l
     */
    public void setDestroyAccountListener(DestroyAccountListener l) {
        // Replaces any earlier listener; passing null turns the destroy callback off.
        destroyListener = l;
    }

    // 悬浮球打开菜单. The user it was built for; a login since then (another user in the session)
    // rebuilds every page first.
    private com.cytatec.game.bean.UserBean builtFor;

    public void open() {
        // The current user object is fetched once and used both for the comparison and as the new
        // builtFor.
        com.cytatec.game.bean.UserBean user = Nevergiveup1.Tryingtimeswillpass.Nevergiveup();
        // Identity comparison: on the first open builtFor is null, so the constructor's pages are
        // used. A rebuild happens only when a different UserBean object is current, even one for
        // the same account. Order matters: shell first, pages next, window last, because pages
        // attach to the new shell and the window takes it as content.
        if (builtFor != null && builtFor != user) {
            createParentView();
            recreateAccountView();
            recreateGiftView();
            recreateArticlesView();
            recreatePromotionListView();
            recreateWalletView();
            recreateTopupView();
            recreateGameDrawSetAccountView();
            recreateGameExpenseDetailsView();
            recreateGameDrawMoneyView();
            recreateChangePswView();
            recreateBindIdCardView();
            recreateBindEmailView();
            recreateDelBindView();
            recreateBindPhoneView();
            recreatePayRecordView();
            createPopupWindow();
        }
        // Recorded after any rebuild, so the next open compares against this user.
        builtFor = user;
        // The window is shown whether or not a rebuild happened.
        show();
    }
}
