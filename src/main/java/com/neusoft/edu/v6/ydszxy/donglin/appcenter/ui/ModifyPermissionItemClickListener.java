/*
 * Handles a pick in the view-permission dialog: it stores the chosen index as visibleIndex, shows
 * that option's text in memberContent and closes the dialog. ModifySubmitClickListener later maps
 * that index to a code.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.DialogInterface;

final class ModifyPermissionItemClickListener implements DialogInterface.OnClickListener {
	final ModifyPermissionClickListener listener;

	ModifyPermissionItemClickListener(ModifyPermissionClickListener paramActivitiesAdapter2) {
		this.listener = paramActivitiesAdapter2;
	}

	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		this.listener.activity.visibleIndex = paramInt;
		this.listener.activity.memberContent.setText(this.listener.activity.visibleOptions[this.listener.activity.visibleIndex]);
		paramDialogInterface.dismiss();
	}
}
