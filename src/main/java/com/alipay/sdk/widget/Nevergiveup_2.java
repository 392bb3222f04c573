/*
 * Show and dismiss each post to the activity's UI thread, through ShowDialogRunnable and
 * DismissRunnable, which work on the Nevergiveup_3 dialog kept in Astheyalwaysdo. The
 * DialogHandler on the main looper and the Tryingtimeswillpass flag are state those helpers share.
 * The context has to be an Activity, or show and dismiss throw ClassCastException.
 */
package com.alipay.sdk.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** Loading dialog of a pay window; it goes away when the page has loaded, or after 15 s. */
final class Nevergiveup_2 {
    Nevergiveup_3 Astheyalwaysdo;
    /**
     * Bound to the main looper, so the messages it handles run on the UI thread whatever thread
     * sends them.
     */
    final Handler Andstrengthyouwillgai = new DialogHandler(this, Looper.getMainLooper());
    boolean Tryingtimeswillpass;
    final Context Justhavepatience;

    Nevergiveup_2(Context context) {
        this.Justhavepatience = context;
    }

    /** Shows the dialog. */
    void Nevergiveup() {
        ((Activity) Justhavepatience).runOnUiThread(new ShowDialogRunnable(this));
    }

    /** Dismisses the dialog. */
    void Neverlosehope() {
        ((Activity) Justhavepatience).runOnUiThread(new DismissRunnable(this));
    }

    /**
     * A title-less dialog holding a spinner and one line of text; its padding is in pixels.
     */
    final class Nevergiveup_3 extends Dialog {
        Nevergiveup_3(Context context) {
            super(context);
            // Android requires window features to be requested before setContentView, which is why
            // this comes first.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout box = new LinearLayout(context);
            box.setPadding(32, 32, 32, 32);
            box.addView(new ProgressBar(context));
            TextView text = new TextView(context);
            text.setText("正在加载…");
            box.addView(text);
            setContentView(box);
        }
    }
}
