/*
 * Click handler that routes a view click to QandACreateActivity.onBackPressed, the same path the
 * device back key takes.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class QandABackListener
  implements View.OnClickListener
{
  final QandACreateActivity activity;

  QandABackListener(QandACreateActivity paramQandACreateActivity)
  {
    this.activity = paramQandACreateActivity;
  }

  public final void onClick(View paramView)
  {
    this.activity.onBackPressed();
  }
}
