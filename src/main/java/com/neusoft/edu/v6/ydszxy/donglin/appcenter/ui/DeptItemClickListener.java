/*
 * Stores the picked department on the Q&A create activity and shows its label.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.DialogInterface;

final class DeptItemClickListener implements DialogInterface.OnClickListener {
	final DeptPickListener parent;
	
	DeptItemClickListener(DeptPickListener parent) {
		this.parent=parent;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The stored index becomes the pre-checked row the next time DeptPickListener opens the
		// dialog.
		parent.activity.selectedIndex = which;
		// Shows the label DeptPickListener built, which may be cut short, not the full unit name.
		parent.activity.unitNameInfo.setText(parent.activity.choiceLabels[parent.activity.selectedIndex]);
		dialog.dismiss();
	}
}
