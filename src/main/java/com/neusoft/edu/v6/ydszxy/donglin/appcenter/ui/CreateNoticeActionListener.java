/*
 * Tells the date-time wheel given at construction to confirm its current selection whenever the
 * bound view is clicked. What confirming does is left to DateTimeWheelView.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.DateTimeWheelView;

final class CreateNoticeActionListener
  implements View.OnClickListener
{
  final CreateNoticeActivity activity;
  private final DateTimeWheelView wheelView;

  CreateNoticeActionListener(CreateNoticeActivity paramCreateNoticeActivity, DateTimeWheelView paramDateTimeWheelView)
  {
    this.activity = paramCreateNoticeActivity;
    this.wheelView = paramDateTimeWheelView;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.wheelView.confirmSelection();
  }
}
