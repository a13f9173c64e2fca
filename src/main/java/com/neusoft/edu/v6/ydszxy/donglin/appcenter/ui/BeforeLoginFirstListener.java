package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

/**
 * Opens the school intro page (the 简介 tab), then clears the transient views on BeforeLoginActivity.
 */
final class BeforeLoginFirstListener implements View.OnClickListener {
  final BeforeLoginActivity activity;

  BeforeLoginFirstListener(BeforeLoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    BeforeLoginActivity.showMessageView(activity);
    activity.clearTransientViews();
  }
}
