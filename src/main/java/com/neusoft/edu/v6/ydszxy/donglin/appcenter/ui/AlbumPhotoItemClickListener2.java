/*
 * Opens AlbumQuanziPhotoDetailActivity for the tapped grid item. The tapped position picks the
 * Photo from photoList, and its resourceId is passed along with the user name, user type, album
 * id, circle id and creator id. The result comes back under request code 100001.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.neusoft.edu.album.Photo;

final class AlbumPhotoItemClickListener2 implements
		android.widget.AdapterView.OnItemClickListener {

	AlbumPhotoItemClickListener2(AlbumQuanziPhotoListActivity activity) {
		listActivity = activity;
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int i,
			long l) {
		// A null or empty list ignores the tap. Position i is used directly as the list index, so
		// the adapter must show photoList in the same order; for example, position 3 opens
		// photoList.get(3).
		if (listActivity.photoList != null && listActivity.photoList.size() > 0) {
			Intent intent = new Intent();
			intent.setClass(listActivity,
					AlbumQuanziPhotoDetailActivity.class);
			intent.putExtra("resource_id", ((Photo) listActivity.photoList.get(i)).resourceId);
			intent.putExtra("user_name", listActivity.userName);
			intent.putExtra("get_user_type", listActivity.getUserType);
			intent.putExtra("album_id", listActivity.albumId);
			intent.putExtra("circle_id", listActivity.circleId);
			// The extra named userId carries creatorId, not the current user's id.
			intent.putExtra("userId", listActivity.creatorId);
			listActivity.startActivityForResult(intent, 100001);
		}
	}

final AlbumQuanziPhotoListActivity listActivity;
}
