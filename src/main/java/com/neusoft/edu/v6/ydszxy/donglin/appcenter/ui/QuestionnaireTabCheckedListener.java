/*
 * Maps the title bar's left and right radio tabs to tab indexes 0 and 1. It stores the index in
 * currentTab and switches the questionnaire list to that tab.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.util.Log;
import android.widget.RadioGroup;

final class QuestionnaireTabCheckedListener implements
		android.widget.RadioGroup.OnCheckedChangeListener {
	final QuestionnaireListActivity activity;

	QuestionnaireTabCheckedListener(QuestionnaireListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup arg0, int id) {
		Log.e("checkid", id + "");
		// 点击左边
		if (id == activity.titleBar.leftTab.getId()) {
			activity.currentTab = 0;
			QuestionnaireListActivity.switchTab(activity,
					activity.currentTab);

		} else if (id == activity.titleBar.rightTab.getId()) {
			activity.currentTab = 1;
			QuestionnaireListActivity.switchTab(activity,
					activity.currentTab);
		} else {
			activity.currentTab = 0;
			QuestionnaireListActivity.switchTab(activity,
					activity.currentTab);
		}
	}
}
