/*
 * The user-centre menu frame. A left column holds a close button and four rows, and a right
 * FrameLayout shows one page at a time. Neverlosehope looks up the views and wires the close
 * button and each row to the listener set by setViewListener. A row click marks that row selected,
 * then reports a one-based id. The owner then calls Nevergiveup(View) to place the matching page
 * on the right, which moves the page from any old parent and lets a GameBaseView reload.
 */
package com.cytatec.game.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cytatec.game.Itallowsyoutocpe.Justhavepatience;

/**
 * 用户中心主界面: a left column (close button and the rows account, gifts, articles, wallet) and a
 * right area showing one page at a time.
 */
public class ParentView extends GameBaseView {
    private View leftView;
    private FrameLayout rightView;
    /**
     * Held in the order of the names array, so array index 0 to 3 is both the setBtnChecked index
     * and the reported id minus one.
     */
    private View[] rows;
    /**
     * When it is null, the close and row clicks only change the selection.
     */
    private Nevergiveup_2 listener;

    public ParentView(Context context) {
        super(context);
    }

    @Override
    final String Nevergiveup() {
        return "game_parent_view";
    }

    @Override
    final void Neverlosehope() {
        leftView = Nevergiveup(Justhavepatience.Nevergiveup("id", "ll_menu_left"));
        rightView = Nevergiveup(Justhavepatience.Nevergiveup("id", "fl_menu_right"));
        Nevergiveup(Justhavepatience.Nevergiveup("id", "tv_menu_close")).setOnClickListener(v -> {
            if (listener != null) {
                listener.Nevergiveup();
            }
        });
        // The order here fixes the ids: account is reported as 1, gift as 2, articles as 3 and
        // wallet as 4.
        String[] names = {"tv_menu_account", "tv_menu_gift", "tv_menu_articles", "tv_menu_wallet"};
        rows = new View[names.length];
        for (int i = 0; i < names.length; i++) {
            // A copy of the loop index for the lambda, which can only capture an effectively final
            // value.
            final int index = i;
            rows[i] = Nevergiveup(Justhavepatience.Nevergiveup("id", names[i]));
            rows[i].setOnClickListener(v -> {
                // The row is highlighted before the listener swaps pages, so the selection holds
                // whatever the listener does.
                setBtnChecked(index);
                if (listener != null) {
                    listener.Nevergiveup(index + 1);
                }
            });
        }
    }

    public void setViewListener(Nevergiveup_2 listener) {
        this.listener = listener;
    }

    /** The area pages are shown in. */
    public ViewGroup getRightView() {
        return rightView;
    }

    /** Shows page in the right area in place of the one there; a GameBaseView page refreshes. */
    public void Nevergiveup(View page) {
        // Only one page is shown at a time, so whatever is there is removed first.
        rightView.removeAllViews();
        // Android refuses to add a view that already has a parent, so a page shown elsewhere
        // before is detached here.
        if (page.getParent() != null) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        rightView.addView(page);
        // Runs after addView, so a page that reloads its data does so while attached to the right
        // area.
        if (page instanceof GameBaseView) {
            ((GameBaseView) page).Alwayshavefait();
        }
    }

    /** Marks row index (0 account, 1 gifts, 2 articles, 3 wallet) as the chosen one. */
    public void setBtnChecked(int index) {
        for (int i = 0; i < rows.length; i++) {
            // Exactly one row is selected for an index from 0 to 3; any other index, such as -1,
            // clears them all.
            rows[i].setSelected(i == index);
        }
    }

    /** Shows or hides the left column (an open article hides it). */
    public void Nevergiveup(boolean isShow) {
        // GONE rather than INVISIBLE, so the hidden column gives its space to the right area.
        leftView.setVisibility(isShow ? VISIBLE : GONE);
    }

    /** Brings the left column back when the menu opens again. */
    public void Itallowsyoutocpe() {
        Nevergiveup(true);
    }

    public interface Nevergiveup_2 {
        // 关闭
        void Nevergiveup();

        // 选择行: 1 账号, 2 礼包, 3 文章, 4 钱包
        void Nevergiveup(int rowId);
    }
}
