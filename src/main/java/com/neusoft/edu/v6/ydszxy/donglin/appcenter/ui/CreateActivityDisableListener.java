/*
 * Click handler that opens the creation screen's date picker with the false flag.
 * CreateActivityEnableListener passes true instead.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class CreateActivityDisableListener implements View.OnClickListener {
    final QuanziActivitiesCreateActivity activity;

    CreateActivityDisableListener(QuanziActivitiesCreateActivity createActivity) {
        activity = createActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.showDatePicker(false);
    }
}
