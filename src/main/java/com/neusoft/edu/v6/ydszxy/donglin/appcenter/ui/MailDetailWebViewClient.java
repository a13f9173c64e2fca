/*
 * Web view client for the mail detail page: it closes the activity's progress dialog when a page
 * finishes loading, and it sends links to the listed document, image, archive and package types to
 * an external viewer instead of loading them in place.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class MailDetailWebViewClient extends WebViewClient {
	final OfficeMailDetailActivity activity;

	MailDetailWebViewClient(OfficeMailDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		activity.closeProgressDialog();
		super.onPageFinished(view, url);
	}

	// Attachments and documents are handed to an external viewer
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean flag = false;
		if (url.startsWith("http://")) {
			// Lowercasing makes the extension test case-insensitive, so a URL ending in .PDF is
			// also opened externally.
			String lowerUrl = url.toLowerCase();
			if (!lowerUrl.endsWith(".doc") && !lowerUrl.endsWith(".docx")
					&& !lowerUrl.endsWith(".ppt") && !lowerUrl.endsWith(".pptx")
					&& !lowerUrl.endsWith(".xls") && !lowerUrl.endsWith(".xlsx")
					&& !lowerUrl.endsWith(".png") && !lowerUrl.endsWith(".gif")
					&& !lowerUrl.endsWith(".jpg") && !lowerUrl.endsWith(".pdf")
					&& !lowerUrl.endsWith(".zip") && !lowerUrl.endsWith(".xlsm")
					&& !lowerUrl.endsWith(".exe") && !lowerUrl.endsWith(".rar")	
					&& !lowerUrl.endsWith(".apk")) {
				flag = false;
			} else {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse(url)));
				// True tells the WebView not to load the URL, because the ACTION_VIEW intent has
				// taken it.
				flag = true;
			}
		}
		return flag;
	}
}
