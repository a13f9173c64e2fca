/*
 * Opens the modify screen for the activity shown in ActivitiesDetailActivity when the edit control
 * is clicked, passing the record's JSON along.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.view.View;

final class ActivitiesDetailEditListener implements View.OnClickListener {
    final ActivitiesDetailActivity activity;

    ActivitiesDetailEditListener(ActivitiesDetailActivity detailActivity) {
        activity = detailActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, ActivitiesModifyActivity.class);
        // The JSON object is passed in its string form under the "activity_json" key.
        intent.putExtra("activity_json", activity.activityInfo.json.toString());
        // The screen is started for a result, so the detail screen's onActivityResult receives
        // request code 100001.
        activity.startActivityForResult(intent, 100001);
    }
}
