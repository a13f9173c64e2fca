/*
 * Asks the user in a single-choice dialog whether to create an offline or an online activity, and
 * hands the pick to CreateTypeChoiceListener.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.app.AlertDialog;
import android.view.View;

final class ActivityTypeClickListener implements View.OnClickListener {
	final QuanziActivitesListActivity activity;
	
	ActivityTypeClickListener(QuanziActivitesListActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public final void onClick(View v) {
		// The order of these labels matters: CreateTypeChoiceListener reads index 0 as offline and
		// any other index as online.
		String choiceLabels[] = { "线下活动", "线上活动" };
		// Item 0 starts pre-checked, and the cancel button only closes the dialog.
		new AlertDialog.Builder(this.activity)
				.setTitle("请选择活动类型")
				.setIcon(android.R.drawable.ic_dialog_info)
				.setSingleChoiceItems(choiceLabels, 0,
						new CreateTypeChoiceListener(this))
				.setNegativeButton("取消", null).show();
	}
}
