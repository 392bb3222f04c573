/*
 * Account controller of the user centre. Each action takes the map from
 * Itallowsyoutocpe.Nevergiveup(), adds its fields, passes the map through
 * Itallowsyoutocpe.Nevergiveup(params) to an API call from Astheyalwaysdo.Nevergiveup(), and hands
 * the reply to a nested reply class. Replies show the server's message through
 * Knowitwillpass.Nevergiveup. On code 0 they update the session user from
 * Nevergiveup1.Tryingtimeswillpass or switch the menu's page. pswView and idCardView remember the
 * pages that last asked for a captcha, so the password and real-name replies can give that same
 * page a new captcha after a refusal.
 */
package com.cytatec.game.Alwayshavefait;

import android.graphics.Bitmap;

import com.Nevergiveup.Nevergiveup.Knowitwillpass;
import com.cytatec.game.GameUI;
import com.cytatec.game.GameUIListener;
import com.cytatec.game.Itallowsyoutocpe.Nevergiveup1;
import com.cytatec.game.Itallowsyoutocpe.Neverlosehope_2;
import com.cytatec.game.Neverlosehope.Astheyalwaysdo;
import com.cytatec.game.Neverlosehope.Itallowsyoutocpe;
import com.cytatec.game.bean.Captcha;
import com.cytatec.game.bean.HttpResult;
import com.cytatec.game.bean.SimpleBean;
import com.cytatec.game.bean.UserBean;
import com.cytatec.game.view.AccountMenu;
import com.cytatec.game.view.BindIdCardView;
import com.cytatec.game.view.ChangePswView;
import com.cytatec.game.view.GiftView;
import com.cytatec.game.view.ParentView;
import com.cytatec.game.view.PromotionListView;

import java.util.TreeMap;
import java.util.function.BiConsumer;

/**
 * 用户中心的控制器: captchas for the password and real-name pages, codes for binding, and binding
 * or unbinding a phone or an email. The menu's own requests report to PasswordReply, CouponReply,
 * LogoutReply, RealNameReply and GiftReply.
 */
public class Nevergiveup_2 {
    /**
     * Its showAccountPage and accountView are where successful replies send the user.
     */
    final AccountMenu menu;
    /**
     * LogoutReply ends the session through it.
     */
    final GameUI gameUI;
    // the pages last given a captcha; a refused request gives them another
    ChangePswView pswView;
    BindIdCardView idCardView;

    /** listener is the one gameUI tells (the user centre's callers hand it in too). */
    public Nevergiveup_2(AccountMenu menu, GameUI gameUI, GameUIListener listener) {
        this.menu = menu;
        this.gameUI = gameUI;
    }

    /** 修改密码页的验证码 */
    public void Nevergiveup(ChangePswView view) {
        // The page is stored before the request goes out, so a later refused password change
        // refreshes this page even if this captcha request fails.
        pswView = view;
        // The page's setCaptcha becomes the BiConsumer that gets the image and its key.
        captcha(view::setCaptcha);
    }

    /** 实名认证页的验证码 */
    public void Nevergiveup(BindIdCardView view) {
        idCardView = view;
        captcha(view::setCaptcha);
    }

    /**
     * Static, because it touches no controller state. The request carries only the default map,
     * and the reply goes to a new CaptchaReply.
     */
    private static void captcha(BiConsumer<Bitmap, String> page) {
        Astheyalwaysdo.Nevergiveup().captcha(Itallowsyoutocpe.Nevergiveup(Itallowsyoutocpe.Nevergiveup()))
                .Nevergiveup(new CaptchaReply(page));
    }

    /** 发送验证码 to a phone (type "0") or an email ("1"); the page's button counts down meanwhile. */
    public void Nevergiveup(Neverlosehope_2 countDown, String account, String type) {
        // The countdown starts before the request is sent. CodeReply stops it on a refusal or a
        // failed call; on success it runs to its end.
        countDown.start();
        TreeMap<String, String> params = Itallowsyoutocpe.Nevergiveup();
        // The user id comes from the session user, not from the caller.
        params.put("userId", Nevergiveup1.Tryingtimeswillpass.Nevergiveup().getUserID());
        params.put("account", account);
        params.put("type", type);
        Astheyalwaysdo.Nevergiveup().accountCode(Itallowsyoutocpe.Nevergiveup(params)).Nevergiveup(new CodeReply(countDown));
    }

    /** 绑定 (type "0") or 解绑 ("1") an email with its code. */
    public void Nevergiveup(String userId, String eMail, String verifyCode, String type) {
        bind(false, userId, eMail, verifyCode, type);
    }

