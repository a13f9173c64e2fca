/*
 * Shows a post's detail screen as one list. Position 0 is the header, with author, time, title,
 * body and attachment links rendered in a WebView, and positions 1 onward are the comments, offset
 * by one. setBlogDetail must run before the list draws, because the header reads blogDetail
 * without a null check. The context must be a BlogDetailActivity: the click listeners and the web
 * client made here reach back through the activity and blogDetail fields to open the comment,
 * reply and file-viewer screens. The user loaded in the constructor decides which comments show as
 * "我" and which offer a reply.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.image.HtmlImageGetter;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.CommonUtil;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.BlogDetailActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.MyApplication;

import java.util.List;

/**
 * 云网页对话详情列表项目绘画适配器
 * 
 */
public final class BlogDetailAdapter extends BaseAdapter {

	/**
	 * 上下文
	 */
	private Context context;

	/**
	 * 列表项
	 */
	private List items;

	/**
	 * Package-visible so the click listeners and BlogWebViewClient can start screens through it.
	 */
	BlogDetailActivity activity;

	/**
	 * 当前用户
	 */
	private UserInfo user;

	/**
	 * 当前的博客详细信息
	 */
	com.neusoft.edu.a.talk.TalkDetail blogDetail;

	/**
	 * 构造函数(初始化)
	 * 
	 * @param context
	 *            上下文
	 */
	public BlogDetailAdapter(Context context) {
		this.context = context;
		// Any context that is not a BlogDetailActivity fails here with a ClassCastException.
		activity = (BlogDetailActivity) this.context;
		user = ((MyApplication) activity.getApplication()).loadCurrentUser();
	}

