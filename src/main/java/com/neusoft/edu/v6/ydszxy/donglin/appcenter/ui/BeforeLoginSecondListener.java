package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

/**
 * Opens the campus map (the 地图 tab), then clears the transient views on BeforeLoginActivity.
 */
final class BeforeLoginSecondListener implements View.OnClickListener {
  final BeforeLoginActivity activity;

  BeforeLoginSecondListener(BeforeLoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    BeforeLoginActivity.showMapView(activity);
    activity.clearTransientViews();
  }
}
