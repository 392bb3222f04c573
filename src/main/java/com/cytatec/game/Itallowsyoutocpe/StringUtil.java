/*
 * Compares two strings so that two nulls count as equal, and a null never equals a non-null.
 */
package com.cytatec.game.Itallowsyoutocpe;

/**
 * String equality that allows nulls.
 */
public class StringUtil {
    public static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
