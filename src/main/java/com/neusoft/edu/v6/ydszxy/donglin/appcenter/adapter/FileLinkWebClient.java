/*
 * Decides which links clicked in the blog row's web view leave the page. A matching link is opened
 * through an ACTION_VIEW intent started from the adapter's activity. Any other link is left to the
 * web view.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class FileLinkWebClient extends WebViewClient
{
  final BlogDetailAdapter2 adapter;

  FileLinkWebClient(BlogDetailAdapter2 paramBlogDetailAdapter)
  {
    this.adapter = paramBlogDetailAdapter;
  }
  
  @Override
  public final void onPageFinished(WebView paramWebView, String paramString)
  {
    super.onPageFinished(paramWebView, paramString);
  }
  
  // links to downloadable files are handed to an external app
  @Override
  public final boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
  {
	  boolean flag = false;
	  if ((paramString.startsWith("http://")) && 
			  ((paramString.toLowerCase().endsWith(".doc")) || (paramString.toLowerCase().endsWith(".docx")) || 
					  (paramString.toLowerCase().endsWith(".ppt")) || (paramString.toLowerCase().endsWith(".pptx")) || 
					  (paramString.toLowerCase().endsWith(".xls")) || (paramString.toLowerCase().endsWith(".xlsx")) || 
					  (paramString.toLowerCase().endsWith(".png")) || (paramString.toLowerCase().endsWith(".gif")) || 
					  (paramString.toLowerCase().endsWith(".jpg")) || (paramString.toLowerCase().endsWith(".pdf")) || 
					  (paramString.toLowerCase().endsWith(".zip")) || (paramString.toLowerCase().endsWith(".xlsm")) || 
					  (paramString.toLowerCase().endsWith(".exe")) || (paramString.toLowerCase().endsWith(".rar")) || 
					  (paramString.toLowerCase().endsWith(".apk"))))
	  {
		  // If no app handles the intent, startActivity throws ActivityNotFoundException, and
		  // nothing here catches it.
		  this.adapter.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(paramString)));
		  flag = true;
	  }

	  return flag;
  }
}
