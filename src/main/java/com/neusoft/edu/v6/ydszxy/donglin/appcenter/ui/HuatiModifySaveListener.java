/*
 * Save button handler that passes its activity to the static HuatiModifyActivity.submitEdit, so
 * what the button does is whatever that method does.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class HuatiModifySaveListener
  implements View.OnClickListener
{
  final HuatiModifyActivity activity;

  HuatiModifySaveListener(HuatiModifyActivity paramHuatiModifyActivity)
  {
    this.activity = paramHuatiModifyActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    HuatiModifyActivity.submitEdit(this.activity);
  }
}
