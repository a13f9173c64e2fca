/*
 * Handles the pick in the activity-type dialog. It opens QuanziActivitiesCreateActivity for a
 * result, passing the chosen type with the list screen's user type and circle id, and then closes
 * the dialog.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.DialogInterface;
import android.content.Intent;

final class CreateTypeChoiceListener implements DialogInterface.OnClickListener {
	/**
	 * Gives access to the list activity, whose userType and circleId are passed on as extras.
	 */
	final ActivityTypeClickListener parent;

	CreateTypeChoiceListener(ActivityTypeClickListener activitytypeclicklistener) {
		parent=activitytypeclicklistener;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		Intent intent;
		// Index 0 means offline and any other index means online. The two branches differ only in
		// the create_type extra.
		if (whichButton == 0) {
			intent = new Intent();
			intent.setClass(parent.activity,
					QuanziActivitiesCreateActivity.class);
			intent.putExtra("create_type", "offline");
			intent.putExtra("get_user_type",
				parent.activity.userType);
			intent.putExtra("circle_id",
					parent.activity.circleId);
			// The list activity gets the outcome back in onActivityResult under request code
			// 100001.
			parent.activity.startActivityForResult(intent, 100001);
		} else {
			intent = new Intent();
			intent.setClass(parent.activity,
					QuanziActivitiesCreateActivity.class);
			intent.putExtra("create_type", "online");
			intent.putExtra("get_user_type",
					parent.activity.userType);
			intent.putExtra("circle_id",
					parent.activity.circleId);
			parent.activity.startActivityForResult(intent, 100001);
		}
		// Single-choice items do not close an AlertDialog by themselves, so one tap both starts
		// the screen and closes the dialog here.
		dialog.dismiss();
	}
}
