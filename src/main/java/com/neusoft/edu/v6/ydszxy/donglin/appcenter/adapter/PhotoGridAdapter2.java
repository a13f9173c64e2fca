/*
 * Shows a list of Photo entries as a grid of thumbnails, reusing recycled cells through
 * PhotoGridHolder. setPhotos replaces the list and redraws. getView sizes each image from the
 * screen width and loads photoId108 through the application's large image cache.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.neusoft.edu.album.Photo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.DeviceUtil;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.MyApplication;

import java.util.List;

public final class PhotoGridAdapter2 extends BaseAdapter {
  private Context context;
  private List photos;

  public PhotoGridAdapter2(Context context) {
    this.context = context;
  }

  public final void setPhotos(List photos) {
    this.photos = photos;
    notifyDataSetChanged();
  }

  public final int getCount() {
    if (this.photos != null) {
      return this.photos.size();
    }
    return 0;
  }

  public final Object getItem(int position)
  {
    return this.photos.get(position);
  }

  public final long getItemId(int position)
  {
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    PhotoGridHolder holder;
    // Cells are inflated only when no recycled view is offered; a recycled view brings its holder
    // back through its tag.
    if (convertView == null) {
      convertView = ((Activity) this.context).getLayoutInflater()
        .inflate(R.layout.photo_item_ex, parent, false);
      holder = new PhotoGridHolder(convertView);
      convertView.setTag(holder);
    } else {
      holder = (PhotoGridHolder) convertView.getTag();
    }

    Photo photo = (Photo) this.photos.get(position);

    ViewGroup.LayoutParams layoutParams = holder.image.getLayoutParams();
    Log.d("PhotoGrid", "layout height0: " + layoutParams.height);
    Log.d("PhotoGrid", "layout width0: " + layoutParams.width);

    // Cell height is a quarter of the screen width less 38 pixels, e.g. 1080 gives 1042 / 4 = 260
    // in integer division.
    int screenWidth = DeviceUtil.getScreenWidth(this.context) - 18 - 20;
    layoutParams.height = (screenWidth / 4);
    holder.image.setLayoutParams(layoutParams);

    // Loading is skipped when photoId108 is null, empty or the text "null"; a recycled cell then
    // keeps whatever image it last showed.
    if ((photo.photoId108 != null) && (!photo.photoId108.equals("")) && 
      (!photo.photoId108.equals("null"))) {
      ((MyApplication) ((Activity) this.context).getApplication())
        .getLargeImageCache().loadImage(photo.photoId108,
          holder.image, R.drawable.album_loading);
    }
    return convertView;
  }
}
