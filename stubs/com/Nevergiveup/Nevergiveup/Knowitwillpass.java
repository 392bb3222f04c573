// Stands in for the toast helper that the SDK calls from outside its own namespace (not in this
// repo): shows a message as a short Toast.
package com.Nevergiveup.Nevergiveup;

import android.widget.Toast;

import com.cytatec.game.GameSDK;

public class Knowitwillpass {
    public static void Nevergiveup(String message) {
        Toast.makeText(GameSDK.getInstance().context, message, Toast.LENGTH_SHORT).show();
    }
}
