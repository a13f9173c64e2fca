/*
 * Leaves the create-notice screen on click by finishing the activity directly, rather than going
 * through onBackPressed.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class CreateNoticeBackListener
  implements View.OnClickListener
{
  final CreateNoticeActivity activity;

  CreateNoticeBackListener(CreateNoticeActivity paramCreateNoticeActivity)
  {
    this.activity = paramCreateNoticeActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.finish();
  }
}
