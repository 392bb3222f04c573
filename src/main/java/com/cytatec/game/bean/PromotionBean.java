/*
 * Holds a decoded list of coupon offers. The outer bean only exposes the row list, and each row
 * carries an id, two whole-yuan amounts and an end date as text.
 */
package com.cytatec.game.bean;

import java.util.List;

/**
 * A page of coupons on offer; money values are whole yuan.
 */
public class PromotionBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Rows have getters and no setters, so their values are never changed in code after decoding.
     */
    public static class DataBean {
        private int game_coupon_id;
        private int money;
        private int pay_money;
        private String end_date;

        public int getGame_coupon_id() {
            return game_coupon_id;
        }

        public int getMoney() {
            return money;
        }

        public int getPay_money() {
            return pay_money;
        }

        public String getEnd_date() {
            return end_date;
        }
    }
}
