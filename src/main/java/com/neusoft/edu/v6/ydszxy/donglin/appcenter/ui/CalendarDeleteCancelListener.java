/*
 * Listener for the cancel choice of the calendar delete dialog. Its click handler does nothing, so
 * no delete request is started.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.DialogInterface;

final class CalendarDeleteCancelListener
  implements DialogInterface.OnClickListener
{
  final CalendarMyListActivity activity;

  CalendarDeleteCancelListener(CalendarMyListActivity paramCalendarMyListActivity)
  {
    this.activity = paramCalendarMyListActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
  }
}
