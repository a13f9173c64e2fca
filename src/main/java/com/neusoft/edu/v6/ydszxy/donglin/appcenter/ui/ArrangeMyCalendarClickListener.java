/*
 * Opens CalendarMyListActivity from ArrangeActivity with no extras and without waiting for a
 * result.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.view.View;

final class ArrangeMyCalendarClickListener implements View.OnClickListener {

	ArrangeMyCalendarClickListener(ArrangeActivity arrangeactivity) {
		arrangeActivity = arrangeactivity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(arrangeActivity, CalendarMyListActivity.class);
		arrangeActivity.startActivity(intent);
	}

	final ArrangeActivity arrangeActivity;
}
