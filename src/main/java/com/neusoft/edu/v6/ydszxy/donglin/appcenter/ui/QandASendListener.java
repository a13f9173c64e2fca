/*
 * Click handler that opens QandACreateActivity's popup through showPopup. Despite the name, it
 * submits nothing; QandASubmitListener does that.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class QandASendListener
  implements View.OnClickListener
{
  final QandACreateActivity activity;

  QandASendListener(QandACreateActivity paramQandACreateActivity)
  {
    this.activity = paramQandACreateActivity;
  }

  public final void onClick(View paramView)
  {
    this.activity.showPopup();
  }
}
