/*
 * Tab change listener for the vote screen that turns the checked radio button into currentTab 0, 1
 * or 2 and selects that tab through selectTab.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.util.Log;
import android.widget.RadioGroup;

/**
 * @name VoteMainListActivity
 * @description 投票标签选择事件监听
 */
final class VoteTabCheckListener implements
		android.widget.RadioGroup.OnCheckedChangeListener {

	final VoteMainListActivity activity;

	VoteTabCheckListener(VoteMainListActivity activity) {
		this.activity = activity;
	}

	public final void onCheckedChanged(RadioGroup radioGroup, int i) {
		// Each checked id is logged at error level under the tag checkid.
		Log.e("checkid", i + "");

		if (i == activity.allTab.getId()) {
			activity.currentTab = 0;
			VoteMainListActivity.selectTab(activity, activity.currentTab);
		} else if (i == activity.friendTab.getId()) {
			activity.currentTab = 1;
			VoteMainListActivity.selectTab(activity, activity.currentTab);
		} else if (i == activity.mineTab.getId()) {
			activity.currentTab = 2;
			VoteMainListActivity.selectTab(activity, activity.currentTab);
		} else {
			// An id matching none of the three tabs falls back to tab 0.
			activity.currentTab = 0;
			VoteMainListActivity.selectTab(activity, activity.currentTab);
		}
	}

}
