/*
 * Shows the user's pay records in a paged list. Each row shows the title, the amount, the paid
 * state and the order number. Neverlosehope wires the back button to the listener and builds a
 * PagedRows adapter, whose refresh and load more set Nevergiveup and call getData. getData sends
 * the page request through payRecords and lets PagedRows.reply merge the rows.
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
import com.cytatec.game.bean.PayRecordBean;
import com.cytatec.game.view.xlistview.XListView;

import java.util.List;
import java.util.TreeMap;

/**
 * 支付记录: the user's orders, newest first, paged.
 */
public class PayRecordView extends GameBaseView {
    /** The page getData() loads; AccountMenu sets it to 1 when the row is chosen. */
    public int Nevergiveup = 1;
    /**
     * Built in Neverlosehope; getData depends on it.
     */
    private PagedRows<PayRecordBean> rows;
    /**
     * Set through setListener and called by the back button.
     */
    private Nevergiveup_2 listener;

    /** parent is the area the page is shown in (ParentView adds it there). */
    public PayRecordView(Context context, ViewGroup parent) {
        super(context);
    }

    @Override
    final String Nevergiveup() {
        return "game_pay_record_view";
    }

    @Override
    final void Neverlosehope() {
        // The back click calls whatever listener setListener left in place.
        Nevergiveup(Justhavepatience.Nevergiveup("id", "tv_back")).setOnClickListener(v -> listener.Nevergiveup());
        XListView list = Nevergiveup(Justhavepatience.Nevergiveup("id", "lv_pay_record"));
        rows = new PagedRows<PayRecordBean>(list, "game_pay_record_item") {
            // The title row reads, for example, "钻石12  6.00元", and the state row reads "已支付  订单号："
            // followed by the order id.
            @Override
            void bind(View row, PayRecordBean record) {
                ((TextView) find(row, "tv_record_title")).setText(record.getTitle() + "  " + record.getMoney() + "元");
                ((TextView) find(row, "tv_record_state")).setText((record.isPaid() ? "已支付" : "未支付")
                        + "  订单号：" + record.getOrderId());
            }

            @Override
            public void onRefresh() {
                // A pull restarts at page 1, so the old rows are replaced.
                Nevergiveup = 1;
                getData();
            }

            @Override
            public void onLoadMore() {
                // Load more requests the following page, and its rows are appended.
                Nevergiveup++;
                getData();
            }
        };
    }

    /** Loads page Nevergiveup. */
    public void getData() {
        TreeMap<String, String> params = PagedRows.page(Nevergiveup);
        params.put("userId", Nevergiveup1.Tryingtimeswillpass.Nevergiveup().getUserID());
        // The page is captured when the call is made, so the reply is applied as the page it asked
        // for.
        Astheyalwaysdo.Nevergiveup().payRecords(Itallowsyoutocpe.Nevergiveup(params))
                .Nevergiveup(rows.<List<PayRecordBean>>reply(Nevergiveup));
    }

    public void setListener(Nevergiveup_2 listener) {
        this.listener = listener;
    }

    public interface Nevergiveup_2 {
        // 返回
        void Nevergiveup();
    }
}
