/*
 * Validates the activity creation form when its submit view is clicked and, once name, place or
 * web address, organizer and description all have text, starts CreateActivitiesTask with the
 * user's details and the form values. Validation stops at the first empty field and shows a short
 * toast for it. On submit it adds photo ids from a finished upload when there is one, then shows
 * the progress dialog.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;
import android.widget.Toast;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.CreateActivitiesTask;

final class ActivityCreateClickListener2 implements View.OnClickListener {
	final ActivitiesCreateActivity activity;

	ActivityCreateClickListener2(ActivitiesCreateActivity paramActivitiesCreateActivity) {
		this.activity = paramActivitiesCreateActivity;
	}

	public final void onClick(View paramView) {
		// Fields are checked in order name, place, organizer, description, and only the first
		// empty one gets a toast. Toast duration 0 is Toast.LENGTH_SHORT.
		if ((this.activity.nameEdit.getText().toString() == null) || (this.activity.nameEdit.getText().toString().equals(""))) {
			Toast.makeText(activity.getApplicationContext(), "请输入活动名称",
					0).show();
		} else if ((this.activity.placeEdit.getText().toString() == null)|| (activity.placeEdit.getText().toString().equals(""))) {
				// The place field holds the web address for online activities, so the prompt
				// follows createType, and a null createType counts as offline.
				if ((this.activity.createType != null)
						&& (this.activity.createType.equals("online")))
					Toast.makeText(this.activity.getApplicationContext(),
							"请输入活动网址", 0).show();
				else
					Toast.makeText(this.activity.getApplicationContext(),
							"请输入活动地点", 0).show();
		} else if ((this.activity.unitEdit.getText().toString() == null)
				|| (this.activity.unitEdit.getText().toString().equals(""))) {
			Toast.makeText(activity.getApplicationContext(), "请输入活动主办单位",
					0).show();
		} else if ((this.activity.contentEdit.getText().toString() == null)
				|| (this.activity.contentEdit.getText().toString().equals(""))) {
			Toast.makeText(this.activity.getApplicationContext(), "请输入活动简介",
					0).show();
		} else {
			// i is the mode sent to the task: 1 for createType "online", 0 otherwise, null
			// included.
			int i;
			if ((this.activity.createType != null)
					&& (this.activity.createType.equals("online")))
				i = 1;
			else
				i = 0;
			// With an upload result the original and 160 photo ids end the argument list. Without
			// one, two empty strings keep the list at 17 values so no position shifts.
			if (this.activity.uploadResult != null)
				new CreateActivitiesTask().execute(new Object[] {
						activity,
						activity.userInfo.userId,
						activity.userInfo.uuid,
						activity.userInfo.userFullname,
						activity.userInfo.unitName,
						activity.userInfo.unitId,
						activity.placeEdit.getText().toString(),
						activity.unitEdit.getText().toString(),
						activity.contentEdit.getText().toString(),
						String.valueOf(activity.memberIndex),
						Integer.valueOf(i),
						String.valueOf(activity.typeIndex),
						activity.nameEdit.getText().toString(),
						activity.startTimeText.getText().toString(),
						activity.endTimeText.getText().toString(),
						activity.uploadResult.completePhotoIdOriginal, activity.uploadResult.completePhotoId160 });
			else
				new CreateActivitiesTask().execute(new Object[] {
						activity,
						activity.userInfo.userId,
						activity.userInfo.uuid,
						activity.userInfo.userFullname,
						activity.userInfo.unitName,
						activity.userInfo.unitId,
						activity.placeEdit.getText().toString(),
						activity.unitEdit.getText().toString(),
						activity.contentEdit.getText().toString(),
						String.valueOf(activity.memberIndex),
						Integer.valueOf(i),
						String.valueOf(activity.typeIndex),
						activity.nameEdit.getText().toString(),
						activity.startTimeText.getText().toString(),
						activity.endTimeText.getText().toString(), "", 
						""});
			activity.showProgressDialog(false);
		}
	}
}
