/*
 * Caches the thumbnail ImageView of a grid cell so that a recycled cell needs no fresh lookup; a
 * null view leaves it null.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.view.View;
import android.widget.ImageView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

public final class PhotoGridHolder {
  public ImageView image;
  
  public PhotoGridHolder(View view) {
    if (view != null) {
      this.image = ((ImageView) view.findViewById(R.id.image_view_photo_item));
    }
  }
}
