/*
 * Shared form logic for the phone and email bind pages. The subclass supplies the account field
 * id, the empty-field prompt and the three actions. Neverlosehope() wires the code button and the
 * submit button so that each trims the inputs and shows a prompt for the first empty one. Only
 * then does it call sendCode() or bind(). Alwayshavefait() clears the code and resets the
 * countdown whenever the page is shown.
 */
package com.cytatec.game.view;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.Nevergiveup.Nevergiveup.Knowitwillpass;
import com.cytatec.game.Itallowsyoutocpe.Justhavepatience;
import com.cytatec.game.Itallowsyoutocpe.Neverlosehope_2;

/**
 * The bind pages' form: an account (phone or email), a code sent to it (the button counts down)
 * and the bind button; the page hands each step to its listener.
 */
abstract class BindCodeView extends GameBaseView {
    private EditText accountInput, codeInput;
    private Neverlosehope_2 countDown;

    BindCodeView(Context context) {
        super(context);
    }

    /** The id of the account field. */
    abstract String inputId();

    /** What an empty account field says. */
    abstract String emptyPrompt();

    /**
     * This receives the countdown so the listener decides when it starts; it is only called once
     * the account is non-empty.
     */
    abstract void sendCode(Neverlosehope_2 countDown, String account);

    abstract void bind(String account, String code);

    abstract void back();

    @Override
    final void Neverlosehope() {
        // inputId() runs from the superclass constructor via Neverlosehope(), before any subclass
        // field is set, so it must return a constant.
        accountInput = Nevergiveup(Justhavepatience.Nevergiveup("id", inputId()));
        codeInput = Nevergiveup(Justhavepatience.Nevergiveup("id", "et_code"));
        TextView codeButton = Nevergiveup(Justhavepatience.Nevergiveup("id", "tv_get_code"));
        // There is one countdown per page, tied to the code button and reused across showings.
        countDown = new Neverlosehope_2(codeButton);
        codeButton.setOnClickListener(v -> {
            String account = accountInput.getText().toString().trim();
            if (account.isEmpty()) {
                Knowitwillpass.Nevergiveup(emptyPrompt());
            } else {
                sendCode(countDown, account);
            }
        });
        Nevergiveup(Justhavepatience.Nevergiveup("id", "tv_back")).setOnClickListener(v -> back());
        Nevergiveup(Justhavepatience.Nevergiveup("id", "btn_submit")).setOnClickListener(v -> {
            String account = accountInput.getText().toString().trim();
            String code = codeInput.getText().toString().trim();
            if (account.isEmpty()) {
                Knowitwillpass.Nevergiveup(emptyPrompt());
            } else if (code.isEmpty()) {
                Knowitwillpass.Nevergiveup("请输入验证码");
            } else {
                bind(account, code);
            }
        });
    }

    /** Starts clean each time it is shown: no code, no countdown. */
    @Override
    final void Alwayshavefait() {
        // Only the code is cleared, so the account typed earlier stays in the field.
        codeInput.setText("");
        // onFinish() is called directly to put the button back to its idle state, even when no
        // countdown is running.
        countDown.onFinish();
    }
}
