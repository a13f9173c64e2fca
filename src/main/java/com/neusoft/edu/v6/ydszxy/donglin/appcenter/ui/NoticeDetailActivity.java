/*
 * Shows one notice. onCreate fills the header from intent extras, sets up a WebView with
 * JavaScript off, and either starts NoticeDetailLoader with this activity, the resource id and the
 * user's uuid and userId, or shows a network error dialog when offline. showNoticeDetail then
 * takes the result and renders the body and attachment links in the WebView, or on failure closes
 * the progress dialog and shows a toast.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.notice.target.Affix;
import com.neusoft.edu.notice.target.PimInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.NoticeDetailLoader;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;

import java.util.ArrayList;

public class NoticeDetailActivity extends BaseActivity {
	TextView contentText;
	private String resourceId;
	private String title;
	private String source;
	private String pubDate;
	private String unitLogo;
	private WebView webView;
	private String htmlContent;
	private UserInfo currentUser;
	private Title titleBar;

	public final void showNoticeDetail(boolean success, PimInfo pimInfo) {

		// Success needs both the flag and a non-null PimInfo; if either is missing, the failure
		// branch runs.
		if ((success) && (pimInfo != null)) {
			// PimInfo不为空时
			this.htmlContent = pimInfo.content;
			ArrayList affixList = pimInfo.affixList;
			this.contentText.setText(Html.fromHtml(this.htmlContent));
		    // contentText is filled but hidden; the WebView below is what shows the body.
		    contentText.setVisibility(View.GONE);
			
			String tempAffix = "<div align=\"right\">";
			// Each attachment becomes a link whose target is otherName and whose text is name,
			// followed by a line break. Two attachments give two links inside one right-aligned
			// div, and none gives an empty div.
			if (affixList != null && affixList.size() > 0) {
				// 添加附件名称超链接
				for (int i = 0; i < affixList.size(); i++) {
					String temp = "<a href=\""
							+ ((Affix) affixList.get(i)).otherName + "\">"
							+ ((Affix) affixList.get(i)).name + "</a><br>";
					tempAffix += temp;
				}
			}
			tempAffix += "</div>";
			// 将附件名称超链接添加到html主体部分
			htmlContent = htmlContent.replaceAll("&quot;", "\"");
			htmlContent = htmlContent.replaceAll("&lt;", "<");
			htmlContent = htmlContent.replaceAll("&gt;", ">");
			// The base URL is null and the encoding is utf-8; link clicks go to the
			// NoticeDetailWebViewClient set in onCreate.
			this.webView
					.loadDataWithBaseURL(null, htmlContent + tempAffix,
							"text/html", "utf-8", "");

		} else {
			closeProgressDialog();
			Toast.makeText(this, R.string.network_failed, Toast.LENGTH_SHORT)
					.show();
		}

	}

	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);

		setContentView(R.layout.pub_notice_detail);

		this.resourceId = getIntent().getStringExtra("resource_id");
		this.title = getIntent().getStringExtra("title");
		this.source = getIntent().getStringExtra("source");
		this.pubDate = getIntent().getStringExtra("pubdate");
		this.unitLogo = getIntent().getStringExtra("unitlogo");

		MyApplication application = (MyApplication) getApplication();
		// loadCurrentUser returns null and opens the login screen when no valid user is stored.
		this.currentUser = application.loadCurrentUser();

		this.titleBar = (Title) findViewById(R.id.title_layout);
		this.titleBar.setTitleText("通知详情");// TITLE文字

		this.titleBar.setBackIcon();

		this.titleBar.setBackVisibility(View.VISIBLE);
		this.titleBar.setHomeVisibility(View.INVISIBLE);

		this.titleBar
				.setBackClickListener(new NoticeDetailBackListener(this));

		TextView tv_source = (TextView) findViewById(R.id.pub_notice_source);
		TextView tv_title = (TextView) findViewById(R.id.pub_notice_title);
		TextView tv_time = (TextView) findViewById(R.id.pub_notice_time);
		this.contentText = ((TextView) findViewById(R.id.content_text));
		ImageView tv_icon = (ImageView) findViewById(R.id.icon);
		this.webView = ((WebView) findViewById(R.id.webview));
		// Colour 0 is fully transparent, so the layout behind the WebView shows through.
		this.webView.setBackgroundColor(0);
		this.webView.getSettings().setBuiltInZoomControls(false);
		this.webView.getSettings().setJavaScriptEnabled(false);
		this.webView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
		this.webView.getSettings().setSupportZoom(true);
		this.webView.setWebViewClient(new NoticeDetailWebViewClient(this));
		tv_title.setText(this.title);
		tv_time.setText(this.pubDate);
		tv_source.setText("来自：" + this.source);
		tv_icon.setImageResource(R.drawable.uum_header);

		// The default icon set above stays when unitLogo is null or empty; otherwise the small
		// image cache displays the logo, using the same icon as placeholder.
		if ((this.unitLogo != null) && (!this.unitLogo.equals("")))
			((MyApplication) getApplication()).getSmallImageCache().display(
					this.unitLogo, tv_icon, R.drawable.uum_header);
		if (isNetworkAvailable(this)) {
			NoticeDetailLoader noticeDetailLoader = new NoticeDetailLoader();
			// The loader takes its arguments as an Object array in this order: activity, resource
			// id, user uuid, user id.
			noticeDetailLoader.execute(new Object[] { this, this.resourceId,
					this.currentUser.uuid, this.currentUser.userId });
			showProgressDialog();
		} else {
			showNetworkErrorDialog();
		}
	}
}
