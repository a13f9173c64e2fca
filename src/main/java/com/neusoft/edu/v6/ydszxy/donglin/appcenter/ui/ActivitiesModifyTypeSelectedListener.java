/*
 * Applies the type picked in the dialog to the modify screen through the dialog listener that
 * created this listener.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.DialogInterface;

final class ActivitiesModifyTypeSelectedListener implements
DialogInterface.OnClickListener {
	
	final ActivitiesModifyTypeDialogListener parent;
	
	ActivitiesModifyTypeSelectedListener(
			ActivitiesModifyTypeDialogListener father) {
		parent = father;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// which is the tapped row index and indexes typeLabels directly for the label shown in
		// typeText.
		parent.activity.typeIndex = which;
		parent.activity.typeText
		.setText(parent.activity.typeLabels[parent.activity.typeIndex]);
		dialog.dismiss();
	}
	
}
