/*
 * Keeps the dateScrolling flag of a DateTimeWheelView true while its day wheel scrolls, so
 * confirmSelection ignores clicks until scrolling finishes.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.wheel.widget.OnWheelScrollListener;

final class DateScrollListener implements OnWheelScrollListener {
	final DateTimeWheelView dateTimeView;

	DateScrollListener(DateTimeWheelView dateTimeView) {
		this.dateTimeView = dateTimeView;
	}

	@Override
	public final void onScrollingStarted() {
		this.dateTimeView.dateScrolling = true;
	}

	@Override
	public final void onScrollingFinished() {
		this.dateTimeView.dateScrolling = false;
	}
}
