/*
 * Click handler that opens the modify screen's date picker with the false flag.
 * QuanziModifyEnableListener passes true instead.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class QuanziModifyDisableListener implements View.OnClickListener {
    final QuanziActivitiesModifyActivity activity;

    QuanziModifyDisableListener(QuanziActivitiesModifyActivity modifyActivity) {
        activity = modifyActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.showDatePicker(false);
    }
}
