/*
 * The static current result starts as the shared cancel instance 6001. The pay window replaces it
 * when the cashier returns a status, and windowClosed reads it. Reads and writes go through the
 * class lock, because the pay thread and the UI thread both reach it.
 */
package com.alipay.sdk.app;

/** A pay result status; the static one is what the running pay window ends with. */
public final class Nevergiveup2 {
    private static final Nevergiveup2 CANCELLED = new Nevergiveup2("6001");
    private static Nevergiveup2 current = CANCELLED;
    public final String status;

    public Nevergiveup2(String status) {
        this.status = status;
    }

    /** The result of a pay the user broke off. */
    public static Nevergiveup2 Alwayshavefait() {
        return CANCELLED;
    }

    public static synchronized void Nevergiveup(Nevergiveup2 result) {
        current = result;
    }

    static synchronized Nevergiveup2 current() {
        return current;
    }
}
