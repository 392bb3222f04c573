package com.cytatec.game.Itallowsyoutocpe;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cytatec.game.bean.SubAccountInfoBean;
import com.cytatec.game.bean.UserBean;

import java.util.ArrayList;

/**
 * Click handler for the nickname dialog. isSubAccount decides which request is sent. When true,
 * the name of the given subAccount is edited through call k. When false, a new account is created
 * through call l. Both responses refresh accountList and adapter.
 */
final class Alwayshavefait_2$40 implements View.OnClickListener {
    final Alwayshavefait_2 outer;
    final EditText nameInput;
    final boolean isSubAccount;
    final UserBean user;
    final SubAccountInfoBean.DataBean subAccount;
    final LinearLayout loadingLayout;
    final ArrayList accountList;
    final Alwayshavefait_2.Alwayshavefait_3 adapter;

    Alwayshavefait_2$40(
        Alwayshavefait_2 outer,
        EditText nameInput,
        boolean isSubAccount,
        UserBean user,
        SubAccountInfoBean.DataBean subAccount,
        LinearLayout loadingLayout,
        ArrayList accountList,
        Alwayshavefait_2.Alwayshavefait_3 adapter
    ) {
        this.outer = outer;
        this.nameInput = nameInput;
        this.isSubAccount = isSubAccount;
        this.user = user;
        this.subAccount = subAccount;
        this.loadingLayout = loadingLayout;
        this.accountList = accountList;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // Empty input is rejected here with its own message, before either branch runs.
        if (TextUtils.isEmpty(this.nameInput.getText().toString())) {
            com.Nevergiveup.Nevergiveup.Knowitwillpass.Nevergiveup("请输入正确的昵称");
            return;
        }
        if (this.isSubAccount) {
            // The name must be 2 to 6 UTF-16 chars long, both ends included. For example "ab"
            // passes, while "a" and a seven-character name fail.
            if (TextUtils.isEmpty(this.nameInput.getText().toString()) || this.nameInput.getText().toString().length() < 2 || this.nameInput.getText().toString().length() > 6) {
                com.Nevergiveup.Nevergiveup.Knowitwillpass.Nevergiveup("请输入正确的小号昵称");
            } else {
                SubAccountInfoBean.DataBean selected;
                // subAccount must be non-null on this path. Its id is sent as a decimal string, so
                // 12 becomes "12".
                selected = this.subAccount;
                com.cytatec.game.Neverlosehope.Astheyalwaysdo.Nevergiveup().k(com.cytatec.game.Neverlosehope.Itallowsyoutocpe.Nevergiveup(
                    this.user.getUserID(),
                    (selected.getId() + ""),
                    this.nameInput.getText().toString(),
                    this.user.getAdminToken()
                )).Nevergiveup(new Alwayshavefait_2$40$1(this));
            }
        } else {
            if (TextUtils.isEmpty(this.nameInput.getText().toString()) || this.nameInput.getText().toString().length() < 2 || this.nameInput.getText().toString().length() > 6) {
                com.Nevergiveup.Nevergiveup.Knowitwillpass.Nevergiveup("请输入正确的小号昵称");
            } else {
                // Creation sends an empty id string, because no sub-account exists yet.
                com.cytatec.game.Neverlosehope.Astheyalwaysdo.Nevergiveup().l(com.cytatec.game.Neverlosehope.Itallowsyoutocpe.Nevergiveup(this.user.getUserID(), "", this.nameInput.getText().toString(), this.user.getAdminToken())).Nevergiveup(new Alwayshavefait_2$40$2(this));
            }
        }
    }
}
