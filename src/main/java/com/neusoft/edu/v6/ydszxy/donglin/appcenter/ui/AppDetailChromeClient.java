/*
 * Chrome client for the pre-login app detail WebView that passes received page titles on to the
 * default handling only when the activity has a secondaryUrl.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * @name ZipBeforeLoginAppDetailActivity
 * @description 应用中心登录前详情界面ChromeClient
 */
final class AppDetailChromeClient extends WebChromeClient {

	final ZipBeforeLoginAppDetailActivity activity;

	AppDetailChromeClient(ZipBeforeLoginAppDetailActivity appDetailActivity) {
		activity = appDetailActivity;
	}

	public final void onReceivedTitle(WebView view, String title) {
		// With no secondaryUrl the title is dropped.
		if (activity.secondaryUrl == null) {
			return;
		}
		super.onReceivedTitle(view, title);
	}
	
}
