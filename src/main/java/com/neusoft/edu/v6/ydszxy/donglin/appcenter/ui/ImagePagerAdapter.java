/*
 * Pager adapter that builds one ImageDetailFragment per URL in imageUrls. As a
 * FragmentStatePagerAdapter, it drops fragments that are off screen and keeps only their saved
 * state.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.ImageDetailFragment;

final class ImagePagerAdapter extends FragmentStatePagerAdapter
{
  final ImagePagerActivity activity;

  public ImagePagerAdapter(ImagePagerActivity paramImagePagerActivity, FragmentManager paramm, String[] paramArrayOfString)
  {
    super(paramm);
    this.activity = paramImagePagerActivity;
    this.imageUrls = paramArrayOfString;
  }

  @Override
  public final int getCount()
  {
    // A null array counts as zero pages, so the pager shows nothing.
    return this.imageUrls == null ? 0 : this.imageUrls.length;
  }

  @Override
  public final Fragment getItem(int paramInt)
  {
    // The index must be below getCount(), because imageUrls is indexed directly.
    return ImageDetailFragment.newInstance(this.imageUrls[paramInt]);
  }

  /**
   * A replacement array shows up only after notifyDataSetChanged is called, because the pager
   * caches the count.
   */
  public String[] imageUrls;
}
