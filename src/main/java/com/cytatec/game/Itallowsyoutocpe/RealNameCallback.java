/*
 * Handles the reply to the real-name request sent by RealNameClickListener, holding the ID number
 * and name that were submitted. A code "0" reply shows a success message and passes the pair to
 * Nevergiveup1.Tryingtimeswillpass.Neverlosehope. It then calls Astheyalwaysdo on the same object
 * and swaps the listener's form layout for its next layout. Another code shows the server message,
 * and a null reply does nothing.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.view.View;

import com.cytatec.game.bean.SimpleBean;

class RealNameCallback extends com.cytatec.game.Neverlosehope.Nevergiveup_2 {
    /**
     * These values are taken from the fields at submit time, so later edits to the fields do not
     * change what is stored.
     */
    final String idNumber;
    final String realName;
    private final RealNameClickListener owner;

    RealNameCallback(RealNameClickListener owner, String idNumber, String realName) {
        this.owner = owner;
        this.idNumber = idNumber;
        this.realName = realName;
    }

    private void Nevergiveup(SimpleBean simple1) {
        if (simple1 != null) {
            if (StringUtil.equal("0", simple1.getCode())) {
                com.Nevergiveup.Nevergiveup.Knowitwillpass.Nevergiveup("实名认证成功");
                Nevergiveup1.Tryingtimeswillpass.Neverlosehope(this.idNumber, this.realName);
                Nevergiveup1.Tryingtimeswillpass.Astheyalwaysdo();
                this.owner.field.setVisibility(View.GONE);
                this.owner.nextLayout.setVisibility(View.VISIBLE);
                return;
            }
            com.Nevergiveup.Nevergiveup.Knowitwillpass.Nevergiveup("" + simple1.getMsg());
        }
    }

    @Override // com.cytatec.game.Neverlosehope.Nevergiveup_2
    public final void Nevergiveup(Object result) {
        SimpleBean simple1 = (SimpleBean) result;
        if (simple1 != null) {
            if (StringUtil.equal("0", simple1.getCode())) {
                com.Nevergiveup.Nevergiveup.Knowitwillpass.Nevergiveup("实名认证成功");
                Nevergiveup1.Tryingtimeswillpass.Neverlosehope(this.idNumber, this.realName);
                Nevergiveup1.Tryingtimeswillpass.Astheyalwaysdo();
                // The layouts are swapped only after both storage calls return. After a failure
                // code or a null reply the form stays visible for another try.
                this.owner.field.setVisibility(View.GONE);
                this.owner.nextLayout.setVisibility(View.VISIBLE);
                return;
            }
            com.Nevergiveup.Nevergiveup.Knowitwillpass.Nevergiveup("" + simple1.getMsg());
        }
    }

    @Override // com.cytatec.game.Neverlosehope.Nevergiveup_2
    public final void Nevergiveup(Alwayshavefait.Neverlosehope_2 throwable, Throwable ti) {
        // Errors reach only the base handler, and the form layouts stay as they were.
        super.Nevergiveup(throwable, ti);
    }
}
