/*
 * Drives the user-centre menu end to end under Robolectric against the test server from SdkTest.
 * open builds GameUI once per test, shows the floating ball and taps it. The menu is the latest
 * PopupWindow, and the v, type and text helpers find views in it by id name. expect and expectOn
 * tap a view and wait for a new toast, so each step checks what the client said after the server
 * answered. Each test covers one account page: switching and closing, password, binding, real
 * name, records, logout, gifts and coupons, and sub-accounts.
 */
package com.cytatec.game.centre;

import static org.junit.Assert.*;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cytatec.game.GameUI;
import com.cytatec.game.GameUIListener;
import com.cytatec.game.Itallowsyoutocpe.Justhavepatience;
import com.cytatec.game.Itallowsyoutocpe.Nevergiveup1;
import com.cytatec.game.bean.ExternalBean;
import com.cytatec.game.bean.UserBean;
import com.cytatec.game.floatwindow.src.main.java.com.yhao.floatwindow.Tryingtimeswillpass;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testutil.SdkTest;
import testutil.Wait;

/** The user centre's account pages, opened from the floating ball, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest extends SdkTest {
    /**
     * GameUIListener events in the order they arrived, such as "login 12" or "logout".
     */
    private final List<String> heard = new ArrayList<>();
    private GameUI ui;

    /** Shows the floating ball (the first time) and taps it. */
    private void open() {
        // GameUI and the ball are created only on the first open, and later calls just tap the
        // ball again.
        if (ui == null) {
            ui = new GameUI(activity, new GameUIListener() {
                public void loginSuccess(ExternalBean bean) { heard.add("login " + bean.userID); }
                public void loginFail(String result) { }
                public void paySuccess(int result) { }
                public void logout() { heard.add("logout"); }
                public void setRoleInfoSuccess() { }
            });
            ui.showFloatView();
        }
        ball().performClick();
    }

    private static View ball() {
        // The ball is the view held by Tryingtimeswillpass.Nevergiveup().
        return Tryingtimeswillpass.Nevergiveup().view;
    }

    private static PopupWindow menu() {
        // The menu is a PopupWindow, so the latest one the application shadow saw is taken as the
        // current menu.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static View v(View root, String id) {
        return root.findViewById(Justhavepatience.Nevergiveup("id", id));
    }

    private static View v(String id) {
        return v(menu().getContentView(), id);
    }

    private static void type(String id, String text) {
        ((TextView) v(id)).setText(text);
    }

    private static String text(View root, String id) {
        return ((TextView) v(root, id)).getText().toString();
    }

    private static Drawable captcha() {
        return ((ImageView) v("iv_verify_code")).getDrawable();
    }

    /** Taps id and waits for the next toast, which must say msg. */
    private static void expect(String id, String msg) throws Exception {
        // The count is taken before the tap, so a new toast with the same text as the last one
        // still ends the wait.
        int shown = ShadowToast.shownToastCount();
        v(id).performClick();
        Wait.until(() -> ShadowToast.shownToastCount() > shown);
        assertEquals(msg, toast());
    }

    private static View row(ListView list, int i) {
        // A null recycled view makes the adapter inflate and bind a fresh row for position i.
        return list.getAdapter().getView(i, null, list);
    }

    @Test
    public void ballOpensTheAccountPageClosingBringsItBackAndANewLoginRebuildsIt() throws Exception {
        Nevergiveup1.Tryingtimeswillpass.Nevergiveup().setSubAccountName("小号一");
        open();
        assertTrue(menu().isShowing());
        // The ball hides while the menu is open and comes back when the menu closes.
        assertEquals(View.GONE, ball().getVisibility());
        assertEquals("账号：player", text(menu().getContentView(), "tv_account_name"));
        assertEquals("用户：小号一", text(menu().getContentView(), "tv_sub_account_name"));
        assertTrue(v("tv_menu_account").isSelected());
        v("tv_menu_wallet").performClick();
        assertTrue(v("tv_menu_wallet").isSelected());
        assertNotNull(v("tv_game_topup"));
        // The wallet page replaced the account page, so the account's change-password entry is
        // gone.
        assertNull(v("game_change_psw"));
        v("tv_menu_close").performClick();
        assertFalse(menu().isShowing());
        assertEquals(View.VISIBLE, ball().getVisibility());
        PopupWindow first = menu();
        open();
        // Reopening for the same session reuses the popup and shows the account page again.
        assertSame(first, menu());
        assertNotNull(v("game_change_psw"));
        v("tv_menu_close").performClick();
        // A new session makes the next open build a new popup that shows the new account.
        Nevergiveup1.Tryingtimeswillpass.Nevergiveup(session(server.addUser("second", "pw")));
        open();
        assertNotSame(first, menu());
        assertEquals("账号：second", text(menu().getContentView(), "tv_account_name"));
        v("tv_menu_close").performClick();
        ui.hideFloatView();
        assertEquals(View.GONE, ball().getVisibility());
    }

    @Test
    public void changePasswordChecksItsFieldsThenTheServerWithACaptcha() throws Exception {
        open();
        v("game_change_psw").performClick();
        Wait.until(() -> captcha() != null);
        // The checks run in order: both passwords present, a new one of at least 6 characters, a
        // matching repeat, a captcha, and then the server's check of the old password.
        expect("btn_submit", "请输入原密码和新密码");
        type("et_old_psw", "wrong");
        type("et_new_psw", "12345");
        expect("btn_submit", "新密码至少6位");
        type("et_new_psw", "123456");
        type("et_new_psw_again", "123457");
        expect("btn_submit", "两次输入的新密码不一致");
        type("et_new_psw_again", "123456");
        expect("btn_submit", "请输入验证码");
        type("et_verify_code", server.lastCaptcha());
        Drawable used = captcha();
        expect("btn_submit", "原密码错误");
        // A failed server check loads a new captcha, so the test waits for a different drawable
        // before reading the next answer.
        Wait.until(() -> captcha() != used);
        type("et_old_psw", "secret");
        type("et_verify_code", server.lastCaptcha());
        expect("btn_submit", "密码修改成功");
        // The server now holds the new password, and the account page is still showing.
        assertEquals("123456", server.password(user.getUserID()));
        assertNotNull(v("game_change_psw"));
    }

    @Test
    public void bindsAndUnbindsAPhoneAndAnEmailWithTheCodesSentToThem() throws Exception {
        // The phone is cleared both on the server's user and in the session, so the bind page
        // starts unbound.
        user.setPhoneNum(null);
        Nevergiveup1.Tryingtimeswillpass.Nevergiveup().setPhoneNum(null);
        open();
        // Each case gives the entry id, the field id, the value, the toast for an empty field, and
        // the unbind label shown once bound.
        String[][] cases = {{"game_bind_phone", "et_phone", "13900000000", "请输入手机号", "解绑手机号："},
                {"game_bind_email", "et_email", "me@mail.example", "请输入邮箱", "解绑邮箱："}};
        for (String[] c : cases) {
            v(c[0]).performClick();
            expect("tv_get_code", c[3]);
            type(c[1], c[2]);
            expect("btn_submit", "请输入验证码");
            // "000000" is not a code the server sent, so the server refuses it.
            type("et_code", "000000");
            expect("btn_submit", "验证码错误");
            v("tv_get_code").performClick();
            Wait.until(() -> toast().startsWith("验证码已发送"));
            // After a code is sent, the get-code button stays unclickable for a while.
            assertFalse(v("tv_get_code").isClickable());
            type("et_code", server.code(c[2]));
            expect("btn_submit", "绑定成功");
            // Reopening the page shows the bound value after the unbind label, and the same page
            // then unbinds with a fresh code.
            v(c[0]).performClick();
            assertEquals(c[4] + c[2], text(menu().getContentView(), "tv_bind_account"));
            v("tv_get_code").performClick();
            Wait.until(() -> toast().startsWith("验证码已发送"));
            type("et_code", server.code(c[2]));
            expect("btn_submit", "解绑成功");
        }
        UserBean session = Nevergiveup1.Tryingtimeswillpass.Nevergiveup();
        // Both unbinds cleared the session, and the phone is also cleared on the server's user.
        assertNull(session.getPhoneNum());
        assertNull(session.geteMail());
        assertNull(user.getPhoneNum());
        assertNotNull(v("game_bind_email"));
    }

    @Test
    public void realNameChecksItsFieldsAndACaptchaThenShowsTheStateItReachedToThatUserOnly() throws Exception {
        open();
        v("game_bind_id_card").performClick();
        // The page starts unverified, and its form checks the name and id number before the
        // captcha.
        assertEquals("未实名认证", text(menu().getContentView(), "tv_id_card_state"));
        Wait.until(() -> captcha() != null);
        expect("btn_submit", "请输入姓名和身份证号");
        type("et_real_name", "张三");
        type("et_id_number", "110101199001011234");
        expect("btn_submit", "请输入验证码");
        type("et_verify_code", "x");
        Drawable used = captcha();
        expect("btn_submit", "验证码错误");
        // A refused captcha loads a new one, so the test waits for it before reading the right
        // answer.
        Wait.until(() -> captcha() != used);
        type("et_verify_code", server.lastCaptcha());
        expect("btn_submit", "实名认证成功");
        assertTrue(Nevergiveup1.Tryingtimeswillpass.Nevergiveup().getAuthentication());
        v("game_bind_id_card").performClick();
        assertEquals("已实名认证：张三", text(menu().getContentView(), "tv_id_card_state"));
        // Once verified, the page shows the name and hides the form.
        assertEquals(View.GONE, v("ll_id_card_form").getVisibility());
        v("tv_back").performClick();
        v("game_logout").performClick();
        Wait.until(() -> heard.contains("logout"));
        // The second user is verified on the server only; its page then reads "已实名认证" without a
        // name, so the first user's name does not carry over.
        UserBean second = server.addUser("second", "pw");
        second.setAuthentication(true);
        Nevergiveup1.Tryingtimeswillpass.Nevergiveup(session(second));
        ui.showFloatView();
        open();
        v("game_bind_id_card").performClick();
        assertEquals("已实名认证", text(menu().getContentView(), "tv_id_card_state"));
    }

    @Test
    public void payRecordsListTheUsersOrdersNewestFirstPageByPage() throws Exception {
        String last = null;
        // Twelve orders of 600 each; the last one added is the newest and the only one marked
        // paid.
        for (int i = 1; i <= 12; i++) {
            last = server.addOrder(user.getUserID(), "钻石" + i, "600");
        }
        server.markPaid(last);
        open();
        v("game_account_record").performClick();
        ListView list = (ListView) v("lv_pay_record");
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        // The first page holds 10 rows, newest first, with the amount 600 shown as "6.00元".
        Wait.until(() -> adapter.getWrappedAdapter().getCount() == 10);
        assertEquals("钻石12  6.00元", text(row(list, 0), "tv_record_title"));
        assertEquals("已支付  订单号：" + last, text(row(list, 0), "tv_record_state"));
        ((ViewGroup) row(list, adapter.getCount() - 1)).getChildAt(0).performClick();
        // Page 2 adds the remaining 2 orders, which are unpaid.
        Wait.until(() -> adapter.getWrappedAdapter().getCount() == 12);
        assertEquals("未支付", text(row(list, 11), "tv_record_state").substring(0, 3));
        v("tv_back").performClick();
        assertNotNull(v("game_account_record"));
    }

    @Test
    public void logoutEndsTheSessionOnlyWhenTheServerAgrees() throws Exception {
        // The session copies the real user but with id 999, which the server refuses.
        UserBean ghost = session(user);
        ghost.setUserID("999");
        Nevergiveup1.Tryingtimeswillpass.Nevergiveup(ghost);
        open();
        v("game_logout").performClick();
        // The menu closes on the tap, before the server has answered.
        assertFalse(menu().isShowing());
        Wait.until(() -> "用户不存在".equals(toast()));
        // After the refusal the same session object stays, and the ball is shown again.
        assertSame(ghost, Nevergiveup1.Tryingtimeswillpass.Nevergiveup());
        assertEquals(View.VISIBLE, ball().getVisibility());
        Nevergiveup1.Tryingtimeswillpass.Nevergiveup(session(user));
        open();
        v("game_logout").performClick();
        Wait.until(() -> heard.contains("logout"));
        assertNull(Nevergiveup1.Tryingtimeswillpass.Nevergiveup());
        assertEquals(View.GONE, ball().getVisibility());
    }

    @Test
    public void claimingAGiftShowsItsCodeAndAClaimedCouponLeavesTheListUnlessRefused() throws Exception {
        server.addGift("新手礼包", "金币x100");
        // The id of the first coupon is kept so it can be given to the user directly, which makes
        // a later claim of it fail.
        int taken = server.addCoupon(5, 50, "2030-01-01");
        server.addCoupon(10, 100, "2030-01-01");
        open();
        v("tv_menu_gift").performClick();
        ListView gifts = (ListView) v("game_gift_list");
        Wait.until(() -> gifts.getAdapter().getCount() > 1);
        // A claimed gift's row then shows a code beginning with "礼包码：G".
        expectOn(row(gifts, 0), "btn_gift_get", "领取成功");
        assertTrue(text(row(gifts, 0), "tv_gift_code").startsWith("礼包码：G"));
        v("tv_menu_wallet").performClick();
        v("tv_wallat_promotion_details").performClick();
        ListView coupons = (ListView) v("game_promotion_list");
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) coupons.getAdapter();
        Wait.until(() -> adapter.getWrappedAdapter().getCount() == 2);
        // The server hands the user this coupon before the claim, so the claim is refused.
        server.giveCoupon(user.getUserID(), taken);
        expectOn(row(coupons, 0), "btn_promotion_get", "已领取过该优惠券");
        // A refused claim leaves both coupons listed; the successful one below removes its row.
        assertEquals(2, adapter.getWrappedAdapter().getCount());
        expectOn(row(coupons, 1), "btn_promotion_get", "领取成功");
        assertEquals(1, adapter.getWrappedAdapter().getCount());
    }

    @Test
    public void destroyingTheSubAccountGoesBackToTheSubAccountChoiceWhosePickLogsIn() throws Exception {
        // A second sub-account is added so that a choice remains after the current one is
        // destroyed.
        server.addSubAccount(user.getUserID(), "小号二");
        open();
        v("game_destory_account").performClick();
        assertFalse(menu().isShowing());
        // Destroying the sub-account closes the menu and opens a dialog listing the sub-accounts.
        ListView subs = (ListView) v(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "lv_sub_account");
        Wait.until(() -> subs.getAdapter().getCount() == 2);
        // Picking the first row logs in, which the listener reports as the first event, and the
        // menu then shows 小号二.
        row(subs, 0).performClick();
        assertEquals("login " + user.getUserID(), heard.get(0));
        open();
        assertEquals("用户：小号二", text(menu().getContentView(), "tv_sub_account_name"));
    }

    /**
     * The same as expect, but it finds id inside a list row rather than in the menu.
     */
    private static void expectOn(View row, String id, String msg) throws Exception {
        int shown = ShadowToast.shownToastCount();
        v(row, id).performClick();
        Wait.until(() -> ShadowToast.shownToastCount() > shown);
        assertEquals(msg, toast());
    }
}
