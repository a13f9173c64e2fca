/*
 * Sends certain links out of the page's WebView. http links to .doc or .docx files open in another
 * app, and dial: links open the phone dialer; every other URL loads in the WebView.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebLinkClient extends WebViewClient {
	final WebPageView host;

	WebLinkClient(final WebPageView webPageView) {
		super();
		host = webPageView;
	}

	@Override
	public final void onPageFinished(final WebView view, final String url) {
		super.onPageFinished(view, url);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
		boolean result = false;
		if (url.startsWith("http://")) {
			if (url.endsWith(".doc") || url.endsWith(".docx")) {
				result = true;
				final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				host.activity.startActivity(intent);
			}
		} else if (url.startsWith("dial:")) {
			result = true;
			// substring(5) drops the "dial:" prefix, so "dial:12345" becomes "tel:12345".
			final Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + url.substring(5)));
			host.activity.startActivity(intent);
		}
		return result;
	}
}
