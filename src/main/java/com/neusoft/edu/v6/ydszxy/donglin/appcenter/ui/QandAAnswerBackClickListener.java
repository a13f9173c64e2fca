/*
 * Back button handler for the Q&A answer screen. A click runs the activity's onBackPressed, just
 * like the system back key.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class QandAAnswerBackClickListener implements View.OnClickListener
{
  final QuanziQandAAnswerActivity activity;

  QandAAnswerBackClickListener(QuanziQandAAnswerActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    this.activity.onBackPressed();
  }
}
