package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.support.v4.view.bo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

/**
 * Page listener for the image pager; only a(int) does any work.
 */
final class ImagePagerPageListener
  implements bo
{
  final ImagePagerActivity activity;

  ImagePagerPageListener(ImagePagerActivity paramImagePagerActivity)
  {
    this.activity = paramImagePagerActivity;
  }

  @Override
  public final void a(int paramInt1, float paramFloat)
  {
  }

  /**
   * paramInt is used as a zero-based page index.
   */
  @Override
  public final void a(int paramInt)
  {
    // the "current/total" indicator is hidden when there is a single image
    if (this.activity.pagerHolder.a().c() != 1)
    {
      // Adds one for display, so the first of five images reads as 1 of 5.
      String str = this.activity.getString(R.string.viewpager_indicator, new Object[] { Integer.valueOf(paramInt + 1), Integer.valueOf(this.activity.pagerHolder.a().c()) });
      this.activity.indicator.setVisibility(0);
      this.activity.indicator.setText(str);
    }
    else
    {
      this.activity.indicator.setVisibility(4);
    }
  }

  @Override
  public final void b(int paramInt)
  {
  }
}
