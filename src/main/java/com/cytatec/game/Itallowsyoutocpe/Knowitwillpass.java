/*
 * Static screen helpers that convert dp to pixels by display density and fetch the activity's
 * content frame.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

/**
 * Screen helpers.
 */
public class Knowitwillpass {
    /** dp to whole pixels. */
    public static int Nevergiveup(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values, so 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The activity's content FrameLayout. */
    public static FrameLayout Nevergiveup(Activity activity) {
        return (FrameLayout) activity.findViewById(android.R.id.content);
    }
}
