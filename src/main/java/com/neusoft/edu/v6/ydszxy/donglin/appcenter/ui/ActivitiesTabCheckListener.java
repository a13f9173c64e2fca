/*
 * Maps a check in the activities list's radio tab group to a tab index and switches the screen to
 * it: the all, friend and mine buttons give 0, 1 and 2.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.util.Log;
import android.widget.RadioGroup;

final class ActivitiesTabCheckListener implements
		RadioGroup.OnCheckedChangeListener {
	ActivitiesTabCheckListener(ActivitiesMainListActivity activitiesMainListActivity) {
		this.activity = activitiesMainListActivity;
	}

	final ActivitiesMainListActivity activity;

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		Log.e("checkid",checkedId+"");
		if (checkedId == this.activity.radioAllButton.getId()) {
			// currentTab is written before switchToTab so the filter listeners read the new index
			// afterwards.
			this.activity.currentTab = 0;
			ActivitiesMainListActivity.switchToTab(this.activity, this.activity.currentTab);
		} else if (checkedId == this.activity.radioFriendButton.getId()) {
			this.activity.currentTab = 1;
			ActivitiesMainListActivity.switchToTab(this.activity, this.activity.currentTab);
		} else if (checkedId == this.activity.radioMineButton.getId()) {
			this.activity.currentTab = 2;
			ActivitiesMainListActivity.switchToTab(this.activity, this.activity.currentTab);
		}else{
			this.activity.currentTab = 0;
			ActivitiesMainListActivity.switchToTab(this.activity, this.activity.currentTab);
		}
	}
}
