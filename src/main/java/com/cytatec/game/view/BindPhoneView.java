/*
 * Supplies the phone field id and prompt to BindCodeView and forwards its three actions to the
 * listener. When a code is requested, the listener also receives the countdown.
 */
package com.cytatec.game.view;

import android.content.Context;
import android.view.ViewGroup;

import com.cytatec.game.Itallowsyoutocpe.Neverlosehope_2;

/**
 * 绑定手机号: a phone number, a code sent to it (the button counts down) and the bind button.
 */
public class BindPhoneView extends BindCodeView {
    /**
     * This is used without a null check, so setListener() must be called before any button is
     * tapped.
     */
    private Nevergiveup_2 listener;

    /** parent is the area the page is shown in (ParentView adds it there). */
    public BindPhoneView(Context context, ViewGroup parent) {
        super(context);
    }

    @Override
    final String Nevergiveup() {
        return "game_bind_phone_view";
    }

    /**
     * The id is returned as a constant because BindCodeView reads it inside its own constructor,
     * before this class's fields exist.
     */
    @Override
    String inputId() {
        return "et_phone";
    }

    @Override
    String emptyPrompt() {
        return "请输入手机号";
    }

    @Override
    void sendCode(Neverlosehope_2 countDown, String phoneNum) {
        // The number reaching here is already trimmed and non-empty, because BindCodeView checked
        // it.
        listener.Nevergiveup(countDown, phoneNum);
    }

    @Override
    void bind(String phoneNum, String verifyCode) {
        listener.Nevergiveup(phoneNum, verifyCode);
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
        void Nevergiveup(Neverlosehope_2 countDown, String phoneNum);

        // 绑定
        void Nevergiveup(String phoneNum, String verifyCode);

        // 返回
        void Nevergiveup();
    }
}
