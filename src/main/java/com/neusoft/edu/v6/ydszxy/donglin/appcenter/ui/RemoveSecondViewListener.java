/*
 * Back action from the app detail on BeforeLoginActivity: it shows the app list, then removes
 * appDetailView from pageContainer.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class RemoveSecondViewListener implements View.OnClickListener {
  final BeforeLoginActivity activity;

  RemoveSecondViewListener(BeforeLoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.showAppList();
    activity.pageContainer.removeView(activity.appDetailView);
  }
}
