/*
 * Opens a single-choice dialog of participation conditions from activity.permissionLabels, with
 * the current permissionIndex preselected. ActivitiesModifyConditionSelectedListener applies a
 * pick. The cancel button closes the dialog and changes nothing.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.app.AlertDialog;
import android.view.View;

final class ActivitiesModifyConditionDialogListener implements View.OnClickListener {
	
	final ActivitiesModifyActivity activity;
	
	ActivitiesModifyConditionDialogListener(
			ActivitiesModifyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		new AlertDialog.Builder(activity)
		.setTitle("请选择参加条件")
		.setIcon(android.R.drawable.ic_dialog_info)
		.setSingleChoiceItems(activity.permissionLabels,
				activity.permissionIndex,
				new ActivitiesModifyConditionSelectedListener(this))
		.setNegativeButton("取消", null).show();
	}
}
