/*
 * Back button handler for QuanziDetailMyselfActivity. A click runs the activity's onBackPressed,
 * just like the system back key.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class QuanziDetailBackClickListener2 implements View.OnClickListener
{
  final QuanziDetailMyselfActivity activity;

  QuanziDetailBackClickListener2(QuanziDetailMyselfActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    this.activity.onBackPressed();
  }
}
