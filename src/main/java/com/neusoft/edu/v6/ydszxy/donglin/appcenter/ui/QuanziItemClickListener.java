/*
 * Opens QuanziActivitiesDetailActivity for a tapped activity row. It passes that row's resource
 * id, name, type and organizer id, together with the list screen's circle id and user type.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.neusoft.edu.activity.request.EventInfo;

final class QuanziItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final QuanziActivitesListActivity activity;
	
	QuanziItemClickListener(QuanziActivitesListActivity activity) {
	    this.activity=activity;
	}
	
	@Override
	public final void onItemClick(AdapterView adapterView, View itemView, int position, long id) {
		// When the list is null or empty, nothing happens. Otherwise position indexes activityList
		// directly, so rows must match list entries one to one.
		if (null != activity.activityList && activity.activityList.size() > 0) {
			Intent intent = new Intent();
			intent.setClass(activity,
					QuanziActivitiesDetailActivity.class);
			intent.putExtra("resource_id",
					((EventInfo) activity.activityList.get(position)).resourceId);
			intent.putExtra("name",
					((EventInfo) activity.activityList.get(position)).eventName);
			intent.putExtra("type",
					((EventInfo) activity.activityList.get(position)).eventType);
			intent.putExtra("activity_user_id",
					((EventInfo) activity.activityList.get(position)).organizerId);
			intent.putExtra("circle_id",
					activity.circleId);
			intent.putExtra("get_user_type",
					activity.userType);
			// The screen is started with startActivity, not for a result, so the list gets no
			// callback when the detail screen closes.
			activity.startActivity(intent);
		}
	}
}
