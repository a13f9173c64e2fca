/*
 * Handles the comment button: on click it asks the adapter's BlogDetailActivity to open the
 * comment screen for the post. blogDetail is read at click time, so a later setBlogDetail is
 * picked up.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.view.View;

/**
 * 云网页详情的点击事件处理类
 * 
 */
final class BlogDetailClickListener implements View.OnClickListener {

	/**
	 * 适配器
	 */
	final BlogDetailAdapter adapter;

	/**
	 * 构造函数
	 * 
	 * @param adapter
	 *            列表适配器
	 */
	BlogDetailClickListener(BlogDetailAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * 点击事件处理
	 */
	public final void onClick(View v) {
		adapter.activity.startCommentActivity(adapter.blogDetail);
	}

}
