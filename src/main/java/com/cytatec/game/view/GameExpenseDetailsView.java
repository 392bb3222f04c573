/*
 * Shows the user's game-coin expenses in a paged list. Neverlosehope wires the back button to the
 * listener and builds a PagedRows adapter on the XListView. That adapter's pull to refresh and
 * load more set the page counter and call load. Alwayshavefait runs each time the page is shown;
 * it restarts at page 1 and loads. load builds the page map, adds the session's user id, passes it
 * through Itallowsyoutocpe.Nevergiveup to expenseList, and hands the reply to rows.reply for the
 * page it asked for.
 */
package com.cytatec.game.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cytatec.game.Itallowsyoutocpe.Justhavepatience;
import com.cytatec.game.Itallowsyoutocpe.Nevergiveup1;
import com.cytatec.game.Neverlosehope.Astheyalwaysdo;
import com.cytatec.game.Neverlosehope.Itallowsyoutocpe;
import com.cytatec.game.bean.ExpenseBean;
import com.cytatec.game.view.xlistview.XListView;

import java.util.List;
import java.util.TreeMap;

/**
 * 游戏消费明细: platform coins spent in games, paged from page 1 each time the page is shown.
 */
public class GameExpenseDetailsView extends GameBaseView {
    /**
     * Page that load requests. PagedRows.reply replaces the rows when this is 1 and appends them
     * for any higher page.
     */
    private int page = 1;
    /**
     * Given in the constructor; when it is null, the back button does nothing.
     */
    private Nevergiveup_2 listener;
    /**
     * Created in Neverlosehope, so load can only run after that has built the list.
     */
    private PagedRows<ExpenseBean> rows;

    public GameExpenseDetailsView(Context context, Nevergiveup_2 listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    final String Nevergiveup() {
        return "game_expense_details_view";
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
        XListView list = Nevergiveup(Justhavepatience.Nevergiveup("id", "game_expense_list"));
        // Each row shows the name, the coins as a negative amount (for example "-30平台币"), and the
        // time.
        rows = new PagedRows<ExpenseBean>(list, "game_expense_item") {
            @Override
            void bind(View row, ExpenseBean expense) {
                ((TextView) find(row, "tv_expense_name")).setText(expense.getName());
                ((TextView) find(row, "tv_expense_ptb")).setText("-" + expense.getPtb() + "平台币");
                ((TextView) find(row, "tv_expense_time")).setText(expense.getTime());
            }

            @Override
            public void onRefresh() {
                // A pull restarts at page 1, so the reply clears the old rows before adding the
                // new ones.
                page = 1;
                load();
            }

            @Override
            public void onLoadMore() {
                // Advanced before loading, so after page 1 the request asks for page 2 and its
                // rows are appended.
                page++;
                load();
            }
        };
    }

    @Override
    final void Alwayshavefait() {
        super.Alwayshavefait();
        // Reset on every showing, so a return visit starts again from the first page rather than
        // after the last page loaded.
        page = 1;
        load();
    }

    private void load() {
        TreeMap<String, String> params = PagedRows.page(page);
        params.put("userId", Nevergiveup1.Tryingtimeswillpass.Nevergiveup().getUserID());
        // page is passed by value to reply, so the reply is applied as the page it was requested
        // for, even if the counter moves before it arrives.
        Astheyalwaysdo.Nevergiveup().expenseList(Itallowsyoutocpe.Nevergiveup(params))
                .Nevergiveup(rows.<List<ExpenseBean>>reply(page));
    }

    public interface Nevergiveup_2 {
        /** 返回钱包 */
        void Nevergiveup();
    }
}
