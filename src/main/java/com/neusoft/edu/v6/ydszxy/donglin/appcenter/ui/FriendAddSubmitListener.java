/*
 * Submit handler for a friend-request dialog. It reads the verification text and rejects an empty
 * entry with a toast; otherwise it starts a FriendAddTask for the target user with the current
 * user's details, shows progress and closes the dialog.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.FriendAddTask;

final class FriendAddSubmitListener implements android.view.View.OnClickListener {
	FriendAddSubmitListener(FriendAddListActivity activity, EditText editText, String userId, AlertDialog friendValidateDialog) {
		this.activity = activity;
		this.editText = editText;
		this.userId = userId;
		this.dialog = friendValidateDialog;
	}

	@Override
	public final void onClick(View v) {
		String verifyInfo = editText.getText().toString();
		// Only the exact empty string is refused, so whitespace such as "  " is sent. On refusal
		// the dialog stays open for another try.
		if(verifyInfo == null || verifyInfo.equals("")){
			Toast.makeText(activity, "请输入验证信息。", Toast.LENGTH_SHORT).show();
		}else{
			FriendAddTask task = new FriendAddTask();
            // The eight positional arguments are activity, target userId, then appConfig's uuid,
            // full name, unit id, unit name and own userId; the task receives them by position, so
            // reordering changes their meaning.
            task.execute(new Object[] { activity, userId, activity.appConfig.uuid, verifyInfo, activity.appConfig.userFullname, activity.appConfig.unitId, activity.appConfig.unitName, activity.appConfig.userId });
            activity.showProgressDialog();
            dialog.dismiss();
		}
	}

	final FriendAddListActivity activity;
	private final EditText editText;
	private final String userId;
	private final AlertDialog dialog;
}
