/*
 * Opens the image browser for a tapped photo on the activity detail screen. It passes the photo
 * field of every entry in activityInfo.photos so the viewer can move between them.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;
import android.widget.AdapterView;

final class VoteDetailImageItemClickListener implements AdapterView.OnItemClickListener {
	final ActivitiesDetailActivity activity;

	VoteDetailImageItemClickListener(ActivitiesDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Taps are ignored when the photo list is null or the position is past its end.
		if (activity.activityInfo.photos != null
				&& activity.activityInfo.photos.size() > position) {
			String[] urls = new String[activity.activityInfo.photos.size()];
			for (int i = 0; i < activity.activityInfo.photos.size(); i++) {
				urls[i] = ((com.neusoft.edu.activity.request.EventPhoto) activity.activityInfo.photos.get(i)).photo;
			}
			activity.imageBrower(position, urls);
		}
	}
}
