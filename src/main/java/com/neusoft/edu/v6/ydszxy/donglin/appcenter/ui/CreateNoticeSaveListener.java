/*
 * Opens the date picker of the create-notice screen on click by calling showDatePicker. No other
 * work happens in this listener.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class CreateNoticeSaveListener
  implements View.OnClickListener
{
  final CreateNoticeActivity activity;

  CreateNoticeSaveListener(CreateNoticeActivity paramCreateNoticeActivity)
  {
    this.activity = paramCreateNoticeActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.showDatePicker();
  }
}
