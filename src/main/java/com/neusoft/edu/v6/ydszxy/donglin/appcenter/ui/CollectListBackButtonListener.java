/*
 * Routes clicks on the bound back button through the collect list activity's onBackPressed, so any
 * back handling the activity defines also applies.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class CollectListBackButtonListener
  implements View.OnClickListener
{
  final CollectListActivity activity;

  CollectListBackButtonListener(CollectListActivity paramCollectListActivity)
  {
    this.activity = paramCollectListActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.onBackPressed();
  }
}
