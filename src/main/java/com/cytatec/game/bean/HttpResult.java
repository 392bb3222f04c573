/*
 * A generic reply envelope filled by Gson. T comes from the API method's declared type, so
 * HttpResult<PayOrder> yields a PayOrder result.
 */
package com.cytatec.game.bean;

/**
 * A server reply: code 0 is success, msg is the server's message, result the payload.
 */
public class HttpResult<T> {
    private int code;
    private String msg;
    private T result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getResult() {
        return result;
    }
}
