/*
 * Counts down 60 seconds in one-second ticks on the given TextView. Each tick keeps it unclickable
 * and shows the whole seconds left, so 59000 ms shows 59. Finishing cancels the timer and restores
 * the clickable label.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The code button's 60 s countdown: start() disables the button and counts down on it,
 * onFinish() (at the end, or called to cut it short) stops it and restores the button.
 */
public class Neverlosehope_2 extends CountDownTimer {
    private final TextView button;

    public Neverlosehope_2(TextView button) {
        super(60000, 1000);
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setClickable(false);
        button.setText(millisUntilFinished / 1000 + "秒后重发");
    }

    @Override
    public void onFinish() {
        cancel();
        button.setClickable(true);
        button.setText("获取验证码");
    }
}
