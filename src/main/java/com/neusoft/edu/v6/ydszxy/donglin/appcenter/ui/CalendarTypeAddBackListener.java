/*
 * Closes the calendar type add screen on click by finishing the activity, without calling its save
 * method.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class CalendarTypeAddBackListener
  implements View.OnClickListener
{
  final CalendarTypeAddActivity activity;

  CalendarTypeAddBackListener(CalendarTypeAddActivity paramCalendarTypeAddActivity)
  {
    this.activity = paramCalendarTypeAddActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.finish();
  }
}
