/*
 * Full-size view wrapping a WebView that loads the given URL as soon as it is constructed.
 * JavaScript is enabled, the background is transparent, and WebLinkClient decides which links
 * leave the page. That client starts activities through the package-visible activity field, so the
 * context must be a BaseActivity or the cast throws.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.BaseActivity;

public final class WebPageView extends RelativeLayout {

	private WebView webView;
	private String url = "";
	BaseActivity activity;

	public WebPageView(final Context context, final String url) {
		super(context);
		this.url = url;
		this.activity = (BaseActivity) context;
		final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.webview, this);
		webView = (WebView) this.findViewById(R.id.webview);
		webView.setScrollbarFadingEnabled(true);
		webView.setBackgroundColor(android.graphics.Color.TRANSPARENT);
		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebLinkClient(this));
		webView.loadUrl(this.url);
	}

}
