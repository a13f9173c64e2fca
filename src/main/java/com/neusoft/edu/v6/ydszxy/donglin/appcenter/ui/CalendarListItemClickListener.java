/*
 * Opens CalendarTypeAddActivity for the tapped calendar, passing its name, description and
 * resource id as extras, and waits for a result.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.neusoft.edu.calendar.CalendarInfo;

final class CalendarListItemClickListener implements AdapterView.OnItemClickListener
{
  final CalendarMyListActivity activity;

  CalendarListItemClickListener(CalendarMyListActivity paramCalendarMyListActivity)
  {
    this.activity = paramCalendarMyListActivity;
  }

  @Override
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // Does nothing when the list is null or empty. Otherwise the row position is used directly as
    // the index into calendarList.
    if ((this.activity.calendarList == null) || (this.activity.calendarList.size() <= 0))
      return;
    Intent localIntent = new Intent();
    localIntent.setClass(this.activity, CalendarTypeAddActivity.class);
    localIntent.putExtra("cal_name", ((CalendarInfo)this.activity.calendarList.get(paramInt)).calName);
    localIntent.putExtra("cal_des", ((CalendarInfo)this.activity.calendarList.get(paramInt)).calDescription);
    localIntent.putExtra("cal_id", ((CalendarInfo)this.activity.calendarList.get(paramInt)).resourceId);
    // Request code 10001 lets the calendar list activity tell this result apart in its result
    // callback.
    this.activity.startActivityForResult(localIntent, 10001);
  }
}
