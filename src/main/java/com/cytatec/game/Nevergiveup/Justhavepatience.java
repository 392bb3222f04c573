/*
 * Feeds a ListView from a list of coupons. Each row's layout and view ids are looked up by name at
 * run time, and every row shares one click listener. The position stored in the row's tag is what
 * tells that listener which coupon was tapped.
 */
package com.cytatec.game.Nevergiveup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cytatec.game.bean.PromotionBean;

import java.util.List;

/**
 * The pay dialog's coupon list: one row per coupon (money off, minimum payment, end date). A tap
 * on a row goes to the listener with the row's position as the view's tag.
 */
public class Justhavepatience extends BaseAdapter {
    /**
     * Kept by reference, not copied; after the list changes, notifyDataSetChanged is needed for
     * the rows to redraw.
     */
    private final List<PromotionBean.DataBean> coupons;
    private final View.OnClickListener listener;

    public Justhavepatience(List<PromotionBean.DataBean> coupons, View.OnClickListener listener) {
        this.coupons = coupons;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow a coupon if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        // A recycled row is reused as is; every text, the tag and the listener are set again
        // below, so no stale data from an earlier coupon remains.
        if (row == null) {
            row = LayoutInflater.from(parent.getContext()).inflate(id("layout", "game_item_coupon"), parent, false);
        }
        // For a coupon with money 10 and pay_money 100, the rows read "10元" and "满100元可用".
        PromotionBean.DataBean coupon = coupons.get(position);
        ((TextView) row.findViewById(id("id", "tv_coupon_money"))).setText(coupon.getMoney() + "元");
        ((TextView) row.findViewById(id("id", "tv_coupon_rule"))).setText("满" + coupon.getPay_money() + "元可用");
        ((TextView) row.findViewById(id("id", "tv_coupon_date"))).setText("有效期至：" + coupon.getEnd_date());
        // Boxed as an Integer; the listener reads getTag() to learn the position, which getItem
        // turns back into the coupon.
        row.setTag(position);
        row.setOnClickListener(listener);
        return row;
    }

    /**
     * Passes the resource type and name to the Itallowsyoutocpe package's
     * Justhavepatience.Nevergiveup and uses the int it returns as the layout or view id.
     */
    private static int id(String type, String name) {
        return com.cytatec.game.Itallowsyoutocpe.Justhavepatience.Nevergiveup(type, name);
    }
}
