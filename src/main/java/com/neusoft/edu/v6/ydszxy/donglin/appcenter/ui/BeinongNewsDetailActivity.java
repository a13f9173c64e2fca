/*
 * Shows a news page in a WebView. onCreate sets up the title bar, reads the "url" extra, enables
 * JavaScript, attaches the page and chrome clients, then starts loading the page with the view
 * hidden and a progress dialog shown. The back key steps through the WebView history first.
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

/** 新闻详情页面 */
public class BeinongNewsDetailActivity extends BaseActivity {
	// 控件列表
	protected WebView webView;

	private Title titleBar;
	protected String newsTitle = null;
	protected String newsSource = null;
	protected String newsUrl = null;
	
	/**
	 * Each back press pops one page of WebView history; the activity finishes only once canGoBack
	 * returns false, at the first loaded page.
	 */
	@Override
	public void onBackPressed() {
        if(webView.canGoBack()){
        	webView.goBack();
        }else{
            finish();
        }
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.webview);
		this.titleBar = (Title) this.findViewById(R.id.title_layout);
		this.titleBar.setVisibility(View.VISIBLE);
		this.titleBar.setTitleText("新闻详情");
		this.titleBar.setBackVisibility(View.VISIBLE);
		this.titleBar.setBackClickListener(new BackPressListener(this));
		this.titleBar.setHomeVisibility(View.INVISIBLE);
		
		// The launching intent must carry the page address under the "url" extra.
		newsUrl = this.getIntent().getStringExtra("url");
		Log.d("NewsDetail",newsUrl);
		this.webView = (WebView) this.findViewById(R.id.webview);
		// The view stays invisible during the first load, behind the progress dialog opened at the
		// end of onCreate.
		this.webView.setVisibility(View.INVISIBLE);
		WebSettings webSettingsvSettings = webView.getSettings();
		// js与java交互; before API 17 a page could reach every public method through it
		if (Build.VERSION.SDK_INT >= 17) {
			this.webView.addJavascriptInterface(this, "interface");
		}
		// 支持JavaScript
		webSettingsvSettings.setJavaScriptEnabled(true);
		
		this.webView.setWebViewClient(new NewsWebViewClient(this));
		this.webView.setWebChromeClient(new NewsWebChromeClient(this));
		//加载路径
		this.webView.loadUrl(newsUrl);
		this.showProgressDialog();
	}	
}
