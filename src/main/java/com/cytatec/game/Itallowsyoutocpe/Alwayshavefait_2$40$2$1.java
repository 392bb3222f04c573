package com.cytatec.game.Itallowsyoutocpe;

import com.cytatec.game.bean.SubAccountInfoBean;

final class Alwayshavefait_2$40$2$1 extends com.cytatec.game.Neverlosehope.Nevergiveup_2 {
    final Alwayshavefait_2$40$2 parent;

    Alwayshavefait_2$40$2$1(Alwayshavefait_2$40$2 parent) {
        super();
        this.parent = parent;
    }

    @Override
    public final void Nevergiveup(Object result) {
        handleResponse(this.parent.listener, (SubAccountInfoBean) result);
    }

    /**
     * A null response leaves the list as it is. Otherwise the list is rebuilt from scratch, from
     * no rows when the data is null. The extra entry with id -1 is appended after the server data,
     * so it always ends up last.
     * Alwayshavefait_2$40$1$1 refreshes the list this way after a rename.
     */
    static void handleResponse(Alwayshavefait_2$40 listener, SubAccountInfoBean info) {
        if (info != null) {
            listener.accountList.clear();
            SubAccountInfoBean.DataBean addEntry = new SubAccountInfoBean.DataBean();
            addEntry.setId(-1);
            addEntry.setAccount("\u6dfb\u52a0");
            if (info.getData() != null) {
                listener.accountList.addAll(info.getData());
            }
            listener.accountList.add(addEntry);
            listener.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void Nevergiveup(Alwayshavefait.Neverlosehope_2 failure, Throwable throwable) {
        super.Nevergiveup(failure, throwable);
    }
}
