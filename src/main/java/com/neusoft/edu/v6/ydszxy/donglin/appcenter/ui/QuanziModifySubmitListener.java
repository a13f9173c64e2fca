/*
 * Validates the modify form and, once the required fields are filled, starts a
 * QuanziActivitiesModifyTask with the edited values for the record identified by
 * activity.activity.resourceId. Fields are checked in order (name, place, organizer, description),
 * and only the first empty one is reported by toast. The online flag comes from activityMode and
 * the auth scope from userType. A progress dialog is shown once the task has been started.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;
import android.widget.Toast;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.QuanziActivitiesModifyTask;

final class QuanziModifySubmitListener implements View.OnClickListener {
    final QuanziActivitiesModifyActivity activity;

    QuanziModifySubmitListener(QuanziActivitiesModifyActivity modifyActivity) {
        activity = modifyActivity;
    }

    @Override
    public final void onClick(View view) {
        int isOnline;
        String auth;

        if ((activity.nameEdit.getText().toString() == null) || (activity.nameEdit.getText().toString().equals("")))
            Toast.makeText(activity.getApplicationContext(), "请输入活动名称", Toast.LENGTH_SHORT).show();
        else if ((activity.placeEdit.getText().toString() == null) || (activity.placeEdit.getText().toString().equals(""))) {
            // An empty place field is prompted as a web address when activityMode is "online", and
            // as a location otherwise, including when it is null.
            if ((activity.activityMode == null) || (!activity.activityMode.equals("online"))) {
                Toast.makeText(activity.getApplicationContext(), "请输入活动地点", Toast.LENGTH_SHORT).show();
            } else
                Toast.makeText(activity.getApplicationContext(), "请输入活动网址", Toast.LENGTH_SHORT).show();
        } else if ((activity.unitEdit.getText().toString() == null) || (activity.unitEdit.getText().toString().equals("")))
            Toast.makeText(activity.getApplicationContext(), "请输入活动主办单位", Toast.LENGTH_SHORT).show();
        else if ((activity.contentEdit.getText().toString() == null) || (activity.contentEdit.getText().toString().equals("")))
            Toast.makeText(activity.getApplicationContext(), "请输入活动简介", Toast.LENGTH_SHORT).show();
        else {
            // isOnline stays 1 only for activityMode exactly "online"; null or any other value
            // gives 0.
            isOnline = 1;
            if ((activity.activityMode == null) || (!activity.activityMode.equals("online")))
                isOnline = 0;
            // userType "2" gives auth "group"; null or anything else gives "unit".
            if ((activity.userType == null) || (!activity.userType.equals("2"))) {
                auth = "unit";
            } else
                auth = "group";
            // Photo ids are sent only when imageInfo exists and both its original and 160 ids are
            // non-null. If either is missing, both photo arguments become empty strings. Unlike
            // the create form, resourceId goes before auth and no circle id is sent.
            if ((activity.imageInfo != null) && (activity.imageInfo.completePhotoId160 != null) && (activity.imageInfo.completePhotoIdOriginal != null))
                new QuanziActivitiesModifyTask().execute(activity, activity.userInfo.userId, activity.userInfo.uuid, activity.userInfo.userFullname, activity.userInfo.unitName, activity.userInfo.unitId, activity.placeEdit
                        .getText().toString(), activity.unitEdit.getText().toString(), activity.contentEdit.getText().toString(), new StringBuilder(String.valueOf(activity.memberIndex)).toString(), Integer.valueOf(isOnline), new StringBuilder(
                        String.valueOf(activity.typeIndex)).toString(), activity.nameEdit.getText().toString(), activity.startTimeText.getText().toString(), activity.endTimeText.getText().toString(), activity.imageInfo.completePhotoIdOriginal,
                        activity.imageInfo.completePhotoId160, activity.activity.resourceId, auth);
            else
                new QuanziActivitiesModifyTask().execute(activity, activity.userInfo.userId, activity.userInfo.uuid, activity.userInfo.userFullname, activity.userInfo.unitName, activity.userInfo.unitId, activity.placeEdit.getText().toString(),
                        activity.unitEdit.getText()
                                .toString(), activity.contentEdit.getText().toString(), new StringBuilder(String.valueOf(activity.memberIndex)).toString(), Integer.valueOf(isOnline), new StringBuilder(String.valueOf(activity.typeIndex))
                                .toString(), activity.nameEdit.getText().toString(), activity.startTimeText.getText().toString(), activity.endTimeText.getText().toString(), "", "", activity.activity.resourceId,
                        auth);
            // The dialog is shown after execute, and this listener does not dismiss it.
            activity.showProgressDialog(false);
        }
    }
}
