/*
 * Click handler that opens the creation screen's date picker with the true flag, the counterpart
 * of CreateActivityDisableListener, which passes false.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class CreateActivityEnableListener implements View.OnClickListener {
    final QuanziActivitiesCreateActivity activity;

    CreateActivityEnableListener(QuanziActivitiesCreateActivity createActivity) {
        activity = createActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.showDatePicker(true);
    }
}
