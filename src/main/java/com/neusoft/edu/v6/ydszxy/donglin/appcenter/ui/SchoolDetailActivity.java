/*
 * Displays a web page in a WebView under a title bar, taking the title and address from the
 * launching intent's "name" and "url" extras. onCreate sets up the title bar, JavaScript and
 * client objects that each receive this activity, then starts loading. The back key walks the
 * WebView history until a fixed local page is reached or no history remains, then closes the
 * activity.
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

/**
 * 用WebView显示学校详情页面
 */
public class SchoolDetailActivity extends BaseActivity {

  protected String cachedValue = null;
  protected String cachedTitle = null;

  protected WebView webView;
  protected String url = null;

  private String pageName = null;
  private Title titleBar;// 标题

  /**
   * 网页可后退且当前不是指定页面时后退，否则关闭页面
   */
  @Override
  public void onBackPressed() {
    // Uses the WebView's current address rather than the url field, so the check follows
    // navigation inside the page.
    String url = webView.getUrl();
    if (webView.canGoBack()
        && !url.equals("file:///storage/emulated/0/testV6zip/321321/overview-summary.html")) {
      webView.goBack();
    } else {
      finish();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.webview);

    // getStringExtra returns null for an absent extra, so the title and address can be null here.
    pageName = getIntent().getStringExtra("name");
    url = getIntent().getStringExtra("url");

    titleBar = (Title) findViewById(R.id.title_layout);
    titleBar.setVisibility(View.VISIBLE);
    titleBar.setTitleText(pageName);
    titleBar.setBackVisibility(View.VISIBLE);
    titleBar.setBackClickListener(new SchoolDetailBackListener(this));
    titleBar.setHomeVisibility(View.INVISIBLE);

    Log.d("dev", url);
    webView = (WebView) findViewById(R.id.webview);
    // The WebView starts hidden, and nothing in this method makes it visible again.
    webView.setVisibility(View.INVISIBLE);
    WebSettings settings = webView.getSettings();
    // 注册供页面JS调用的接口; before API 17 a page could reach every public method through it
    if (Build.VERSION.SDK_INT >= 17) {
      webView.addJavascriptInterface(this, "interface");
    }
    settings.setJavaScriptEnabled(true);
    webView.setWebViewClient(new SchoolDetailWebViewClient(this));
    webView.setWebChromeClient(new SchoolDetailChromeClient(this));
    // 载入URL开始显示页面
    webView.loadUrl(url);
    showProgressDialog();
  }
}
