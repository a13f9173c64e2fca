/*
 * Keeps every link followed in a WebView inside that same view, loading it there instead of
 * passing it to another app.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class InlineWebViewClient extends WebViewClient {
	final QandaDetailHolder holder;

	InlineWebViewClient(QandaDetailHolder holder) {
		this.holder = holder;
	}

	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}

	// 要求webView不打开外部浏览器则必须添加webViewClient
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the URL here and returning true means the view itself owns the navigation.
		view.loadUrl(url);
		return true;
	}
}
