/*
 * Opens the list screen's filter panel for the tab shown at click time: tab 0 gets the "all"
 * panel, tab 2 the "my" panel, and tab 1 or any other index gets nothing.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

/**
 * 点击筛选按钮后的监听器
 */
final class ActivitiesFilterClickListener implements View.OnClickListener {

	ActivitiesFilterClickListener(
			ActivitiesMainListActivity activitiesMainListActivity) {
		this.activity = activitiesMainListActivity;
	}

	final ActivitiesMainListActivity activity;

	@Override
	public final void onClick(View v) {
		switch (this.activity.currentTab) {
		default:
			break;
		case 0:
			this.activity.showFilterPanel("all");
			break;
		case 2:
			this.activity.showFilterPanel("my");
		}
	}
}
