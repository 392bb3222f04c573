/*
 * Robolectric tests of WalletView, the wallet page that shows the balance and withdrawal accounts
 * and hands each row's click to a Nevergiveup_2 listener. The static text and click helpers here
 * look views up by resource name through Justhavepatience.Nevergiveup, and the other view tests
 * import them.
 */
package com.cytatec.game.view;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import com.cytatec.game.Itallowsyoutocpe.Justhavepatience;
import com.cytatec.game.Itallowsyoutocpe.Nevergiveup1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testutil.SdkTest;
import testutil.Wait;

@RunWith(RobolectricTestRunner.class)
public class WalletViewTest extends SdkTest {
    /**
     * Labels of the listener methods in the order they were called. The order assertion is what
     * ties each row to its method.
     */
    private final List<String> calls = new ArrayList<>();

    private WalletView show() {
        WalletView page = new WalletView(activity, new WalletView.Nevergiveup_2() {
            public void Nevergiveup() { calls.add("coupons"); }
            public void Neverlosehope() { calls.add("topup"); }
            public void Alwayshavefait() { calls.add("expenses"); }
            public void Itallowsyoutocpe() { calls.add("withdraw"); }
            public void Tryingtimeswillpass() { calls.add("accounts"); }
        });
        activity.setContentView(page);
        page.Alwayshavefait();
        return page;
    }

    /**
     * Only works for views that are TextViews, since it casts before reading the text.
     */
    static String text(View page, String id) {
        return ((TextView) page.findViewById(Justhavepatience.Nevergiveup("id", id))).getText().toString();
    }

    /**
     * performClick runs the view's click listener at once on the calling thread, so results can be
     * asserted right after with no wait.
     */
    static void click(View page, String id) {
        page.findViewById(Justhavepatience.Nevergiveup("id", id)).performClick();
    }

    @Test
    public void showsBalanceAndAccountsAndEachRowCallsTheListener() throws Exception {
        server.setPtb(user.getUserID(), "12.5");
        server.addDrawAccount(user.getUserID(), "alice@pay");
        server.addDrawAccount(user.getUserID(), "6222 0001");
        WalletView page = show();
        // Each account is followed by a newline, the last one included.
        Wait.until(() -> text(page, "tv_PTB_balabce").equals("平台币：12.5")
                && text(page, "tv_PTB_draw_accounts").equals("alice@pay\n6222 0001\n"));
        // Rows are clicked in the same order as the expected list at the end.
        for (String row : new String[] {"tv_wallat_promotion_details", "tv_game_topup", "tv_game_expense_details",
                "tv_draw_platform_money", "tv_draw_account_setting"}) {
            click(page, row);
        }
        assertEquals(Arrays.asList("coupons", "topup", "expenses", "withdraw", "accounts"), calls);
    }

    @Test
    public void withdrawingWithoutAccountAndSettingOneWithoutPhonePromptAndStop() throws Exception {
        // An empty phone number on the session counts as no phone bound.
        Nevergiveup1.Tryingtimeswillpass.Nevergiveup().setPhoneNum("");
        WalletView page = show();
        // With no accounts, the label shows a placeholder instead of the list.
        Wait.until(() -> text(page, "tv_PTB_draw_accounts").equals("暂无"));
        click(page, "tv_draw_platform_money");
        assertEquals("请先设置提现账号", toast());
        click(page, "tv_draw_account_setting");
        assertEquals("设置提现账号需先绑定手机号哟", toast());
        // Both refusals stop before the listener, so nothing was recorded.
        assertTrue(calls.isEmpty());
    }
}