    /** 绑定 (type "0") or 解绑 ("1") a phone with its code. */
    public void Neverlosehope(String userId, String phone, String verifyCode, String type) {
        bind(true, userId, phone, verifyCode, type);
    }

    /**
     * Builds userId, phone or eMail, code and type, then calls bindPhone or bindEmail. BindReply
     * gets the account only for type 0 and gets null for any other type. Example: phone true with
     * type 1 stores a null phone number on success.
     */
    private void bind(boolean phone, String userId, String account, String code, String type) {
        TreeMap<String, String> params = Itallowsyoutocpe.Nevergiveup();
        params.put("userId", userId);
        // The key follows the channel: phone for bindPhone, eMail for bindEmail.
        params.put(phone ? "phone" : "eMail", account);
        params.put("code", code);
        params.put("type", type);
        com.cytatec.game.Neverlosehope.Alwayshavefait_2 api = Astheyalwaysdo.Nevergiveup();
        (phone ? api.bindPhone(Itallowsyoutocpe.Nevergiveup(params)) : api.bindEmail(Itallowsyoutocpe.Nevergiveup(params)))
                .Nevergiveup(new BindReply(phone, "0".equals(type) ? account : null));
    }

    /** Shows a captcha on its page. */
    static final class CaptchaReply extends com.cytatec.game.Neverlosehope.Nevergiveup_2<HttpResult<Captcha>> {
        private final BiConsumer<Bitmap, String> page;

        CaptchaReply(BiConsumer<Bitmap, String> page) {
            this.page = page;
        }

        @Override
        public void Nevergiveup(HttpResult<Captcha> result) {
            // A non-zero code or an empty result shows the message and leaves the page unchanged.
            // The "" + turns a null message into the text null.
            if (result.getCode() != 0 || result.getResult() == null) {
                Knowitwillpass.Nevergiveup("" + result.getMsg());
                return;
            }
            // The data is turned into a Bitmap by Alwayshavefait_2.Nevergiveup and handed to the
            // page together with the captcha key.
            page.accept(com.cytatec.game.Itallowsyoutocpe.Alwayshavefait_2.Nevergiveup(result.getResult().getData()), result.getResult().getKey());
        }
    }

    /** A code was sent, or not: a refused or failed request ends the countdown. */
    static final class CodeReply extends com.cytatec.game.Neverlosehope.Nevergiveup_2<HttpResult<Object>> {
        private final Neverlosehope_2 countDown;

        CodeReply(Neverlosehope_2 countDown) {
            this.countDown = countDown;
        }

        @Override
        public void Nevergiveup(HttpResult<Object> result) {
            // The message shows whatever the code is. Only a non-zero code stops the countdown,
            // which lets the user ask again at once.
            Knowitwillpass.Nevergiveup("" + result.getMsg());
            if (result.getCode() != 0) {
                countDown.onFinish();
            }
        }

        @Override
        public void Nevergiveup(Alwayshavefait.Neverlosehope_2 call, Throwable error) {
            // A failed call stops the countdown first and then leaves the rest of the handling to
            // the base class.
            countDown.onFinish();
            super.Nevergiveup(call, error);
        }
    }

    /** Bound or unbound: the session takes the new phone or email (null when unbound), back to the account page. */
    final class BindReply extends com.cytatec.game.Neverlosehope.Nevergiveup_2<HttpResult<Object>> {
        /**
         * Chooses whether the phone number or the email of the session user is set.
         */
        private final boolean phone;
        private final String value;

        BindReply(boolean phone, String value) {
            this.phone = phone;
            this.value = value;
        }

        @Override
        public void Nevergiveup(HttpResult<Object> result) {
            Knowitwillpass.Nevergiveup("" + result.getMsg());
            // Only code 0 changes the session and goes back to the account page; otherwise the
            // message is shown and the page stays.
            if (result.getCode() == 0) {
                UserBean user = Nevergiveup1.Tryingtimeswillpass.Nevergiveup();
                if (phone) {
                    // value is null after an unbind, which clears the stored phone number.
                    user.setPhoneNum(value);
                } else {
                    user.seteMail(value);
                }
                menu.showAccountPage();
            }
        }
    }

    /**
     * 修改密码的结果: success goes back to the account page; a refusal shows the server's message and a
     * new captcha.
     */
    public static final class PasswordReply extends com.cytatec.game.Neverlosehope.Nevergiveup_2<HttpResult<Object>> {
        /**
         * Reached for menu and for pswView, the page that last received a captcha.
         */
        final Nevergiveup_2 controller;

