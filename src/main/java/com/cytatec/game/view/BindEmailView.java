/*
 * Supplies the email field id and prompt to BindCodeView and forwards its three actions to the
 * listener. When a code is requested, the listener also receives the countdown.
 */
package com.cytatec.game.view;

import android.content.Context;
import android.view.ViewGroup;

import com.cytatec.game.Itallowsyoutocpe.Neverlosehope_2;

/**
 * 绑定邮箱: an email address, a code sent to it (the button counts down) and the bind button.
 */
public class BindEmailView extends BindCodeView {
    /**
     * This is used without a null check, so setListener() must be called before any button is
     * tapped.
     */
    private Nevergiveup_2 listener;

    /** parent is the area the page is shown in (ParentView adds it there). */
    public BindEmailView(Context context, ViewGroup parent) {
        super(context);
    }

    @Override
    final String Nevergiveup() {
        return "game_bind_email_view";
    }

    /**
     * The id is returned as a constant because BindCodeView reads it inside its own constructor,
     * before this class's fields exist.
     */
    @Override
    String inputId() {
        return "et_email";
    }

    @Override
    String emptyPrompt() {
        return "请输入邮箱";
    }

    @Override
    void sendCode(Neverlosehope_2 countDown, String eMail) {
        // The account reaching here is already trimmed and non-empty, because BindCodeView checked
        // it.
        listener.Nevergiveup(countDown, eMail);
    }

    @Override
    void bind(String eMail, String verifyCode) {
        listener.Nevergiveup(eMail, verifyCode);
    }

    @Override
    void back() {
        listener.Nevergiveup();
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
