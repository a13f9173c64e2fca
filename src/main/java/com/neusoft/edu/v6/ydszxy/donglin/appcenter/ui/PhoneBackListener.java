/*
 * Click handler that routes a view click to OfficePhoneActivity.onBackPressed, the same path the
 * device back key takes.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class PhoneBackListener
  implements View.OnClickListener
{
  final OfficePhoneActivity activity;

  PhoneBackListener(OfficePhoneActivity paramOfficePhoneActivity)
  {
    this.activity = paramOfficePhoneActivity;
  }

  public final void onClick(View paramView)
  {
    this.activity.onBackPressed();
  }
}
