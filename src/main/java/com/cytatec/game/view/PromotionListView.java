/*
 * Lists the coupons the user may claim, reached from the wallet. Neverlosehope wires the back
 * button and builds a PagedRows adapter. That adapter overrides rows because the reply carries a
 * PromotionBean that wraps the list. getData sends the page request through promotionList. A claim
 * click passes the coupon id to the listener. After a successful claim, the owner calls claimed
 * with the id as a string, which removes every matching row and redraws the list.
 */
package com.cytatec.game.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytatec.game.Itallowsyoutocpe.Justhavepatience;
import com.cytatec.game.Itallowsyoutocpe.Nevergiveup1;
import com.cytatec.game.Neverlosehope.Astheyalwaysdo;
import com.cytatec.game.Neverlosehope.Itallowsyoutocpe;
import com.cytatec.game.bean.PromotionBean;
import com.cytatec.game.view.xlistview.XListView;

import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

/**
 * 优惠券: the coupons the user may claim, paged, reached from the wallet. Claiming one goes to the
 * listener (AccountMenu sends it); claimed(couponId) takes it off the list.
 */
public class PromotionListView extends GameBaseView {
    /** The page getData() loads; AccountMenu sets it to 1 when the wallet row is chosen. */
    public int Tryingtimeswillpass = 1;
    /**
     * Given in the constructor and used by both the back button and the claim buttons; when it is
     * null, clicks do nothing.
     */
    private Nevergiveup_2 listener;
    private PagedRows<PromotionBean.DataBean> rows;

    public PromotionListView(Context context, ViewGroup parent, Nevergiveup_2 listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    final String Nevergiveup() {
        return "game_promotion_list_view";
    }

    @Override
    final void Neverlosehope() {
        Nevergiveup(Justhavepatience.Nevergiveup("id", "game_promotion_back")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.Nevergiveup();
                }
            }
        });
        XListView list = Nevergiveup(Justhavepatience.Nevergiveup("id", "game_promotion_list"));
        // The reply's result is a PromotionBean, so rows unwraps its getData() list before
        // PagedRows merges it.
        rows = new PagedRows<PromotionBean.DataBean>(list, "game_promotion_item") {
            @Override
            List<PromotionBean.DataBean> rows(Object result) {
                // A null result gives null rows: nothing is added and load more turns off.
                return result == null ? null : ((PromotionBean) result).getData();
            }

            @Override
            void bind(View row, final PromotionBean.DataBean coupon) {
                ((TextView) find(row, "tv_promotion_money")).setText("满" + coupon.getPay_money() + "元减" + coupon.getMoney() + "元");
                ((TextView) find(row, "tv_promotion_date")).setText("有效期至：" + coupon.getEnd_date());
                // The button is never disabled, because a claimed coupon is removed from the list
                // instead.
                find(row, "btn_promotion_get").setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // The row's coupon is final and captured, and the listener is set
                            // again on each bind, so a reused row claims the coupon it shows now.
                            listener.Nevergiveup(coupon.getGame_coupon_id());
                        }
                    }
                });
            }

            @Override
            public void onRefresh() {
                Tryingtimeswillpass = 1;
                getData();
            }

            @Override
            public void onLoadMore() {
                Tryingtimeswillpass++;
                getData();
            }
        };
    }

    /** Loads page Tryingtimeswillpass. */
    public void getData() {
        TreeMap<String, String> params = PagedRows.page(Tryingtimeswillpass);
        params.put("userId", Nevergiveup1.Tryingtimeswillpass.Nevergiveup().getUserID());
        // The type argument is PromotionBean rather than a list, matching the rows override above.
        Astheyalwaysdo.Nevergiveup().promotionList(Itallowsyoutocpe.Nevergiveup(params))
                .Nevergiveup(rows.<PromotionBean>reply(Tryingtimeswillpass));
    }

    /** A claim succeeded: the coupon leaves the list. */
    public void claimed(String couponId) {
        // The id comes as a String, so each int id is compared through String.valueOf: coupon 42
        // matches "42". The iterator's remove avoids the error that editing a list during a
        // for-each loop would raise.
        for (Iterator<PromotionBean.DataBean> it = rows.items.iterator(); it.hasNext(); ) {
            if (String.valueOf(it.next().getGame_coupon_id()).equals(couponId)) {
                it.remove();
            }
        }
        // Without this, the removed coupon would stay on screen until the next scroll or reload.
        rows.notifyDataSetChanged();
    }

    public interface Nevergiveup_2 {
        /** 领取优惠券 */
        void Nevergiveup(int couponId);

        /** 返回钱包 */
        void Nevergiveup();
    }
}
