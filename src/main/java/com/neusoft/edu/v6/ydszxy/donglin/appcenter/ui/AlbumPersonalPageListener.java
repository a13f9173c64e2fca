package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.support.v4.view.bo;
import android.util.Log;

final class AlbumPersonalPageListener implements bo {
  AlbumPersonalPageListener(AlbumPersonalListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void b(int state) {
  }

  @Override
  public void a(int position, float positionOffset) {
  }

  @Override
  public void a(final int position) {
    Log.e("checkid",
        new StringBuilder().append(position).toString());
    // The position is stored before reloading, so loadAlbums and later refreshes use the same tab.
    activity.currentTab = position;
    AlbumPersonalListActivity.loadAlbums(activity, activity.currentTab);
  }

  final AlbumPersonalListActivity activity;
}
