package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

/**
 * Opens the login page (the 登录 tab), then clears the transient views on BeforeLoginActivity.
 */
final class BeforeLoginThirdListener implements View.OnClickListener {
  final BeforeLoginActivity activity;

  BeforeLoginThirdListener(BeforeLoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    BeforeLoginActivity.showLoginView(activity);
    activity.clearTransientViews();
  }
}
