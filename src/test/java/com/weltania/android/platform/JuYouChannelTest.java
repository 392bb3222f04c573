/*
 * Drives JuYouChannel the way a host platform would. The tests attach it with parameters, call
 * onInit, and then go through login, role upload, payment, the floating ball, logout, protocol and
 * exit. Every callback to the host is recorded as a string in channel.received, and last() reads
 * the newest. Results are checked in that list, in the dialogs the channel opens, and in the
 * records the server keeps.
 */
package com.weltania.android.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.cytatec.game.Itallowsyoutocpe.Justhavepatience;
import com.cytatec.game.Itallowsyoutocpe.Nevergiveup1;
import com.cytatec.game.floatwindow.src.main.java.com.yhao.floatwindow.Tryingtimeswillpass;
import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.bean.WeltaNiaState;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testutil.SdkTest;
import testutil.Wait;

/** The plug-in as the host platform loads and calls it. */
@RunWith(RobolectricTestRunner.class)
public class JuYouChannelTest extends SdkTest {
    private JuYouChannel channel;

    @Before
    public void load() {
        // PayNotify is carried into every order as notifyUrl, as the payment test checks.
        Map<String, String> params = new HashMap<>();
        params.put("AppId", APP_ID);
        params.put("ServerKey", KEY);
        params.put("PayNotify", "http://localhost/notify");
        channel = new JuYouChannel();
        // attach has to come before onInit. The first host callback recorded is onInitSuccess, so
        // received is never empty when a test calls last().
        channel.attach(activity, params);
        channel.onInit(new WeltaNiaState());
    }

    private static View view(Dialog dialog, String id) {
        return dialog.findViewById(Justhavepatience.Nevergiveup("id", id));
    }

    /**
     * Newest host callback. Callers first wait until it is the one they expect.
     */
    private String last() {
        return channel.received.get(channel.received.size() - 1);
    }

    @Test
    public void initThenLoginThroughTheDialogEndsInTheHostsLoginSuccess() throws Exception {
        assertEquals("onInitSuccess", channel.received.get(0));
        assertEquals("brwhjy_sdk", channel.channel);
        user.setAuthentication(true);
        // After one sub-account is added, the picker later shows two rows.
        server.addSubAccount(user.getUserID(), "大号");
        channel.onLogin(false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Once the captcha image has loaded, the server has issued a captcha, and lastCaptcha
        // returns it for typing.
        Wait.until(() -> ((ImageView) view(dialog, "iv_login_captcha")).getDrawable() != null);
        ((EditText) view(dialog, "et_login_account")).setText("player");
        ((EditText) view(dialog, "et_login_password")).setText("secret");
        ((EditText) view(dialog, "et_login_captcha")).setText(server.lastCaptcha());
        view(dialog, "btn_login").performClick();
        // A successful login replaces the login dialog with a new one that holds the sub-account
        // list.
        Wait.until(() -> ShadowDialog.getLatestDialog() != dialog);
        ListView list = (ListView) view(ShadowDialog.getLatestDialog(), "lv_sub_account");
        Wait.until(() -> list.getAdapter().getCount() == 2);
        // getView builds the first row, and clicking it finishes the login. The host then receives
        // the session user's ID.
        list.getAdapter().getView(0, null, list).performClick();
        assertEquals("onLoginSuccess " + user.getUserID(), last());
    }

    @Test
    public void roleReachesTheServerAndTheHost() throws Exception {
        // onUpRoleSuccess is already recorded before the server has the role, which is why the
        // server check needs a wait. The null level arrives at the server as an empty string.
        channel.onUpRole(new WeltaNiaState(), new WeltaNiaRole("s1", "One", "r9", "Hero", null));
        assertEquals("onUpRoleSuccess", last());
        Wait.until(() -> server.roleOf(user.getUserID()) != null);
        Map<String, String> role = server.roleOf(user.getUserID());
        assertEquals("One", role.get("serverName"));
        assertEquals("r9", role.get("roleId"));
        assertEquals("", role.get("roleLevel"));
    }

    @Test
    public void paymentOpensThePayDialogAndItsOrderCarriesTheHostsValues() throws Exception {
        WeltaNiaPay pay = new WeltaNiaPay();
        pay.roleId = "r9";
        pay.roleName = "Hero";
        pay.roleLevel = "3";
        pay.serverId = "s1";
        pay.productId = "p1";
        pay.productName = "Gold";
        pay.productDesc = "100 gold";
        // The order's money carries productPrice unchanged ("600"), with no conversion, as the
        // expected pairs below show.
        pay.productPrice = "600";
        pay.productCount = "1";
        pay.orderNum = "host-42";
        channel.onPayment(new WeltaNiaState(), pay);
        // The pay dialog opens after an asynchronous step, so the wait holds until it is actually
        // showing.
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        view(ShadowDialog.getLatestDialog(), "btn_pay").performClick();
        Wait.until(() -> server.lastOrderId() != null);
        Map<String, String> order = server.order(server.lastOrderId());
        String[] expected = {"money", "600", "serverId", "s1", "goodsId", "p1", "goodsName", "Gold", "goodsDesc", "100 gold",
                "roleName", "Hero", "roleLevel", "3", "roleId", "r9", "cpOrderId", "host-42", "notifyUrl", "http://localhost/notify"};
        // expected alternates key and value. The key also serves as the failure message, so a
        // failing pair names its field.
        for (int i = 0; i < expected.length; i += 2) {
            assertEquals(expected[i], expected[i + 1], order.get(expected[i]));
        }
    }

    @Test
    public void floatingShowsAndHidesTheBallThatOpensTheUserCentre() {
        channel.onFloating(true);
        // The ball is the view held by the floating-window Tryingtimeswillpass.Nevergiveup().
        View ball = Tryingtimeswillpass.Nevergiveup().view;
        assertEquals(View.VISIBLE, ball.getVisibility());
        ball.performClick();
        // Clicking the ball opens a popup window, and dismissing it leaves the ball visible.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        assertEquals(View.VISIBLE, ball.getVisibility());
        channel.onFloating(false);
        assertEquals(View.GONE, ball.getVisibility());
    }

    @Test
    public void logoutEndsTheSessionInTheHostsLogoutSuccessAndTheBallNeedsAUser() throws Exception {
        channel.onFloating(true);
        // Logout clears the session, which hides the ball. With no user, onFloating(true) no
        // longer shows it.
        channel.onLogout(new WeltaNiaState());
        Wait.until(() -> last().equals("onLogoutSuccess"));
        assertNull(Nevergiveup1.Tryingtimeswillpass.Nevergiveup());
        View ball = Tryingtimeswillpass.Nevergiveup().view;
        assertEquals(View.GONE, ball.getVisibility());
        channel.onFloating(true);
        assertEquals(View.GONE, ball.getVisibility());
        channel.onProtocol();
        channel.onExit();
        // onProtocol's result is somewhere in received, not necessarily last, while onExit must be
        // the newest callback.
        assertTrue(channel.received.contains("onProtocolEnd true"));
        assertEquals("onExit", last());
    }
}
