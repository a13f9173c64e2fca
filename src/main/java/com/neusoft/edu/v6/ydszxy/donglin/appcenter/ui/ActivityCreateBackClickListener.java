/*
 * Routes a tap on its view to the create activity's onBackPressed, so the control behaves like the
 * back key.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class ActivityCreateBackClickListener implements View.OnClickListener {
	final QuanziActivitiesCreateActivity activity;
	
	ActivityCreateBackClickListener(QuanziActivitiesCreateActivity activity) {
	    this.activity=activity;
	}
	
	@Override
	public final void onClick(View view) {
		activity.onBackPressed();
	}
}
