package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.view.View;

import com.neusoft.edu.twitter.TwitterInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.TwitterListActivity;

/**
 * 删除事件
 *
 */
final class DeleteClickListener implements View.OnClickListener {
	final StreamAdapter adapter;
	private final TwitterInfo item;

	DeleteClickListener(StreamAdapter _adapter, TwitterInfo feedItem) {
		adapter = _adapter;
		item = feedItem;
	}

	/**
	 * Passes only resourceId, and the activity handles confirming. Requires a
	 * TwitterListActivity context.
	 */
	public final void onClick(View v) {
		((TwitterListActivity) adapter.context).confirmDelete(item.resourceId);
	}
}
