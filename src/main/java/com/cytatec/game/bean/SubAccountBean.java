/*
 * Carries the text code and message returned when a sub-account is created, with no payload.
 */
package com.cytatec.game.bean;

/**
 * Reply to creating a sub-account.
 */
public class SubAccountBean {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
