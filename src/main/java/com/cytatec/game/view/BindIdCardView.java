/*
 * Runs the real-name form. On each showing it reads the session user's authentication flag and
 * either hides the form behind a state line or shows the form with the code cleared. submit()
 * trims the three inputs, prompts for the first missing one, and passes them with the current
 * captcha key to the listener. Tapping the captcha image asks the listener for a new one, which
 * arrives through setCaptcha().
 */
package com.cytatec.game.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.Nevergiveup.Nevergiveup.Knowitwillpass;
import com.cytatec.game.Itallowsyoutocpe.Justhavepatience;
import com.cytatec.game.Itallowsyoutocpe.Nevergiveup1;

/**
 * 实名认证: real name, id number and a captcha; a user who has passed sees the state instead of the
 * form.
 */
public class BindIdCardView extends GameBaseView {
    private EditText nameInput, idInput, codeInput;
    private ImageView captchaView;
    private TextView stateView;
    private View formView;
    /**
     * This is set only by setCaptcha(), stays null until the first captcha arrives, and is sent as
     * it stands on submit.
     */
    private String verifyCodeKey;
    /**
     * The click handlers call this without null checks, so it must be set before the page can be
     * tapped.
     */
    private Nevergiveup_2 listener;

    /** parent is the area the page is shown in (ParentView adds it there). */
    public BindIdCardView(Context context, ViewGroup parent) {
        super(context);
    }

    @Override
    final String Nevergiveup() {
        return "game_bind_id_card_view";
    }

    @Override
    final void Neverlosehope() {
        nameInput = Nevergiveup(Justhavepatience.Nevergiveup("id", "et_real_name"));
        idInput = Nevergiveup(Justhavepatience.Nevergiveup("id", "et_id_number"));
        codeInput = Nevergiveup(Justhavepatience.Nevergiveup("id", "et_verify_code"));
        captchaView = Nevergiveup(Justhavepatience.Nevergiveup("id", "iv_verify_code"));
        stateView = Nevergiveup(Justhavepatience.Nevergiveup("id", "tv_id_card_state"));
        formView = Nevergiveup(Justhavepatience.Nevergiveup("id", "ll_id_card_form"));
        captchaView.setOnClickListener(v -> listener.Neverlosehope());
        Nevergiveup(Justhavepatience.Nevergiveup("id", "tv_back")).setOnClickListener(v -> listener.Nevergiveup());
        Nevergiveup(Justhavepatience.Nevergiveup("id", "btn_submit")).setOnClickListener(v -> submit());
    }

    /** Shows the session user's state: the form, or the name that passed. */
    @Override
    final void Alwayshavefait() {
        // The flag is read fresh on each showing, so a passed check made elsewhere takes effect
        // the next time the page opens.
        boolean done = Nevergiveup1.Tryingtimeswillpass.Nevergiveup().getAuthentication();
        String name = Nevergiveup1.Tryingtimeswillpass.realName;
        // A null realName gives just "已实名认证". A name N gives "已实名认证：N", and a false flag gives
        // "未实名认证" whatever the name.
        stateView.setText(done ? "已实名认证" + (name == null ? "" : "：" + name) : "未实名认证");
        formView.setVisibility(done ? GONE : VISIBLE);
        // Only the code is cleared; the name and id number are kept between showings.
        codeInput.setText("");
    }

    private void submit() {
        String name = nameInput.getText().toString().trim();
        String idNumber = idInput.getText().toString().trim();
        String code = codeInput.getText().toString().trim();
        // Name and id number share one prompt, and the code is checked only after both are
        // present.
        if (name.isEmpty() || idNumber.isEmpty()) {
            Knowitwillpass.Nevergiveup("请输入姓名和身份证号");
        } else if (code.isEmpty()) {
            Knowitwillpass.Nevergiveup("请输入验证码");
        } else {
            listener.Nevergiveup(name, idNumber, code, verifyCodeKey);
        }
    }

    /** Shows a captcha; its answer goes with key. */
    public void setCaptcha(Bitmap image, String key) {
        captchaView.setImageBitmap(image);
        verifyCodeKey = key;
    }

    public void setListener(Nevergiveup_2 listener) {
        this.listener = listener;
    }

    public interface Nevergiveup_2 {
        // 提交实名认证
        void Nevergiveup(String realName, String idNumber, String verifyCode, String verifyCodeKey);

        // 返回
        void Nevergiveup();

        // 换验证码
        void Neverlosehope();
    }
}
