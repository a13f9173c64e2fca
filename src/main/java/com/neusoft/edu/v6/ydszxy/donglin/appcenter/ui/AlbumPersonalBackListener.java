/*
 * Makes the personal list's back control act like the system back key through the activity's
 * onBackPressed.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class AlbumPersonalBackListener implements View.OnClickListener {
  AlbumPersonalBackListener(AlbumPersonalListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View source) {
    activity.onBackPressed();
  }

  final AlbumPersonalListActivity activity;
}
