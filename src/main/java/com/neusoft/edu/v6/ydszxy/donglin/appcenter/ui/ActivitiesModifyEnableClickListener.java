/*
 * Click handler that opens the modify screen's date picker with showDatePicker(true). Its twin
 * listener passes false.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class ActivitiesModifyEnableClickListener implements View.OnClickListener {

	final ActivitiesModifyActivity activity;

	ActivitiesModifyEnableClickListener(ActivitiesModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.showDatePicker(true);
	}
}
