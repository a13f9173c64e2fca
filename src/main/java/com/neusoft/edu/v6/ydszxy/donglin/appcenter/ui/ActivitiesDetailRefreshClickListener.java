/*
 * Forwards every tap on the attached view to the detail activity's startComment, whichever view
 * was clicked.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class ActivitiesDetailRefreshClickListener implements View.OnClickListener {
	final ActivitiesDetailActivity activity;
	
	ActivitiesDetailRefreshClickListener(ActivitiesDetailActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.startComment();
	}
}
