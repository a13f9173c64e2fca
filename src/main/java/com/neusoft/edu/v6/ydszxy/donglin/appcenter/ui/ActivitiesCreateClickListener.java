/*
 * Click handler that forwards every click on its view to the owning activity's showDatePicker,
 * always with the flag true.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class ActivitiesCreateClickListener implements View.OnClickListener {

    ActivitiesCreateClickListener(ActivitiesCreateActivity activitiescreateactivity) {
		createActivity = activitiescreateactivity;
	}

	@Override
	public final void onClick(View view) {
		createActivity.showDatePicker(true);
	}

	final ActivitiesCreateActivity createActivity;
}
