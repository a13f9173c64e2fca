/*
 * Click handler that opens the modify screen's date picker with showDatePicker(false). Its twin
 * listener passes true.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class ActivitiesModifyDisableClickListener implements View.OnClickListener {

	final ActivitiesModifyActivity activity;

	ActivitiesModifyDisableClickListener(ActivitiesModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.showDatePicker(false);
	}
}
