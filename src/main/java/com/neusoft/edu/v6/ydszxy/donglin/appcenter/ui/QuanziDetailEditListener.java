/*
 * Opens QuanziActivitiesModifyActivity for the record shown on the detail screen, passing
 * detail.json as a string under the "activity_json" key.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.view.View;

final class QuanziDetailEditListener implements View.OnClickListener {
    final QuanziActivitiesDetailActivity activity;

    QuanziDetailEditListener(QuanziActivitiesDetailActivity detailActivity) {
        activity = detailActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, QuanziActivitiesModifyActivity.class);
        intent.putExtra("activity_json", activity.detail.json.toString());
        // The editor is started for a result, so the detail screen's onActivityResult gets request
        // code 100001 when it finishes.
        activity.startActivityForResult(intent, 100001);
    }
}
