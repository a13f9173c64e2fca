/*
 * Forwards a click to the calendar-add activity's saveArrange, which carries out all of the saving
 * work.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class QuanziCalendarAddSaveClickListener implements View.OnClickListener {

    private final QuanziCalendarAddActivity activity;

    QuanziCalendarAddSaveClickListener( QuanziCalendarAddActivity activity ) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.saveArrange();
    }
}
