/*
 * Shows a single-choice dialog over the activity's remindOptions, with remindIndex preselected. A
 * tap goes to CalendarAddChoiceSelectListener, and the negative button only closes the dialog.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.app.AlertDialog;
import android.view.View;

final class CalendarAddChoiceListener implements View.OnClickListener{

	final CalendarAddActivity owner;
	CalendarAddChoiceListener(CalendarAddActivity cadd)
	{
		owner = cadd;
	}
	
	@Override
	public void onClick(View arg0) {
		new AlertDialog.Builder(owner)
		.setTitle("请选择")
		.setIcon(android.R.drawable.ic_dialog_info)
		.setSingleChoiceItems(owner.remindOptions, owner.remindIndex, new CalendarAddChoiceSelectListener(this))
		.setNegativeButton("取消", null)  
		.show();
	}

}
