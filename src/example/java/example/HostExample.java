/*
 * Runs the channel plug-in end to end under Robolectric with a GameServer and a GatewayStub,
 * calling attach, onInit and onLogin in that order. The server is built from the same params map
 * the channel gets, so both sides hold the same AppId and ServerKey. The finally block stops both
 * servers on every path, and print walks the resulting dialog's view tree.
 */
package example;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.stub.GatewayStub;
import com.cytatec.stub.GameServer;
import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.platform.JuYouChannel;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The program's start: does the host platform's part and no more. It starts the game server and
 * Alipay gateway stand-ins on the addresses the SDK's settings name, loads the channel plug-in
 * into an activity, calls onInit and onLogin, and prints what the host receives and what the
 * login dialog shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    /**
     * Runs as a JUnit test so that RobolectricTestRunner can give it Android classes without a
     * device.
     */
    @Test
    public void start() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("AppId", "demo");
        params.put("ServerKey", "demo-key");
        params.put("PayNotify", "http://localhost:8765/notify");
        GameServer server = new GameServer(8765, params.get("AppId"), params.get("ServerKey"));
        GatewayStub gateway = new GatewayStub(8390);
        server.addUser("player", "secret");
        try {
            // setup() takes the activity through create, start and resume, so the channel is
            // attached to a resumed activity.
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            JuYouChannel channel = new JuYouChannel();
            channel.attach(activity, params);
            channel.onInit(new WeltaNiaState());
            channel.onLogin(false);
            System.out.println("Host received: " + channel.received);
            // getLatestDialog returns the most recently shown dialog; if onLogin showed none it is
            // null and the next print throws.
            Dialog login = ShadowDialog.getLatestDialog();
            System.out.println("Login dialog shows:");
            print(login.getWindow().getDecorView());
        } finally {
            // Both servers stop even when the channel throws, which frees their ports for the next
            // run.
            server.stop();
            gateway.stop();
        }
    }

    /**
     * Prints the tree depth first and skips invisible views along with their children. EditText is
     * tested first because it is itself a TextView, so it prints as [hint: text]. A TextView with
     * no text falls through to the group test and prints nothing.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof EditText) {
            EditText field = (EditText) view;
            System.out.println("  [" + field.getHint() + ": " + field.getText() + "]");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
