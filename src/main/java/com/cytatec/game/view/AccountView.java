/*
 * Builds the account page. It binds the two name labels and gives seven row views one shared click
 * handler. That handler passes the tapped view's id to the listener, and the listener decides what
 * each row opens.
 */
package com.cytatec.game.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytatec.game.Itallowsyoutocpe.Justhavepatience;

/**
 * 账号页: the account and sub-account labels and one row per account job; a tapped row hands its
 * id to the listener.
 */
public class AccountView extends GameBaseView {
    // 账号
    public TextView Nevergiveup;
    // 小号
    public TextView Neverlosehope;
    /**
     * This may stay null, and taps made before setListener() are then ignored.
     */
    private Nevergiveup_2 listener;

    /** parent is the area the page is shown in (ParentView adds it there). */
    public AccountView(Context context, ViewGroup parent) {
        super(context);
    }

    @Override
    final String Nevergiveup() {
        return "game_account_view";
    }

    @Override
    final void Neverlosehope() {
        Nevergiveup = Nevergiveup(Justhavepatience.Nevergiveup("id", "tv_account_name"));
        Neverlosehope = Nevergiveup(Justhavepatience.Nevergiveup("id", "tv_sub_account_name"));
        // Each name is resolved as an id resource and must be found in the inflated layout,
        // because setOnClickListener is called on the result without a null check.
        for (String row : new String[] {"game_account_record", "game_change_psw", "game_bind_phone",
                "game_bind_email", "game_bind_id_card", "game_logout", "game_destory_account"}) {
            Nevergiveup(Justhavepatience.Nevergiveup("id", row)).setOnClickListener(v -> {
                if (listener != null) {
                    // v.getId() is the resource id resolved from the row's name, so the listener
                    // can tell rows apart by comparing it with Justhavepatience.Nevergiveup("id",
                    // name).
                    listener.Nevergiveup(v.getId());
                }
            });
        }
    }

    public void setListener(Nevergiveup_2 listener) {
        this.listener = listener;
    }

    public interface Nevergiveup_2 {
        // 点击的行的id
        void Nevergiveup(int id);
    }
}
