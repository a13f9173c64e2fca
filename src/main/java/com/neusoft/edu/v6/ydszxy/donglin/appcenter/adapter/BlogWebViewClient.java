package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * web父类的处理
 * 
 */
final class BlogWebViewClient extends WebViewClient {

    final BlogDetailAdapter adapter;

    /**
     * @param adapter
     *            列表适配器
     */
    BlogWebViewClient(BlogDetailAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://")) {
            // The check ignores case, so ".../Report.PDF" matches. ".../a.pdf?x=1" does not match,
            // because the query comes after the extension.
            if (url.toLowerCase().endsWith(".doc")
                    || url.toLowerCase().endsWith(".docx")
                    || url.toLowerCase().endsWith(".ppt")
                    || url.toLowerCase().endsWith(".pptx")
                    || url.toLowerCase().endsWith(".xls")
                    || url.toLowerCase().endsWith(".xlsx")
                    || url.toLowerCase().endsWith(".png")
                    || url.toLowerCase().endsWith(".gif")
                    || url.toLowerCase().endsWith(".jpg")
                    || url.toLowerCase().endsWith(".pdf")
                    || url.toLowerCase().endsWith(".zip")
                    || url.toLowerCase().endsWith(".xlsm")
                    || url.toLowerCase().endsWith(".exe")
                    || url.toLowerCase().endsWith(".rar")
                    || url.toLowerCase().endsWith(".apk")) {
                Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                adapter.activity.startActivity(it);
            } else {
                // 加载URL
                return false;
            }
        } else {
            return false;
        }
        // Returning true tells the WebView the link was handled and must not be loaded.
        return true;
    }
}
