/*
 * Shows a web page in a WebView under a title bar. The page name and address come from the
 * launching intent's "name" and "url" extras. onCreate sets up a title bar with a back button,
 * turns on JavaScript, attaches the page and chrome clients, and starts loading the page while it
 * is hidden behind a progress dialog. The back key then steps through the WebView's history until
 * a fixed local summary page is showing.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;

public class ZipBeforeLoginAppDetailActivity extends BaseActivity {

	/**
	 * Address loaded into the WebView; it stays null until onCreate reads it from the intent.
	 */
	protected String url = null;
	private String pageName = null;
	private Title titleBar;

	protected WebView webView;

	protected String secondaryName = null;
	protected String secondaryUrl = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview);

		this.pageName = getIntent().getStringExtra("name");
		this.url = getIntent().getStringExtra("url");


		this.titleBar = (Title)findViewById(R.id.title_layout);
		this.titleBar.setVisibility(View.VISIBLE);
		this.titleBar.setTitleText(this.pageName);
		this.titleBar.setBackVisibility(View.VISIBLE);
		this.titleBar.setBackClickListener(new AppDetailBackClickListener(this));
		this.titleBar.setHomeVisibility(View.INVISIBLE);

		Log.d("webapp", this.url);

		this.webView = ((WebView)findViewById(R.id.webview));
		// The view starts hidden while the page loads, and nothing in this class makes it visible
		// again.
		this.webView.setVisibility(View.INVISIBLE);
		WebSettings webSettings = this.webView.getSettings();
		// before API 17 a page could reach every public method through the interface
		if (Build.VERSION.SDK_INT >= 17) {
			this.webView.addJavascriptInterface(this, "interface");
		}
		webSettings.setJavaScriptEnabled(true);
		this.webView.setWebViewClient(new AppDetailWebViewClient(this));
		this.webView.setWebChromeClient(new AppDetailChromeClient(this));
		this.webView.loadUrl(this.url);

		this.showProgressDialog();
	}


	@Override
	public void onBackPressed() {
		String urlString = webView.getUrl();

		//网页能后退且不是概览页时后退
		if (webView.canGoBack()&& !urlString.equals("file:///storage/emulated/0/testV6zip/321321/overview-summary.html")) {
			// Goes back one history entry; the activity closes only when there is no history left
			// or the summary page is showing.
			webView.goBack();
		} else {//否则结束当前页面

			finish();

		}
	}
}
