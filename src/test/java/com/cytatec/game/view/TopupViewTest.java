/*
 * Robolectric tests of TopupView, the top-up page. The payment channels it shows come from
 * server.topupChannels. A WeChat order is handed off as an intent to a weixin URI and its status
 * is checked again when the host activity resumes. An Alipay order goes through a hidden WebView
 * to a GatewayStub, using the SdkTest helpers. A wrong server key must leave the page with the
 * server's error and no channels.
 */
package com.cytatec.game.view;

import static com.cytatec.game.view.WalletViewTest.click;
import static com.cytatec.game.view.WalletViewTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.alipay.sdk.app.Itallowsyoutocpe;
import com.alipay.stub.GatewayStub;
import com.cytatec.game.GameSDK;
import com.cytatec.game.Itallowsyoutocpe.Justhavepatience;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testutil.SdkTest;
import testutil.Wait;

@RunWith(RobolectricTestRunner.class)
public class TopupViewTest extends SdkTest {
    /**
     * Bumped by the page's close callback. Only an order the server reports as paid closes the
     * page.
     */
    private int closed;

    private TopupView show() throws Exception {
        TopupView page = new TopupView(activity, () -> closed++);
        activity.setContentView(page);
        page.Alwayshavefait();
        return page;
    }

    private static View view(View page, String id) {
        return page.findViewById(Justhavepatience.Nevergiveup("id", id));
    }

    private static void pay(View page, String amount) {
        ((EditText) view(page, "et_topup_money")).setText(amount);
        click(page, "btn_pay");
    }

    @Test
    public void presetsFillTheAmountAndOnlyTheServersChannelsShow() throws Exception {
        // Integer.valueOf makes this List.remove(Object), so it removes the channel whose value is
        // 0 and not the first element. The assertions show that value maps to the Alipay button.
        server.topupChannels.remove(Integer.valueOf(0));
        TopupView page = show();
        Wait.until(() -> view(page, "game_rb_pay_wexin").getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(page, "game_rb_pay_alipay").getVisibility());
        // The preset fills the field with "50.0" and repeats the amount on the pay button.
        click(page, "tv_ptb_topup_50");
        assertEquals("50.0", text(page, "et_topup_money"));
        assertEquals("立即支付¥50.0元", text(page, "btn_pay"));
    }

    @Test
    public void badAmountsAndNoChannelAreRefused() throws Exception {
        TopupView page = show();
        // An empty amount, a non-number and a negative number all get the same refusal. The WeChat
        // channel is clicked each time so that only the amount is wrong.
        for (String amount : Arrays.asList("", "abc", "-1")) {
            click(page, "game_rb_pay_wexin");
            pay(page, amount);
            assertEquals("请输入正确的充值金额", toast());
        }
        ((android.widget.RadioGroup) view(page, "game_rg_pay_way")).clearCheck();
        pay(page, "10");
        assertEquals("请选择支付方式", toast());
        assertNull(server.lastOrderId());
    }

    @Test
    public void wechatOrderInCentsOpensItsUriAndIsCheckedOnReturnUntilPaid() throws Exception {
        TopupView page = show();
        Wait.until(() -> view(page, "game_rb_pay_wexin").getVisibility() == View.VISIBLE);
        click(page, "game_rb_pay_wexin");
        // Worked number: 19.99 yuan is sent as "1999" cents.
        pay(page, "19.99");
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        String order = server.lastOrderId();
        assertEquals("1999", server.order(order).get("money"));
        // getNextStartedActivity consumes this intent. That way the wait below can only be
        // satisfied by the second order's intent.
        assertEquals("weixin://wxpay/bizpayurl?pr=" + order, shadowOf(activity).getNextStartedActivity().getDataString());
        // Pausing and resuming the host stands for coming back from WeChat. The page asks the
        // server about the order on resume, and an unpaid order only shows a toast without closing
        // the page.
        host.pause().resume();
        Wait.until(() -> "订单未支付".equals(toast()));
        assertEquals(0, closed);

        // Worked number: 1.239 gives "123", so the third decimal is dropped, not rounded (123.9
        // becomes 123).
        pay(page, "1.239");
        Wait.until(() -> shadowOf(activity).getNextStartedActivity() != null);
        assertEquals("123", server.order(server.lastOrderId()).get("money"));
        server.markPaid(server.lastOrderId());
        host.pause().resume();
        Wait.until(() -> closed == 1);
        assertEquals("充值成功", toast());
    }

    @Test
    public void alipayOrderPageHandsTheGatewayUrlToThePayTaskWhichEndsUnpaid() throws Exception {
        // Port 0 takes a free port. The system property points the pay task at the gateway, and
        // server.alipayGateway makes the game server build its links to the same address. The
        // finally block undoes both so later tests see neither.
        GatewayStub gateway = new GatewayStub(0);
        System.setProperty(Itallowsyoutocpe.GATEWAY, gateway.gatewayUrl());
        server.alipayGateway = gateway.gatewayUrl();
        try {
            TopupView page = show();
            Wait.until(() -> view(page, "game_rb_pay_alipay").getVisibility() == View.VISIBLE);
            click(page, "game_rb_pay_alipay");
            pay(page, "6");
            WebView web = orderPage();
            assertEquals(View.GONE, web.getVisibility());
            String link = gatewayLink(web);
            assertTrue(link.contains("out_trade_no=" + server.lastOrderId()));
            // The helper ends with the payment-failed toast, and the page must stay open.
            closePayWindowFrom(web, link);
            assertEquals(0, closed);
        } finally {
            gateway.stop();
            System.clearProperty(Itallowsyoutocpe.GATEWAY);
        }
    }

    @Test
    public void wrongServerKeyIsRefusedAndThePageShowsTheServersMessage() throws Exception {
        // The server rejects requests signed with this key. The page shows the server's message
        // and leaves the WeChat channel hidden.
        GameSDK.getInstance().serverKey = "not-the-key";
        TopupView page = show();
        Wait.until(() -> "签名错误".equals(toast()));
        assertEquals(View.GONE, view(page, "game_rb_pay_wexin").getVisibility());
    }
}
