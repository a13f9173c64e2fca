/*
 * Keeps the activity's currentTab in step with swipes in the album pager: each selected page index
 * becomes currentTab and is applied with selectTab, while scroll progress and scroll state are
 * ignored.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.support.v4.view.ViewPager;
import android.util.Log;

final class AlbumPersonalPageListener implements ViewPager.OnPageChangeListener {
  AlbumPersonalPageListener(AlbumPersonalListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(final int position) {
    Log.e("checkid",
        new StringBuilder().append(position).toString());
    activity.currentTab = position;
    AlbumPersonalListActivity.selectTab(activity, activity.currentTab);
  }

  final AlbumPersonalListActivity activity;
}
