/*
 * Opens a single-choice dialog of activity types from activity.typeLabels, with typeIndex
 * preselected. ActivitiesModifyTypeSelectedListener applies the choice, and the cancel button just
 * closes the dialog.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.app.AlertDialog;
import android.view.View;

final class ActivitiesModifyTypeDialogListener implements View.OnClickListener {
	
	final ActivitiesModifyActivity activity;
	
	ActivitiesModifyTypeDialogListener(ActivitiesModifyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		new AlertDialog.Builder(activity)
		.setTitle("请选择活动类型")
		.setIcon(android.R.drawable.ic_dialog_info)
		.setSingleChoiceItems(activity.typeLabels,
				activity.typeIndex,
				new ActivitiesModifyTypeSelectedListener(this))
		.setNegativeButton("取消", null).show();
	}
}
