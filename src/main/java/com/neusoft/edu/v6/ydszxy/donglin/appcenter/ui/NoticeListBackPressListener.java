/*
 * A second back button of the notice list that also runs the activity's normal back handling.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class NoticeListBackPressListener implements View.OnClickListener {
    final NoticeListActivity activity;

    NoticeListBackPressListener(NoticeListActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View v) {
	activity.onBackPressed();
    }

}
