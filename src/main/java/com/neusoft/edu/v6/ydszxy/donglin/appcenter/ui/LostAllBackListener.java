/*
 * Back button handler for LostAllListActivity that passes the click to the activity's
 * onBackPressed, matching the back key.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class LostAllBackListener
  implements android.view.View.OnClickListener
{
  final LostAllListActivity activity;

  LostAllBackListener(LostAllListActivity paramLostAllListActivity)
  {
    this.activity = paramLostAllListActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.onBackPressed();
  }
}
