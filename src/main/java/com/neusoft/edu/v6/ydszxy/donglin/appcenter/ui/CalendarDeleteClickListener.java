/*
 * Confirms a calendar delete. Each click starts a CalendarMyListTask with the activity, the
 * session's credentials and the calendar id given at construction, then shows a progress dialog.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.DialogInterface;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.CalendarMyListTask;

final class CalendarDeleteClickListener implements DialogInterface.OnClickListener
{
  final CalendarMyListActivity activity;
  private final String calendarId;

  CalendarDeleteClickListener(CalendarMyListActivity paramCalendarMyListActivity, String paramString)
  {
    this.activity = paramCalendarMyListActivity;
    this.calendarId = paramString;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // The arguments are positional: activity, userId, password, calendarId, uuid.
    new CalendarMyListTask().execute(new Object[] { this.activity, this.activity.userSession.userId, this.activity.userSession.password, this.calendarId, this.activity.userSession.uuid });
    this.activity.showProgressDialog();
  }
}
