/*
 * Click listener that makes a view act as the back key on the news detail screen by calling its
 * onBackPressed.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

/**
 * 返回功能监听器
 * 
 */
final class BackPressListener implements View.OnClickListener {
  final BeinongNewsDetailActivity activity;

  BackPressListener(BeinongNewsDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.onBackPressed();
  }

}
