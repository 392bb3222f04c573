/*
 * Robolectric tests of GameDrawMoneyView, the withdrawal page, run against the GameServer that
 * SdkTest starts. Each test seeds the balance and withdrawal accounts on the server, shows the
 * page, and lets Wait.until run the main looper until the replies have rendered. It then types
 * into fields, clicks, and checks three things: the latest toast, the done counter bumped by the
 * page's callback, and the balance the server keeps afterwards.
 */
package com.cytatec.game.view;

import static com.cytatec.game.view.WalletViewTest.click;
import static com.cytatec.game.view.WalletViewTest.text;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cytatec.game.Itallowsyoutocpe.Justhavepatience;
import com.cytatec.game.Itallowsyoutocpe.Nevergiveup1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testutil.SdkTest;
import testutil.Wait;

@RunWith(RobolectricTestRunner.class)
public class GameDrawMoneyViewTest extends SdkTest {
    /**
     * Counts calls to the callback handed to the page. A completed withdrawal bumps it to one, and
     * every refused path leaves it at zero.
     */
    private int done;

    /**
     * Builds a fresh page on the shared activity and calls Alwayshavefait on it. That call starts
     * the page's loading, so the Wait.until checks that follow only ever see server data after it.
     * Every page built here shares the same done counter.
     */
    private GameDrawMoneyView show() throws Exception {
        GameDrawMoneyView page = new GameDrawMoneyView(activity, () -> done++);
        activity.setContentView(page);
        page.Alwayshavefait();
        return page;
    }

    private static void type(View page, String id, String value) {
        ((EditText) page.findViewById(Justhavepatience.Nevergiveup("id", id))).setText(value);
    }

    private static RadioGroup accounts(View page) {
        return page.findViewById(Justhavepatience.Nevergiveup("id", "game_rg_draw_way"));
    }

    @Test
    public void withdrawsTheAmountInCentsWithTheTextedCode() throws Exception {
        // Worked numbers: withdrawing 8.2 from 87.66 must leave exactly 79.46 on the server, which
        // the last assertion reads back.
        server.setPtb(user.getUserID(), "87.66");
        server.addDrawAccount(user.getUserID(), "alice@pay");
        server.addDrawAccount(user.getUserID(), "6222 0001");
        GameDrawMoneyView page = show();
        // The balance label and the account radio buttons both fill from server replies, so the
        // wait holds until both are there.
        Wait.until(() -> text(page, "tv_ptb_total").equals("剩余平台币：87.66") && accounts(page).getChildCount() == 2);
        // The first account comes preselected, so submit needs no click on an account.
        assertTrue(((RadioButton) accounts(page).getChildAt(0)).isChecked());
        assertEquals("手机号：" + PHONE, text(page, "tv_draw_user_phone"));
        click(page, "game_get_code");
        // Waits until the server has recorded a code for the phone and the button shows its
        // countdown suffix. While the countdown runs, the button must refuse clicks.
        Wait.until(() -> server.code(PHONE) != null && text(page, "game_get_code").endsWith("秒后重发"));
        assertFalse(page.findViewById(Justhavepatience.Nevergiveup("id", "game_get_code")).isClickable());
        type(page, "et_draw_money", "8.2");
        // Types the code the server recorded as sent to PHONE.
        type(page, "game_edit_bind_email_code", server.code(PHONE));
        click(page, "game_draw_submit");
        Wait.until(() -> done == 1);
        assertEquals("提现申请已提交", toast());
        assertEquals("79.46", server.ptb(user.getUserID()));
    }

    @Test
    public void refusesNoAccountABadAmountAnUnknownBalanceTooMuchAndNoCodeAndEndsTheCountdownWhenNoCodeIsSent() throws Exception {
        server.setPtb(user.getUserID(), "5");
        GameDrawMoneyView page = show();
        Wait.until(() -> text(page, "tv_ptb_total").equals("剩余平台币：5"));
        // With no account on the server, the account check fires before the amount is even looked
        // at.
        click(page, "game_draw_submit");
        assertEquals("请先选择提现账号", toast());

        server.addDrawAccount(user.getUserID(), "alice@pay");
        // Calling Alwayshavefait again reloads the page, which picks up the account added just
        // above.
        page.Alwayshavefait();
        Wait.until(() -> accounts(page).getChildCount() == 1);
        type(page, "et_draw_money", "");
        click(page, "game_draw_submit");
        assertEquals("请输入正确的提现金额", toast());
        // 5.01 is over the balance of 5. The next step shows that an amount equal to the balance
        // gets past this check and stops only at the missing code.
        type(page, "et_draw_money", "5.01");
        click(page, "game_draw_submit");
        assertEquals("提现金额不能大于剩余金额", toast());
        type(page, "et_draw_money", "5");
        click(page, "game_draw_submit");
        assertEquals("请输入验证码", toast());

        // The session phone is changed to one the server has not bound. The server refuses to send
        // a code, the page shows the server's message, and the button goes back to its first label
        // and becomes clickable again, ending the countdown.
        Nevergiveup1.Tryingtimeswillpass.Nevergiveup().setPhoneNum("13900000000");
        click(page, "game_get_code");
        Wait.until(() -> "手机号未绑定".equals(toast()));
        assertEquals("获取验证码", text(page, "game_get_code"));
        assertTrue(page.findViewById(Justhavepatience.Nevergiveup("id", "game_get_code")).isClickable());

        // User "404" has no server record, so the balance request fails with the server's message.
        // The account still loads, so submit stops on the unknown balance rather than on the
        // amount.
        Nevergiveup1.Tryingtimeswillpass.Nevergiveup().setUserID("404");
        server.addDrawAccount("404", "bob@pay");
        GameDrawMoneyView unknown = show();
        Wait.until(() -> "用户不存在".equals(toast()) && accounts(unknown).getChildCount() == 1);
        type(unknown, "et_draw_money", "1");
        click(unknown, "game_draw_submit");
        assertEquals("未获取到剩余金额", toast());
        assertEquals(0, done);
    }
}
