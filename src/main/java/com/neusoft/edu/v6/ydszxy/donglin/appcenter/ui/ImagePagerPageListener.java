/*
 * Keeps the image pager's position label in step with the selected page, reading the total from
 * the pager's adapter each time.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.support.v4.view.ViewPager;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

/**
 * Page listener for the image pager; only onPageSelected(int) does any work.
 */
final class ImagePagerPageListener
  implements ViewPager.OnPageChangeListener
{
  final ImagePagerActivity activity;

  ImagePagerPageListener(ImagePagerActivity paramImagePagerActivity)
  {
    this.activity = paramImagePagerActivity;
  }

  @Override
  public final void onPageScrolled(int paramInt1, float paramFloat, int paramInt2)
  {
  }

  @Override
  public final void onPageSelected(int paramInt)
  {
    // the "current/total" indicator is hidden when there is a single image
    if (this.activity.viewPager.getAdapter().getCount() != 1)
    {
      // Page indices start at 0, so the label gets the index plus one and the total: selecting
      // index 2 of 5 images passes 3 and 5 to the viewpager_indicator format.
      String str = this.activity.getString(R.string.viewpager_indicator, new Object[] { Integer.valueOf(paramInt + 1), Integer.valueOf(this.activity.viewPager.getAdapter().getCount()) });
      this.activity.indicator.setVisibility(0);
      this.activity.indicator.setText(str);
    }
    else
    {
      // 4 is View.INVISIBLE and 0 is View.VISIBLE; an invisible label still keeps its space in the
      // layout.
      this.activity.indicator.setVisibility(4);
    }
  }

  @Override
  public final void onPageScrollStateChanged(int paramInt)
  {
  }
}
