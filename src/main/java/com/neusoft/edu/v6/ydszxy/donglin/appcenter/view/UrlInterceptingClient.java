/*
 * Sends some WebView link loads out to other apps: http Word documents open through a view intent,
 * and dial: links open the phone dialer. Every other URL loads in the WebView.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class UrlInterceptingClient extends WebViewClient {

    final WebViewLayout webLayout;

    UrlInterceptingClient(WebViewLayout webLayout2) {
        webLayout = webLayout2;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean override = false;

        if (url.startsWith("http://")) {
            if (url.endsWith(".doc") || url.endsWith(".docx")) {
                webLayout.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                override = true;
            }
        } else if (url.startsWith("dial:")) {
            //TODO: 没有考虑电话号码的有效性
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                    + url.substring(5)));
            // The dial: prefix is 5 characters long, so "dial:12345" became "tel:12345" for the
            // dialer.
            webLayout.activity.startActivity(intent);
            override = true;
        }

        // Returning true keeps the WebView from loading the URL itself.
        return override;
    }
}
