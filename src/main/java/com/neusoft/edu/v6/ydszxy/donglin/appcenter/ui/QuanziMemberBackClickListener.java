/*
 * Back button handler for the circle member screen. A click runs the activity's onBackPressed,
 * just like the system back key.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class QuanziMemberBackClickListener implements View.OnClickListener
{
  final QuanziMemberActivity activity;

  QuanziMemberBackClickListener(QuanziMemberActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    this.activity.onBackPressed();
  }
}
