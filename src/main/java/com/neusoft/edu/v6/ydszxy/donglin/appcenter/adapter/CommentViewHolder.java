/*
 * Holds one comment row's views (time, avatar, name, content and reply control), looked up by id
 * from the inflated row. BlogDetailAdapter fills them and binds the reply control to a
 * CommentReplyClickListener. The view with id img_reply is cast to RelativeLayout, so the layout
 * must declare it as one or construction throws.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

/**
 * 评论项目视图类
 * 
 */
final class CommentViewHolder {

	/**
	 * 适配器
	 */
	final BlogDetailAdapter adapter;

	/**
	 * 评论时间
	 */
	TextView timeText;

	/**
	 * 评论者头像
	 */
	ImageView avatarImage;

	/**
	 * 评论者姓名
	 */
	TextView nameText;

	/**
	 * 评论内容
	 */
	TextView infoText;

	/**
	 * 回复按钮
	 */
	RelativeLayout replyLayout;

	/**
	 * 构造函数
	 * 
	 * @param adapter
	 *            列表适配器
	 * @param v
	 *            view
	 */
	public CommentViewHolder(BlogDetailAdapter adapter, View v) {
		this.adapter = adapter;

		timeText = (TextView) v.findViewById(R.id.txt_time);

		avatarImage = (ImageView) v.findViewById(R.id.img_avatar);

		nameText = (TextView) v.findViewById(R.id.txt_name);

		infoText = (TextView) v.findViewById(R.id.txt_info);

		replyLayout = (RelativeLayout) v.findViewById(R.id.img_reply);
	}
}
