/*
 * Positive-button handler for the delete confirmation. It shows the progress dialog first, then
 * runs CalendarAddTask2 with the activity, the current user's userId, password and uuid, and the
 * entry's resourceId.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.DialogInterface;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.CalendarAddTask2;

final class CalendarAddConfirmDeleteListener implements android.content.DialogInterface.OnClickListener{

	final CalendarAddDeleteListener owner;
	CalendarAddConfirmDeleteListener(CalendarAddDeleteListener caldel)
	{
		owner = caldel;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		owner.activity.showProgressDialog(false);
		CalendarAddTask2 task = new CalendarAddTask2();
		// Arguments go in the order userId, password, resourceId, uuid.
		task.execute(owner.activity, owner.activity.application.loadCurrentUser().userId, owner.activity.application.loadCurrentUser().password, owner.activity.resourceId, owner.activity.application.loadCurrentUser().uuid);

	}

}
