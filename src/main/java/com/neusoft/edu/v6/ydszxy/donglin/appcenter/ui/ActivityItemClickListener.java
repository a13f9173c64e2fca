/*
 * Opens ActivitiesDetailActivity for the tapped event. The event's resource id, name, type and
 * organizer id go in as extras, and the screen is started for a result with request code 100001 on
 * the list's activity.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.neusoft.edu.activity.request.EventInfo;

final class ActivityItemClickListener implements AdapterView.OnItemClickListener {

	final ActivitiesListPage page;

	ActivityItemClickListener(ActivitiesListPage page) {
		this.page = page;
	}

	@Override
	public final void onItemClick(AdapterView arg0, View arg1, int position, long arg3) {
		// The tapped position indexes page.items directly. A null or empty list ignores the tap.
		if (null == page.items || page.items.size() <= 0) {
			return;
		}
		Intent intent = new Intent();
		intent.setClass(page.activity, ActivitiesDetailActivity.class);
		intent.putExtra("resource_id", ((EventInfo) page.items.get(position)).resourceId);
		intent.putExtra("name", ((EventInfo) page.items.get(position)).eventName);
		intent.putExtra("type", ((EventInfo) page.items.get(position)).eventType);
		intent.putExtra("activity_user_id", ((EventInfo) page.items.get(position)).organizerId);
		page.activity.startActivityForResult(intent, 100001);
	}

}
