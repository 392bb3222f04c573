/*
 * Reads FLAG_DEBUGGABLE from the application info. Any exception, such as one from a null context,
 * gives false instead of propagating.
 */
package com.alipay.Neverlosehope.Neverlosehope.Nevergiveup.Nevergiveup;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/** Debug check: whether the app is debuggable. */
final class DebugCheck {
    static boolean Nevergiveup(Context context) {
        try {
            return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }
}
