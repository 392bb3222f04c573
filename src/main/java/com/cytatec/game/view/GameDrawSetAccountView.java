/*
 * Adds a withdrawal account in two steps: sendCode() asks the server for a code sent to the
 * session user's phone, and submit() posts the user id, the account and the code. The countdown
 * starts before the code request and is reset if the reply code isn't "0" or the call fails. A
 * successful add, with numeric code 0, leaves the page the same way the back button does: the
 * countdown stops and the listener returns to the wallet. Each showing clears both fields, resets
 * the countdown and shows the current phone.
 */
package com.cytatec.game.view;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.Nevergiveup.Nevergiveup.Knowitwillpass;
import com.cytatec.game.Itallowsyoutocpe.Justhavepatience;
import com.cytatec.game.Itallowsyoutocpe.Neverlosehope_2;
import com.cytatec.game.Itallowsyoutocpe.Nevergiveup1;
import com.cytatec.game.Neverlosehope.Astheyalwaysdo;
import com.cytatec.game.Neverlosehope.Itallowsyoutocpe;
import com.cytatec.game.bean.HttpResult;
import com.cytatec.game.bean.SimpleBean;

import java.util.TreeMap;

/**
 * 提现账号设置: adds a withdrawal account, confirmed with a code sent to the bound phone; the
 * listener goes back to the wallet, on back and after the account is added.
 */
public class GameDrawSetAccountView extends GameBaseView {
    /**
     * This is assigned after super() returns, so it is still null while Neverlosehope() runs; only
     * the click handlers read it, later.
     */
    private Nevergiveup_2 listener;
    private EditText accountInput;
    private EditText codeInput;
    private TextView phoneText;
    private Neverlosehope_2 countDown;

    public GameDrawSetAccountView(Context context, Nevergiveup_2 listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    final String Nevergiveup() {
        return "game_draw_set_account";
    }

    @Override
    final void Neverlosehope() {
        accountInput = Nevergiveup(Justhavepatience.Nevergiveup("id", "et_draw_account"));
        codeInput = Nevergiveup(Justhavepatience.Nevergiveup("id", "et_draw_account_code"));
        phoneText = Nevergiveup(Justhavepatience.Nevergiveup("id", "tv_draw_user_phone"));
        // The countdown drives the game_get_code button, which is the same view whose click sends
        // the code.
        countDown = new Neverlosehope_2((TextView) Nevergiveup(Justhavepatience.Nevergiveup("id", "game_get_code")));
        Nevergiveup(Justhavepatience.Nevergiveup("id", "game_promotion_back")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        Nevergiveup(Justhavepatience.Nevergiveup("id", "game_get_code")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
        Nevergiveup(Justhavepatience.Nevergiveup("id", "game_draw_account_submit")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    final void Alwayshavefait() {
        super.Alwayshavefait();
        // The countdown is reset first so that one left running from an earlier showing doesn't
        // carry over.
        countDown.onFinish();
        accountInput.setText("");
        codeInput.setText("");
        // String concatenation turns a null phone into "手机号：null".
        phoneText.setText("手机号：" + Nevergiveup1.Tryingtimeswillpass.Nevergiveup().getPhoneNum());
    }

    private void back() {
        // The countdown is stopped here too, so leaving mid-countdown, by the button or after
        // success, leaves the code button idle.
        countDown.onFinish();
        if (listener != null) {
            listener.Nevergiveup();
        }
    }

    /** Like the withdrawal page's: the countdown runs unless the server refuses or the request fails. */
    private void sendCode() {
        // The countdown is started before the reply comes back; the callbacks below undo it on
        // refusal or failure.
        countDown.start();
        // The code goes to the session phone with type "0", which DelBindView also uses to mean
        // phone.
        Astheyalwaysdo.Nevergiveup().Alwayshavefait(Itallowsyoutocpe.Neverlosehope(
                Nevergiveup1.Tryingtimeswillpass.Nevergiveup().getPhoneNum(), "0"))
                .Nevergiveup(new com.cytatec.game.Neverlosehope.Nevergiveup_2<SimpleBean>() {
                    @Override
                    public void Nevergiveup(SimpleBean bean) {
                        // The "" prefix makes a null message show as the text "null" rather than
                        // passing null on.
                        Knowitwillpass.Nevergiveup("" + bean.getMsg());
                        // The code is compared as text, so a null code counts as a refusal and
                        // resets the countdown.
                        if (!"0".equals(bean.getCode())) {
                            countDown.onFinish();
                        }
                    }

                    @Override
                    public void Nevergiveup(Alwayshavefait.Neverlosehope_2 call, Throwable error) {
                        countDown.onFinish();
                        // The superclass handler still runs after the reset, so its default error
                        // handling is kept.
                        super.Nevergiveup(call, error);
                    }
                });
    }

    private void submit() {
        String account = accountInput.getText().toString().trim();
        String code = codeInput.getText().toString().trim();
        // Each empty field returns early with its own prompt, and the account is checked first.
        if (account.isEmpty()) {
            Knowitwillpass.Nevergiveup("请输入提现账号");
            return;
        }
        if (code.isEmpty()) {
            Knowitwillpass.Nevergiveup("请输入验证码");
            return;
        }
        // The base params come from Itallowsyoutocpe.Nevergiveup(), and this call's three fields
        // are added on top; TreeMap keeps the keys sorted.
        TreeMap<String, String> params = Itallowsyoutocpe.Nevergiveup();
        params.put("userId", Nevergiveup1.Tryingtimeswillpass.Nevergiveup().getUserID());
        params.put("account", account);
        params.put("code", code);
        Astheyalwaysdo.Nevergiveup().addDrawAccount(Itallowsyoutocpe.Nevergiveup(params))
                .Nevergiveup(new com.cytatec.game.Neverlosehope.Nevergiveup_2<HttpResult<Object>>() {
                    @Override
                    public void Nevergiveup(HttpResult<Object> result) {
                        Knowitwillpass.Nevergiveup(result.getMsg());
                        // Here the code is numeric, unlike SimpleBean's text code. Any other value
                        // keeps the form as typed so the user can retry.
                        if (result.getCode() == 0) {
                            back();
                        }
                    }
                });
    }

    public interface Nevergiveup_2 {
        /** 返回钱包 */
        void Nevergiveup();
    }
}
