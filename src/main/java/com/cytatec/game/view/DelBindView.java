/*
 * Runs the unbind page for a phone or an email. setDelType() chooses which, and account() reads
 * the matching value from the session user each time it is needed. Showing the page writes the
 * label, clears the code and resets the countdown. The code button always hands the account and
 * type to the listener, while submit does so only when a code was typed.
 */
package com.cytatec.game.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.Nevergiveup.Nevergiveup.Knowitwillpass;
import com.cytatec.game.Itallowsyoutocpe.Justhavepatience;
import com.cytatec.game.Itallowsyoutocpe.Neverlosehope_2;
import com.cytatec.game.Itallowsyoutocpe.Nevergiveup1;
import com.cytatec.game.bean.UserBean;

/**
 * 解绑手机号或者邮箱: the bound phone (type "0") or email (type "1"), a code sent to it and the
 * unbind button.
 */
public class DelBindView extends GameBaseView {
    private TextView accountView;
    private EditText codeInput;
    private Neverlosehope_2 countDown;
    /**
     * Any value other than "0", null included, makes the page treat the target as the email.
     */
    private String delType;
    private Nevergiveup_2 listener;

    /** parent is the area the page is shown in (ParentView adds it there). */
    public DelBindView(Context context, ViewGroup parent) {
        super(context);
    }

    @Override
    final String Nevergiveup() {
        return "game_del_bind_view";
    }

    @Override
    final void Neverlosehope() {
        accountView = Nevergiveup(Justhavepatience.Nevergiveup("id", "tv_bind_account"));
        codeInput = Nevergiveup(Justhavepatience.Nevergiveup("id", "et_code"));
        TextView codeButton = Nevergiveup(Justhavepatience.Nevergiveup("id", "tv_get_code"));
        countDown = new Neverlosehope_2(codeButton);
        // There is no empty check here, unlike BindCodeView, because the account comes from the
        // session rather than from user input.
        codeButton.setOnClickListener(v -> listener.Nevergiveup(countDown, account(), delType));
        Nevergiveup(Justhavepatience.Nevergiveup("id", "tv_back")).setOnClickListener(v -> listener.Nevergiveup());
        Nevergiveup(Justhavepatience.Nevergiveup("id", "btn_submit")).setOnClickListener(v -> {
            String code = codeInput.getText().toString().trim();
            if (code.isEmpty()) {
                Knowitwillpass.Nevergiveup("请输入验证码");
            } else {
                listener.Nevergiveup(account(), code, delType);
            }
        });
    }

    /** The session's phone for type "0", its email otherwise. */
    private String account() {
        UserBean user = Nevergiveup1.Tryingtimeswillpass.Nevergiveup();
        // The value is read from the session on every call rather than cached, so a changed phone
        // or email is used on the next call.
        return "0".equals(delType) ? user.getPhoneNum() : user.geteMail();
    }

    /** Shows the account to unbind, with no code and no countdown. */
    @Override
    final void Alwayshavefait() {
        // setDelType() must be called before the page is shown, since the label is built from it
        // here. For example, "0" with phone P gives "解绑手机号：P".
        accountView.setText(("0".equals(delType) ? "解绑手机号：" : "解绑邮箱：") + account());
        codeInput.setText("");
        // This resets the code button to idle even when no countdown is running.
        countDown.onFinish();
    }

    /** "0" phone, "1" email. */
    public void setDelType(String delType) {
        this.delType = delType;
    }

    public void setListener(Nevergiveup_2 listener) {
        this.listener = listener;
    }

    public interface Nevergiveup_2 {
        // 获取验证码 (the controller starts the countdown); type is the delType
        void Nevergiveup(Neverlosehope_2 countDown, String account, String type);

        // 返回
        void Nevergiveup();

        // 解绑
        void Nevergiveup(String account, String verifyCode, String delType);
    }
}
