/*
 * Click handler that opens the modify screen's date picker with the true flag.
 * QuanziModifyDisableListener passes false instead.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class QuanziModifyEnableListener implements View.OnClickListener {
    final QuanziActivitiesModifyActivity activity;

    QuanziModifyEnableListener(QuanziActivitiesModifyActivity modifyActivity) {
        activity = modifyActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.showDatePicker(true);
    }
}
