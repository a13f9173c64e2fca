/*
 * Moves the arrange calendar one page back with a slide-right animation. After initGrid it
 * decrements the static baseYear offset, builds a new adapter and refreshes the title. The grid is
 * then inserted into the flipper at index 1 and shown with showPrevious, and the old page at index
 * 0 is removed.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.CalendarAdapter;

final class QuanziArrangePrevPageClickListener implements View.OnClickListener {

	private final QuanziArrangeActivity activity;
	
	QuanziArrangePrevPageClickListener(QuanziArrangeActivity activity) {
		this.activity = activity;
	}
	
	public final void onClick(View v) {
		activity.initGrid();
		// The offset can go below zero; the reset listener relies on its sign to choose the slide
		// direction home.
		QuanziArrangeActivity.baseYear--;
		activity.getResources();
		activity.calendarAdapter = new CalendarAdapter(activity, QuanziArrangeActivity.baseYear, activity.currentYear, activity.currentMonth, true);
		activity.calendarGrid.setAdapter(activity.calendarAdapter);
		activity.updateTitle(activity.calendarTitle);
		activity.flipper.addView(activity.calendarGrid, 1);
		activity.flipper.setInAnimation(AnimationUtils.loadAnimation(activity, R.anim.push_right_in));
		activity.flipper.setOutAnimation(AnimationUtils.loadAnimation(activity, R.anim.push_right_out));
		activity.flipper.showPrevious();
		activity.flipper.removeViewAt(0);
	}
}
