/*
 * Web view client for the school detail page. It shows the web view and closes the progress dialog
 * when a page finishes, and it keeps link navigation inside the same web view.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class SchoolDetailWebViewClient extends WebViewClient {
	
	final SchoolDetailActivity activity;
	
	SchoolDetailWebViewClient(SchoolDetailActivity schoolDetailActivity) {
		activity=schoolDetailActivity;
	}
	
	@Override
	public final void onPageFinished(WebView arg0, String arg1) {
		activity.webView.setVisibility(View.VISIBLE);
		activity.closeProgressDialog();
		super.onPageFinished(arg0, arg1);
		return;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView arg0, String arg1) {
		// Loading the URL here and returning true keeps navigation in the activity's web view
		// instead of handing it to another app.
		activity.webView.loadUrl(arg1);
		return true;
	}

}
