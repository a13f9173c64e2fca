/*
 * Forwards clicks on the bound view to CalendarTypeAddActivity.save(). This listener adds no
 * checks of its own and keeps no state.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class CalendarTypeAddSaveListener
  implements View.OnClickListener
{
  final CalendarTypeAddActivity activity;

  CalendarTypeAddSaveListener(CalendarTypeAddActivity paramCalendarTypeAddActivity)
  {
    this.activity = paramCalendarTypeAddActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.save();
  }
}
