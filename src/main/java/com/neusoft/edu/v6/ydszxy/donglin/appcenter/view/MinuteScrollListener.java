/*
 * Keeps the minuteScrolling flag of a DateTimeWheelView true while its minute wheel scrolls, so
 * confirmSelection ignores clicks until scrolling finishes.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.wheel.widget.OnWheelScrollListener;

final class MinuteScrollListener implements OnWheelScrollListener {
	final DateTimeWheelView dateTimeView;

	MinuteScrollListener(DateTimeWheelView dateTimeView) {
		this.dateTimeView = dateTimeView;
	}

	@Override
	public final void onScrollingStarted() {
		this.dateTimeView.minuteScrolling = true;
	}

	@Override
	public final void onScrollingFinished() {
		this.dateTimeView.minuteScrolling = false;
	}
}
