/*
 * Sets up each test before it runs and tears it down after. The order is: start a GameServer on a
 * free port, initialize the SDK and point its API address at that server, build and start a plain
 * host Activity, then create a user on the server and put a separate copy of it in the session.
 * Teardown stops the server and empties the session. The remaining helpers read toasts and walk
 * through the Alipay order page and its pay window.
 */
package testutil;

import android.app.Activity;

import com.cytatec.game.GameSDK;
import com.cytatec.game.Itallowsyoutocpe.Nevergiveup1;
import com.cytatec.game.bean.UserBean;
import com.cytatec.stub.GameServer;
import com.google.gson.Gson;

import android.content.Intent;
import android.webkit.WebView;

import com.alipay.sdk.app.PayWindowActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of SDK tests: the server stand-in on a free port, the SDK pointed at it, a host activity
 * and a logged-in user (phone PHONE) in the session.
 */
public abstract class SdkTest {
    public static final String APP_ID = "app1", KEY = "key1", PHONE = "13800000000";
    protected GameServer server;
    protected ActivityController<Activity> host;
    protected Activity activity;
    /** The server's record of the logged-in user. */
    protected UserBean user;

    @Before
    public void startSdk() throws Exception {
        // Port 0 lets the server take a free port. server.url() then carries the actual address.
        server = new GameServer(0, APP_ID, KEY);
        GameSDK.getInstance().initSDK(RuntimeEnvironment.getApplication(), APP_ID, KEY);
        GameSDK.getInstance().apiUrl = server.url();
        host = Robolectric.buildActivity(Activity.class).setup();
        activity = host.get();
        // The phone is set on the server record before the copy is made, so the session copy
        // carries it too.
        user = server.addUser("player", "secret");
        user.setPhoneNum(PHONE);
        // session() makes a separate object. Tests that change the session phone or ID do not
        // change the server's record.
        Nevergiveup1.Tryingtimeswillpass.Nevergiveup(session(user));
    }

    @After
    public void stopSdk() {
        server.stop();
        // The cast picks the UserBean overload for the null argument. The session is left empty
        // between tests.
        Nevergiveup1.Tryingtimeswillpass.Nevergiveup((UserBean) null);
    }

    /** A copy of a server record, as a login reply would hand it to the session. */
    protected static UserBean session(UserBean record) {
        Gson gson = new Gson();
        // A JSON round trip yields a new object that holds only what Gson serializes from the
        // record.
        return gson.fromJson(gson.toJson(record), UserBean.class);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The hidden WebView an Alipay order page was loaded into, once it is there. */
    protected WebView orderPage() throws Exception {
        // The search runs once inside the condition and once more to return the view.
        Wait.until(() -> Wait.find(activity.getWindow().getDecorView(), WebView.class) != null);
        return Wait.find(activity.getWindow().getDecorView(), WebView.class);
    }

    /** The gateway link the order page sends the pay task to. */
    protected static String gatewayLink(WebView web) {
        // Takes the first single-quoted href in the HTML last loaded with loadDataWithBaseURL.
        // Double-quoted links do not match, and the assertion fails if there is no match.
        Matcher url = Pattern.compile("href='([^']+)'").matcher(shadowOf(web).getLastLoadDataWithBaseURL().data);
        assertTrue(url.find());
        return url.group(1);
    }

    /** Hands the link to the page's client, closes the pay window it opens and waits for the unpaid end. */
    protected void closePayWindowFrom(WebView web, String link) throws Exception {
        // true means the page's client took the link over instead of letting the WebView load it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        // peek waits without consuming the intent. get then takes it so that it can be checked and
        // launched.
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent window = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayWindowActivity.class.getName(), window.getComponent().getClassName());
        // The pay window is built from the very intent the page started. It is then finished and
        // taken down through pause, stop and destroy, as if the user had closed it.
        ActivityController<PayWindowActivity> payWindow = Robolectric.buildActivity(PayWindowActivity.class, window).setup();
        payWindow.get().finish();
        payWindow.pause().stop().destroy();
        Wait.until(() -> "支付失败".equals(toast()));
    }
}
