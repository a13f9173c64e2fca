/*
 * Opens AlbumQuanziModifyActivity for the album loaded in the list activity. It passes the album's
 * JSON text, the album id and the user type as extras and waits for a result under request code
 * 100001.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.view.View;

final class AlbumEditClickListener implements
		android.view.View.OnClickListener {

    AlbumEditClickListener(AlbumQuanziPhotoListActivity activity) {
		listActivity = activity;
	}

	@Override
	public final void onClick(View view) {
		// A click before album is set does nothing, and the null check also keeps album.json from
		// being read on null.
		if (listActivity.album != null) {
			Intent intent = new Intent();
			intent.setClass(listActivity, AlbumQuanziModifyActivity.class);
			intent.putExtra("album_json", listActivity.album.json.toString());
			intent.putExtra("resource_id", listActivity.albumId);
			intent.putExtra("get_user_type", listActivity.getUserType);
			listActivity.startActivityForResult(intent, 100001);
		}
	}

    final AlbumQuanziPhotoListActivity listActivity;
}
