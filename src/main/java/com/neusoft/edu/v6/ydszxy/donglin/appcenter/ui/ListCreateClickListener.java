/*
 * Opens AlbumQuanziCreateActivity from the album list and passes the list's user type and circle
 * id. It starts the activity for a result with request code 100001, the code the item click
 * listener also uses.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.view.View;

final class ListCreateClickListener implements View.OnClickListener {
	final AlbumQuanziListActivity listActivity;

	ListCreateClickListener(AlbumQuanziListActivity paramAlbumQuanziListActivity) {
		this.listActivity = paramAlbumQuanziListActivity;
	}

	public final void onClick(View paramView) {
		Intent localIntent = new Intent();
		localIntent.setClass(this.listActivity,
				AlbumQuanziCreateActivity.class);
		localIntent.putExtra("get_user_type",
				this.listActivity.getUserType);
		localIntent.putExtra("circle_id", this.listActivity.circleId);
		this.listActivity.startActivityForResult(localIntent, 100001);
	}
}
