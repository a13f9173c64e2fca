/*
 * Opens the header photo in the activity's image browser.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.view.View;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.BaseActivity;

final class PhotoClickListener implements View.OnClickListener {
 
  final BlogDetailAdapter3 adapter;
  
  PhotoClickListener(BlogDetailAdapter3 adapter) {
    super();
    this.adapter = adapter;
  }

  @Override
  public final void onClick(View v) {
    // Uses photoId600 as the image address, the same value loaded into the header; without a photo
    // or that value, the tap does nothing.
    if ((adapter.photo != null) && (this.adapter.photo.photoId600 != null)) {
      String[] pics = new String[] { this.adapter.photo.photoId600 };
      ((BaseActivity) this.adapter.context).imageBrower(0, pics);
    }
  }

}
