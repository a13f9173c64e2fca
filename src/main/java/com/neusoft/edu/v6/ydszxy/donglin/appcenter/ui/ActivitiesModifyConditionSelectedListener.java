/*
 * Writes the condition chosen in the dialog back to the modify screen, reaching the activity
 * through the dialog listener that created this listener.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.DialogInterface;

final class ActivitiesModifyConditionSelectedListener implements
DialogInterface.OnClickListener {
	
	final ActivitiesModifyConditionDialogListener parent;
	
	ActivitiesModifyConditionSelectedListener(
			ActivitiesModifyConditionDialogListener conditionDialogListener) {
		parent = conditionDialogListener;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// which is the tapped row, so it indexes permissionLabels directly. The label is shown in
		// memberText and the dialog is then dismissed.
		parent.activity.permissionIndex = which;
		parent.activity.memberText
		.setText(parent.activity.permissionLabels[parent.activity.permissionIndex]);
		dialog.dismiss();
	}
	
}
