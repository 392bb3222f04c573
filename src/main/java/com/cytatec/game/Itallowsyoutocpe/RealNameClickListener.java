/*
 * On click, reads a name and an ID number from two fields. If both are non-empty, it sends them
 * with the user's ID through the m method of the object from Astheyalwaysdo.Nevergiveup. The reply
 * goes to a RealNameCallback, which receives the two layouts it swaps on success.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cytatec.game.bean.UserBean;

import java.util.TreeMap;

class RealNameClickListener implements View.OnClickListener {
    final UserBean bean;
    final LinearLayout field;
    final Alwayshavefait_2 host;
    private final EditText nameField;
    private final EditText numberField;
    final LinearLayout nextLayout;

    RealNameClickListener(Alwayshavefait_2 host, EditText editText, EditText editText2, UserBean userBean, LinearLayout linearLayout, LinearLayout linearLayout2) {
        this.host = host;
        this.nameField = editText;
        this.numberField = editText2;
        this.bean = userBean;
        this.field = linearLayout;
        this.nextLayout = linearLayout2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String s = this.nameField.getText().toString();
        final String trim = this.numberField.getText().toString();
        // TextUtils.isEmpty only rejects empty text. Neither value is trimmed, so input of only
        // spaces passes and is sent as typed.
        if (TextUtils.isEmpty(s) || TextUtils.isEmpty(trim)) {
            com.Nevergiveup.Nevergiveup.Knowitwillpass.Nevergiveup("请输入正确的信息");
        } else {
            com.cytatec.game.Neverlosehope.Alwayshavefait_2 api = com.cytatec.game.Neverlosehope.Astheyalwaysdo.Nevergiveup();
            String userID = this.bean.getUserID();
            // The three keys go into the TreeMap returned by Itallowsyoutocpe.Nevergiveup(), which
            // keeps them sorted: idNumber, realName, userId.
            TreeMap<String, String> map = com.cytatec.game.Neverlosehope.Itallowsyoutocpe.Nevergiveup();
            map.put("userId", userID);
            map.put("realName", s);
            map.put("idNumber", trim);
            // The callback receives the number first and the name second, matching its constructor
            // order.
            api.m(com.cytatec.game.Neverlosehope.Itallowsyoutocpe.Nevergiveup(map)).Nevergiveup(new RealNameCallback(this, trim, s));
        }
    }
}
