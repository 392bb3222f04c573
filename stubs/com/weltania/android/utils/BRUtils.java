// Stand-in for the channel platform's small utilities (host SDK).
package com.weltania.android.utils;

public final class BRUtils {
    private BRUtils() {
    }

    /** The number a string holds, or 0 when it holds none. */
    public static int fmtInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static boolean isNotEmpty(Object value) {
        return value != null && !"".equals(value.toString());
    }
}
