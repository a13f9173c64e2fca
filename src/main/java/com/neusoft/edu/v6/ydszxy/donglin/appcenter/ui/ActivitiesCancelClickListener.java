/*
 * Any click hides the activities list screen's filter panel with the same fixed cancel request
 * that the cancel button listener sends.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class ActivitiesCancelClickListener implements
		View.OnClickListener {
	ActivitiesCancelClickListener(ActivitiesMainListActivity activitiesMainListActivity) {
		this.activity = activitiesMainListActivity;
	}
	final ActivitiesMainListActivity activity;
	@Override
	public final void onClick(View v) {
		this.activity.hideFilterPanel(-1, -1,
				"cancel",
				1 );
	}
}
