/*
 * Opens a single-choice dialog of departments for the Q&A create screen. It reads all units from
 * the local database, builds display labels on the activity, and lets DeptItemClickListener take
 * the pick.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.app.AlertDialog;
import android.view.View;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.database.AppDatabaseHelper;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.database.UnitInfo;

final class DeptPickListener implements View.OnClickListener {
	final QandACreateActivity activity;
	
	DeptPickListener(QandACreateActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public final void onClick(View v) {
		// This is called before the static getAllUnits with database name LocalAppInfo and version
		// 1. Its return value is not kept.
		AppDatabaseHelper.getInstance(activity
				.getApplicationContext(), "LocalAppInfo",
				1);
		this.activity.choices = AppDatabaseHelper
				.getAllUnits();
		// 所有科室的列表。
		if (null == this.activity.choices
				|| this.activity.choices.size() <= 0) {
			// When there are no units, the click does nothing: it shows no dialog and no message.
			return;
		}
		this.activity.choiceLabels = new String[this.activity.choices.size()];
		for (int i = 0; i < this.activity.choiceLabels.length; i++) {
			this.activity.choiceLabels[i] = ((UnitInfo) this.activity.choices
					.get(i)).name;
			// Labels longer than eight characters keep their first eight plus "...". For example,
			// a ten-character name becomes eleven characters.
			if (activity.choiceLabels[i].length() > 8) {
				activity.choiceLabels[i] = activity.choiceLabels[i]
						.substring(0, 8)
						+ "...";
			}
		}
		// The row pre-checked is selectedIndex, kept from the last pick.
		new AlertDialog.Builder(activity)
				.setTitle("请选择受理部门")
				.setIcon(android.R.drawable.ic_dialog_info)
				.setSingleChoiceItems(this.activity.choiceLabels,
						this.activity.selectedIndex,
						new DeptItemClickListener(this))
				.setNegativeButton("取消", null).show();
	}
}
