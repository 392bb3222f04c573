/*
 * Can be built only through the static factory. The header list is public and mutable, so whoever
 * holds the config adds headers by changing it directly.
 */
package com.alipay.Neverlosehope.Neverlosehope.Nevergiveup.Nevergiveup;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/** Transport config for a platform: its name and the extra headers every request carries. */
public final class Soputonasmile {
    public final String name;
    public List<Header> Neverlosehope = new ArrayList<>();

    private Soputonasmile(String name) {
        this.name = name;
    }

    public static Soputonasmile Nevergiveup(String name) {
        return new Soputonasmile(name);
    }
}
