/*
 * Web view client for the notice detail page. It closes the activity's progress dialog each time a
 * page finishes loading. It hands file links to other apps through an ACTION_VIEW intent and
 * returns true for them. All other URLs return false and load inside the WebView.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class NoticeDetailWebViewClient2 extends WebViewClient
{
  final QuanziNoticeDetailActivity activity;

  NoticeDetailWebViewClient2(QuanziNoticeDetailActivity activity)
  {
    this.activity = activity;
  }

  public final void onPageFinished(WebView view, String url)
  {
    this.activity.closeProgressDialog();
    super.onPageFinished(view, url);
  }

  // Links to downloadable files are opened by an external viewer.
  public final boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    if ((url.startsWith("http://")) && ((url.toLowerCase().endsWith(".doc")) || (url.toLowerCase().endsWith(".docx")) || (url.toLowerCase().endsWith(".ppt")) || (url.toLowerCase().endsWith(".pptx")) || (url.toLowerCase().endsWith(".xls")) || (url.toLowerCase().endsWith(".xlsx")) || (url.toLowerCase().endsWith(".png")) || (url.toLowerCase().endsWith(".gif")) || (url.toLowerCase().endsWith(".jpg")) || (url.toLowerCase().endsWith(".pdf")) || (url.toLowerCase().endsWith(".zip")) || (url.toLowerCase().endsWith(".xlsm")) || (url.toLowerCase().endsWith(".exe")) || (url.toLowerCase().endsWith(".rar")) || (url.toLowerCase().endsWith(".apk")) || (url.toLowerCase().endsWith(".doc/")) || (url.toLowerCase().endsWith(".docx/")) || (url.toLowerCase().endsWith(".ppt/")) || (url.toLowerCase().endsWith(".pptx/")) || (url.toLowerCase().endsWith(".xls/")) || (url.toLowerCase().endsWith(".xlsx/")) || (url.toLowerCase().endsWith(".png/")) || (url.toLowerCase().endsWith(".gif/")) || (url.toLowerCase().endsWith(".jpg/")) || (url.toLowerCase().endsWith(".pdf/")) || (url.toLowerCase().endsWith(".zip/")) || (url.toLowerCase().endsWith(".xlsm/")) || (url.toLowerCase().endsWith(".exe/")) || (url.toLowerCase().endsWith(".rar/")) || (url.toLowerCase().endsWith(".apk/"))))
    {
      this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
      return true;
    }
    return false;
  }
}
