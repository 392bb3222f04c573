/*
 * Decodes a sub-account list reply: a numeric code, a message and rows holding an id and an
 * account name.
 */
package com.cytatec.game.bean;

import java.util.List;

/**
 * Reply listing a user's sub-accounts.
 */
public class SubAccountInfoBean {
    /**
     * Unlike SimpleBean and SubAccountBean, code here is an int, so compare it as a number.
     */
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Rows have setters as well as getters, so callers can build or edit them locally.
     */
    public static class DataBean {
        private int id;
        private String account;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }
    }
}
