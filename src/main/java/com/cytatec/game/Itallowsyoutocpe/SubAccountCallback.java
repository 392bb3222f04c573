/*
 * Fills a caller-owned sub-account list from the server reply. On code 0 it appends every returned
 * entry, then one extra entry with id -1, and tells the adapter to redraw. A non-zero code leaves
 * the list unchanged.
 */
package com.cytatec.game.Itallowsyoutocpe;

import com.cytatec.game.bean.SubAccountInfoBean;

import java.util.ArrayList;

class SubAccountCallback extends com.cytatec.game.Neverlosehope.Nevergiveup_2 {
    /**
     * A raw ArrayList shared with the adapter. This class adds SubAccountInfoBean.DataBean items
     * to it.
     */
    final ArrayList accounts;
    final Alwayshavefait_2.SubAccountAdapter adapter;
    private final Alwayshavefait_2 host;

    SubAccountCallback(Alwayshavefait_2 host, ArrayList arrayList, Alwayshavefait_2.SubAccountAdapter adapter) {
        this.host = host;
        this.accounts = arrayList;
        this.adapter = adapter;
    }

    private void Nevergiveup(SubAccountInfoBean subAccountInfoBean) {
        if (subAccountInfoBean != null) {
            if (subAccountInfoBean.getCode() == 0) {
                // trailing entry used as the "add" item
                SubAccountInfoBean.DataBean dataBean = new SubAccountInfoBean.DataBean();
                dataBean.setId(-1);
                dataBean.setAccount("添加");
                this.accounts.addAll(subAccountInfoBean.getData());
                this.accounts.add(dataBean);
                this.adapter.notifyDataSetChanged();
                return;
            }
            // A non-zero code adds nothing to the list. The message shows only when
            // prompt exists, and a null reply is ignored.
            if (this.host.prompt != null) {
                this.host.prompt.Nevergiveup("提示", subAccountInfoBean.getMsg());
            }
        }
    }

    @Override // com.cytatec.game.Neverlosehope.Nevergiveup_2
    public final void Nevergiveup(Object result) {
        // A reply that is not a SubAccountInfoBean throws ClassCastException here.
        SubAccountInfoBean subAccountInfoBean = (SubAccountInfoBean) result;
        if (subAccountInfoBean != null) {
            if (subAccountInfoBean.getCode() == 0) {
                // trailing entry used as the "add" item
                SubAccountInfoBean.DataBean dataBean = new SubAccountInfoBean.DataBean();
                // The id -1 sets this entry apart from the entries the server returns.
                dataBean.setId(-1);
                dataBean.setAccount("添加");
                // Entries are appended and nothing clears the list. Two successful replies of 3
                // entries each give 3+1+3+1 = 8 items. A null getData() makes addAll throw
                // NullPointerException.
                this.accounts.addAll(subAccountInfoBean.getData());
                this.accounts.add(dataBean);
                this.adapter.notifyDataSetChanged();
                return;
            }
            if (this.host.prompt != null) {
                this.host.prompt.Nevergiveup("提示", subAccountInfoBean.getMsg());
            }
        }
    }

    @Override // com.cytatec.game.Neverlosehope.Nevergiveup_2
    public final void Nevergiveup(Alwayshavefait.Neverlosehope_2 throwable, Throwable ti) {
        // Errors only reach the base handler, and the list is not touched.
        super.Nevergiveup(throwable, ti);
    }
}
