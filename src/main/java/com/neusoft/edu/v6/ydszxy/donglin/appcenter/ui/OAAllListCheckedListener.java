/*
 * Keeps the OA list's selected tab in step with the title bar's two radio tabs. It stores the
 * chosen index in currentTab and switches to it.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.util.Log;
import android.widget.RadioGroup;

final class OAAllListCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final OAAllListActivity activity;

    OAAllListCheckedListener(OAAllListActivity activity) {
      this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
	Log.e("checkid", checkedId + "");
	// Only the right tab selects index 1. Any other id, including the left tab or -1 when the
	// selection is cleared, falls through to index 0.
	if (checkedId != activity.titleBar.leftTab.getId() && checkedId == activity.titleBar.rightTab.getId()) {

	    activity.currentTab = 1;
	    activity.switchTab(activity.currentTab);
	} else {

	    activity.currentTab = 0;
	    activity.switchTab(activity.currentTab);

	}
    }

}
