/*
 * Back action from the app list on BeforeLoginActivity: it shows the home view, then removes
 * appListView from pageContainer.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class RemoveFirstViewListener implements View.OnClickListener {
  final BeforeLoginActivity activity;

  RemoveFirstViewListener(BeforeLoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.showHomeView();
    activity.pageContainer.removeView(activity.appListView);
  }
}
