/*
 * Handles a pick in the activity type dialog: it opens the creation screen for result with request
 * code 100001, with create_type "offline" for the first item and "online" for any other.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.DialogInterface;
import android.content.Intent;

final class ActivityTypeChoiceListener implements DialogInterface.OnClickListener {
	ActivityTypeChoiceListener(
			ActivityTypeDialogListener activityTypeDialogListener){
		this.parentDialog = activityTypeDialogListener;
	}
	
	final ActivityTypeDialogListener parentDialog;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
			if(which==0){
				Intent intent = new Intent();
				intent.setClass(this.parentDialog.activity,ActivitiesCreateActivity.class);
				intent.putExtra("create_type", "offline");
				this.parentDialog.activity.startActivityForResult(intent, 100001);
			}else{
				Intent intent = new Intent();
				intent.setClass(this.parentDialog.activity,ActivitiesCreateActivity.class);
				intent.putExtra("create_type", "online");
				this.parentDialog.activity.startActivityForResult(intent, 100001);
			}
			// Single-choice items do not close the dialog on their own, so dismissing here lets
			// one tap both pick the type and close it.
			dialog.dismiss();
	}
}
