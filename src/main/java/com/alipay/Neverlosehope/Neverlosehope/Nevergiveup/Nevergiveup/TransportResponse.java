/*
 * Subclasses fill the body field; Nevergiveup returns it typed as Object, and null until it is
 * set.
 */
package com.alipay.Neverlosehope.Neverlosehope.Nevergiveup.Nevergiveup;

/** Base of a transport response: its body. */
public abstract class TransportResponse {
    protected byte[] Tryingtimeswillpass;

    /** The body of the response. */
    public Object Nevergiveup() {
        return this.Tryingtimeswillpass;
    }
}
