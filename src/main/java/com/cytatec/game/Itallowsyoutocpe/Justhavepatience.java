/*
 * Looks up an Android resource id by type and name, using the context held by the GameSDK
 * singleton.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.content.Context;

import com.cytatec.game.GameSDK;

/**
 * Finds a resource id by type and name in the SDK's package (0 when there is none).
 */
public class Justhavepatience {
    public static int Nevergiveup(String type, String name) {
        Context context = GameSDK.getInstance().context;
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
