/*
 * Makes the modify screen's back control behave like the system back key by calling the activity's
 * onBackPressed.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class AlbumModifyBackListener implements View.OnClickListener {
  AlbumModifyBackListener(AlbumModifyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.onBackPressed();
  }

  final AlbumModifyActivity activity;
}
