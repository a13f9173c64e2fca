/*
 * Closes the receiver picker with finish() and sets no result here. The selection built on
 * OfficeMailSelectContantActivity is therefore not handed back by this path.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class MailSelectBackListener
  implements View.OnClickListener
{
  final OfficeMailSelectContantActivity activity;

  MailSelectBackListener(OfficeMailSelectContantActivity paramOfficeMailSelectContantActivity)
  {
    this.activity = paramOfficeMailSelectContantActivity;
  }

  public final void onClick(View paramView)
  {
    this.activity.finish();
  }
}
