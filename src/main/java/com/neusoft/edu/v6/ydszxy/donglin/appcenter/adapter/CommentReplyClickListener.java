/*
 * Handles the reply control of one comment row. It keeps the comment it was built with and, on
 * click, asks the adapter's BlogDetailActivity to open the reply screen for that comment and the
 * post the adapter holds at that moment.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.view.View;

/**
 * 评论回复的点击事件处理类
 * 
 */
final class CommentReplyClickListener implements View.OnClickListener {

	/**
	 * 评论
	 */
	private final com.neusoft.edu.social.Comment comment;

	/**
	 * 适配器
	 */
	final BlogDetailAdapter adapter;

	/**
	 * 构造函数
	 * 
	 * @param adapter
	 *            列表适配器
	 * @param comment
	 *            评论
	 */
	CommentReplyClickListener(BlogDetailAdapter adapter,
			com.neusoft.edu.social.Comment comment) {
		this.adapter = adapter;
		this.comment = comment;
	}

	/**
	 * 点击事件处理
	 */
	public final void onClick(View v) {
		adapter.activity
				.startReplyActivity(adapter.blogDetail, this.comment);
	}
}
