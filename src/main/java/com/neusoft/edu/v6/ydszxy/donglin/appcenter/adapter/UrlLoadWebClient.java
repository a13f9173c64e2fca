/*
 * Keeps link navigation inside the web view it is attached to. Each requested URL is loaded in
 * that same view and reported as handled.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class UrlLoadWebClient
  extends WebViewClient
{
  final BlogHeaderViewHolder holder;

  UrlLoadWebClient(BlogHeaderViewHolder paramBlogHeaderViewHolder)
  {
    this.holder = paramBlogHeaderViewHolder;
  }
  
  @Override
  public final void onPageFinished(WebView paramWebView, String paramString)
  {
    super.onPageFinished(paramWebView, paramString);
  }
  
  @Override
  public final boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
  {
    // Returning true cancels the default handling, so this loadUrl call is what performs the
    // navigation.
    paramWebView.loadUrl(paramString);
    return true;
  }
}
