/*
 * Closes the calendar detail screen when the bound view is clicked, by finishing the activity,
 * which returns to the screen beneath it.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class CalendarNormalDetailBackListener
  implements View.OnClickListener
{
  final CalendarNormalDetailActivity activity;

  CalendarNormalDetailBackListener(CalendarNormalDetailActivity paramCalendarNormalDetailActivity)
  {
    this.activity = paramCalendarNormalDetailActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.finish();
  }
}
