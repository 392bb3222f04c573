/*
 * Drives the user centre's gift, article, coupon, expense and withdrawal-account pages through
 * their real views, against the server from SdkTest. Every lookup reads the latest popup window
 * again, so a helper always sees the page shown now rather than a view held from earlier. List
 * helpers use two adapters: the wrapped adapter counts data rows without header and footer, and
 * the outer adapter builds a row or reaches the footer. Replies arrive asynchronously, so each
 * step that depends on the server goes through Wait.until before asserting.
 */
package com.cytatec.game.lists;

import static org.junit.Assert.*;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.cytatec.game.GameUI;
import com.cytatec.game.Itallowsyoutocpe.Justhavepatience;
import com.cytatec.game.floatwindow.src.main.java.com.yhao.floatwindow.Tryingtimeswillpass;
import com.cytatec.game.view.xlistview.XListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import testutil.SdkTest;
import testutil.Wait;

/** The user centre's list pages and the withdrawal-account page, reached through the menu. */
@RunWith(RobolectricTestRunner.class)
public class ListPagesTest extends SdkTest {

    /** Opens the user centre from the floating ball, then taps the rows named. */
    private void open(String... taps) {
        // Shows the floating view with no listener, then clicks the view held by
        // Tryingtimeswillpass.Nevergiveup(). The ids tapped afterwards are looked up in the popup
        // that this click opens.
        new GameUI(activity, null).showFloatView();
        Tryingtimeswillpass.Nevergiveup().view.performClick();
        for (String id : taps) {
            v(id).performClick();
        }
    }

    /**
     * findViewById takes the int that Justhavepatience.Nevergiveup gives for ("id", name). When
     * the root has no such view the result is null, and the wait in the withdrawal test relies on
     * that.
     */
    private static View v(View root, String id) {
        return root.findViewById(Justhavepatience.Nevergiveup("id", id));
    }

    /**
     * Reads the content view of the most recent popup window that the shadowed application
     * recorded. Nothing is cached, so after a page switch the same id is searched in what is shown
     * now.
     */
    private static View v(String id) {
        return v(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), id);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Reads the code text of the first gift row, rebuilt from the adapter on each call so it
     * follows the latest data.
     */
    private static String giftCode() {
        return text(v(row("game_gift_list", 0), "tv_gift_code"));
    }

    /**
     * Counts data rows only, because the wrapped adapter leaves out the header and footer that
     * HeaderViewListAdapter adds. A first page of gifts therefore reads 10, not more.
     */
    private static int rows(String list) {
        return ((HeaderViewListAdapter) ((XListView) v(list)).getAdapter()).getWrappedAdapter().getCount();
    }

    /**
     * Builds a new view for position i with no convertView, so its text and enabled state come
     * from the adapter's current data.
     */
    private static View row(String list, int i) {
        XListView l = (XListView) v(list);
        return l.getAdapter().getView(i, null, l);
    }

    /** Taps the list's "load more" footer. */
    private static void loadMore(String list) {
        // The footer is at the outer adapter's last position (count − 1), and its first child is
        // clicked as the load-more trigger.
        XListView l = (XListView) v(list);
        ((ViewGroup) l.getAdapter().getView(l.getAdapter().getCount() - 1, null, l)).getChildAt(0).performClick();
    }

