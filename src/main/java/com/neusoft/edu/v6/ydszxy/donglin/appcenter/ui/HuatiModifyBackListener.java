/*
 * Back button handler for HuatiModifyActivity that passes the click to the activity's
 * onBackPressed, matching the back key.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class HuatiModifyBackListener
  implements View.OnClickListener
{
  final HuatiModifyActivity activity;

  HuatiModifyBackListener(HuatiModifyActivity paramHuatiModifyActivity)
  {
    this.activity = paramHuatiModifyActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.onBackPressed();
  }
}
