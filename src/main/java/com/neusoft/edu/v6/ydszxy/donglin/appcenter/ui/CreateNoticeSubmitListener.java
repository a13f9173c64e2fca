/*
 * Forwards clicks on the submit control to validateAndSubmit on the create-notice activity. Any
 * checking and sending happens there, not in this listener.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class CreateNoticeSubmitListener
  implements View.OnClickListener
{
  final CreateNoticeActivity activity;

  CreateNoticeSubmitListener(CreateNoticeActivity paramCreateNoticeActivity)
  {
    this.activity = paramCreateNoticeActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.validateAndSubmit();
  }
}
