/*
 * Validates the modify-activity form and, if it passes, starts ActivitiesModifyTask with the
 * user's details and the form values, then shows a progress dialog. Checks run in this order:
 * name, place, organizing unit, introduction. The first empty field stops the click with a short
 * toast. The condition and type indexes are sent as decimal strings and the online flag as an
 * Integer.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;
import android.widget.Toast;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.ActivitiesModifyTask;

final class ActivitiesModifySubmitListener implements View.OnClickListener {

	final ActivitiesModifyActivity activity;

	ActivitiesModifySubmitListener(ActivitiesModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Each check tests the text against the empty string, so a field holding only spaces
		// passes.
		if (null != activity.nameEdit.getText().toString()
				&& !activity.nameEdit.getText().toString().equals("")) {
			if (null != activity.placeEdit.getText().toString()
					&& !activity.placeEdit.getText().toString().equals("")) {
				if (null == activity.unitEdit.getText().toString()
					|| activity.unitEdit.getText().toString().equals("")) {
					Toast.makeText(activity.getApplicationContext(), (CharSequence) "请输入活动主办单位", 0).show();
					return;
				}
				if (null == activity.contentEdit.getText().toString()
					|| activity.contentEdit.getText().toString().equals("")) {
					Toast.makeText(activity.getApplicationContext(), (CharSequence) "请输入活动简介", 0).show();
					return;
				}
				// isLocation is 1 only when locationMode equals "online". A null or any other mode
				// gives 0.
				int isLocation;
				if (null == activity.locationMode
					|| !activity.locationMode.equals("online")) {
					isLocation = 0;
				} else {
					isLocation = 1;
				}
				// If imageInfo or either photo id is missing, both photo arguments are sent as
				// empty strings. Otherwise the original id and then the 160 id are sent.
				// activityData.resourceId is the last argument either way.
				if(null == activity.imageInfo || null == activity.imageInfo.completePhotoId160  || null == activity.imageInfo.completePhotoIdOriginal){
					ActivitiesModifyTask task = new ActivitiesModifyTask();
					task.execute(activity, activity.userInfo.userId, activity.userInfo.userId, activity.userInfo.userFullname, activity.userInfo.unitName, activity.userInfo.unitId, activity.placeEdit.getText().toString(),
							activity.unitEdit.getText().toString(), activity.contentEdit.getText().toString(), (new StringBuilder()).append(activity.permissionIndex)
									.toString(), Integer.valueOf(isLocation), (new StringBuilder()).append(activity.typeIndex).toString(), activity.nameEdit.getText().toString(), activity.startTimeText.getText().toString(),
							activity.endTimeText.getText().toString(), "", "", activity.activityData.resourceId);
					activity.showProgressDialog(false);
				} else {
					ActivitiesModifyTask task = new ActivitiesModifyTask();
					task.execute(activity, activity.userInfo.userId, activity.userInfo.userId, activity.userInfo.userFullname, activity.userInfo.unitName, activity.userInfo.unitId, activity.placeEdit.getText().toString(),
							activity.unitEdit.getText().toString(), activity.contentEdit.getText().toString(), (new StringBuilder()).append(activity.permissionIndex)
									.toString(), Integer.valueOf(isLocation), (new StringBuilder()).append(activity.typeIndex).toString(), activity.nameEdit.getText().toString(), activity.startTimeText.getText().toString(),
							activity.endTimeText.getText().toString(), activity.imageInfo.completePhotoIdOriginal, activity.imageInfo.completePhotoId160, activity.activityData.resourceId);
					activity.showProgressDialog(false);
				}
			} else if (null != activity.locationMode && activity.locationMode.equals("online")) {
				// In online mode the place field is prompted as a web address, so the message for
				// an empty place depends on locationMode.
				Toast.makeText(activity.getApplicationContext(), (CharSequence) "请输入活动网址",
						0).show();
			} else {
				Toast.makeText(activity.getApplicationContext(), (CharSequence) "请输入活动地点",
						0).show();
			}
		} else {
			Toast.makeText(activity.getApplicationContext(), (CharSequence) "请输入活动名称",
					0).show();
		}
		
	}

}
