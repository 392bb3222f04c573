/*
 * Builds and shows a two-button AlertDialog that cannot be closed by touching outside it or by
 * pressing Back, and swaps the button slots on API 11 and later. showDialog returns the dialog
 * even if showing it fails. createBuilder adds a button only when both its text and its listener
 * are given.
 */
package com.alipay.sdk.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;

public final class DialogUtils
{
    /**
     * Evaluated once when the class loads; true from API 11 (Honeycomb) up.
     */
    private static boolean modernButtonOrder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;

    public static Dialog showDialog( Context context, String title, String message,
                                     String posBtnText, DialogInterface.OnClickListener posBtnListnr,
                                     String negBtnText, DialogInterface.OnClickListener negBtnListnr )
    {
        AlertDialog.Builder builder = new AlertDialog.Builder( context );

        // On API 11+ the texts go to the opposite slots: with pos "OK" and neg "Cancel", "Cancel"
        // becomes the builder's positive button and "OK" its negative, each keeping its own
        // listener; empty or null text skips that button.
        if ( modernButtonOrder )
        {
            if ( !TextUtils.isEmpty( negBtnText ) )
                builder.setPositiveButton( negBtnText, negBtnListnr );
            if ( !TextUtils.isEmpty( posBtnText ) )
                builder.setNegativeButton( posBtnText, posBtnListnr );
        }
        else
        {
            if ( !TextUtils.isEmpty( posBtnText ) )
                builder.setPositiveButton( posBtnText, posBtnListnr );
            if ( !TextUtils.isEmpty( negBtnText ) )
                builder.setNegativeButton( negBtnText, negBtnListnr );
        }

        builder.setTitle( title );
        builder.setMessage( message );

        Dialog dialog = builder.create();
        // Together with BackKeyListener, this leaves a button click as the only way to close the
        // dialog.
        dialog.setCanceledOnTouchOutside( false );
        dialog.setOnKeyListener( new BackKeyListener() );

        try
        {
            // A failure in show() is swallowed, and the unshown dialog is still returned.
            dialog.show();
        }
        catch ( Throwable ignore )
        {
        }

        return dialog;
    }

    private static AlertDialog.Builder createBuilder( Context con, final String negText, final DialogInterface.OnClickListener negListener,
                                                      final String posText, final DialogInterface.OnClickListener posListener )
    {
        AlertDialog.Builder builder = new AlertDialog.Builder( con );

        // Here the API 11+ branch keeps posText positive and negText negative, while the older
        // branch swaps them, the reverse of showDialog.
        if ( modernButtonOrder )
        {
            // 新版设备上反向按钮
            if ( !TextUtils.isEmpty( posText ) && null != posListener )
                builder.setPositiveButton( posText, posListener );
            if ( !TextUtils.isEmpty( negText ) && null != negListener )
                builder.setNegativeButton( negText, negListener );
        }
        else
        {
            if ( !TextUtils.isEmpty( negText ) && null != negListener )
                builder.setPositiveButton( negText, negListener );
            if ( !TextUtils.isEmpty( posText ) && null != posListener )
                builder.setNegativeButton( posText, posListener );
        }

        return builder;
    }
}