    /** Drags the list down from its top. */
    private static void pull(String list) {
        // All three events share one down time and event time. With x fixed at 20, the finger goes
        // down at y 20, moves to 200 and lifts at 400, a 380-pixel downward drag from the top.
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 20}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_UP, 400}}) {
            // The arguments are MotionEvent.obtain(downTime, eventTime, action, x, y, metaState).
            // Each event goes to the list looked up afresh.
            v(list).dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 20, e[1], 0));
        }
    }

    @Test
    public void giftsPageClaimShowsTheCodeAndPullStartsOver() throws Exception {
        // Twelve gifts make a first page of 10 and 2 more for the next page.
        for (int i = 1; i <= 12; i++) {
            server.addGift("礼包" + i, "金币x" + i);
        }
        open("tv_menu_gift");
        Wait.until(() -> rows("game_gift_list") == 10);
        // Keeps the row view as first shown, so it can be tapped again after the list has been
        // reloaded.
        View first = row("game_gift_list", 0);
        v(first, "btn_gift_get").performClick();
        // The claim reply writes the code into the row, and waiting on its prefix avoids reading
        // the row before the reply arrives.
        Wait.until(() -> giftCode().startsWith("礼包码：G"));
        assertEquals("领取成功", toast());
        String code = giftCode();
        // In a freshly built row, a claimed gift's button is disabled.
        assertFalse(v(row("game_gift_list", 0), "btn_gift_get").isEnabled());
        // Loading more appends the remaining 2, giving 12.
        loadMore("game_gift_list");
        Wait.until(() -> rows("game_gift_list") == 12);
        // The refresh reloads only the first page, so the count drops back to 10 and the claimed
        // code still shows from the server's data.
        pull("game_gift_list");
        Wait.until(() -> rows("game_gift_list") == 10);
        assertEquals(code, giftCode());
        // a second tap on the row as first shown: the server refuses, the code stays
        v(first, "btn_gift_get").performClick();
        // The refusal toast comes from a server reply, so the test waits for it instead of
        // asserting at once.
        Wait.until(() -> "已领取过该礼包".equals(toast()));
        assertEquals(code, giftCode());
    }

    @Test
    public void openingAnArticleHidesTheLeftRowsAndBackShowsThem() throws Exception {
        server.addArticle("开服公告", "今晚八点开新服", "2024-05-01");
        open("tv_menu_articles");
        Wait.until(() -> rows("game_articles_list") == 1);
        // Clicking the row shows the article text and hides ll_menu_left. The back button restores
        // both that and the list.
        row("game_articles_list", 0).performClick();
        assertEquals("今晚八点开新服", text(v("tv_article_content")));
        assertEquals(View.GONE, v("ll_menu_left").getVisibility());
        v("game_article_back").performClick();
        assertEquals(View.VISIBLE, v("ll_menu_left").getVisibility());
        assertEquals(View.VISIBLE, v("game_articles_list").getVisibility());
    }

    @Test
    public void aClaimedCouponLeavesTheListAndBackGoesToTheWallet() throws Exception {
        // Keeps the first coupon's id, to check later that it is the one the user now owns.
        int id = server.addCoupon(10, 100, "2030-01-01");
        server.addCoupon(5, 50, "2030-01-01");
        open("tv_menu_wallet", "tv_wallat_promotion_details");
        Wait.until(() -> rows("game_promotion_list") == 2);
        // addCoupon(10, 100, …) renders as 满100元减10元, so the first argument is the amount off and
        // the second the minimum spend.
        assertEquals("满100元减10元", text(v(row("game_promotion_list", 0), "tv_promotion_money")));
        v(row("game_promotion_list", 0), "btn_promotion_get").performClick();
        // The claimed coupon leaves the list, so 2 rows become 1.
        Wait.until(() -> rows("game_promotion_list") == 1);
        assertEquals(id, server.userCoupons(user.getUserID()).get(0).get("game_coupon_id"));
        // Back returns to the wallet page, recognised by its tv_game_topup view.
        v("game_promotion_back").performClick();
        assertNotNull(v("tv_game_topup"));
    }

    @Test
    public void expensesLoadWhenShown() throws Exception {
        server.addExpense(user.getUserID(), "钻石x60", "6", "2024-05-01 12:00");
        open("tv_menu_wallet", "tv_game_expense_details");
        Wait.until(() -> rows("game_expense_list") == 1);
        // An expense of "6" is shown with a minus sign as -6平台币.
        assertEquals("-6平台币", text(v(row("game_expense_list", 0), "tv_expense_ptb")));
    }

    @Test
    public void addsAWithdrawalAccountWithThePhoneCodeAndGoesBackToTheWallet() throws Exception {
        open("tv_menu_wallet", "tv_draw_account_setting");
        v("game_get_code").performClick();
        // Waits until the server has issued a code for PHONE, then types that same code into the
        // form.
        Wait.until(() -> server.code(PHONE) != null);
        ((TextView) v("et_draw_account")).setText("alice@pay");
        ((TextView) v("et_draw_account_code")).setText(server.code(PHONE));
        v("game_draw_account_submit").performClick();
        // The null check covers the time before the wallet page replaces the form. The text must
        // be exactly the account followed by a newline.
        Wait.until(() -> v("tv_PTB_draw_accounts") != null && text(v("tv_PTB_draw_accounts")).equals("alice@pay\n"));
        assertEquals("alice@pay", server.drawAccountsOf(user.getUserID()).get(0).getAccount());
    }

    @Test
    public void settingAnAccountRefusesEmptyFieldsAndAWrongCode() throws Exception {
        open("tv_menu_wallet", "tv_draw_account_setting");
        // These first two refusals are asserted with no wait, so they come from local checks
        // before any request is sent.
        v("game_draw_account_submit").performClick();
        assertEquals("请输入提现账号", toast());
        ((TextView) v("et_draw_account")).setText("alice@pay");
        v("game_draw_account_submit").performClick();
        assertEquals("请输入验证码", toast());
        ((TextView) v("et_draw_account_code")).setText("000000");
        // No code was requested in this test, so the server rejects this one. The form stays open
        // and nothing is stored.
        v("game_draw_account_submit").performClick();
        Wait.until(() -> "验证码错误".equals(toast()));
        assertNotNull(v("et_draw_account"));
        assertTrue(server.drawAccountsOf(user.getUserID()).isEmpty());
    }

    @Test
    public void aFailedListRequestSaysSoAndLeavesTheListEmpty() throws Exception {
        server.addGift("礼包", "金币");
        // Stopping the server before the page opens makes the first list request fail.
        server.stop();
        open("tv_menu_gift");
        Wait.until(() -> "网络异常，请稍后重试".equals(toast()));
        // The failure leaves the list with no data rows.
        assertEquals(0, rows("game_gift_list"));
    }
}
