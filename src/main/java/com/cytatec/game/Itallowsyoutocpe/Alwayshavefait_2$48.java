package com.cytatec.game.Itallowsyoutocpe;

import com.cytatec.game.view.xlistview.XListView;

final class Alwayshavefait_2$48 implements XListView.IXListViewListener {
    final Alwayshavefait_2 outer;
    final XListView listView;
    final com.cytatec.game.Nevergiveup.Justhavepatience callback;

    Alwayshavefait_2$48(Alwayshavefait_2 outer, XListView listView, com.cytatec.game.Nevergiveup.Justhavepatience callback) {
        this.outer = outer;
        this.listView = listView;
        this.callback = callback;
    }

    /**
     * Refresh resets the page counter n to 1. Load-more increments n before the request, so after
     * a refresh the second load-more asks for page 3.
     */
    @Override
    public final void onRefresh() {
        this.outer.n = 1;
        this.outer.Nevergiveup(this.listView, this.callback);
    }

    @Override
    public final void onLoadMore() {
        this.outer.n = (this.outer.n + 1);
        this.outer.Nevergiveup(this.listView, this.callback);
    }
}
