// Stand-in for the channel platform's JSON helper (host SDK), on Gson.
package com.weltania.android.utils;

import com.google.gson.Gson;

public final class BRJson {
    private BRJson() {
    }

    public static String toJson(Object value) {
        return new Gson().toJson(value);
    }
}
