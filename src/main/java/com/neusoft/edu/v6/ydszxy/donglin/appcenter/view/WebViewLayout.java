/*
 * Hosts a WebView that loads one URL given at construction, with JavaScript on and link handling
 * passed to UrlInterceptingClient. canGoBack and goBack expose the WebView's history for back
 * navigation.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.NewHomeActivity;

@SuppressLint("ViewConstructor")
public final class WebViewLayout extends RelativeLayout {

    NewHomeActivity activity;

    private String url = "";

    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    public WebViewLayout(Context context, String url) {
        super(context);
        this.url = url;
        // The context must be a NewHomeActivity. UrlInterceptingClient reaches it through this
        // package-private field to start intents.
        this.activity = (NewHomeActivity) context;

        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.webview, this);

        webView = (WebView) this.findViewById(R.id.webview);
        webView.setScrollbarFadingEnabled(true);

        // Color 0 is fully transparent, so the layout behind shows through.
        webView.setBackgroundColor(0);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Margins are in pixels: 5 on the left and right, and 15 at the bottom.
        layoutParams.setMargins(5, 0, 5, 15);
        webView.setLayoutParams(layoutParams);

        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setWebViewClient(new UrlInterceptingClient(WebViewLayout.this));
        // Loading comes last, so the client is already set when the first page's links are
        // followed.
        webView.loadUrl(this.url);
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void goBack() {
        webView.goBack();
    }
}
