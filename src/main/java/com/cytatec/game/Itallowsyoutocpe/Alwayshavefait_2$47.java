package com.cytatec.game.Itallowsyoutocpe;

import android.app.Dialog;
import android.view.View;

import com.cytatec.game.bean.PromotionBean;
import com.cytatec.game.bean.UserCouponBean;

final class Alwayshavefait_2$47 implements View.OnClickListener {
    final Alwayshavefait_2 outer;
    final Dialog dialog;

    Alwayshavefait_2$47(Alwayshavefait_2 outer, Dialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    /**
     * The view tag must be an Integer index into m; a missing tag throws NullPointerException. The
     * chosen promotion is copied into a coupon bean, and the money fields become strings, so 10
     * becomes "10".
     */
    @Override
    public final void onClick(View view) {
        UserCouponBean.DataBean dataBean;
        int position = ((Integer) view.getTag()).intValue();
        PromotionBean.DataBean promotion = this.outer.m.get(position);
        dataBean = new UserCouponBean.DataBean();
        dataBean.setId(promotion.getGame_coupon_id());
        dataBean.setMoney(promotion.getMoney() + "");
        dataBean.setPay_money(promotion.getPay_money() + "");
        dataBean.setEnd_date(promotion.getEnd_date());
        this.outer.Nevergiveup(this.outer.Youlllivethroughyourpain_3, this.outer.Knowitwillpass_2, this.outer.Andstrengthyouwillgai, this.outer.Nevergiveup1_2, this.outer.Nevergiveup2, this.outer.a, this.outer.b, this.outer.c, this.outer.d, this.outer.f, this.outer.g, this.outer.e, dataBean);
        this.dialog.dismiss();
    }
}
