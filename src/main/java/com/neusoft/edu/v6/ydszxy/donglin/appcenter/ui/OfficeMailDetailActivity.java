/*
 * Shows one internal mail: the title, time and sender in text views, and the body with attachment
 * links in a WebView. onCreate reads resource_id and is_read from the intent and sends message
 * 1000 to MailDetailHandler. loadDetail passes those values and the user's fields to
 * OfficeMailDetailLoader, and onDetailLoaded fills the views. Page navigation in the WebView goes
 * through MailDetailWebViewClient.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.edu.email.MailAffix;
import com.neusoft.edu.email.MailDetail;
import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.CommonUtil;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.OfficeMailDetailLoader;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;

import java.util.ArrayList;

/**
 * 站内MAIL详情
 */
public class OfficeMailDetailActivity extends BaseActivity {

    private Title titleBar;

    TextView senderView;

    TextView titleView;

    TextView timeView;

    private WebView webView;

    /**
     * Holds the whole raw JSON of the loaded mail as text, not a single link.
     */
    String linkUrl;

    String resourceId;

    private String content;

    Context context;

    private Handler handler = new MailDetailHandler(this);

    String sourceKey;

    /**
     * Passed unchanged from the intent extra to the loader.
     */
    String isRead;

    UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pub_notice_detail);
        context = this;
        userInfo = ((MyApplication)getApplication()).loadCurrentUser();
        resourceId = getIntent().getStringExtra("resource_id");
        isRead = getIntent().getStringExtra("is_read");
        titleBar = (Title) findViewById(R.id.title_layout);
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setTitleText("站内邮件详情");
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackClickListener(new MailDetailBackListener(this));
        titleBar.setHomeIcon(R.drawable.prev);
        titleBar.setHomeText("回复");
        titleBar.setHomeVisibility(View.VISIBLE);
        titleBar.setHomeClickListener(new MailReplyClickListener(this));

        findViewById(R.id.icon).setVisibility(View.GONE);
        senderView = (TextView) findViewById(R.id.pub_notice_source);
        titleView = (TextView) findViewById(R.id.pub_notice_title);
        timeView = (TextView) findViewById(R.id.pub_notice_time);
        webView = (WebView) findViewById(R.id.webview);
        // A background of 0 is fully transparent, so the layout behind shows through. JavaScript
        // is switched off for the mail body.
        webView.setBackgroundColor(0);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setJavaScriptEnabled(false);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
        webView.getSettings().setSupportZoom(true);

        webView.setWebViewClient(new MailDetailWebViewClient(this));
        handler.sendEmptyMessage(1000);
    }

    /**
     * 请求邮件详情
     */
    final void loadDetail() {
        if (isNetworkAvailable(getApplicationContext())) {
            // With no network, no request starts and only the error dialog is shown.
            showProgressDialog(false);
            new OfficeMailDetailLoader().execute(this, userInfo.uuid, resourceId, isRead, userInfo.userFullname,
                    userInfo.unitId, userInfo.unitName, userInfo.userId);
        } else {
            showNetworkErrorDialog();
        }
    }

    public final void onDetailLoaded(boolean success, MailDetail mail) {
        if (success && mail != null) {//保证非空
            linkUrl = mail.rawJson.toString();
            content = mail.content;
            titleView.setText(mail.title);
            timeView.setText(CommonUtil.formatRelativeTime(mail.createTime));
            senderView.setText(mail.oaEmailUserName);

            // Attachments become right-aligned links, one per line, each with affixOtherName as
            // its href and affixName as its text. When there are no attachments, an empty div is
            // still added.
            String affixContent = "<div align=\"right\">";
            ArrayList affixList = mail.affixes;
            if (affixList != null && affixList.size() > 0) {
                for (int i = 0; i < affixList.size(); i++) {
                    affixContent = affixContent + "<a href=\""
                            + ((MailAffix) affixList.get(i)).affixOtherName
                            + "\">" + ((MailAffix) affixList.get(i)).affixName
                            + "</a><br>";
                }
            }

            affixContent = affixContent + "</div>";
            // These three entities are turned back into characters so the markup renders as HTML
            // rather than as text; &amp; is left unchanged.
            content = content.replaceAll("&quot;", "\"");
            content = content.replaceAll("&lt;", "<");
            content = content.replaceAll("&gt;", ">");
            // The base URL is null and the history URL is empty; the mime type and encoding make
            // the WebView render the string as UTF-8 HTML.
            webView.loadDataWithBaseURL(null, content + affixContent, "text/html",
                    "utf-8", "");

        } else {
            // On failure the views keep their layout defaults.
            closeProgressDialog();
            Toast.makeText(this, R.string.network_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
