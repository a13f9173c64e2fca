/*
 * Keeps the hourScrolling flag of a DateTimeWheelView true while its hour wheel scrolls, so
 * confirmSelection ignores clicks until scrolling finishes.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.wheel.widget.OnWheelScrollListener;

final class HourScrollListener implements OnWheelScrollListener {
	final DateTimeWheelView dateTimeView;

	HourScrollListener(DateTimeWheelView dateTimeView) {
		this.dateTimeView = dateTimeView;
	}

	@Override
	public final void onScrollingStarted() {
		this.dateTimeView.hourScrolling = true;
	}

	@Override
	public final void onScrollingFinished() {
		this.dateTimeView.hourScrolling = false;
	}
}
