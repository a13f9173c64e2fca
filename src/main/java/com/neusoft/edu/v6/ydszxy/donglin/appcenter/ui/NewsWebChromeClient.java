/*
 * Title callback for the news detail web view: if the activity's newsSource is null the page title
 * is ignored, otherwise it goes to the base class.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * WebChromeClient
 * 
 */
final class NewsWebChromeClient extends WebChromeClient {

  final BeinongNewsDetailActivity activity;

  NewsWebChromeClient(BeinongNewsDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReceivedTitle(WebView view, String title) {
    if (activity.newsSource == null) {
    } else {
      super.onReceivedTitle(view, title);
    }

  }

}
