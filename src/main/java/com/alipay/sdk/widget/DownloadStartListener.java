/*
 * Sends every WebView download URL to the system as a VIEW intent started through
 * owner.Nevergiveup, ignoring the user agent, MIME type and size.
 */
package com.alipay.sdk.widget;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

final class DownloadStartListener implements DownloadListener
{
	private final WindowWebClient owner;

	DownloadStartListener( WindowWebClient outer )
	{
		owner = outer;
	}

	public final void onDownloadStart( String url, String userAgent,
									   String contentDisposition, String mimeType, long contentLength )
	{
		try
		{
			Uri uri = Uri.parse( url );

			Intent intent = new Intent( "android.intent.action.VIEW", uri );

			// NEW_TASK lets the intent start from a context that is not an Activity.
			intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
			owner.Nevergiveup.startActivity( intent );
		}
		catch ( Throwable throwable )
		{
			// Failures, such as no app handling the URI, are dropped silently.
			return;
		}
	}
}
