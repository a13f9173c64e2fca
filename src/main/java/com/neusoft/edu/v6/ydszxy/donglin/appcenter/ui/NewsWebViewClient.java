/*
 * Web view client for the news detail screen. When a page finishes loading, it makes the web view
 * visible and closes the progress dialog. Every link is loaded into the same web view, and
 * returning true tells the web view the app has handled the URL itself.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 新闻详情界面的WebViewClient
 * 
 */
final class NewsWebViewClient extends WebViewClient {

  final BeinongNewsDetailActivity activity;

  NewsWebViewClient(BeinongNewsDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    activity.webView.setVisibility(View.VISIBLE);
    activity.closeProgressDialog();
    super.onPageFinished(view, url);
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView webview, String url) {
    activity.webView.loadUrl(url);
    return true;
  }

}
