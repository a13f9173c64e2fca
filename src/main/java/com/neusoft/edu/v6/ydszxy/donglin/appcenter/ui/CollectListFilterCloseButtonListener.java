/*
 * Closes the collect list filter on click by passing the activity's current selectedFilter to
 * closeFilterFromView. The field is read at click time, not at construction.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class CollectListFilterCloseButtonListener
  implements View.OnClickListener
{
  final CollectListActivity activity;

  CollectListFilterCloseButtonListener(CollectListActivity paramCollectListActivity)
  {
    this.activity = paramCollectListActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.closeFilterFromView(this.activity.selectedFilter);
  }
}
