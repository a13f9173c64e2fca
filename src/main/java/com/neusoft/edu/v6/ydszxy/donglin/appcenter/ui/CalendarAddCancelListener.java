/*
 * Any click finishes the calendar add activity without calling submitArrange.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class CalendarAddCancelListener implements View.OnClickListener {
    final CalendarAddActivity activity;

    CalendarAddCancelListener(CalendarAddActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onClick(View arg1) {
        this.activity.finish();
    }
}
