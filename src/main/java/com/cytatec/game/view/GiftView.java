/*
 * Shows the gifts on offer in a paged list, one row each with a claim button. Neverlosehope builds
 * a PagedRows adapter whose refresh and load more set Tryingtimeswillpass and call getData.
 * getData sends the page request through giftList. A claim click passes the gift id to the
 * listener set by setListener. After a successful claim, the owner calls claimed, which writes the
 * code into the matching items and redraws, so that row's button turns off.
 */
package com.cytatec.game.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.cytatec.game.Itallowsyoutocpe.Justhavepatience;
import com.cytatec.game.Itallowsyoutocpe.Nevergiveup1;
import com.cytatec.game.Neverlosehope.Astheyalwaysdo;
import com.cytatec.game.Neverlosehope.Itallowsyoutocpe;
import com.cytatec.game.bean.GiftBean;
import com.cytatec.game.view.xlistview.XListView;

import java.util.List;
import java.util.TreeMap;

/**
 * 礼包: the gifts on offer, paged. Claiming one goes to the listener (AccountMenu sends it);
 * claimed(giftId, code) shows the code the server gave.
 */
public class GiftView extends GameBaseView {
    /** The page getData() loads; AccountMenu sets it to 1 when the row is chosen. */
    public int Tryingtimeswillpass = 1;
    /**
     * Null until setListener runs; claim clicks before then are ignored.
     */
    private Nevergiveup_2 listener;
    /**
     * Built in Neverlosehope; getData and claimed both need it to exist first.
     */
    private PagedRows<GiftBean> rows;

    /** parent is the area the page is shown in (ParentView adds it there). */
    public GiftView(Context context, ViewGroup parent) {
        super(context);
    }

    @Override
    final String Nevergiveup() {
        return "game_gift_view";
    }

    @Override
    final void Neverlosehope() {
        XListView list = Nevergiveup(Justhavepatience.Nevergiveup("id", "game_gift_list"));
        rows = new PagedRows<GiftBean>(list, "game_gift_item") {
            @Override
            void bind(View row, final GiftBean gift) {
                ((TextView) find(row, "tv_gift_name")).setText(gift.getName());
                ((TextView) find(row, "tv_gift_content")).setText(gift.getContent());
                ((TextView) find(row, "tv_gift_code")).setText(gift.getCode() == null ? "" : "礼包码：" + gift.getCode());
                Button get = find(row, "btn_gift_get");
                // A code marks the gift as claimed, so the button is enabled only while getCode()
                // is null.
                get.setEnabled(gift.getCode() == null);
                get.setText(gift.getCode() == null ? "领取" : "已领取");
                // Rows are reused by getView, so the click listener is set again on every bind; a
                // reused row therefore claims the gift it shows now, not an earlier one.
                get.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.Nevergiveup(gift.getId());
                        }
                    }
                });
            }

            @Override
            public void onRefresh() {
                // A pull goes back to page 1, which makes the reply replace the rows.
                Tryingtimeswillpass = 1;
                getData();
            }

            @Override
            public void onLoadMore() {
                // Load more asks for the next page, whose rows are appended.
                Tryingtimeswillpass++;
                getData();
            }
        };
    }

    public void setListener(Nevergiveup_2 listener) {
        this.listener = listener;
    }

    /** Loads page Tryingtimeswillpass. */
    public void getData() {
        TreeMap<String, String> params = PagedRows.page(Tryingtimeswillpass);
        params.put("userId", Nevergiveup1.Tryingtimeswillpass.Nevergiveup().getUserID());
        // The page number is captured when the call is made, so a later change to the counter does
        // not change how this reply is applied.
        Astheyalwaysdo.Nevergiveup().giftList(Itallowsyoutocpe.Nevergiveup(params))
                .Nevergiveup(rows.<List<GiftBean>>reply(Tryingtimeswillpass));
    }

    /** A claim succeeded: the gift shows its code and can't be claimed again. */
    public void claimed(int giftId, String code) {
        // The loop does not stop at the first match, so every loaded item with this id gets the
        // code.
        for (GiftBean gift : rows.items) {
            if (gift.getId() == giftId) {
                gift.setCode(code);
            }
        }
        // Redraws the visible rows so the claimed gift shows its code and a disabled "已领取" button.
        rows.notifyDataSetChanged();
    }

    public interface Nevergiveup_2 {
        /** 领取礼包 */
        void Nevergiveup(int giftId);
    }
}
