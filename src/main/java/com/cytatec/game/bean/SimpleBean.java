/*
 * Carries a server reply's text code and message with no payload; callers compare the code with
 * "0" as a string, not as a number.
 */
package com.cytatec.game.bean;

/**
 * A reply with no payload; its code is text ("0" is success).
 */
public class SimpleBean {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
