package com.cytatec.game.Itallowsyoutocpe;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import java.util.TreeMap;

/**
 * Login button of the login view: refuses empty fields, else sends account, password and the
 * captcha answer with the captcha's key; LoginCallback handles the reply.
 */
final class Alwayshavefait_2$3 implements View.OnClickListener {
    final Alwayshavefait_2 this$0;
    private final EditText account;
    private final EditText password;
    private final EditText captcha;

    Alwayshavefait_2$3(Alwayshavefait_2 outer, EditText account, EditText password, EditText captcha) {
        this.this$0 = outer;
        this.account = account;
        this.password = password;
        this.captcha = captcha;
    }

    @Override
    public final void onClick(View view) {
        String name = this.account.getText().toString().trim();
        String pwd = this.password.getText().toString();
        String code = this.captcha.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pwd)) {
            com.Nevergiveup.Nevergiveup.Knowitwillpass.Nevergiveup("请输入账号和密码");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            com.Nevergiveup.Nevergiveup.Knowitwillpass.Nevergiveup("请输入验证码");
            return;
        }
        TreeMap<String, String> map = com.cytatec.game.Neverlosehope.Itallowsyoutocpe.Nevergiveup();
        map.put("account", name);
        map.put("password", pwd);
        map.put("captcha", code);
        map.put("captchaKey", Alwayshavefait_2.Justhavepatience_2 == null ? "" : Alwayshavefait_2.Justhavepatience_2);
        com.cytatec.game.Neverlosehope.Astheyalwaysdo.Nevergiveup().login(com.cytatec.game.Neverlosehope.Itallowsyoutocpe.Nevergiveup(map)).Nevergiveup(new LoginCallback(this, name, pwd));
    }
}
