/*
 * Builds a wallet screen: it finds seven text views, wires five of them to click handlers that
 * forward to a Nevergiveup_2 listener, and fills two display views from two server requests.
 * Neverlosehope assigns the view fields and Alwayshavefait starts both requests, so the reply
 * callbacks rely on Neverlosehope having run first. The drawAccounts list is the shared state:
 * loadDrawAccounts writes it and the draw-money click reads it.
 */
package com.cytatec.game.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.Nevergiveup.Nevergiveup.Knowitwillpass;
import com.cytatec.game.Itallowsyoutocpe.Justhavepatience;
import com.cytatec.game.Itallowsyoutocpe.Nevergiveup1;
import com.cytatec.game.Neverlosehope.Astheyalwaysdo;
import com.cytatec.game.Neverlosehope.Itallowsyoutocpe;
import com.cytatec.game.bean.HttpResult;
import com.cytatec.game.bean.PTBBalanceBean;
import com.cytatec.game.bean.PTBDrawAccountBean;
import com.cytatec.game.bean.UserBean;

import java.util.List;

/**
 * 我的钱包
 */
public class WalletView extends GameBaseView {

    private TextView promotionDetailsView;//推广明细
    private TextView topUpView;//游戏充值
    private TextView expenseDetailsView;//游戏扣费
    private TextView drawPlatformMoneyView;//提取平台币
    private TextView drawAccountSettingView;//提币账号设置


    //账户相关
    TextView ptbBalanceView;//平台币余额
    TextView ptbDrawAccountsView;//提现账号列表
    /**
     * Null until a successful account reply arrives; the draw-money click treats null and empty
     * alike as no account set.
     */
    List<PTBDrawAccountBean> drawAccounts;

    /**
     * May be null; every click handler checks it before calling, so a null listener turns the
     * clicks into no-ops.
     */
    private Nevergiveup_2 listener;

    public WalletView(Context context, Nevergiveup_2 listener) {
        super(context);
        this.listener = listener;

    }

    @Override
    final String Nevergiveup() {
        return "game_wallat_view";
    }


    @Override
    final void Neverlosehope() {
        // Each view is found by its id name; the click handlers below dereference these fields, so
        // they must resolve before the listeners are attached.
        promotionDetailsView = Nevergiveup(Justhavepatience.Nevergiveup("id", "tv_wallat_promotion_details"));
        topUpView = Nevergiveup(Justhavepatience.Nevergiveup("id", "tv_game_topup"));
        expenseDetailsView = Nevergiveup(Justhavepatience.Nevergiveup("id", "tv_game_expense_details"));
        drawPlatformMoneyView = Nevergiveup(Justhavepatience.Nevergiveup("id", "tv_draw_platform_money"));
        drawAccountSettingView = Nevergiveup(Justhavepatience.Nevergiveup("id", "tv_draw_account_setting"));

        ptbBalanceView = Nevergiveup(Justhavepatience.Nevergiveup("id", "tv_PTB_balabce"));
        ptbDrawAccountsView = Nevergiveup(Justhavepatience.Nevergiveup("id", "tv_PTB_draw_accounts"));

        promotionDetailsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.Nevergiveup();
                }
            }
        });
        topUpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.Neverlosehope();
                }
            }
        });
        expenseDetailsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.Alwayshavefait();
                }
            }
        });
        drawPlatformMoneyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until loadDrawAccounts has stored a non-empty list, including before its reply
                // arrives, this click shows a message and never reaches the listener.
                if (drawAccounts == null || drawAccounts.size() <= 0) {
                    Knowitwillpass.Nevergiveup("请先设置提现账号");
                    return;
                }
                if (listener != null) {
                    listener.Itallowsyoutocpe();
                }
            }
        });
        drawAccountSettingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the phone number from the same user object the loaders use; a null or
                // empty number stops the click with a message before the listener is called.
                if (TextUtils.isEmpty(Nevergiveup1.Tryingtimeswillpass.Nevergiveup().getPhoneNum())) {
                    Knowitwillpass.Nevergiveup("设置提现账号需先绑定手机号哟");
                    return;
                }
                if (listener != null) {
                    listener.Tryingtimeswillpass();
                }
            }
        });
    }

    @Override
    final void Alwayshavefait() {
        // Calls the base step first, then starts two independent requests whose replies may arrive
        // in either order.
        super.Alwayshavefait();
        loadPtbBalance();
        loadDrawAccounts();
    }

    private void loadPtbBalance() {
        UserBean user = Nevergiveup1.Tryingtimeswillpass.Nevergiveup();
        // Requests the balance for the current user's ID and updates the label when the reply
        // arrives.
        Astheyalwaysdo.Nevergiveup().u(Itallowsyoutocpe.Neverlosehope(user.getUserID()))
                .Nevergiveup(new com.cytatec.game.Neverlosehope.Nevergiveup_2<HttpResult<PTBBalanceBean>>() {
                    @Override
                    public void Nevergiveup(HttpResult<PTBBalanceBean> result) {
                        // A null reply or any code other than 0 leaves the label showing whatever
                        // it showed before.
                        if (result == null) return;
                        if (result.getCode() == 0) {
                            PTBBalanceBean ptbBalance = result.getResult();
                            ptbBalanceView.setText("平台币：" + ptbBalance.getPtb());
                        }
                    }
                });
    }

    private void loadDrawAccounts() {
        UserBean user = Nevergiveup1.Tryingtimeswillpass.Nevergiveup();
        // Requests the user's withdrawal accounts; the reply also refreshes drawAccounts, which
        // gates the draw-money click.
        Astheyalwaysdo.Nevergiveup().v(Itallowsyoutocpe.Neverlosehope(user.getUserID()))
                .Nevergiveup(new com.cytatec.game.Neverlosehope.Nevergiveup_2<HttpResult<List<PTBDrawAccountBean>>>() {
                    @Override
                    public void Nevergiveup(HttpResult<List<PTBDrawAccountBean>> result) {
                        if (result == null) return;
                        if (result.getCode() == 0) {
                            // Replaced only on code 0; if that result is null, the list becomes
                            // null and the label shows the empty text.
                            drawAccounts = result.getResult();
                            String accounts = "";
                            if (drawAccounts != null && drawAccounts.size() > 0) {
                                // The text grows by one account plus a newline per pass and is set
                                // each time, so accounts "a" and "b" end as "a\nb\n".
                                for (PTBDrawAccountBean drawAccount : drawAccounts) {
                                    accounts += drawAccount.getAccount() + "\n";
                                    ptbDrawAccountsView.setText(accounts);
                                }
                            } else {
                                // Reached when the stored list is null or empty.
                                ptbDrawAccountsView.setText("暂无");
                            }
                        }
                    }
                });
    }

    /**
     * Callbacks for the five click handlers; the withdrawal and account-setting ones are only
     * called after their checks pass.
     */
    public interface Nevergiveup_2 {
        //推广明细
        void Nevergiveup();

        //充值
        void Neverlosehope();

        //游戏扣费
        void Alwayshavefait();

        //提取平台币
        void Itallowsyoutocpe();

        //提币账号设置
        void Tryingtimeswillpass();
    }
}
