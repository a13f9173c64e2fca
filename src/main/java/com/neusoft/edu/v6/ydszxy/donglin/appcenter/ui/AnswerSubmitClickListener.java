/*
 * Validates and submits an answer. When the content field is non-empty, it joins each upload
 * result's new name, old name and relative path into three pipe-separated strings. It then starts
 * an answer task with the user id, resource id, content, circle id and sync state, and shows a
 * progress dialog. When the field is empty, it shows a short toast asking for reply text instead.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;
import android.widget.Toast;

import com.neusoft.edu.qa.UploadResult;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.QuanziQandAAnswerTask;

final class AnswerSubmitClickListener implements View.OnClickListener {
	final QuanziQandAAnswerActivity activity;

	AnswerSubmitClickListener(QuanziQandAAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View arg0) {
		if (activity.contentEdit.getText().toString() != null
				&& !activity.contentEdit.getText().toString().equals("")) {
			// 保存图片的id
			String pictureIds = "";
			// 保存上传之后的图片的新名
			String pictureNames = "";
			// 保存原名
			String desNames = "";
			if (activity.uploadResults != null
					&& activity.uploadResults.size() > 0) {
				// Each value gets a trailing pipe, so uploads a and b give "a|b|"; the three
				// strings stay aligned by index.
				for (int i = 0; i < activity.uploadResults.size(); i++) {
					pictureNames = pictureNames
							+ ((UploadResult) activity.uploadResults.get(i)).fileNewName + "|";
					desNames = desNames
							+ ((UploadResult) activity.uploadResults.get(i)).fileOldName + "|";
					pictureIds = pictureIds
							+ ((UploadResult) activity.uploadResults.get(i)).relativePath + "|";
				}
				
				QuanziQandAAnswerTask qandAAnswerTask = new QuanziQandAAnswerTask();
				// syncState is sent as its decimal string, so 0 becomes "0".
				qandAAnswerTask.execute(
						(QuanziQandAAnswerActivity) activity,
						activity.userInfo.userId, activity.resourceId,
						activity.contentEdit.getText().toString(),
						activity.circleId, activity.syncState + "",
						pictureIds, pictureNames, desNames);
			} else {
				// With no uploads, the three picture arguments are sent as empty strings.
				QuanziQandAAnswerTask qandAAnswerTask = new QuanziQandAAnswerTask();
				qandAAnswerTask.execute(
						(QuanziQandAAnswerActivity) activity,
						activity.userInfo.userId, activity.resourceId,
						activity.contentEdit.getText().toString(),
						activity.circleId, activity.syncState + "", "", "",
						"");
			}
			// Reached from both branches, so the dialog appears whenever a task was started.
			activity.showProgressDialog(false);
		}else {
			Toast.makeText(activity.getApplicationContext(), "请输入你问我答回复内容", Toast.LENGTH_SHORT).show();
		}
	}
}
