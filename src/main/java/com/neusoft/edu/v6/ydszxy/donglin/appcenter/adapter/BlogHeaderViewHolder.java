/*
 * Looks up and keeps the header row's views: author name and avatar, time text, title, body and
 * translated body, comment count, comment button and attachment WebView. The WebView gets its
 * settings and a UrlLoadWebClient here, at construction. BlogDetailAdapter.getView then overrides
 * JavaScript and the web client before loading the page, so those two settings are replaced every
 * time a header is drawn.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.image.HtmlImageGetter;

/**
 * 云网页详情的标题信息
 * 
 */
final class BlogHeaderViewHolder {

	/**
	 * 适配器
	 */
	final BlogDetailAdapter adapter;

	// 恢复者的姓名
	TextView nameText;

	// 文章图片联网管理器
	HtmlImageGetter loader;

	// 头像
	ImageView avatarImage;

	// 评论次数
	TextView commentCountText;

	// 副信息
	TextView descText;

	// 标题
	TextView titleText;

	// 内容
	TextView contentText;

	// 翻译后的内容
	TextView transContentText;

	// 附带的信息
	WebView affixWebView;

	// 评论按钮
	RelativeLayout commentButton;

	/**
	 * 构造函数
	 * 
	 * @param adapter
	 *            列表适配器
	 * @param v
	 *            view
	 */
	public BlogHeaderViewHolder(BlogDetailAdapter adapter, View v) {
		this.adapter = adapter;

		nameText = (TextView) v.findViewById(R.id.txt_name);

		// Left null so the adapter creates the image getter when it first binds this holder.
		loader = null;

		avatarImage = (ImageView) v.findViewById(R.id.img_avatar);

		commentCountText = (TextView) v
				.findViewById(R.id.txt_blog_item_lcomment);

		descText = (TextView) v.findViewById(R.id.txt_des);

		titleText = (TextView) v.findViewById(R.id.blog_title);

		contentText = (TextView) v.findViewById(R.id.blog_content);

		affixWebView = (WebView) v.findViewById(R.id.blog_affix_content);
		// Zoom is supported, but the built-in zoom buttons are hidden.
		affixWebView.getSettings().setBuiltInZoomControls(false);
		affixWebView.getSettings().setJavaScriptEnabled(true);
		affixWebView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
		affixWebView.getSettings().setSupportZoom(true);
		affixWebView.setWebViewClient(new UrlLoadWebClient(this));

		commentButton = (RelativeLayout) v.findViewById(R.id.btn_comment);

		transContentText = (TextView) v.findViewById(R.id.trans_content);
	}

}