        public PasswordReply(Nevergiveup_2 controller) {
            this.controller = controller;
        }

        @Override
        public void Nevergiveup(HttpResult<Object> result) {
            Knowitwillpass.Nevergiveup("" + result.getMsg());
            if (result.getCode() == 0) {
                // Success returns to the account page without fetching a new captcha.
                controller.menu.showAccountPage();
            } else {
                // A refusal gives the password page a new captcha through the same path the page
                // first used.
                controller.Nevergiveup(controller.pswView);
            }
        }
    }

    /**
     * 领取优惠券的结果: the claimed coupon leaves the list; a refusal shows the server's message.
     */
    public static final class CouponReply extends com.cytatec.game.Neverlosehope.Nevergiveup_2<HttpResult<Object>> {
        /**
         * Reached only through the constructor; the reply uses view and couponId.
         */
        final Nevergiveup_2 controller;
        final PromotionListView view;
        final String couponId;

        public CouponReply(Nevergiveup_2 controller, PromotionListView view, String couponId) {
            this.controller = controller;
            this.view = view;
            this.couponId = couponId;
        }

        @Override
        public void Nevergiveup(HttpResult<Object> result) {
            Knowitwillpass.Nevergiveup("" + result.getMsg());
            if (result.getCode() == 0) {
                // The list removes the coupon only on success, keyed by the id given when the
                // reply was built.
                view.claimed(couponId);
            }
        }
    }

    /**
     * 注销的结果: the session ends, the floating ball goes and the game's listener hears logout; a
     * refusal shows the server's message and keeps the session.
     */
    public static final class LogoutReply extends com.cytatec.game.Neverlosehope.Nevergiveup_2<SimpleBean> {
        /**
         * Used for gameUI, whose endSession ends the session.
         */
        final Nevergiveup_2 controller;

        public LogoutReply(Nevergiveup_2 controller) {
            this.controller = controller;
        }

        @Override
        public void Nevergiveup(SimpleBean result) {
            // SimpleBean's code is a string compared with "0". Unlike the other replies, the
            // message is shown only on a refusal.
            if (!"0".equals(result.getCode())) {
                Knowitwillpass.Nevergiveup("" + result.getMsg());
                return;
            }
            controller.gameUI.endSession();
        }
    }

    /**
     * 实名认证的结果: the session keeps the name and id number and counts as authenticated, and view
     * goes back to the account page; a refusal shows the server's message and a new captcha.
     */
    public static final class RealNameReply extends com.cytatec.game.Neverlosehope.Nevergiveup_2<HttpResult<Object>> {
        /**
         * Used for the menu's accountView and for idCardView.
         */
        final Nevergiveup_2 controller;
        final String realName;
        final String idNumber;
        final ParentView view;

        public RealNameReply(Nevergiveup_2 controller, String realName, String idNumber, ParentView view) {
            this.controller = controller;
            this.realName = realName;
            this.idNumber = idNumber;
            this.view = view;
        }

        @Override
        public void Nevergiveup(HttpResult<Object> result) {
            Knowitwillpass.Nevergiveup("" + result.getMsg());
            if (result.getCode() == 0) {
                // The arguments go in the order idNumber and then realName, and only after code 0.
                Nevergiveup1.Tryingtimeswillpass.Neverlosehope(idNumber, realName);
                Nevergiveup1.Tryingtimeswillpass.Astheyalwaysdo();
                // view is switched to the menu's accountView.
                view.Nevergiveup(controller.menu.accountView);
            } else {
                // A refusal gives the real-name page a new captcha.
                controller.Nevergiveup(controller.idCardView);
            }
        }
    }

    /**
     * 领取礼包的结果: the gift shows the code the server gave; a refusal shows the server's message.
     */
    public static final class GiftReply extends com.cytatec.game.Neverlosehope.Nevergiveup_2<HttpResult<String>> {
        /**
         * Kept for the reply's use; the result goes to view.
         */
        final Nevergiveup_2 controller;
        final GiftView view;
        final int giftId;

        public GiftReply(Nevergiveup_2 controller, GiftView view, int giftId) {
            this.controller = controller;
            this.view = view;
            this.giftId = giftId;
        }

        @Override
        public void Nevergiveup(HttpResult<String> result) {
            Knowitwillpass.Nevergiveup("" + result.getMsg());
            if (result.getCode() == 0) {
                // claimed gets the gift id together with the code string the server returned.
                view.claimed(giftId, result.getResult());
            }
        }
    }
}
