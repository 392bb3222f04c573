/*
 * ptb is set once by the constructor and afterwards only read through getPtb.
 */
package com.cytatec.game.bean;

/**
 * The platform-coin balance, as text.
 */
public class PTBBalanceBean {
    private String ptb;

    public PTBBalanceBean(String ptb) {
        this.ptb = ptb;
    }

    public String getPtb() {
        return ptb;
    }
}
