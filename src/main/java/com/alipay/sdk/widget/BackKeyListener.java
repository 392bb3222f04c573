/*
 * Key listener that consumes the Back key, on both down and up, so the dialog ignores it.
 */
package com.alipay.sdk.widget;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements android.content.DialogInterface.OnKeyListener
{

    public final boolean onKey( DialogInterface dialoginterface, int i, KeyEvent keyevent )
    {
        return i == KeyEvent.KEYCODE_BACK;
    }
}
