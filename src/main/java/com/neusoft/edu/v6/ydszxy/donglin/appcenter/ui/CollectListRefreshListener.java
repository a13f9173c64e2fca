/*
 * Opens the collect list filter on every click by calling showFilter. Unlike
 * CollectListSubmitListener, it does not check whether contacts are loaded.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class CollectListRefreshListener
  implements View.OnClickListener
{
  final CollectListActivity activity;

  CollectListRefreshListener(CollectListActivity paramCollectListActivity)
  {
    this.activity = paramCollectListActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.showFilter();
  }
}
