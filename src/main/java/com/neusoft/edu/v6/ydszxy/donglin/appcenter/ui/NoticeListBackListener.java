/*
 * Back button of the notice list; it runs the activity's normal back handling.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class NoticeListBackListener implements View.OnClickListener {
    final NoticeListActivity activity;

    NoticeListBackListener(NoticeListActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View v) {
	activity.onBackPressed();
    }

}
