/*
 * Handles a tap on a feed row's comment button: it passes the entry to the hosting screen's
 * commentFresh, then writes the row position into the list view's loadedCount.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.view.View;

import com.neusoft.edu.social.FeedItem;

 final class FreshCommentClickListener
  implements View.OnClickListener {
	final AlbumAdapter adapter;
	private final FeedItem item;
	private final int position;

	FreshCommentClickListener(AlbumAdapter adapter,
			FeedItem item, int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		adapter.activity.commentFresh(item);
		adapter.listView.loadedCount = position;
	}
}
