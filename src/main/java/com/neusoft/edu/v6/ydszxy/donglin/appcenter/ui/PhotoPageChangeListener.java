/*
 * Pager listener that lets PhotoActivity react when the user settles on another photo page.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.support.v4.view.ViewPager;

final class PhotoPageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final PhotoActivity activity;

  PhotoPageChangeListener(PhotoActivity paramPhotoActivity)
  {
    this.activity = paramPhotoActivity;
  }

  /**
   * Scroll state and scroll offsets are ignored, so positions during a swipe never reach
   * PhotoActivity.
   */
  public final void onPageScrollStateChanged(int paramInt)
  {
  }

  public final void onPageScrolled(int paramInt, float paramFloat, int paramInt2)
  {
  }

  /**
   * Only this callback acts; it passes its int argument to PhotoActivity.showPhoto.
   */
  public final void onPageSelected(int paramInt)
  {
    this.activity.showPhoto(paramInt);
  }
}
