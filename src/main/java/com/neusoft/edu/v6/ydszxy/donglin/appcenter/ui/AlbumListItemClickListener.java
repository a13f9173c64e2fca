/*
 * Opens the photo list for a tapped album. It reads the album at the clicked position from its
 * page view's items and sends its name, id, creator name, cover and creator id, plus the tab, user
 * type and circle id, to AlbumQuanziPhotoListActivity.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.neusoft.edu.album.Album2;

final class AlbumListItemClickListener implements AdapterView.OnItemClickListener {
	final AlbumListPageView pageView;

	AlbumListItemClickListener(AlbumListPageView paramAlbumListPageView) {
		this.pageView = paramAlbumListPageView;
	}

	public final void onItemClick(AdapterView paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		// A tap on a missing or empty list returns here, so get(paramInt) is only reached when
		// items exist.
		if ((this.pageView.items == null) || (this.pageView.items.size() <= 0)) {
			return;
		}
		Intent localIntent = new Intent();
		localIntent.setClass(this.pageView.activity,
				AlbumQuanziPhotoListActivity.class);
		localIntent.putExtra("album_name", ((Album2)this.pageView.items.get(paramInt)).name);
		localIntent.putExtra("album_id", ((Album2)this.pageView.items.get(paramInt)).resourceId);
		localIntent.putExtra("user_name", ((Album2)this.pageView.items.get(paramInt)).creatorName);
		localIntent.putExtra("user_avater", ((Album2)this.pageView.items.get(paramInt)).cover);
		// tab_type is "my" on the page built for position 1 and "all" on the other.
		if (this.pageView.myTab) {
			localIntent.putExtra("tab_type", "my");
		} else {
			localIntent.putExtra("tab_type", "all");
		}
		localIntent.putExtra("get_user_type",
				this.pageView.activity.getUserType);
		localIntent.putExtra("circle_id", this.pageView.activity.circleId);
		localIntent.putExtra("creator_id", ((Album2)this.pageView.items.get(paramInt)).creatorId);
		// Uses request code 100001, the same code ListCreateClickListener uses.
		this.pageView.activity.startActivityForResult(localIntent, 100001);
	}
}
