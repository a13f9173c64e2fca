/*
 * Loading client for the pre-login app detail WebView: when a page finishes it shows the WebView
 * and closes the progress dialog.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * @name ZipBeforeLoginAppDetailActivity
 * @description 应用中心登录前详情界面WebViewClient
 */
final class AppDetailWebViewClient extends WebViewClient {

	final ZipBeforeLoginAppDetailActivity activity;

	AppDetailWebViewClient(ZipBeforeLoginAppDetailActivity appDetailActivity) {
		activity = appDetailActivity;
	}

	public final void onPageFinished(WebView view, String url) {
		activity.webView.setVisibility(View.VISIBLE);
		activity.closeProgressDialog();
		super.onPageFinished(view, url);
	}

	/**
	 * Returning true stops the WebView's own navigation; URLs starting with "encrypt" are dropped
	 * and any other is loaded into the activity's webView.
	 */
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (!url.startsWith("encrypt")) {
			activity.webView.loadUrl(url);
		}
		return true;
	}

}
