/*
 * Click listener that switches BeforeLoginActivity to its home view, then calls
 * clearTransientViews on it.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class LoginClickListener implements View.OnClickListener {
  final BeforeLoginActivity activity;

  LoginClickListener(BeforeLoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.showHomeView();
    activity.clearTransientViews();
  }

}
