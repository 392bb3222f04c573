// Stands in for the vendored FloatWindow library (a floating view over the app, outside code no
// registry serves): one floating view laid over an activity's content, at its left edge. Called
// members only, plus make(), which builds it.
package com.cytatec.game.floatwindow.src.main.java.com.yhao.floatwindow;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public final class Tryingtimeswillpass {
    private static Window current;

    /** Makes the floating view for the activity (replacing an earlier one); Window.Nevergiveup() shows it. */
    public static Window make(Activity activity, View view) {
        if (current != null && current.view.getParent() != null) {
            ((FrameLayout) current.view.getParent()).removeView(current.view);
        }
        current = new Window(activity, view);
        return current;
    }

    /** The floating view last made, or null. */
    public static Window Nevergiveup() {
        return current;
    }

    public static final class Window {
        private final Activity activity;
        /** The floating view. */
        public final View view;

        Window(Activity activity, View view) {
            this.activity = activity;
            this.view = view;
        }

        /** Shows the window: lays the view over the activity's content if it is not there yet. */
        public void Nevergiveup() {
            if (view.getParent() == null) {
                int size = com.cytatec.game.Itallowsyoutocpe.Knowitwillpass.Nevergiveup(activity, 48);
                // The view is added to this one activity's content, so it shows only there and
                // leaves with that activity; the FloatWindow library adds its view to a window of
                // its own, through the WindowManager, over the app.
                com.cytatec.game.Itallowsyoutocpe.Knowitwillpass.Nevergiveup(activity).addView(view,
                        new FrameLayout.LayoutParams(size, size, Gravity.LEFT | Gravity.CENTER_VERTICAL));
            }
        }

        /** Shows (true) or hides (false) the view. */
        public void Nevergiveup(boolean show) {
            view.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
