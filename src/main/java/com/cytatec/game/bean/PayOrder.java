/*
 * An immutable order result. orderId is the value a later pay/check or ptb/order/status request
 * sends back, and orderStr goes to the payment step.
 */
package com.cytatec.game.bean;

/**
 * A created order: its id and the string that starts its payment (a URI or an HTML page).
 */
public class PayOrder {
    private String orderId;
    private String orderStr;

    public PayOrder(String orderId, String orderStr) {
        this.orderId = orderId;
        this.orderStr = orderStr;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderStr() {
        return orderStr;
    }
}
