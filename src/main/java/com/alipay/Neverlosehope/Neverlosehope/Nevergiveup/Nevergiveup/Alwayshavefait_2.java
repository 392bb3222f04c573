/*
 * An unchecked exception that keeps a numeric code next to its message and an optional cause; the
 * code is an Integer, so it may be null.
 */
package com.alipay.Neverlosehope.Neverlosehope.Nevergiveup.Nevergiveup;

/** RPC failure with its code. */
public class Alwayshavefait_2 extends RuntimeException {
    private final Integer code;

    public Alwayshavefait_2(Integer code, String msg) {
        super(msg);
        this.code = code;
    }

    public Alwayshavefait_2(Integer code, String msg, Throwable cause) {
        super(msg, cause);
        this.code = code;
    }

    public Integer getCode() {
        return this.code;
    }
}
