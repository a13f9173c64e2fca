/*
 * WebView client for the notice detail page. It closes the activity's progress dialog when a page
 * finishes loading. It also opens attachment links outside the WebView, in whatever app handles
 * them.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class NoticeDetailWebViewClient extends WebViewClient {

    final NoticeDetailActivity activity;

    NoticeDetailWebViewClient(NoticeDetailActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
	// 通知内容加载完毕后，隐藏进度条
	activity.closeProgressDialog();
	// The dialog is closed before the superclass callback runs.
	super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
	// 跳转到打开附件的Activity
	boolean result = false;
	if (url.startsWith("http://") && (url.toLowerCase().endsWith(".doc") || url.toLowerCase().endsWith(".docx")
		|| url.toLowerCase().endsWith(".ppt") || url.toLowerCase().endsWith(".pptx")
		|| url.toLowerCase().endsWith(".xls") || url.toLowerCase().endsWith(".xlsx")
		|| url.toLowerCase().endsWith(".png") || url.toLowerCase().endsWith(".gif")
		|| url.toLowerCase().endsWith(".jpg") || url.toLowerCase().endsWith(".pdf")
		|| url.toLowerCase().endsWith(".zip") || url.toLowerCase().endsWith(".xlsm")
		|| url.toLowerCase().endsWith(".exe") || url.toLowerCase().endsWith(".rar")
		|| url.toLowerCase().endsWith(".apk") || url.toLowerCase().endsWith(".doc/")
		|| url.toLowerCase().endsWith(".docx/") || url.toLowerCase().endsWith(".ppt/")
		|| url.toLowerCase().endsWith(".pptx/") || url.toLowerCase().endsWith(".xls/")
		|| url.toLowerCase().endsWith(".xlsx/") || url.toLowerCase().endsWith(".png/")
		|| url.toLowerCase().endsWith(".gif/") || url.toLowerCase().endsWith(".jpg/")
		|| url.toLowerCase().endsWith(".pdf/") || url.toLowerCase().endsWith(".zip/")
		|| url.toLowerCase().endsWith(".xlsm/") || url.toLowerCase().endsWith(".exe/")
		|| url.toLowerCase().endsWith(".rar/") || url.toLowerCase().endsWith(".apk/"))) {
	    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
	    activity.startActivity(intent);
	    // Returning true tells the WebView not to load the URL, since another app is opening it.
	    result = true;
	}
	return result;
    }

}
