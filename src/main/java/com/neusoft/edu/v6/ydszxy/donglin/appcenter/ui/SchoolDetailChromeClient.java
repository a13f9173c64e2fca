/*
 * Web chrome client for the school detail page that passes received titles to the default handling
 * only once the activity has a cached title.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class SchoolDetailChromeClient extends WebChromeClient {

	final SchoolDetailActivity activity;
	
	SchoolDetailChromeClient(SchoolDetailActivity schoolDetailActivity) {
		activity=schoolDetailActivity;
	}
	
	@Override
	public final void onReceivedTitle(WebView arg0, String arg1) {
		// While cachedTitle is null, each received title is dropped.
		if (null != activity.cachedTitle) {
			super.onReceivedTitle(arg0, arg1);
		}
	}
}
