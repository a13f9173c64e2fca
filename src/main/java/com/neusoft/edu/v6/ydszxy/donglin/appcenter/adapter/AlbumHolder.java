/*
 * Groups the views of one album row so AlbumAdapter2 can fill them after a single lookup, and
 * keeps the adapter that created it.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class AlbumHolder {
  ImageView avatar;
  TextView nameText;
  //照片数量
  TextView photoCountText;
  
  ImageView albumImage;
  TextView authInfoText;
  
  final AlbumAdapter2 adapter;

  AlbumHolder(AlbumAdapter2 adapter) {
    this.adapter = adapter;
  };
  
}
