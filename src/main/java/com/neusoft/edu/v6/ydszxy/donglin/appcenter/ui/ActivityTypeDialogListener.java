/*
 * Shows a dialog offering the two activity types with the first one preselected, and hands each
 * tap to ActivityTypeChoiceListener, which reaches the list screen through this listener's
 * activity field.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.app.AlertDialog;
import android.view.View;

/**
 * 点击后弹出活动类型选择对话框
 */
final class ActivityTypeDialogListener implements View.OnClickListener {
	ActivityTypeDialogListener(ActivitiesMainListActivity activitiesMainListActivity) {
		this.activity = activitiesMainListActivity;
	}
	final ActivitiesMainListActivity activity;
	@Override
	public final void onClick(View v) {
		// Order matters: index 0 becomes the offline type and index 1 the online type in the
		// choice listener.
		final String[] typeNames = { "线下活动", "线上活动" };
		new AlertDialog.Builder(this.activity)
				.setTitle("请选择活动类型")
				.setIcon(android.R.drawable.ic_dialog_info)
				.setSingleChoiceItems(typeNames, 0, // 设置单选项
						new ActivityTypeChoiceListener(
								ActivityTypeDialogListener.this))
				.setNegativeButton("取消", null)
				.show();
	}
}
