/*
 * Intercepts link taps in the question body WebView. Document, image and archive links are handed
 * to another app through an ACTION_VIEW intent, and any other link is left for the WebView to load
 * in place.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ExternalLinkWebViewClient extends WebViewClient {
	final QandaAdapter adapter;

	ExternalLinkWebViewClient(QandaAdapter adapter) {
		this.adapter = adapter;
	}

	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}

	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean flg = false;

		// 直接打开文档类型的链接，word,excel,ppt,pdf,zip等
		if (url.startsWith("http://")
				&& (url.toLowerCase().endsWith(".doc")
						|| url.toLowerCase().endsWith(".docx")
						|| url.toLowerCase().endsWith(".ppt")
						|| url.toLowerCase().endsWith(".pptx")
						|| url.toLowerCase().endsWith(".xls")
						|| url.toLowerCase().endsWith(".xlsx")
						|| url.toLowerCase().endsWith(".png")
						|| url.toLowerCase().endsWith(".gif")
						|| url.toLowerCase().endsWith(".jpg")
						|| url.toLowerCase().endsWith(".pdf")
						|| url.toLowerCase().endsWith(".zip")
						|| url.toLowerCase().endsWith(".xlsm")
						|| url.toLowerCase().endsWith(".exe")
						|| url.toLowerCase().endsWith(".rar") || url
							.toLowerCase().endsWith(".apk"))) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			// Launches through the adapter's activity field rather than through a context.
			adapter.activity.startActivity(intent);
			flg = true;
		}
		// True tells the WebView the link was handled elsewhere; false lets it load the URL
		// itself.
		return flg;
	}
}
