/*
 * Shows articles in a paged list and swaps to a detail pane when a row is tapped. PagedRows binds
 * each ArticleBean to a row. Its refresh and load-more callbacks reset or advance the page counter
 * and then call getData(), whose reply is handled by rows.reply() for that page. Opening an
 * article hides the list and reports false to the listener. The back button, or showing the page
 * again while the detail is open, restores the list and reports true.
 */
package com.cytatec.game.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytatec.game.Itallowsyoutocpe.Justhavepatience;
import com.cytatec.game.Neverlosehope.Astheyalwaysdo;
import com.cytatec.game.Neverlosehope.Itallowsyoutocpe;
import com.cytatec.game.bean.ArticleBean;
import com.cytatec.game.view.xlistview.XListView;

import java.util.List;

/**
 * 文章: the article titles, paged; opening one shows its text in place of the list and tells the
 * listener to hide the menu's left rows (false), going back shows them again (true).
 */
public class ArticlesView extends GameBaseView {
    /** The page getData() loads; AccountMenu sets it to 1 when the row is chosen. */
    public int Nevergiveup = 1;
    /**
     * This is given at construction and may be null, in which case visibility changes are simply
     * not reported.
     */
    private Nevergiveup_2 listener;
    private PagedRows<ArticleBean> rows;
    private View list;
    private View detail;
    private TextView title;
    private TextView content;

    public ArticlesView(Context context, ViewGroup parent, Nevergiveup_2 listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    final String Nevergiveup() {
        return "game_articles_view";
    }

    @Override
    final void Neverlosehope() {
        list = Nevergiveup(Justhavepatience.Nevergiveup("id", "game_articles_list"));
        detail = Nevergiveup(Justhavepatience.Nevergiveup("id", "game_article_detail"));
        title = Nevergiveup(Justhavepatience.Nevergiveup("id", "tv_article_title"));
        content = Nevergiveup(Justhavepatience.Nevergiveup("id", "tv_article_content"));
        Nevergiveup(Justhavepatience.Nevergiveup("id", "game_article_back")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showList();
            }
        });
        // The list view is cast to XListView, so the layout's game_articles_list must be one or
        // this throws ClassCastException.
        rows = new PagedRows<ArticleBean>((XListView) list, "game_article_item") {
            @Override
            void bind(View row, final ArticleBean article) {
                ((TextView) find(row, "tv_article_item_title")).setText(article.getTitle());
                ((TextView) find(row, "tv_article_item_time")).setText(article.getTime());
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tap opens the article captured by this bind call, so each row keeps
                        // its own item even when rows are rebound.
                        open(article);
                    }
                });
            }

            @Override
            public void onRefresh() {
                // Refresh resets the counter first so that getData() asks for page 1 again.
                Nevergiveup = 1;
                getData();
            }

            @Override
            public void onLoadMore() {
                // Load-more advances the counter before the request, so page 1 is followed by 2,
                // then 3, and so on.
                Nevergiveup++;
                getData();
            }
        };
    }

    /** Shown again: back to the list. */
    @Override
    final void Alwayshavefait() {
        super.Alwayshavefait();
        // Only the detail state needs undoing here; if the list is already showing, no listener
        // call is made.
        if (detail.getVisibility() == VISIBLE) {
            showList();
        }
    }

    /** Loads page Nevergiveup. */
    public void getData() {
        // The page number goes through PagedRows.page() before becoming the request params. The
        // same number is passed to rows.reply() to handle the answer.
        Astheyalwaysdo.Nevergiveup().articleList(Itallowsyoutocpe.Nevergiveup(PagedRows.page(Nevergiveup)))
                .Nevergiveup(rows.<List<ArticleBean>>reply(Nevergiveup));
    }

    private void open(ArticleBean article) {
        title.setText(article.getTitle());
        content.setText(article.getContent());
        // The list is hidden with GONE so that the detail pane takes its space.
        list.setVisibility(GONE);
        detail.setVisibility(VISIBLE);
        if (listener != null) {
            listener.Nevergiveup(false);
        }
    }

    private void showList() {
        detail.setVisibility(GONE);
        list.setVisibility(VISIBLE);
        if (listener != null) {
            listener.Nevergiveup(true);
        }
    }

    public interface Nevergiveup_2 {
        /** Shows (true) or hides (false) the menu's left rows. */
        void Nevergiveup(boolean isShow);
    }
}
