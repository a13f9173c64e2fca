/*
 * Closes the calendar-type add screen by finishing the activity directly, without calling
 * saveCalendar or onBackPressed.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class TypeAddCloseClickListener implements View.OnClickListener {
    final QuanziCalendarTypeAddActivity activity;

    TypeAddCloseClickListener(QuanziCalendarTypeAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
