/*
 * Decodes the user's own coupons. Each row has a boxed id, both amounts and the end date as text,
 * and every field has a setter.
 */
package com.cytatec.game.bean;

import java.util.List;

/**
 * A page of the user's coupons; money values are yuan as text.
 */
public class UserCouponBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * This is an Integer, not an int, so a row with no id reads null rather than 0.
         */
        private Integer id;
        /**
         * The amounts are Strings here, while PromotionBean holds them as ints, so parse them
         * before doing any arithmetic.
         */
        private String money;
        private String pay_money;
        private String end_date;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getPay_money() {
            return pay_money;
        }

        public void setPay_money(String pay_money) {
            this.pay_money = pay_money;
        }

        public String getEnd_date() {
            return end_date;
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }
    }
}
