/*
 * Back button handler for the notice detail screen. A click runs the activity's onBackPressed, the
 * same path the system back key takes.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class NoticeDetailBackClickListener implements View.OnClickListener
{
  final QuanziNoticeDetailActivity activity;

  NoticeDetailBackClickListener(QuanziNoticeDetailActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    this.activity.onBackPressed();
  }
}
