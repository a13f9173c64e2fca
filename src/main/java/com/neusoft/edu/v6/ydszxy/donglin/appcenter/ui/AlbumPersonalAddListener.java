/*
 * Opens AlbumCreateActivity from the personal album list for a result, so the outcome returns to
 * the list activity tagged with request code 100001.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.view.View;

final class AlbumPersonalAddListener implements View.OnClickListener {
  AlbumPersonalAddListener(AlbumPersonalListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View source) {
    final Intent intent = new Intent();
    intent.setClass(activity, AlbumCreateActivity.class);
    activity.startActivityForResult(intent, 100001);
  }

  final AlbumPersonalListActivity activity;
}
