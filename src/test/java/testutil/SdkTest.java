package testutil;

import android.app.Activity;

import com.cytatec.game.GameSDK;
import com.cytatec.game.Itallowsyoutocpe.Nevergiveup1;
import com.cytatec.game.bean.UserBean;
import com.cytatec.stub.GameServer;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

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
        server = new GameServer(0, APP_ID, KEY);
        GameSDK.getInstance().initSDK(RuntimeEnvironment.getApplication(), APP_ID, KEY);
        GameSDK.getInstance().apiUrl = server.url();
        host = Robolectric.buildActivity(Activity.class).setup();
        activity = host.get();
        user = server.addUser("player", "secret");
        user.setPhoneNum(PHONE);
        Nevergiveup1.Tryingtimeswillpass.Nevergiveup(session(user));
    }

    @After
    public void stopSdk() {
        server.stop();
        Nevergiveup1.Tryingtimeswillpass.Nevergiveup((UserBean) null);
    }

    /** A copy of a server record, as a login reply would hand it to the session. */
    protected static UserBean session(UserBean record) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(record), UserBean.class);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