	/**
	 * 设定博客的详细内容
	 * 
	 * @param blogDetail
	 *            博客的详细内容
	 */
	public final void setBlogDetail(com.neusoft.edu.a.talk.TalkDetail blogDetail) {
		// When the detail has no comment list, items keeps its previous value (null on the first
		// call) rather than being cleared.
		if (blogDetail != null && blogDetail.commentList != null
				&& blogDetail.commentList.items != null) {
			this.items = blogDetail.commentList.items;
		}

		this.blogDetail = blogDetail;

		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		// One extra slot is reserved for the header at position 0. With no comments the count is
		// 1, so the header always shows; 3 comments give 4 rows.
		return this.items != null ? this.items.size() + 1 : 1;
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	/**
	 * 获取云网页的Cell项视图
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A new view is inflated on every call, so a recycled header view is never handed a
		// comment, or the other way round.
		if (position == 0) {
			convertView = ((Activity) context).getLayoutInflater().inflate(
					R.layout.blog_detail, null);
			BlogHeaderViewHolder viewHolder = new BlogHeaderViewHolder(this,
					convertView);
			convertView.setTag(viewHolder);

			((MyApplication) ((Activity) context).getApplication())
					.getSmallImageCache().loadImageWithDefault(this.blogDetail.userPhoto,
							viewHolder.avatarImage, R.drawable.head_icon);

			viewHolder.nameText.setText(this.blogDetail.talkUserName);
			viewHolder.descText.setText(CommonUtil
					.formatRelativeTime(this.blogDetail.createTime));

			viewHolder.titleText.setText(this.blogDetail.title);

			// The holder was just created with loader null, so this always builds a new
			// HtmlImageGetter bound to this adapter.
			if (viewHolder.loader == null) {
				viewHolder.loader = new HtmlImageGetter(context, this);
			}

			// Both text views stay hidden; the body is shown through the WebView instead, and the
			// text is set only on the hidden view.
			viewHolder.transContentText.setVisibility(View.GONE);
			viewHolder.contentText.setVisibility(View.GONE);
			viewHolder.contentText.setText(this.blogDetail.content);

			// Each attachment becomes a right-aligned link, with otherName as its href and name as
			// its text, both HTML-escaped. For example, one affix with otherName "f1" and name
			// "a.pdf" gives <div align="right"><a href="f1">a.pdf</a><br></div>. With no
			// attachments the div is empty.
			String affixContent = "<div align=\"right\">";
			if (this.blogDetail.affixList != null
					&& this.blogDetail.affixList.size() > 0) {
				affixContent = "<div align=\"right\">";
				for (int i = 0; i < this.blogDetail.affixList.size(); i++) {
					affixContent = affixContent
							+ "<a href=\""
							+ htmlEncode(((com.neusoft.edu.notice.target.Affix) this.blogDetail.affixList.get(i)).otherName)
							+ "\">"
							+ htmlEncode(((com.neusoft.edu.notice.target.Affix) this.blogDetail.affixList.get(i)).name)
							+ "</a><br>";
				}
			}
			affixContent = affixContent + "</div>";

			// Wraps the body followed by the attachment block in one page, with a stylesheet link
			// and a container div.
			String html = String
					.format("<html><head><link rel=\"stylesheet\" type=\"text/css\" href=\"style.css\"/></head><body><div id=\"NewsDetailContentHtml\" data-scroll=\"y\">%s</div></body></html>",
							this.blogDetail.content + affixContent);

			viewHolder.affixWebView.setBackgroundColor(Color.TRANSPARENT);
			// Switches off the JavaScript that the holder's constructor enabled, so the loaded
			// page runs no script.
			viewHolder.affixWebView.getSettings().setJavaScriptEnabled(false);

			viewHolder.affixWebView.loadDataWithBaseURL(null, html,
					"text/html", "utf-8", "");

			// Replaces the UrlLoadWebClient set in the holder's constructor, so link taps go to
			// BlogWebViewClient.
			viewHolder.affixWebView.setWebViewClient(new BlogWebViewClient(this));

			// The count comes from the comment list size: 5 comments show "5条评论", and no list
			// shows "0条评论".
			if (this.items != null) {
				viewHolder.commentCountText.setText(this.items.size() + "条评论");
			} else {
				viewHolder.commentCountText.setText("0条评论");
			}

			viewHolder.commentButton
					.setOnClickListener(new BlogDetailClickListener(this));
		} else {
			convertView = ((Activity) context).getLayoutInflater().inflate(
					R.layout.blog_detail_comment_item, null);
			CommentViewHolder viewHolder = new CommentViewHolder(this,
					convertView);
			convertView.setTag(viewHolder);

			// Shifted by one because position 0 is the header, so row 1 shows comment 0.
			com.neusoft.edu.social.Comment comment = (com.neusoft.edu.social.Comment) this.items
					.get(position - 1);

			// 显示头像
			((MyApplication) ((Activity) context).getApplication())
					.getSmallImageCache().loadImageWithDefault(comment.headSrc,
							viewHolder.avatarImage, R.drawable.head_icon);
			// 恢复者的姓名
			String name = comment.userName;
			String nameText = name;
			// comment.userId must be non-null here or this throws. The current user's own comments
			// show "我" in place of their name.
			if (comment.userId.equals(user.uuid)) {
				nameText = "我";
			}
			viewHolder.nameText.setText(nameText);

			// 评论的内容
			viewHolder.infoText.setText(Html.fromHtml(comment.text));

			// 评论的时间
			viewHolder.timeText.setText(CommonUtil
					.formatRelativeTime(comment.time));

			// The reply control is hidden on the user's own comments. Every row still gets a
			// listener carrying its own comment.
			if (this.user.uuid.equals(comment.userId)) {
				viewHolder.replyLayout.setVisibility(View.GONE);
			} else {
				viewHolder.replyLayout.setVisibility(View.VISIBLE);
			}

			viewHolder.replyLayout.setOnClickListener(new CommentReplyClickListener(this, comment));
		}

		return convertView;
	}

	/**
	 * Null becomes the text "null" instead of throwing, so an attachment with a missing field
	 * still produces a link.
	 */
	private static String htmlEncode(String s) {
		return s == null ? "null" : TextUtils.htmlEncode(s);
	}
}
