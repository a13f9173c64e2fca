/*
 * Keeps LostAllListActivity's tab in step with swipes. The selected page index is passed straight
 * to switchTab and then stored as tabIndex, so pages 0 and 1 match tabs 0 and 1.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.support.v4.view.ViewPager;
import android.util.Log;

final class LostAllPageListener
  implements ViewPager.OnPageChangeListener
{
  final LostAllListActivity activity;

  LostAllPageListener(LostAllListActivity paramLostAllListActivity)
  {
    this.activity = paramLostAllListActivity;
  }

  @Override
  public final void onPageScrolled(int paramInt1, float paramFloat, int paramInt2)
  {
  }

  @Override
  public final void onPageSelected(int paramInt)
  {
    Log.e("checkid", String.valueOf(paramInt));
    // Here switchTab runs before tabIndex is updated, the opposite order to the radio-group
    // listener.
    LostAllListActivity.switchTab(this.activity, paramInt);
    this.activity.tabIndex = paramInt;
  }

  @Override
  public final void onPageScrollStateChanged(int paramInt)
  {
  }
}
