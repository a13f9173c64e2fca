/*
 * Does the same as the close button listener: on click, closeFilterFromView receives whatever
 * selectedFilter holds at that moment on the collect list activity.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class CollectListFilterCloseIconListener
  implements View.OnClickListener
{
  final CollectListActivity activity;

  CollectListFilterCloseIconListener(CollectListActivity paramCollectListActivity)
  {
    this.activity = paramCollectListActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.closeFilterFromView(this.activity.selectedFilter);
  }
}
