/*
 * Opens QuanziCalendarMyListActivity for the current circle, passing circleId and userType under
 * the same extra keys the add-event listener uses, with no result expected back.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.view.View;

final class QuanziArrangeOpenCalendarListListener implements View.OnClickListener {

    private final QuanziArrangeActivity activity;

    QuanziArrangeOpenCalendarListListener( QuanziArrangeActivity activity ) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        Intent dialog = new Intent();
        dialog.setClass(activity, QuanziCalendarMyListActivity.class);
        dialog.putExtra("circle_id", activity.circleId);
        dialog.putExtra("get_user_type", activity.userType);
        activity.startActivity(dialog);
    }
}
