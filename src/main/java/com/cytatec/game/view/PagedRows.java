/*
 * Shared paging logic for the list pages. A page builds one PagedRows on its XListView, which
 * registers itself as both the adapter and the pull listener. The page builds its request from
 * page(n) and passes reply(n) as the callback. That callback stops both indicators, then either
 * shows the server's message or merges the rows into items. It also turns load more on only when a
 * full page came back. Subclasses supply bind and the refresh and load-more handlers, and may
 * override rows when a reply's result is not a plain list.
 */
package com.cytatec.game.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.Nevergiveup.Nevergiveup.Knowitwillpass;
import com.cytatec.game.Itallowsyoutocpe.Justhavepatience;
import com.cytatec.game.Neverlosehope.Itallowsyoutocpe;
import com.cytatec.game.Neverlosehope.Nevergiveup_2;
import com.cytatec.game.bean.HttpResult;
import com.cytatec.game.view.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * The rows of a paged page on an XListView, one layout each: page 1 replaces them, later pages
 * add to them, and load more stays on while a page comes back full. Pull to refresh and load more
 * reach the page's own counter through onRefresh/onLoadMore.
 */
abstract class PagedRows<T> extends BaseAdapter implements XListView.IXListViewListener {
    /**
     * Sent as pageSize and also used as the threshold for a full page: 10 rows back keeps load
     * more on, while 7 turns it off.
     */
    static final int PAGE_SIZE = 10;
    /**
     * Package-visible so that pages can edit it in their claimed methods; they must call
     * notifyDataSetChanged afterwards.
     */
    final List<T> items = new ArrayList<>();
    private final XListView list;
    private final String rowLayout;

    PagedRows(XListView list, String rowLayout) {
        this.list = list;
        this.rowLayout = rowLayout;
        // Registering here means the list calls this object's onRefresh and onLoadMore, which the
        // subclass overrides.
        list.setAdapter(this);
        list.setXListViewListener(this);
    }

    /** The base map of a page's request (not yet signed). */
    static TreeMap<String, String> page(int page) {
        // Starts from the map Itallowsyoutocpe.Nevergiveup() returns; the page adds its own keys,
        // such as userId, before sending.
        TreeMap<String, String> params = Itallowsyoutocpe.Nevergiveup();
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        return params;
    }

    /** The callback that shows page `page` of a reply; a refused or failed one stops the list. */
    <R> Nevergiveup_2<HttpResult<R>> reply(final int page) {
        return new Nevergiveup_2<HttpResult<R>>() {
            @Override
            public void Nevergiveup(HttpResult<R> result) {
                // Both indicators stop before the result is checked, so even a refused reply ends
                // the spinner.
                list.stopRefresh();
                list.stopLoadMore();
                // A non-zero code shows the server's message and leaves items and the load-more
                // state as they were.
                if (result.getCode() != 0) {
                    Knowitwillpass.Nevergiveup(result.getMsg());
                    return;
                }
                List<T> rows = rows(result.getResult());
                // Page 1 replaces the rows: a refresh that returns 4 rows leaves exactly 4, while
                // page 2 would have added them to the ones already there.
                if (page == 1) {
                    items.clear();
                }
                if (rows != null) {
                    items.addAll(rows);
                }
                // Example: page 2 returns 10 rows, so load more stays on; page 3 returns 2, so it
                // turns off. A null list also turns it off.
                list.setPullLoadEnable(rows != null && rows.size() >= PAGE_SIZE);
                notifyDataSetChanged();
            }

            @Override
            public void Nevergiveup(Alwayshavefait.Neverlosehope_2 call, Throwable error) {
                list.stopRefresh();
                list.stopLoadMore();
                // After the indicators stop, the failure goes on to the default handling in
                // Nevergiveup_2.
                super.Nevergiveup(call, error);
            }
        };
    }

    /** The rows in a reply's result; a list unless a page says otherwise. */
    @SuppressWarnings("unchecked")
    List<T> rows(Object result) {
        // An unchecked cast, so a page whose result is not a List must override this, as
        // PromotionListView does.
        return (List<T>) result;
    }

    /** Fills a row. */
    abstract void bind(View row, T item);

    @SuppressWarnings("unchecked")
    static <V extends View> V find(View row, String id) {
        // Resolves the id name through Justhavepatience at run time, and the cast takes its type
        // from the caller's target.
        return (V) row.findViewById(Justhavepatience.Nevergiveup("id", id));
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no ids of their own, so the position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        // Inflates only when there is no reused row; bind always runs, so a reused row is fully
        // overwritten.
        if (row == null) {
            row = LayoutInflater.from(parent.getContext())
                    .inflate(Justhavepatience.Nevergiveup("layout", rowLayout), parent, false);
        }
        bind(row, items.get(position));
        return row;
    }
}
