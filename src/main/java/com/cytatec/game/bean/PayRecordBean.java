/*
 * An immutable pay-record row; all four values are set by the constructor and only read through
 * getters.
 */
package com.cytatec.game.bean;

/**
 * One of the user's orders in the pay records: its id, what it was for, the amount in yuan and
 * whether it is paid.
 */
public class PayRecordBean {
    private String orderId;
    private String title;
    /**
     * Kept as text in yuan, unlike the request fields, which are in cents, so it should not be
     * treated as a cent amount.
     */
    private String money;
    private boolean paid;

    public PayRecordBean(String orderId, String title, String money, boolean paid) {
        this.orderId = orderId;
        this.title = title;
        this.money = money;
        this.paid = paid;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getTitle() {
        return title;
    }

    public String getMoney() {
        return money;
    }

    public boolean isPaid() {
        return paid;
    }
}
