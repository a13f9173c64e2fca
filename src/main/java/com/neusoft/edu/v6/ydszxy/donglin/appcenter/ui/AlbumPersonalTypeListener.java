/*
 * Maps a check in the title bar's two-tab radio group to the activity's currentTab and applies it
 * with selectTab.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.util.Log;
import android.widget.RadioGroup;

final class AlbumPersonalTypeListener implements RadioGroup.OnCheckedChangeListener {
  AlbumPersonalTypeListener(AlbumPersonalListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(final RadioGroup radiogroup, final int checkId) {
    Log.e("checkid", new StringBuilder().append(checkId).toString());
    // Only the right tab's id gives 1; the left tab's id or any other id, such as -1 after a
    // cleared check, gives 0.
    if ((checkId != activity.titleBar.leftTab.getId())
        && (checkId == activity.titleBar.rightTab.getId())) {
      activity.currentTab = 1;
      AlbumPersonalListActivity.selectTab(activity, activity.currentTab);
    } else {
      activity.currentTab = 0;
      AlbumPersonalListActivity.selectTab(activity, activity.currentTab);
    }
  }

  final AlbumPersonalListActivity activity;
}
