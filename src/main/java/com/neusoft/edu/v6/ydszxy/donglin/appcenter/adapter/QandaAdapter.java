/*
 * Builds a question-and-answer page as one list: row 0 shows the question with its HTML body in a
 * WebView, and each later row shows one reply. setDetail stores the question and its answers.
 * Every getView call inflates a fresh row.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.neusoft.edu.qa.QuestionDetail;
import com.neusoft.edu.qa.ReplyItem;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.BaseActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.CommonUtil;

import java.util.List;

public final class QandaAdapter extends BaseAdapter {
	private Context context;
	private QuestionDetail detail;
	/**
	 * Replaced only when the detail passed to setDetail has a non-null answers list.
	 */
	private List replies;
	BaseActivity activity;

	public QandaAdapter(Context c) {
		context = c;
	}

	/** 设置内容项 */
	public void setDetail(QuestionDetail d) {
		if (d != null && d.answers != null) {
			if (d.answers != null) {
				replies = d.answers;
			}
		}
		detail = d;
		// Redraws the list so the header and reply rows pick up the new data.
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if (replies != null) {
			// One extra row holds the question header; for example, 3 replies give a count of 4.
			return replies.size() + 1;
		} else {
			return 1;
		}
	}

	@Override
	public Object getItem(int position) {
		return replies.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View convertView1 = null;
		// Position 0 is always the question header, so detail must be set before the list is
		// drawn.
		if (position == 0) {
			convertView1 = ((Activity) context).getLayoutInflater().inflate(
					R.layout.qanda_info_detail, null);

			QandaDetailHolder holder = new QandaDetailHolder(this, convertView1);
			convertView1.setTag(holder);

			holder.titleView.setText(this.detail.infoContent);
			holder.descView.setText("提问者：" + this.detail.userName + " | " + "提问时间："
					+ CommonUtil.formatRelativeTime(this.detail.infoTime));
			// Color 0 is fully transparent, so the row background shows through the WebView.
			holder.contentView.setBackgroundColor(0);

			Log.d("QandaAdapter", this.detail.infoDetail);
			// With a null base URL the HTML is loaded as standalone data, and relative links in it
			// have nothing to resolve against.
			holder.contentView.loadDataWithBaseURL(null,
					this.detail.infoDetail, "text/html", "utf-8", "");
			// A WebView keeps only one client, so this replaces the InlineWebViewClient set by
			// QandaDetailHolder; document links open in another app and all other links load in
			// place.
			holder.contentView.setWebViewClient(new ExternalLinkWebViewClient(
					this));

			if (replies != null) {
				// For example, 3 replies show "回复(3条)"; with no replies list the count reads 0.
				holder.replyCountView.setText("回复(" + replies.size() + "条)");
			} else {
				holder.replyCountView.setText("回复(0条)");
			}
		} else {
			convertView1 = ((Activity) context).getLayoutInflater().inflate(
					R.layout.blog_detail_comment_item, null);
			CommentHolder holder = new CommentHolder(this, convertView1);
			convertView1.setTag(holder);
			// Reply rows are shifted by one to make room for the header; for example, position 2
			// reads replies[1].
			ReplyItem item = (ReplyItem) replies.get(position - 1);

			Log.d("QandaAdapter", item.replyContent);

			// The avatar and the reply control are hidden on every reply row.
			holder.avatarView.setVisibility(View.GONE);
			holder.nameView.setText(item.replyUnitName);
			// Reply content is HTML, converted to styled text for the TextView.
			holder.infoView.setText(Html.fromHtml(item.replyContent));
			holder.timeView.setText(CommonUtil.formatRelativeTime(item.replyTime));
			holder.replyView.setVisibility(View.GONE);
		}

		return convertView1;
	}
}
