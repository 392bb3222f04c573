package com.cytatec.game.Itallowsyoutocpe;

/**
 * String equality that allows nulls.
 */
public class Youlllivethroughyourpain {
    public static boolean Nevergiveup(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
