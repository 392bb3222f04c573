/*
 * Covers the payment dialogs opened by GameUI.showPay: the plain channel dialog, the discount
 * dialog with coupons, the coupon picker, the QR dialog, the Alipay order page and a refused
 * request. showPay builds a listener whose paySuccess adds its argument to paid, so tests check
 * both that payment was reported and how many times. Amounts go in as strings and are shown
 * divided by 100, so "600" shows as ￥6.0. The server's order fields are read back as strings
 * through order(). next() waits for a shown dialog other than the given one, which is how a test
 * follows one dialog replacing another.
 */
package com.cytatec.game.pay;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.Itallowsyoutocpe;
import com.alipay.stub.GatewayStub;
import com.cytatec.game.GameUI;
import com.cytatec.game.GameUIListener;
import com.cytatec.game.Itallowsyoutocpe.Justhavepatience;
import com.cytatec.game.Itallowsyoutocpe.Nevergiveup1;
import com.cytatec.game.bean.ExternalBean;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testutil.SdkTest;
import testutil.Wait;

@RunWith(RobolectricTestRunner.class)
public class PayTest extends SdkTest {
    /**
     * Holds the sum of all paySuccess results, and stays 0 while nothing is paid.
     */
    private int paid;

    /** showPay with totalFee and itemPrice; returns the dialog it opens. */
    private Dialog showPay(String totalFee, String itemPrice) throws Exception {
        // The arguments in order are: total fee, server, goods id, name, description, rate, item
        // price, role name, level and id, CP order id, and notify URL. The WeChat test matches
        // them to the order fields.
        new GameUI(activity, new GameUIListener() {
            public void loginSuccess(ExternalBean bean) {}
            public void loginFail(String result) {}
            public void paySuccess(int result) { paid += result; }
            public void logout() {}
            public void setRoleInfoSuccess() {}
        }).showPay(totalFee, "s1", "g1", "Gold", "desc", "1", itemPrice, "Hero", "9", "r1", "cp1", "http://notify");
        // No dialog is expected before this call, so null lets any shown dialog end the wait.
        return next(null);
    }

