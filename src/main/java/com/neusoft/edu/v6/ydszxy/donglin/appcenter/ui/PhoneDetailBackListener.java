/*
 * Click handler that routes a view click to OfficePhoneDetailListActivity.onBackPressed, the same
 * path the device back key takes.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class PhoneDetailBackListener
  implements View.OnClickListener
{
  final OfficePhoneDetailListActivity activity;

  PhoneDetailBackListener(OfficePhoneDetailListActivity paramOfficePhoneDetailListActivity)
  {
    this.activity = paramOfficePhoneDetailListActivity;
  }

  public final void onClick(View paramView)
  {
    this.activity.onBackPressed();
  }
}
