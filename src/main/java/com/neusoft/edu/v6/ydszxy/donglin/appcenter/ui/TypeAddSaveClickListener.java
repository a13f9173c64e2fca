/*
 * Passes a tap on the calendar-type add screen's save control to the activity's saveCalendar
 * method, which does all the work.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class TypeAddSaveClickListener implements View.OnClickListener {
    final QuanziCalendarTypeAddActivity activity;

    TypeAddSaveClickListener(QuanziCalendarTypeAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.saveCalendar();
    }
}
