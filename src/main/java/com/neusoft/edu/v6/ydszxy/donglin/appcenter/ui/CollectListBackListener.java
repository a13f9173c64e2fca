/*
 * Sends clicks on the bound view to the collect list activity's onBackPressed, the same action
 * that CollectListBackButtonListener performs.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class CollectListBackListener
  implements View.OnClickListener
{
  final CollectListActivity activity;

  CollectListBackListener(CollectListActivity paramCollectListActivity)
  {
    this.activity = paramCollectListActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.onBackPressed();
  }
}