    /** Waits for a dialog other than the given one to show. */
    private static Dialog next(Dialog old) throws Exception {
        // It also requires isShowing, so a dialog that is not yet shown, or already dismissed,
        // does not end the wait.
        Wait.until(() -> ShadowDialog.getLatestDialog() != old && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static <T extends View> T v(Dialog d, String id) {
        return d.findViewById(Justhavepatience.Nevergiveup("id", id));
    }

    private static String text(Dialog d, String id) {
        return ((TextView) v(d, id)).getText().toString();
    }

    /**
     * Registers a package named com.tencent.mm with the shadow package manager, so WeChat counts
     * as installed in that test.
     */
    private void installWechat() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    /**
     * Returns the fields of the newest order the server recorded.
     */
    private Map<String, String> order() {
        return server.order(server.lastOrderId());
    }

    @Test
    public void wechatPayFromShowPayEndsInPaySuccessWithEveryValueOnTheOrder() throws Exception {
        installWechat();
        // A fee of 600 is shown as ￥6.0, that is 600 / 100.
        Dialog pay = showPay("600", "600");
        assertEquals("￥6.0", text(pay, "tv_money"));
        assertEquals("微信", text(pay, "game_rb_pay_wexin"));
        v(pay, "game_rb_pay_wexin").performClick();
        v(pay, "btn_pay").performClick();
        // With game_rb_pay_wexin chosen, paying starts an activity for a weixin URL that carries
        // the new order id, and the pay dialog closes.
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("weixin://wxpay/bizpayurl?pr=" + server.lastOrderId(), shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(pay.isShowing());
        String[] expected = {"money", "600", "serverId", "s1", "goodsId", "g1", "goodsName", "Gold", "goodsDesc", "desc",
                "rate", "1", "roleName", "Hero", "roleLevel", "9", "roleId", "r1", "cpOrderId", "cp1",
                "notifyUrl", "http://notify", "payStyle", "1", "couponId", "", "userId", user.getUserID()};
        // The array holds key and expected value in pairs. The key doubles as the assertion
        // message.
        for (int i = 0; i < expected.length; i += 2) {
            assertEquals(expected[i], expected[i + 1], order().get(expected[i]));
        }
        server.markPaid(server.lastOrderId());
        // With the order marked paid, pausing and resuming the host activity leads to
        // paySuccess(1).
        host.pause().resume();
        Wait.until(() -> paid == 1);
    }

    @Test
    public void discountDialogTakesCouponThenRateAndAnUnpaidCoinOrderFailsAndItsQrFallbackChargesTheSame() throws Exception {
        // A rate of 80 is shown as 8.0折 and charges 80 percent.
        server.discountRate = 80;
        // Gives the user a coupon worth 2 off, with a minimum of 5.
        server.giveCoupon(user.getUserID(), server.addCoupon(2, 5, "2030-01-01"));
        Nevergiveup1.Tryingtimeswillpass.Nevergiveup().setIsCoupon(1);
        Dialog pay = showPay("1000", "1280");
        assertEquals("Gold", text(pay, "tv_item_name_discount"));
        // An item price of 1280 shows as 12.8元. A total of 1000 at 80 percent shows as 8.0元.
        assertEquals("12.8元", text(pay, "tv_item_price_discount"));
        assertEquals("8.0折", text(pay, "tv_item_discount"));
        assertEquals("8.0元", text(pay, "tv_item_real_discount"));
        v(pay, "ll_game_user_coupon").performClick();
        Dialog coupons = next(pay);
        ListView list = v(coupons, "game_coupon_list");
        Wait.until(() -> list.getAdapter().getCount() > 1);
        list.getAdapter().getView(0, null, list).performClick();
        // Choosing a coupon closes the picker and shows the pay dialog again.
        pay = next(coupons);
        assertEquals("-2元", text(pay, "tv_game_user_coupon"));
        // The coupon is taken first, then the rate: (10.00 − 2) × 0.8 = 6.40, rather than 10.00 ×
        // 0.8 − 2 = 6.00.
        assertEquals("6.4元", text(pay, "tv_item_real_pay_discount"));
        v(pay, "fl_pay_PTB_discount").performClick();
        v(pay, "tv_game_pay_imm").performClick();
        // The order is left unpaid, so this choice ends in 支付失败 and paid stays 0.
        Wait.until(() -> "支付失败".equals(toast()));
        // The stored money matches the amount shown, times 100 (640). The order records payStyle
        // 66 and a coupon id.
        assertEquals("640", order().get("money"));
        assertEquals("66", order().get("payStyle"));
        assertNotEquals("", order().get("couponId"));
        assertEquals(0, paid);

        // A second request with no coupon chosen: 1280 × 0.8 = 1024, shown as 10.24元.
        pay = showPay("1280", "1280");
        assertEquals("10.24元", text(pay, "tv_item_real_pay_discount"));
        v(pay, "fl_pay_wechat_discount").performClick();
        v(pay, "tv_game_pay_imm").performClick();
        // WeChat is not installed in this test, so a QR dialog opens. Its order carries the same
        // 1024.
        Dialog qr = next(pay);
        Wait.until(() -> ((ImageView) v(qr, "iv_pay_qr")).getDrawable() != null);
        assertEquals("1024", order().get("money"));
        v(qr, "fl_close_qr").performClick();
    }

    @Test
    public void discountRateIsExactAndAnEmptyFeeCountsAsZeroAsInThePlainDialog() throws Exception {
        server.discountRate = 70;
        Dialog pay = showPay("1000", "1000");
        // At a rate of 70, 1000 × 0.7 = 700, shown as 7.0元.
        assertEquals("7.0元", text(pay, "tv_item_real_pay_discount"));
        v(pay, "fl_close_discount").performClick();
        // Empty fee strings count as 0, giving 0.0元 for both the price and the amount to pay.
        pay = showPay("", "");
        assertEquals("0.0元", text(pay, "tv_item_price_discount"));
        assertEquals("0.0元", text(pay, "tv_item_real_pay_discount"));
    }

    @Test
    public void tokensAndCoinsLeaveTheChannelListAndShowOnlyWithABalance() throws Exception {
        server.payChannels.clear();
        // Uses this channel order and a balance of "5". The first row is labelled 支付宝, and the
        // second stays hidden until "more" is pressed, after which "more" hides itself.
        server.payChannels.addAll(Arrays.asList(0, 99, 1, 66));
        server.setPtb(user.getUserID(), "5");
        Dialog pay = showPay("600", "600");
        // game_rb_pay_db stays hidden, while game_rb_pay_PTB shows the balance "5" as 5.0.
        assertEquals(View.GONE, v(pay, "game_rb_pay_db").getVisibility());
        assertEquals(View.VISIBLE, v(pay, "game_rb_pay_PTB").getVisibility());
        assertEquals("平台币（剩余5.0平台币)", text(pay, "game_rb_pay_PTB"));
        assertEquals("支付宝", text(pay, "game_rb_pay_wexin"));
        assertEquals(View.GONE, v(pay, "game_rb_pay_alipay").getVisibility());
        v(pay, "game_rb_pay_more").performClick();
        assertEquals(View.VISIBLE, v(pay, "game_rb_pay_alipay").getVisibility());
        assertEquals(View.GONE, v(pay, "game_rb_pay_more").getVisibility());
        assertEquals("微信", text(pay, "game_rb_pay_alipay"));
    }

    @Test
    public void couponListPagesOnlyUsableCouponsAndAChoiceOrNoneShowsPayAgain() throws Exception {
        // Ten coupons of 1 off 10 fill the first page. The 5-off-20 coupon needs more than the
        // 10.00 fee and is left out, so the 3-off-10 coupon becomes the 11th row after loading
        // more.
        for (int i = 0; i < 10; i++) {
            server.giveCoupon(user.getUserID(), server.addCoupon(1, 10, "2030-01-01"));
        }
        server.giveCoupon(user.getUserID(), server.addCoupon(5, 20, "2030-01-01"));
        server.giveCoupon(user.getUserID(), server.addCoupon(3, 10, "2030-01-01"));
        Dialog pay = showPay("1000", "1000");
        v(pay, "fl_pay_user_coupon").performClick();
        Dialog coupons = next(pay);
        ListView list = v(coupons, "game_coupon_list");
        BaseAdapter adapter = (BaseAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        Wait.until(() -> adapter.getCount() == 10);
        // Measuring and laying out at 500 × 5000 makes the list create child views for every row
        // and the footer. Its last child is then the footer, whose first child loads more.
        list.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 500, 5000);
        ((ViewGroup) list.getChildAt(list.getChildCount() - 1)).getChildAt(0).performClick();
        Wait.until(() -> adapter.getCount() == 11);
        // Position 10 of the wrapped adapter is the 11th coupon.
        View row = adapter.getView(10, null, list);
        assertEquals("3元", ((TextView) row.findViewById(Justhavepatience.Nevergiveup("id", "tv_coupon_money"))).getText().toString());
        row.performClick();
        pay = next(coupons);
        // Paying 10.00 with 3 off shows ￥7.0.
        assertEquals("￥7.0", text(pay, "tv_money"));
        assertEquals("-3元", text(pay, "tv_game_pay_coupon"));
        v(pay, "fl_pay_user_coupon").performClick();
        coupons = next(pay);
        // Choosing none returns to the pay dialog at the full ￥10.0.
        v(coupons, "tv_coupon_none").performClick();
        pay = next(coupons);
        assertEquals("￥10.0", text(pay, "tv_money"));
    }

    @Test
    public void qrDialogPollsUntilPaidOrClosedAndServesWhenWechatIsMissingOrWillNotOpen() throws Exception {
        installWechat();
        // checkActivities(true) makes startActivity throw when nothing resolves the intent. The
        // weixin URL therefore cannot open even with WeChat installed, and the QR dialog opens
        // instead.
        shadowOf(activity.getApplication()).checkActivities(true);
        Dialog pay = showPay("600", "600");
        v(pay, "game_rb_pay_wexin").performClick();
        v(pay, "btn_pay").performClick();
        Dialog qr = next(pay);
        Wait.until(() -> ((ImageView) v(qr, "iv_pay_qr")).getDrawable() != null);
        // The QR route keeps payStyle 1.
        assertEquals("1", order().get("payStyle"));
        // Marking the order paid lets the dialog's poll report paySuccess and close the dialog.
        server.markPaid(server.lastOrderId());
        Wait.until(() -> paid == 1);
        assertFalse(qr.isShowing());
        // This order's qrCode field is empty. The next order, made with WeChat removed, has "1".
        assertEquals("", order().get("qrCode"));

        shadowOf(activity.getPackageManager()).removePackage("com.tencent.mm");
        pay = showPay("600", "600");
        v(pay, "game_rb_pay_wexin").performClick();
        v(pay, "btn_pay").performClick();
        Dialog qr2 = next(pay);
        Wait.until(() -> ((ImageView) v(qr2, "iv_pay_qr")).getDrawable() != null);
        assertEquals("1", order().get("qrCode"));
        assertEquals("600", order().get("money"));
        // The first reply says unpaid, and idling runs it, so the dialog keeps polling.
        untilAPollAnswers(); // unpaid
        shadowOf(android.os.Looper.getMainLooper()).idle();
        server.markPaid(server.lastOrderId());
        untilAPollAnswers(); // paid, and the user closes the QR before it is read
        // The dialog is closed before the queued reply runs. That reply still counts once when the
        // main thread idles, which brings paid to 2.
        v(qr2, "fl_close_qr").performClick();
        assertFalse(qr2.isShowing());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(2, paid);
        // After 2.5 seconds and another idle, no further payment is reported for the closed
        // dialog.
        Thread.sleep(2500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(2, paid);
    }

    /** Waits, without running the main thread, until a reply (the QR dialog's poll) is queued there. */
    private static void untilAPollAnswers() throws InterruptedException {
        // Sleeps up to 500 times for 10 ms (about 5 seconds) while the main looper is idle. It
        // returns as soon as a message is queued, or at the limit even if none came.
        for (int i = 0; i < 500 && shadowOf(android.os.Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(10);
        }
    }

    @Test
    public void alipayOrderPageGoesToThePayTaskAndAnUnpaidEndFails() throws Exception {
        // Starts a local gateway stub. Its URL is set both as the GATEWAY system property and as
        // the server's alipayGateway.
        GatewayStub gateway = new GatewayStub(0);
        System.setProperty(Itallowsyoutocpe.GATEWAY, gateway.gatewayUrl());
        server.alipayGateway = gateway.gatewayUrl();
        try {
            // With channel 1 removed, game_rb_pay_wexin leads to a WebView order page.
            server.payChannels.remove(Integer.valueOf(1));
            Dialog pay = showPay("600", "600");
            v(pay, "game_rb_pay_wexin").performClick();
            v(pay, "btn_pay").performClick();
            WebView web = orderPage();
            String link = gatewayLink(web);
            // The 600 goes to the gateway as total_fee=6, next to the order id.
            assertTrue(link.contains("out_trade_no=" + server.lastOrderId() + "&total_fee=6"));
            // The WebViewClient takes over other URLs and loads them in the same view.
            assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://localhost/other"));
            assertEquals("http://localhost/other", shadowOf(web).getLastLoadedUrl());
            closePayWindowFrom(web, link);
            assertEquals(0, paid);
        } finally {
            gateway.stop();
            System.clearProperty(Itallowsyoutocpe.GATEWAY);
        }
    }

    @Test
    public void refusedPayStyleShowsTheServersMessageAndNoDialog() throws Exception {
        // The server refuses user 404 with 用户不存在. The message is shown as a toast and no dialog
        // opens.
        Nevergiveup1.Tryingtimeswillpass.Nevergiveup().setUserID("404");
        new GameUI(activity, null).showPay("600", "s1", "g1", "Gold", "desc", "1", "600", "Hero", "9", "r1", "cp1", "n");
        Wait.until(() -> "用户不存在".equals(toast()));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
