/*
 * Click handler that makes the view it is attached to act like the device back key, by calling
 * ActivitiesDetailActivity.onBackPressed.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class ActivitiesBackListener
  implements View.OnClickListener
{
  final ActivitiesDetailActivity activity;

  ActivitiesBackListener(ActivitiesDetailActivity paramActivitiesDetailActivity)
  {
    this.activity = paramActivitiesDetailActivity;
  }

  public final void onClick(View paramView)
  {
    this.activity.onBackPressed();
  }
}
