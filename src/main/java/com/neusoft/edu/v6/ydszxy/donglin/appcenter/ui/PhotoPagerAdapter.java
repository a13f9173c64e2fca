/*
 * Supplies a ViewPager with one inflated photo_header page per entry in PhotoActivity.photos. Each
 * page shows the photo's view count, its large image loaded through the application's large image
 * cache, and its position such as 3/10. Pages are built fresh in instantiateItem and removed in
 * destroyItem, and the adapter saves and restores no page state.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.edu.album.PhotoRecord;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

import java.util.ArrayList;

final class PhotoPagerAdapter extends PagerAdapter
{
  final PhotoActivity activity;
  private ArrayList pageViews = new ArrayList();

  PhotoPagerAdapter(PhotoActivity paramPhotoActivity)
  {
    this.activity = paramPhotoActivity;
  }

  public final void destroyItem(View paramView, int paramInt, Object paramObject)
  {
    ((ViewPager)paramView).removeView((View)paramObject);
  }

  public final int getCount()
  {
    // A null photos list counts as zero pages, so the pager shows nothing until the list is set.
    if (this.activity.photos != null)
      return this.activity.photos.size();
    return 0;
  }

  public final Object instantiateItem(View paramView, int paramInt)
  {
    View localView = this.activity.getLayoutInflater().inflate(R.layout.photo_header, null);
    // A position outside the list still yields an inflated but unfilled page, which is added to
    // the pager like any other.
    if ((this.activity.photos != null) && (this.activity.photos.size() > paramInt))
    {
      PhotoRecord localPhotoRecord = (PhotoRecord)this.activity.photos.get(paramInt);
      TextView localTextView1 = (TextView)localView.findViewById(R.id.txt_views);
      // An empty or null viewNum is shown as "0" through the same view_des format string.
      if (!TextUtils.isEmpty(localPhotoRecord.viewNum))
        localTextView1.setText(this.activity.getString(R.string.view_des, new Object[] { localPhotoRecord.viewNum }));
      else
        localTextView1.setText(this.activity.getString(R.string.view_des, new Object[] { "0" }));
      ImageView localImageView = (ImageView)localView.findViewById(R.id.img_photo);
      ((MyApplication)this.activity.getApplication()).getLargeImageCache().displayImage(localPhotoRecord.photoId600, localImageView);
      TextView localTextView2 = (TextView)localView.findViewById(R.id.txt_index);
      // Positions start at zero, so position 2 of 5 photos reads "3/5".
      String str = String.format("%d/%d", new Object[] { Integer.valueOf(paramInt + 1), Integer.valueOf(this.activity.photos.size()) });
      localTextView2.setText(str);
      // The PhotoRecord is stored as the page's tag so the record can be read back from the view.
      localView.setTag(localPhotoRecord);
    }
    ((ViewPager)paramView).addView(localView);
    return localView;
  }

  public final void restoreState(Parcelable paramParcelable, ClassLoader paramClassLoader)
  {
  }

  /**
   * instantiateItem(View, int) returns the view itself, so a match is by identity.
   */
  public final boolean isViewFromObject(View paramView, Object paramObject)
  {
    return paramView == paramObject;
  }

  /**
   * Returning null here and doing nothing in restoreState means the adapter keeps no state of its
   * own; pages are always rebuilt from photos.
   */
  public final Parcelable saveState()
  {
    return null;
  }
}
