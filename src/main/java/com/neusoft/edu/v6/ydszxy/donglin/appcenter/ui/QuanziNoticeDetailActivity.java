/*
 * Shows one circle notice. onCreate reads the ids, title, type, time, user type and author id from
 * the intent, binds the header with them and starts QuanziNoticeDetailTask, which returns through
 * showDetail. showDetail overwrites the header fields with the fetched values, binds the views
 * again, and loads the body plus a right-aligned block of attachment links into a WebView with
 * JavaScript off. When the notice's user_id matches the current user, edit and delete controls
 * appear; a successful delete finishes with result 100008, and a 100006 result from another screen
 * fetches the notice again.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.edu.notice.target.Affix;
import com.neusoft.edu.notice.model.PimDetail;
import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.QuanziNoticeDetailTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;

import java.util.ArrayList;

/**
 * 公告详情
 * 
 */
public class QuanziNoticeDetailActivity extends BaseActivity {

	private String title;

	private String createTime;

	private String type;

	String circleId;
	String resourceId;
	private String userId;

	private Title titlebr;
	String userType;

	private WebView contentWebView;

	private String contentHtml;
	String publisher;
	TextView contentText;

	UserInfo userInfo;

	/**
	 * Called from onCreate with the intent's values and again from showDetail with fetched ones,
	 * so it must stay repeatable: each call reloads the user, looks up the views again and sets
	 * the listeners again.
	 */
	private void bindViews() {

		userInfo = ((MyApplication) QuanziNoticeDetailActivity.this
				.getApplication()).loadCurrentUser();

		titlebr = (Title) findViewById(R.id.title_layout);
		titlebr.setTitleText("公告详情");
		titlebr.setBackIcon();
		titlebr.setBackVisibility(View.VISIBLE);
		titlebr.setHomeVisibility(View.INVISIBLE);
		titlebr.setBackClickListener(new NoticeDetailBackClickListener(this));

		// Edit and delete are offered when the notice's user_id equals either the current user's
		// userId or uuid; a null user_id leaves them hidden.
		if (userId != null
				&& (userId.equals(userInfo.userId) || userId
						.equals(userInfo.uuid))) {
			titlebr.setHomeVisibility(View.VISIBLE);
			titlebr.setHomeIcon(R.drawable.plus);
			titlebr.setHomeText("编辑");
			titlebr.setHomeClickListener(new NoticeDetailEditClickListener(
					QuanziNoticeDetailActivity.this));
			findViewById(R.id.delete_layout).setVisibility(View.VISIBLE);
			findViewById(R.id.delete_layout).setOnClickListener(
					new DeleteNoticeClickListener(this));
		}
		TextView noticeSource = ((TextView) findViewById(R.id.pub_notice_source));
		TextView noticeTitle = ((TextView) findViewById(R.id.pub_notice_title));
		TextView noticeTime = ((TextView) findViewById(R.id.pub_notice_time));
		contentText = ((TextView) findViewById(R.id.content_text));

		ImageView iconImageView = (ImageView) findViewById(R.id.icon);
		this.contentWebView = ((WebView) this.findViewById(R.id.webview));

		this.contentWebView.setBackgroundColor(0);
		this.contentWebView.getSettings().setBuiltInZoomControls(false);
		// JavaScript is off, and link clicks in the page go to NoticeDetailWebViewClient2, set
		// just below.
		this.contentWebView.getSettings().setJavaScriptEnabled(false);
		this.contentWebView.getSettings().setPluginState(
				WebSettings.PluginState.ON_DEMAND);

		this.contentWebView.getSettings().setSupportZoom(true);
		this.contentWebView
				.setWebViewClient(new NoticeDetailWebViewClient2(this));

		noticeTitle.setText(title);
		noticeTime.setText(createTime);

		noticeSource.setText("类型：" + type);

		iconImageView.setImageResource(R.drawable.uum_header);

	}

	public final void showDetail(boolean success, PimDetail detail) {
		if (success && detail != null) {
			publisher = detail.rawJson.toString();
			this.contentHtml = detail.content;
			title = detail.title;
			type = detail.typeName;
			createTime = detail.createTime;
			// bindViews runs after the fields are overwritten so the header shows the server's
			// title, type and time instead of the intent's.
			this.bindViews();
			ArrayList<Affix> affixs = detail.affixes;
			// The body is also parsed into the TextView, which is then hidden; the WebView is what
			// displays it.
			contentText.setText(Html.fromHtml(contentHtml));
			contentText.setVisibility(View.GONE);
			String attach = "<div align=\"right\">";
			if (affixs != null && affixs.size() > 0) {

				for (int i = 0; i < affixs.size(); i++) {
					// Each attachment becomes one anchor with otherName as its href and name as
					// its text, both HTML-escaped and with null turned into an empty string; a
					// name of a&b shows as a&amp;b in the markup.
					String href = affixs.get(i).otherName == null ? ""
							: TextUtils.htmlEncode(affixs.get(i).otherName);
					String name = affixs.get(i).name == null ? ""
							: TextUtils.htmlEncode(affixs.get(i).name);
					String nameString = "<a href=\"" + href
							+ "\">" + name + "</a><br>";
					attach += nameString;
				}
			}
			attach += "</div>";
			String htmlText = String
					.format("<html><head><link rel=\"stylesheet\" type=\"text/css\" href=\"style.css\"/></head><body>"
							+ "<div id=\"NewsDetailContentHtml\" data-scroll=\"y\">"
							+ "%s"
							+ "</div>"
							+ "</body></html>", contentHtml + attach);
			Log.e("zhmzhm", contentHtml + attach);
			// Only the body followed by the attachment block is loaded, with a null base URL and
			// utf-8 encoding.
			this.contentWebView.loadDataWithBaseURL(null, contentHtml + attach,
					"text/html", "utf-8", "");

		} else {
			// In this method only the failure branch closes the progress dialog.
			closeProgressDialog();
			Toast.makeText(this, R.string.network_failed, Toast.LENGTH_SHORT)
					.show();
		}
	}

	public final void onDeleteResult(boolean isNetOk, boolean errorCode) {
		closeProgressDialog();
		if (isNetOk && errorCode) {
			// 100008 is the result code QuanziNoticeListActivity checks in order to reload from
			// page 1 after a deletion.
			this.setResult(100008);
			Toast.makeText(this, "删除公告成功！", Toast.LENGTH_SHORT).show();
			finish();
		} else {
			Toast.makeText(this, "删除公告失败，请稍后再试！", Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result code other than 100006 is ignored, and the request code is not checked.
		if (resultCode == 100006) {
			showProgressDialog(true);
			QuanziNoticeDetailTask task = new QuanziNoticeDetailTask();
			task.execute(this, resourceId, userInfo.uuid, userInfo.userId,
					userType);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.pub_notice_detail);
		resourceId = getIntent().getStringExtra("resource_id");
		title = getIntent().getStringExtra("title");
		type = getIntent().getStringExtra("type");
		createTime = getIntent().getStringExtra("create_time");
		circleId = getIntent().getStringExtra("circle_id");
		userType = getIntent().getStringExtra("get_user_type");
		userId = getIntent().getStringExtra("user_id");

		// Views are bound before the fetch so the header shows the intent's values while loading.
		this.bindViews();
		if (isNetworkAvailable(QuanziNoticeDetailActivity.this)) {
			QuanziNoticeDetailTask task = new QuanziNoticeDetailTask();
			task.execute(this, resourceId, userInfo.uuid, userInfo.userId,
					userType);
			showProgressDialog();
		} else {
			showNetworkErrorDialog();
		}
	}

}
