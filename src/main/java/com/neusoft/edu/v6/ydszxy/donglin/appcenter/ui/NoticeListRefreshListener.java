/*
 * Refresh button that re-applies the current filter by passing the activity's stored type and unit
 * indexes to onFilterSelected.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class NoticeListRefreshListener implements View.OnClickListener {
    final NoticeListActivity activity;

    NoticeListRefreshListener(NoticeListActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View v) {
	activity.onFilterSelected(activity.typeIndex, activity.unitIndex);
    }

}
