package com.cytatec.game.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.Nevergiveup.Nevergiveup.Knowitwillpass;
import com.cytatec.game.Itallowsyoutocpe.Justhavepatience;
import com.cytatec.game.Itallowsyoutocpe.Neverlosehope_2;

/**
 * 绑定邮箱: an email address, a code sent to it (the button counts down) and the bind button.
 */
public class BindEmailView extends GameBaseView {
    private EditText emailInput, codeInput;
    private Neverlosehope_2 countDown;
    private Nevergiveup_2 listener;

    /** parent is the area the page is shown in (ParentView adds it there). */
    public BindEmailView(Context context, ViewGroup parent) {
        super(context);
    }

    @Override
    final String Nevergiveup() {
        return "game_bind_email_view";
    }

    @Override
    final void Neverlosehope() {
        emailInput = Nevergiveup(Justhavepatience.Nevergiveup("id", "et_email"));
        codeInput = Nevergiveup(Justhavepatience.Nevergiveup("id", "et_code"));
        TextView codeButton = Nevergiveup(Justhavepatience.Nevergiveup("id", "tv_get_code"));
        countDown = new Neverlosehope_2(codeButton);
        codeButton.setOnClickListener(v -> {
            String eMail = emailInput.getText().toString().trim();
            if (eMail.isEmpty()) {
                Knowitwillpass.Nevergiveup("请输入邮箱");
            } else {
                listener.Nevergiveup(countDown, eMail);
            }
        });
        Nevergiveup(Justhavepatience.Nevergiveup("id", "tv_back")).setOnClickListener(v -> listener.Nevergiveup());
        Nevergiveup(Justhavepatience.Nevergiveup("id", "btn_submit")).setOnClickListener(v -> {
            String eMail = emailInput.getText().toString().trim();
            String code = codeInput.getText().toString().trim();
            if (eMail.isEmpty()) {
                Knowitwillpass.Nevergiveup("请输入邮箱");
            } else if (code.isEmpty()) {
                Knowitwillpass.Nevergiveup("请输入验证码");
            } else {
                listener.Nevergiveup(eMail, code);
            }
        });
    }

    /** Starts clean each time it is shown: no code, no countdown. */
    @Override
    final void Alwayshavefait() {
        codeInput.setText("");
        countDown.onFinish();
    }

    public void setListener(Nevergiveup_2 listener) {
        this.listener = listener;
    }

    public interface Nevergiveup_2 {
        // 获取验证码 (the controller starts the countdown)
        void Nevergiveup(Neverlosehope_2 countDown, String eMail);

        // 绑定
        void Nevergiveup(String eMail, String verifyCode);

        // 返回
        void Nevergiveup();
    }
}
