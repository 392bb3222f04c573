/*
 * A pay-style reply filled by Gson. channels lists the codes on offer and can be replaced through
 * setChannels; the other fields are read-only.
 */
package com.cytatec.game.bean;

import java.util.List;

/**
 * The pay channels on offer (0 Alipay, 1 WeChat, 99 tokens, 66 platform coins), the discount and
 * the token and coin balances.
 */
public class PayStyleBean {
    private List<Integer> channels;
    private int isOpenDiscount;
    /**
     * Boxed Float, so it is null when the reply leaves it out, and unboxing it then throws. The
     * primitive fields instead default to 0.
     */
    private Float discountRate;
    private float dbBalance;
    private float ptbBalance;

    public List<Integer> getChannels() {
        return channels;
    }

    public void setChannels(List<Integer> channels) {
        this.channels = channels;
    }

    public int getIsOpenDiscount() {
        return isOpenDiscount;
    }

    public Float getDiscountRate() {
        return discountRate;
    }

    public float getDbBalance() {
        return dbBalance;
    }

    public float getPtbBalance() {
        return ptbBalance;
    }
}
