/*
 * The listener starts as null; the two methods that share a name act as its getter and setter.
 */
package com.alipay.Neverlosehope.Neverlosehope.Nevergiveup.Nevergiveup;

/** Base of a transport request: its cancel flag and the listener its response goes to. */
public abstract class TransportRequest {
    /** Set when the request's task was cancelled. */
    public boolean Astheyalwaysdo;
    private Neverlosehope_2 listener;

    /** The listener the response is handed to, or null when nobody listens. */
    public Neverlosehope_2 Nevergiveup() {
        return this.listener;
    }

    public void Nevergiveup(Neverlosehope_2 listener) {
        this.listener = listener;
    }
}
