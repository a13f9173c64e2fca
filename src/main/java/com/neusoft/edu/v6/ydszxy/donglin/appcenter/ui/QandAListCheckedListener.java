/*
 * Keeps the Q&A list pager in step with its title-bar radio tabs. The right tab selects page 1 and
 * any other checked id selects page 0.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.util.Log;
import android.widget.RadioGroup;

final class QandAListCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final QandAListActivity activity;
	
	QandAListCheckedListener(QandAListActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		// Logs the checked id at error level under the tag checkid.
		Log.e("checkid", checkedId + "");
		// Any id other than the right tab falls to tab 0, including -1 when the group is cleared.
		if (checkedId != activity.titleBar.leftTab.getId()
				&& checkedId == activity.titleBar.rightTab.getId()) {
			activity.currentTab = 1;
			QandAListActivity.selectTab(activity, activity.currentTab);
		} else {
			activity.currentTab = 0;
			QandAListActivity.selectTab(activity, activity.currentTab);
		}
	}
}
