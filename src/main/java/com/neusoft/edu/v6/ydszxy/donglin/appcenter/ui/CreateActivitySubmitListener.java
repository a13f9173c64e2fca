/*
 * Validates the creation form and, once the required fields are filled, starts a
 * CreateQuanziActivitiesTask with the user, form and photo data. Fields are checked in a fixed
 * order (name, place, organizer, description), and only the first empty one gets a toast, so each
 * tap reports one missing field. The online flag comes from createType and the auth scope from
 * userType. A progress dialog is shown only after the task has been started.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;
import android.widget.Toast;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.CreateQuanziActivitiesTask;

final class CreateActivitySubmitListener implements View.OnClickListener {
    final QuanziActivitiesCreateActivity activity;

    CreateActivitySubmitListener(QuanziActivitiesCreateActivity createActivity) {
        activity = createActivity;
    }

    @Override
    public final void onClick(View view) {
        int isOnline;
        String auth;

        if ((activity.nameEdit.getText().toString() == null) || (activity.nameEdit.getText().toString().equals("")))
            Toast.makeText(activity.getApplicationContext(), "请输入活动名称", Toast.LENGTH_SHORT).show();
        else if ((activity.placeEdit.getText().toString() == null) || (activity.placeEdit.getText().toString().equals(""))) {
            // When the place field is empty, the prompt depends on the mode: createType "online"
            // asks for a web address, and any other or null createType asks for a location.
            if ((activity.createType == null) || (!activity.createType.equals("online"))) {
                Toast.makeText(activity.getApplicationContext(), "请输入活动地点", Toast.LENGTH_SHORT).show();
            } else
                Toast.makeText(activity.getApplicationContext(), "请输入活动网址", Toast.LENGTH_SHORT).show();
        } else if ((activity.unitEdit.getText().toString() == null) || (activity.unitEdit.getText().toString().equals("")))
            Toast.makeText(activity.getApplicationContext(), "请输入活动主办单位", Toast.LENGTH_SHORT).show();
        else if ((activity.contentEdit.getText().toString() == null) || (activity.contentEdit.getText().toString().equals("")))
            Toast.makeText(activity.getApplicationContext(), "请输入活动简介", Toast.LENGTH_SHORT).show();
        else {
            // isOnline stays 1 only for createType exactly "online"; null or any other value gives
            // 0.
            isOnline = 1;
            if ((activity.createType == null) || (!activity.createType.equals("online")))
                isOnline = 0;
            // userType "2" maps to auth "group"; null or any other value maps to "unit".
            if ((activity.userType == null) || (!activity.userType.equals("2"))) {
                auth = "unit";
            } else
                auth = "group";
            // With an upload result, its original and 160 photo ids are sent; without one, both
            // photo arguments are empty strings. memberIndex and typeIndex are sent as strings
            // (index 2 becomes "2"), while isOnline is sent as an Integer and circleId goes last.
            if (activity.uploadResult != null)
                new CreateQuanziActivitiesTask().execute(activity, activity.appConfig.userId, activity.appConfig.uuid, activity.appConfig.userFullname, activity.appConfig.unitName, activity.appConfig.unitId,
                        activity.placeEdit.getText().toString(), activity.unitEdit.getText().toString(), activity.contentEdit.getText().toString(),
                        new StringBuilder(String.valueOf(activity.memberIndex)).toString(), Integer.valueOf(isOnline), new StringBuilder(String.valueOf(activity.typeIndex)).toString(),
                        activity.nameEdit.getText().toString(), activity.startTimeText.getText().toString(), activity.endTimeText.getText().toString(),
                        activity.uploadResult.completePhotoIdOriginal, activity.uploadResult.completePhotoId160, auth, activity.circleId);
            else
                new CreateQuanziActivitiesTask().execute(activity, activity.appConfig.userId, activity.appConfig.uuid, activity.appConfig.userFullname, activity.appConfig.unitName, activity.appConfig.unitId,
                        activity.placeEdit.getText().toString(), activity.unitEdit.getText().toString(), activity.contentEdit.getText().toString(),
                        new StringBuilder(String.valueOf(activity.memberIndex)).toString(), Integer.valueOf(isOnline), new StringBuilder(String.valueOf(activity.typeIndex)).toString(),
                        activity.nameEdit.getText().toString(), activity.startTimeText.getText().toString(), activity.endTimeText.getText().toString(), "", "", auth,
                        activity.circleId);
            // The dialog is shown after execute, and nothing in this listener dismisses it.
            activity.showProgressDialog(false);
        }
    }
}
