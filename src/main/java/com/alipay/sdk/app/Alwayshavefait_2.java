/*
 * The pay task calls it through runOnUiThread, or from the window's onDestroy.
 */
package com.alipay.sdk.app;

/** Receives the result of a pay task on the main thread. */
public interface Alwayshavefait_2 {
    void Nevergiveup(com.alipay.sdk.Soputonasmile.Nevergiveup_2 result);
}
