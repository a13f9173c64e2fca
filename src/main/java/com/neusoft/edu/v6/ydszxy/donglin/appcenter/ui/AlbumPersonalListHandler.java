/*
 * Reapplies the activity's current tab through selectTab on every message, whatever its what
 * value; handleLoadResult posts one after rebuilding the pager.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.os.Handler;
import android.os.Message;

final class AlbumPersonalListHandler extends Handler {
  AlbumPersonalListHandler(AlbumPersonalListActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    AlbumPersonalListActivity.selectTab(activity, activity.currentTab);
  }

  final AlbumPersonalListActivity activity;
}
