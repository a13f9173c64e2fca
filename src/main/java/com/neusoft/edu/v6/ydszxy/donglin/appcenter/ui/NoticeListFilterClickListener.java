/*
 * Opens the notice list filter view unconditionally, without the data check the check-button
 * handler makes.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class NoticeListFilterClickListener implements View.OnClickListener {
    final NoticeListActivity activity;

    NoticeListFilterClickListener(NoticeListActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View v) {
	activity.showFilterView();
    }

}
