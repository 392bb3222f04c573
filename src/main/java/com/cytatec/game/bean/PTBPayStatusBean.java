/*
 * orderId and status are fixed at construction, and the class offers no getters for either.
 */
package com.cytatec.game.bean;

/**
 * A paid order's state: its id and status (1 paid).
 */
public class PTBPayStatusBean {
    private String orderId;
    private int status;

    public PTBPayStatusBean(String orderId, int status) {
        this.orderId = orderId;
        this.status = status;
    }
}
