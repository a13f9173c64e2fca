/*
 * Moves the arrange calendar one page forward with a slide-left animation. After initGrid it
 * increments the static baseYear offset, builds a new adapter for it and refreshes the title. The
 * grid is then inserted into the ViewFlipper at index 1 and shown, and the old page at index 0 is
 * removed, leaving the flipper with a single page again.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.CalendarAdapter;

final class QuanziArrangeNextPageClickListener implements View.OnClickListener {

	private final QuanziArrangeActivity activity;
	
	QuanziArrangeNextPageClickListener(QuanziArrangeActivity activity) {
		this.activity = activity;
	}
	
	public final void onClick(View v) {
		activity.initGrid();
		// baseYear is static, so the offset is shared by every QuanziArrangeActivity instance in
		// the process.
		QuanziArrangeActivity.baseYear++;
		activity.getResources();
		activity.calendarAdapter = new CalendarAdapter(activity, QuanziArrangeActivity.baseYear, activity.currentYear, activity.currentMonth, true);
		activity.calendarGrid.setAdapter(activity.calendarAdapter);
		activity.updateTitle(activity.calendarTitle);
		activity.flipper.addView(activity.calendarGrid, 1);
		activity.flipper.setInAnimation(AnimationUtils.loadAnimation(activity, R.anim.push_left_in));
		activity.flipper.setOutAnimation(AnimationUtils.loadAnimation(activity, R.anim.push_left_out));
		activity.flipper.showNext();
		// After showNext the new page is the one displayed, so removing index 0 drops only the old
		// page.
		activity.flipper.removeViewAt(0);
	}
}
