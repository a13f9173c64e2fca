package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.support.v4.view.bo;

final class PhotoPageChangeListener
  implements bo
{
  final PhotoActivity activity;

  PhotoPageChangeListener(PhotoActivity paramPhotoActivity)
  {
    this.activity = paramPhotoActivity;
  }

  public final void b(int paramInt)
  {
  }

  public final void a(int paramInt, float paramFloat)
  {
  }

  /**
   * Only this callback acts; it passes its int argument to PhotoActivity.access$200.
   */
  public final void a(int paramInt)
  {
    PhotoActivity.access$200(this.activity, paramInt);
  }
}
