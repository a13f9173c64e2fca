/*
 * Handles a long press on an album row by showing a long toast with fixed text; no item is
 * removed.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

final class AlbumListItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final AlbumListPageView pageView;

	AlbumListItemLongClickListener(AlbumListPageView paramAlbumListPageView) {
		this.pageView = paramAlbumListPageView;
	}

	public final boolean onItemLongClick(AdapterView paramAdapterView,
			View paramView, int paramInt, long paramLong) {
		Toast.makeText(this.pageView.activity, "want to delete this item", 1)
				.show();
		// Returning true consumes the long press, so no click is delivered for the same touch.
		return true;
	}
}
