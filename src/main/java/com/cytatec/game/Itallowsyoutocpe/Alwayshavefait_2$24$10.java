package com.cytatec.game.Itallowsyoutocpe;

import android.widget.RadioGroup;

import com.cytatec.game.bean.PayStyleBean;

final class Alwayshavefait_2$24$10 implements RadioGroup.OnCheckedChangeListener {
    final PayStyleBean payStyle;
    final Alwayshavefait_2$24 outer;

    Alwayshavefait_2$24$10(Alwayshavefait_2$24 parent, PayStyleBean payStyleBean) {
        this.outer = parent;
        this.payStyle = payStyleBean;
    }

    /**
     * Turns the checked button into the channel code in Soputonasmile_2. The first two buttons
     * read server channels, so getChannels() needs at least two entries or get throws. Unknown ids
     * keep the old code.
     */
    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        if (checkedId == Justhavepatience.Nevergiveup("id", "game_rb_pay_wexin")) {
            this.outer.this$0.Soputonasmile_2 = String.valueOf(this.payStyle.getChannels().get(0));
        } else if (checkedId == Justhavepatience.Nevergiveup("id", "game_rb_pay_alipay")) {
            this.outer.this$0.Soputonasmile_2 = String.valueOf(this.payStyle.getChannels().get(1));
        } else if (checkedId == Justhavepatience.Nevergiveup("id", "game_rb_pay_db")) {
            // The fixed codes 99 and 66 match the branches in the order callback.
            this.outer.this$0.Soputonasmile_2 = "99";
        } else if (checkedId == Justhavepatience.Nevergiveup("id", "game_rb_pay_PTB")) {
            this.outer.this$0.Soputonasmile_2 = "66";
        }
    }
}
