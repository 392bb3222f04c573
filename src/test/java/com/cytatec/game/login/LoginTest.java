/*
 * Runs the login dialog from start to finish: captcha, account and password, the real-name form,
 * the sub-account list with add and rename, and the choice of sub-account that reports login to
 * the game. A recording GameUIListener appends one string per callback to calls, so tests can
 * check which callbacks fired and in what order. The dialog field tracks the dialog shown now.
 * showLogin sets it, and login() replaces it with the next dialog once the server has replied, so
 * view() always searches the live dialog.
 */
package com.cytatec.game.login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cytatec.game.GameUI;
import com.cytatec.game.GameUIListener;
import com.cytatec.game.Itallowsyoutocpe.Justhavepatience;
import com.cytatec.game.Itallowsyoutocpe.Nevergiveup1;
import com.cytatec.game.Itallowsyoutocpe.RememberedLogin;
import com.cytatec.game.bean.ExternalBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import testutil.SdkTest;
import testutil.Wait;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends SdkTest {
    /**
     * Filled by every callback in listener, in arrival order. For example, a successful login adds
     * "login " followed by the bean's userID.
     */
    private final List<String> calls = new ArrayList<>();
    private final GameUIListener listener = new GameUIListener() {
        public void loginSuccess(ExternalBean bean) { calls.add("login " + bean.userID); }
        public void loginFail(String result) { calls.add("fail " + result); }
        public void paySuccess(int result) { calls.add("pay"); }
        public void logout() { calls.add("logout"); }
        public void setRoleInfoSuccess() { calls.add("role"); }
    };
    /**
     * The dialog that view() searches. If it is not the one shown now, lookups return null.
     */
    private Dialog dialog;

    /**
     * findViewById takes the int that Justhavepatience.Nevergiveup gives for ("id", name).
     */
    private View view(String id) {
        return dialog.findViewById(Justhavepatience.Nevergiveup("id", id));
    }

    private void type(String id, String text) {
        ((EditText) view(id)).setText(text);
    }

    private void click(String id) {
        view(id).performClick();
    }

    /**
     * Takes the latest dialog straight after the call, so it relies on showLogin having shown its
     * dialog by the time it returns.
     */
    private void showLogin() {
        new GameUI(activity, listener).showLogin();
        dialog = ShadowDialog.getLatestDialog();
    }

    /** Types into the login view (once its captcha is shown), presses login and waits for the reply. */
    private void login(String account, String password) throws Exception {
        // The captcha image is set only after the captcha request is answered. Waiting for it
        // makes server.lastCaptcha() the code now on screen.
        Wait.until(() -> ((ImageView) view("iv_login_captcha")).getDrawable() != null);
        type("et_login_account", account);
        type("et_login_password", password);
        type("et_login_captcha", server.lastCaptcha());
        click("btn_login");
        // Any reply that opens a new dialog ends the wait, an error alert included. That dialog
        // becomes the one view() searches.
        Wait.until(() -> ShadowDialog.getLatestDialog() != dialog);
        dialog = ShadowDialog.getLatestDialog();
    }

    private ListView list() {
        return (ListView) view("lv_sub_account");
    }

    /**
     * Builds position i of the sub-account adapter with no convertView, so it reflects the current
     * list.
     */
    private View row(int i) {
        return list().getAdapter().getView(i, null, list());
    }

    private String rowText(int i) {
        return ((TextView) row(i).findViewById(Justhavepatience.Nevergiveup("id", "tv_sub_account_name"))).getText().toString();
    }

    @Test
    public void unauthenticatedUserPassesRealNameCreatesASubAccountAndLogsIn() throws Exception {
        showLogin();
        login("player", "secret");
        // The user has not passed the real-name check, so the real-name form is what login leads
        // to.
        assertEquals(View.VISIBLE, view("ll_real_name").getVisibility());
        click("btn_real_name");
        // An empty real-name form is refused with a toast before any request.
        assertEquals("请输入正确的信息", toast());
        type("et_real_name", "张三");
        type("et_id_number", "110101199001011234");
        click("btn_real_name");
        // Passing the check hides the form, shows the sub-account list and sets the stored
        // authentication flag.
        Wait.until(() -> view("ll_sub_account").getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view("ll_real_name").getVisibility());
        assertTrue(Nevergiveup1.Tryingtimeswillpass.Nevergiveup().getAuthentication());
        // With no sub-accounts yet, the list holds only the add row.
        Wait.until(() -> list().getAdapter().getCount() == 1);
        row(0).performClick(); // "添加"
        type("et_nickname", "小明");
        click("btn_nickname_ok");
        // The new sub-account is listed before the add row, so it becomes row 0 and the count
        // becomes 2.
        Wait.until(() -> list().getAdapter().getCount() == 2);
        assertEquals(View.GONE, view("ll_nickname").getVisibility());
        assertEquals("小明", rowText(0));
        // Choosing it sends exactly one loginSuccess. It also stores the sub-account name and the
        // typed account.
        row(0).performClick();
        assertEquals(Arrays.asList("login " + user.getUserID()), calls);
        assertEquals("小明", Nevergiveup1.Tryingtimeswillpass.Nevergiveup().getSubAccountName());
        assertEquals("player", RememberedLogin.account());
    }

    @Test
    public void rememberedAuthenticatedUserGoesStraightToItsSubAccounts() throws Exception {
        // Sets up an authenticated user with one sub-account and a remembered login.
        user.setAuthentication(true);
        server.addSubAccount(user.getUserID(), "老号");
        RememberedLogin.save("player", "secret");
        showLogin();
        // The remembered account is shown as the last login, and switching fills the remembered
        // password into the form.
        assertEquals("上次登录：player", ((TextView) view("tv_login_last_account")).getText().toString());
        click("tv_login_switch");
        assertEquals("secret", ((EditText) view("et_login_password")).getText().toString());
        login("player", "secret");
        // One existing sub-account plus the add row gives 2, and the real-name form stays hidden.
        Wait.until(() -> list().getAdapter().getCount() == 2);
        assertEquals(View.GONE, view("ll_real_name").getVisibility());
        row(0).performClick();
        assertEquals(Arrays.asList("login " + user.getUserID()), calls);
    }

    @Test
    public void emptyFieldsStayLocalAndAWrongPasswordShowsTheMessageAndFails() throws Exception {
        // With empty remembered values the fields start blank, so the first click meets the
        // empty-field check.
        RememberedLogin.save("", "");
        showLogin();
        click("btn_login");
        assertEquals("请输入账号和密码", toast());
        type("et_login_account", "player");
        type("et_login_password", "secret");
        click("btn_login");
        // Account and password are filled but the captcha is not, so the click is refused locally
        // with a different toast.
        assertEquals("请输入验证码", toast());
        // login() types the current captcha, so only the password is wrong. The server's message
        // reaches loginFail and also an alert dialog.
        login("player", "wrong");
        assertEquals(Arrays.asList("fail 账号或密码错误"), calls);
        assertEquals("账号或密码错误", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void subAccountNamesMustBe2To6AndARenameRefreshesTheList() throws Exception {
        user.setAuthentication(true);
        server.addSubAccount(user.getUserID(), "老号");
        showLogin();
        login("player", "secret");
        Wait.until(() -> list().getAdapter().getCount() == 2);
        // With one existing sub-account, the add row is at index 1.
        row(1).performClick(); // "添加"
        // One character is below the 2-to-6 range and is refused.
        type("et_nickname", "a");
        click("btn_nickname_ok");
        assertEquals("请输入正确的小号昵称", toast());
        // Rename opens the same nickname form, filled with the current name.
        row(0).findViewById(Justhavepatience.Nevergiveup("id", "tv_sub_account_rename")).performClick();
        assertEquals("老号", ((EditText) view("et_nickname")).getText().toString());
        // Seven characters are above the range and are refused.
        type("et_nickname", "一二三四五六七");
        click("btn_nickname_ok");
        assertEquals("请输入正确的小号昵称", toast());
        // Two characters pass. The list reloads with the new name and keeps its 2 rows.
        type("et_nickname", "新号");
        click("btn_nickname_ok");
        Wait.until(() -> rowText(0).equals("新号"));
        assertEquals(2, list().getAdapter().getCount());
        assertEquals("昵称修改成功", toast());
    }

    @Test
    public void roleInfoAndLogoutReachTheListenerAfterTheServer() throws Exception {
        GameUI ui = new GameUI(activity, listener);
        // Each call is followed by a wait for its callback, so the recorded order matches the
        // order of the two replies.
        ui.setRoleInfo("s1", "一服", "勇者", "10", "r1");
        Wait.until(() -> calls.contains("role"));
        ui.logout();
        Wait.until(() -> calls.contains("logout"));
        assertEquals(Arrays.asList("role", "logout"), calls);
    }
}
