/*
 * Fronts the SDK for the game. Login and pay go straight to the Alwayshavefait_2 dialogs made in
 * the constructor, while role info and logout build their own requests from the user held in
 * Nevergiveup1.Tryingtimeswillpass. Replies pass through Reply, which runs done() only on code
 * "0", so the listener hears of a role update or a logout only after the server agrees. endSession
 * clears the stored user, and showFloatView checks that user, so after a logout the ball stays
 * away until a new login.
 */
package com.cytatec.game;

import android.app.Activity;

import com.cytatec.game.Itallowsyoutocpe.Alwayshavefait_2;
import com.cytatec.game.Itallowsyoutocpe.Nevergiveup1;
import com.cytatec.game.Neverlosehope.Astheyalwaysdo;
import com.cytatec.game.Neverlosehope.Itallowsyoutocpe;
import com.cytatec.game.Neverlosehope.Nevergiveup_2;
import com.cytatec.game.bean.SimpleBean;
import com.cytatec.game.bean.UserBean;
import com.cytatec.game.floatwindow.src.main.java.com.yhao.floatwindow.Tryingtimeswillpass;

import java.util.TreeMap;

/**
 * The SDK's entry for the game: login, role info, pay, logout and the floating user centre.
 */
public class GameUI {
    private final Activity activity;
    private final GameUIListener listener;
    private final Alwayshavefait_2 dialogs;

    public GameUI(Activity activity, GameUIListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.dialogs = new Alwayshavefait_2(activity, listener);
    }

    public void showLogin() {
        dialogs.showLogin();
    }

    /** Sends the game's role to the server, then tells the listener. */
    public void setRoleInfo(String serverId, String serverName, String roleName, String roleLevel, String roleId) {
        UserBean user = Nevergiveup1.Tryingtimeswillpass.Nevergiveup();
        TreeMap<String, String> map = Itallowsyoutocpe.Nevergiveup();
        // With nobody logged in the request still goes out, carrying an empty userId; the same
        // holds for logout below.
        map.put("userId", user == null ? "" : user.getUserID());
        map.put("serverId", serverId);
        map.put("serverName", serverName);
        map.put("roleName", roleName);
        map.put("roleLevel", roleLevel);
        map.put("roleId", roleId);
        Astheyalwaysdo.Nevergiveup().roleInfo(Itallowsyoutocpe.Nevergiveup(map)).Nevergiveup(new Reply() {
            @Override
            void done() {
                listener.setRoleInfoSuccess();
            }
        });
    }

    public void showPay(String cpOrderId, String serverId, String goodsId, String goodsName, String goodsDesc, String rate,
                        String extra, String roleName, String roleLevel, String userId, String outTradeNo, String payNotify) {
        // Passes the twelve values on in the same order to the dialogs' public overload, which
        // keeps them for later coupon changes.
        dialogs.Nevergiveup(cpOrderId, serverId, goodsId, goodsName, goodsDesc, rate, extra, roleName, roleLevel, userId, outTradeNo, payNotify);
    }

    /** Logs out on the server, then ends the session. */
    public void logout() {
        UserBean user = Nevergiveup1.Tryingtimeswillpass.Nevergiveup();
        // endSession runs only from the reply callback. A logout the server refuses therefore
        // leaves the user, the ball and the listener as they were.
        Astheyalwaysdo.Nevergiveup().Nevergiveup1(Itallowsyoutocpe.Nevergiveup(user == null ? "" : user.getUserID())).Nevergiveup(new Reply() {
            @Override
            void done() {
                endSession();
            }
        });
    }

    /** After a logout the server agreed to (here or in the user centre): no user, no ball, and the listener hears it. */
    public void endSession() {
        // Clears the stored user first, so showFloatView returns early from now until a login sets
        // a new one.
        Nevergiveup1.Tryingtimeswillpass.Nevergiveup((UserBean) null);
        hideFloatView();
        listener.logout();
    }

    /** A reply with code "0" runs done(); another shows the server's message. */
    private abstract static class Reply extends Nevergiveup_2<SimpleBean> {
        abstract void done();

        @Override
        public void Nevergiveup(SimpleBean result) {
            // The constant comes first, so a null code falls to the message branch instead of
            // throwing.
            if ("0".equals(result.getCode())) {
                done();
            } else {
                com.Nevergiveup.Nevergiveup.Knowitwillpass.Nevergiveup("" + result.getMsg());
            }
        }
    }

    /** The user centre, made with the floating ball. */
    private com.cytatec.game.view.AccountMenu accountMenu;

    /**
     * Shows the floating ball (made, with the user centre, the first time); tapping it hides it
     * and opens the user centre, whose closing brings it back. With nobody logged in it shows nothing.
     */
    public void showFloatView() {
        if (Nevergiveup1.Tryingtimeswillpass.Nevergiveup() == null) {
            return;
        }
        if (accountMenu == null) {
            // Made only once per GameUI. Later calls reuse this menu and the ball below.
            accountMenu = new com.cytatec.game.view.AccountMenu(this, activity, listener);
            // Destroying the account reopens the sub-account dialog with authenticated true, so
            // only the sub-account list shows, not the real-name form.
            accountMenu.setDestroyAccountListener(() -> dialogs.Nevergiveup(true));
            android.widget.ImageView ball = new android.widget.ImageView(activity);
            ball.setImageResource(com.cytatec.game.Itallowsyoutocpe.Justhavepatience.Nevergiveup("drawable", "game_float_ball"));
            ball.setContentDescription("用户中心");
            ball.setOnClickListener(v -> {
                Tryingtimeswillpass.Nevergiveup().Nevergiveup(false);
                accountMenu.open();
            });
            // Reached only on the first call. The two calls below fetch the window through
            // Tryingtimeswillpass.Nevergiveup(), so they rely on make having run once.
            Tryingtimeswillpass.make(activity, ball);
        }
        // Runs on every call, the first included, so a ball hidden by a tap or by hideFloatView
        // shows again.
        Tryingtimeswillpass.Nevergiveup().Nevergiveup();
        Tryingtimeswillpass.Nevergiveup().Nevergiveup(true);
    }

    /** Hides the floating ball. */
    public void hideFloatView() {
        // The null check lets this run before any ball was ever made, as endSession may do after a
        // logout.
        if (Tryingtimeswillpass.Nevergiveup() != null) {
            Tryingtimeswillpass.Nevergiveup().Nevergiveup(false);
        }
    }
}
