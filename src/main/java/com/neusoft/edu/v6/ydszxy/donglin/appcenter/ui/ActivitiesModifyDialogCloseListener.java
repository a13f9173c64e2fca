/*
 * Click handler tied to one DateTimeWheelView. A click calls confirmSelection on that view, so
 * each wheel needs its own listener instance.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.DateTimeWheelView;

final class ActivitiesModifyDialogCloseListener implements View.OnClickListener {

	final ActivitiesModifyActivity activity;
	private final DateTimeWheelView dialog;

	ActivitiesModifyDialogCloseListener(ActivitiesModifyActivity activity,
			DateTimeWheelView dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.confirmSelection();
	}

}
