/*
 * Validates the album-creation form and starts CreateAlbumTask with the user's details, the album
 * name, the trends, password and share indexes, a member code and the password. The name is
 * checked first. Only when passwordIndex is 1 is the password then checked: it must be present,
 * contain no Chinese characters, and be 8 to 20 characters long. Each failed check shows a short
 * toast and stops.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;
import android.widget.Toast;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.CreateAlbumTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.DeviceUtil;

final class AlbumCreateSubmitListener implements View.OnClickListener {

	final AlbumCreateActivity activity;

	AlbumCreateSubmitListener(AlbumCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (activity.nameEdit.getText().toString() != null && !activity.nameEdit.getText().toString().equals("")) {
			if (activity.passwordIndex == 1
					&& (activity.passwordEdit.getText().toString() == null || activity.passwordEdit.getText().toString().equals(""))) {
				Toast.makeText(activity.getApplicationContext(), (CharSequence) "请输入相册密码", 0).show();
			} else if (activity.passwordIndex == 1
					&& activity.passwordEdit.getText().toString() != null && DeviceUtil.containsChinese((Object) activity.passwordEdit.getText().toString())) {
				Toast.makeText(activity.getApplicationContext(), (CharSequence) "密码含有非法字符", 0).show();
			} else if (activity.passwordIndex == 1
					&& activity.passwordEdit.getText().toString() != null
					&& (activity.passwordEdit.getText().toString().length() < 8 || activity.passwordEdit.getText().toString().length() > 20)) {
				// Reached when the length is under 8 or over 20. The bounds are inclusive, so 8
				// and 20 pass while 7 and 21 fail.
				Toast.makeText(activity.getApplicationContext(), (CharSequence) "密码长度应在8到20位", 0).show();
			} else {
				// Turns the screen's member index into the code that is sent: 0 becomes 1, 1
				// becomes 2, 2 becomes 4, and any other value becomes 1. For example, a screen
				// index of 2 sends "4".
				int memberIndex;
				switch (activity.memberIndex) {
					case 0:
						memberIndex = 1;
						break;
					case 1:
						memberIndex = 2;
						break;
					case 2:
						memberIndex = 4;
						break;
					default:
						memberIndex = 1;
				}
				// The password text is sent only when passwordIndex is 1. Otherwise an empty
				// string takes its place, even if the field holds text.
				if (activity.passwordIndex == 1) {
					CreateAlbumTask task = new CreateAlbumTask();
					task.execute(activity, activity.userInfo.userId, activity.userInfo.userId, activity.userInfo.userFullname, activity.userInfo.unitName, activity.userInfo.unitId, activity.nameEdit.getText().toString(), (new StringBuilder())
							.append(activity.trendsIndex).toString(), (new StringBuilder()).append(activity.passwordIndex).toString(), (new StringBuilder()).append(activity.shareIndex).toString(), (new StringBuilder()).append(memberIndex)
							.toString(), activity.passwordEdit.getText().toString());
				} else {
					CreateAlbumTask task = new CreateAlbumTask();
					task.execute(activity, activity.userInfo.userId, activity.userInfo.userId, activity.userInfo.userFullname, activity.userInfo.unitName, activity.userInfo.unitId, activity.nameEdit.getText().toString(), (new StringBuilder())
							.append(activity.trendsIndex).toString(), (new StringBuilder()).append(activity.passwordIndex).toString(), (new StringBuilder()).append(activity.shareIndex).toString(), (new StringBuilder()).append(memberIndex)
							.toString(), "");
				}
				// Shown after every accepted submission, whichever branch started the task.
				activity.showProgressDialog(false);
			}
		} else {
			Toast.makeText(activity.getApplicationContext(), (CharSequence) "请输入相册名称", 0).show();
		}
	}

}
