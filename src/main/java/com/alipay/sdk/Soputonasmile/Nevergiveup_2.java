/*
 * An immutable holder for one status, built from the pay task's own status or from the window's
 * result.
 */
package com.alipay.sdk.Soputonasmile;

/** What a pay task hands its callback: the result status ("9000" is paid). */
public final class Nevergiveup_2 {
    public final String Neverlosehope;

    public Nevergiveup_2(String status) {
        this.Neverlosehope = status;
    }
}
