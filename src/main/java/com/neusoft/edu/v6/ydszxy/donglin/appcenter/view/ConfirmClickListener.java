/*
 * Forwards a click to confirmSelection of the given DateTimeWheelView, which ignores it while a
 * wheel scrolls.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
	final DateTimeWheelView dateTimeView;

	ConfirmClickListener(DateTimeWheelView dateTimeView) {
		this.dateTimeView = dateTimeView;
	}

	@Override
	public final void onClick(View view) {
		this.dateTimeView.confirmSelection();
	}
}
