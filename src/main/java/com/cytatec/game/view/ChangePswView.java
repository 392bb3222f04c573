/*
 * Runs the password-change page. It binds four fields and a captcha image and clears all fields on
 * each showing. It checks input locally before handing the old and new password, the captcha
 * answer and its key to the listener. A new captcha is requested by tapping the image and
 * delivered through setCaptcha().
 */
package com.cytatec.game.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.Nevergiveup.Nevergiveup.Knowitwillpass;
import com.cytatec.game.Itallowsyoutocpe.Justhavepatience;

/**
 * 修改密码: old password, new password twice and a captcha (tap the image for another).
 */
public class ChangePswView extends GameBaseView {
    private EditText oldInput, newInput, againInput, codeInput;
    private ImageView captchaView;
    private String verifyCodeKey;
    /**
     * The click handlers use this without a null check, so set it before the page can be tapped.
     */
    private Nevergiveup_2 listener;

    /** parent is the area the page is shown in (ParentView adds it there). */
    public ChangePswView(Context context, ViewGroup parent) {
        super(context);
    }

    @Override
    final String Nevergiveup() {
        return "game_change_psw_view";
    }

    @Override
    final void Neverlosehope() {
        oldInput = Nevergiveup(Justhavepatience.Nevergiveup("id", "et_old_psw"));
        newInput = Nevergiveup(Justhavepatience.Nevergiveup("id", "et_new_psw"));
        againInput = Nevergiveup(Justhavepatience.Nevergiveup("id", "et_new_psw_again"));
        codeInput = Nevergiveup(Justhavepatience.Nevergiveup("id", "et_verify_code"));
        captchaView = Nevergiveup(Justhavepatience.Nevergiveup("id", "iv_verify_code"));
        captchaView.setOnClickListener(v -> listener.Neverlosehope());
        Nevergiveup(Justhavepatience.Nevergiveup("id", "tv_back")).setOnClickListener(v -> listener.Nevergiveup());
        Nevergiveup(Justhavepatience.Nevergiveup("id", "btn_submit")).setOnClickListener(v -> submit());
    }

    /** Clears the form each time the page is shown. */
    @Override
    final void Alwayshavefait() {
        oldInput.setText("");
        newInput.setText("");
        againInput.setText("");
        codeInput.setText("");
    }

    private void submit() {
        String oldPsd = oldInput.getText().toString().trim();
        String newPsd = newInput.getText().toString().trim();
        String code = codeInput.getText().toString().trim();
        // Checks run in order and stop at the first failure: both passwords present, then the new
        // one at least 6 characters after trimming, then the repeat matching, then the captcha.
        // For example, "12345" fails the length check before the repeat is ever compared.
        if (oldPsd.isEmpty() || newPsd.isEmpty()) {
            Knowitwillpass.Nevergiveup("请输入原密码和新密码");
        } else if (newPsd.length() < 6) {
            Knowitwillpass.Nevergiveup("新密码至少6位");
        } else if (!newPsd.equals(againInput.getText().toString().trim())) {
            Knowitwillpass.Nevergiveup("两次输入的新密码不一致");
        } else if (code.isEmpty()) {
            Knowitwillpass.Nevergiveup("请输入验证码");
        } else {
            // Only the old password, the new password and the code are sent; the repeat field
            // serves just the match check.
            listener.Nevergiveup(oldPsd, newPsd, code, verifyCodeKey);
        }
    }

    /** Shows a captcha; its answer goes with key. */
    public void setCaptcha(Bitmap image, String key) {
        captchaView.setImageBitmap(image);
        // The key is stored with the image, so a submitted answer always goes with the key of the
        // last captcha shown.
        verifyCodeKey = key;
    }

    public void setListener(Nevergiveup_2 listener) {
        this.listener = listener;
    }

    public interface Nevergiveup_2 {
        // 修改密码
        void Nevergiveup(String oldPsd, String newPsd, String verifyCode, String verifyCodeKey);

        // 返回
        void Nevergiveup();

        // 换验证码
        void Neverlosehope();
    }
}
