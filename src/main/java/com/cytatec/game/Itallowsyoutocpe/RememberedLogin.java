/*
 * Stores one account and password pair in the private preferences file "game_sdk_login" under the
 * SDK's context. save overwrites both values, and each reader returns "" when nothing has been
 * saved yet.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.content.Context;
import android.content.SharedPreferences;

import com.cytatec.game.GameSDK;

/**
 * The remembered login, kept in the SDK's preferences for the login view to fill in.
 */
public class RememberedLogin {
    /**
     * Looks the file up on every call, so GameSDK's context must be set before any method here
     * runs.
     */
    private static SharedPreferences prefs() {
        return GameSDK.getInstance().context.getSharedPreferences("game_sdk_login", Context.MODE_PRIVATE);
    }

    public static void save(String account, String password) {
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after save already sees the new pair.
        prefs().edit().putString("account", account).putString("password", password).apply();
    }

    public static String account() {
        return prefs().getString("account", "");
    }

    public static String password() {
        return prefs().getString("password", "");
    }
}
