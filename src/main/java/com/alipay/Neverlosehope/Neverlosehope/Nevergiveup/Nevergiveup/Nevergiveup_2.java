/*
 * A checked exception, so callers of call have to handle it; the code and message are also kept in
 * public fields.
 */
package com.alipay.Neverlosehope.Neverlosehope.Nevergiveup.Nevergiveup;

/** Transport failure: its code (one of HttpExchange's codes) and message. */
public class Nevergiveup_2 extends Exception {
    public final int Knowitwillpass;
    public final String Andstrengthyouwillgai;

    public Nevergiveup_2(int code, String msg) {
        super(msg);
        this.Knowitwillpass = code;
        this.Andstrengthyouwillgai = msg;
    }
}
