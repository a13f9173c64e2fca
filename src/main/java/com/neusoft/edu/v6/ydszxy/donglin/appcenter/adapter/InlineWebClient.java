/*
 * Keeps every link clicked in the web view inside that same view, by loading it there and
 * reporting the link as handled.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class InlineWebClient extends WebViewClient
{
  final BlogDetailViewHolder holder;

  InlineWebClient(BlogDetailViewHolder paramBlogDetailViewHolder)
  {
    this.holder = paramBlogDetailViewHolder;
  }
  
  @Override
  public final void onPageFinished(WebView paramWebView, String paramString)
  {
    super.onPageFinished(paramWebView, paramString);
  }
  
  /**
   * Returning true stops the default handling, so the explicit loadUrl call is the only thing that
   * navigates.
   */
  @Override
  public final boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
  {
    paramWebView.loadUrl(paramString);
    return true;
  }
}
