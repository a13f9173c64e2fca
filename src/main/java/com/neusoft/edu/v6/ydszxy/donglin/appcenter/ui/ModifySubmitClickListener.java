/*
 * Validates the album edit form and submits it through AlbumQuanziModifyTask. Checks run in order
 * and stop at the first failure with a short toast: name, address, description, and then, only
 * when passwordIndex is 1, a non-empty password, no text that DeviceUtil.containsChinese flags,
 * and a length of 8 to 20. On success it sends the user's details, the form fields, the index
 * values and the resource id, then shows a progress dialog.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;
import android.widget.Toast;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.AlbumQuanziModifyTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.DeviceUtil;

final class ModifySubmitClickListener implements View.OnClickListener {
	final AlbumQuanziModifyActivity activity;

	ModifySubmitClickListener(AlbumQuanziModifyActivity paramAlbumQuanziModifyActivity) {
		this.activity = paramAlbumQuanziModifyActivity;
	}

	public final void onClick(View paramView) {
		if ((this.activity.nameEdit.getText().toString() == null)
				|| (this.activity.nameEdit.getText().toString().equals(""))) {
			Toast.makeText(activity.getApplicationContext(), "请输入相册名称",
					Toast.LENGTH_SHORT).show();

		} else if ((this.activity.addressEdit.getText().toString() == null)
				|| (this.activity.addressEdit.getText().toString().equals(""))) {
			Toast.makeText(activity.getApplicationContext(), "请输入相册地点",
					Toast.LENGTH_SHORT).show();
		} else if ((this.activity.contentEdit.getText().toString() == null)
				|| (this.activity.contentEdit.getText().toString().equals(""))) {
			Toast.makeText(activity.getApplicationContext(), "请输入相册简介",
					Toast.LENGTH_SHORT).show();
		} else if ((this.activity.passwordIndex == 1)
				&& ((activity.passwordEdit.getText().toString() == null)
				|| (activity.passwordEdit.getText().toString().equals(""))))
			Toast.makeText(activity.getApplicationContext(), "请输入相册密码",
					Toast.LENGTH_SHORT).show();
		else if ((this.activity.passwordIndex == 1)
				&& (activity.passwordEdit.getText().toString() != null)
				&& (DeviceUtil.containsChinese(activity.passwordEdit.getText()
						.toString())))
			Toast.makeText(activity.getApplicationContext(), "密码含有非法字符",
					Toast.LENGTH_SHORT).show();
		else if ((this.activity.passwordIndex == 1)
				&& (activity.passwordEdit.getText().toString() != null)
				&& ((activity.passwordEdit.getText().toString().length() < 8) || (activity.passwordEdit
						.getText().toString().length() > 20))) {
			// Reached when the length is under 8 or over 20. For example, 7 or 21 characters land
			// here, while 8 and 20 pass.
			Toast.makeText(activity.getApplicationContext(), "密码长度应在8到20位",
					Toast.LENGTH_SHORT).show();
		} else {
			// visibleIndex from the permission dialog maps to a code: 0 to 1, 1 to 2, 2 to 4. Any
			// other index keeps the default 1.
			int i = 1;
			switch (this.activity.visibleIndex) {
			case 0:
				i = 1;
				break;
			case 1:
				i = 2;
				break;
			case 2:
				i = 4;
				break;
			}

			AlbumQuanziModifyTask task = new AlbumQuanziModifyTask();
			// The two calls differ only in their last value: userType "2" sends "group", and
			// anything else, null included, sends "unit". The indices go as strings, and an empty
			// string sits between the visibility code and the address.
			if ((activity.userType != null) && (activity.userType.equals("2"))) {
				task.execute(new Object[] { activity,
						activity.user.userId,
						activity.user.uuid,
						activity.user.userFullname,
						activity.user.unitName,
						activity.user.unitId, activity.nameEdit.getText().toString(),
						String.valueOf(activity.trendsIndex),
						String.valueOf(activity.passwordIndex),
						String.valueOf(activity.shareIndex),
						String.valueOf(i), "", activity.addressEdit.getText().toString(),
						activity.contentEdit.getText().toString(),
						activity.resourceId, "group" });
			} else {
				task.execute(new Object[] { activity,
						activity.user.userId,
						activity.user.uuid,
						activity.user.userFullname,
						activity.user.unitName,
						activity.user.unitId, activity.nameEdit.getText().toString(),
						String.valueOf(activity.trendsIndex),
						String.valueOf(activity.passwordIndex),
						String.valueOf(activity.shareIndex),
						String.valueOf(i), "", activity.addressEdit.getText().toString(),
						activity.contentEdit.getText().toString(),
						activity.resourceId, "unit" });
			}
			activity.showProgressDialog(false);
		}
	}
}
