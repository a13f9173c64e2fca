/*
 * Opens the collect list filter on click, but only once the application's contact list is
 * available.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class CollectListSubmitListener
  implements View.OnClickListener
{
  final CollectListActivity activity;

  CollectListSubmitListener(CollectListActivity paramCollectListActivity)
  {
    this.activity = paramCollectListActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    // A null or empty contact list makes the click a no-op.
    if ((this.activity.app.getContacts() == null) || (this.activity.app.getContacts().size() <= 0))
      return;
    this.activity.showFilter();
  }
}
