// Stand-in for the channel platform's logger (host SDK): prints formatted lines to standard out.
package com.weltania.android.utils;

public final class BRLogger {
    private BRLogger() {
    }

    public static void d(String format, Object... args) {
        System.out.println(String.format(format, args));
    }
}
