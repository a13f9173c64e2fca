/*
 * Shows a list of Album2 entries, each row inflated fresh from album_new_item and filled with the
 * album name, photo count, cover image and a visibility badge. A caller passes the list in through
 * setItems, which triggers a redraw, and getCount and getView then read that same list. Cover
 * images come through the application's small image cache, so the context must be an Activity
 * whose application is MyApplication.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.edu.album.Album2;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.MyApplication;

import java.util.List;

public final class AlbumAdapter2 extends BaseAdapter {
  private Context context;
  /**
   * Raw list that getView casts to Album2 per row; null until setItems is called.
   */
  private List items;
  boolean enabled;
  
  public AlbumAdapter2(Context context, boolean enabled) {
    this.context = context;
    this.enabled = enabled;
  }
  
  public final void setItems(List items) {
    this.items = items;
    this.notifyDataSetChanged();
  }

  @Override
  public final int getCount() {
    if(items == null || items.size() <= 0) {
      return 0;
    }
    
    return items.size();
  }

  @Override
  public final Object getItem(int position) {
    return items.get(position);
  }

  @Override
  public final long getItemId(int position) {
    return 0;
  }
  
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    View view = convertView;
    
    // A null or empty list returns the recycled view as it is, without inflating anything.
    if(items == null || items.size() <= 0) {
      return view;
    }
    
    // A new row is inflated on every call and convertView is not reused, so the holder set as tag
    // belongs only to this view.
    view = ((Activity) context).getLayoutInflater().inflate(R.layout.album_new_item, null);
    Album2 album = (Album2) items.get(position);
    
    AlbumHolder holder = new AlbumHolder(this);
    holder.avatar = (ImageView) view.findViewById(R.id.img_avatar);
    holder.nameText = (TextView) view.findViewById(R.id.txt_name);
    holder.photoCountText = (TextView) view.findViewById(R.id.txt_photo_count);
    
    holder.albumImage = (ImageView) view.findViewById(R.id.img_album_image);
    holder.authInfoText = (TextView) view.findViewById(R.id.album_auth_info); 
    
    view.setTag(holder);
    
    holder.nameText.setText(album.name);
    // The count is wrapped in parentheses, e.g. 12 becomes "(12)".
    holder.photoCountText.setText(String.format("(%s)", album.count));
    
    
    // The default icon is set first, so it stays when the cover is null, empty or the literal text
    // "null".
    holder.avatar.setImageResource(R.drawable.icon);
    if(album.cover != null && !album.cover.equals("") && !album.cover.equals("null"))
    {
      ((MyApplication) ((Activity) context).getApplication()).getSmallImageCache()
        .loadImage(album.cover, holder.avatar, R.drawable.album_loading);
    }
    // Only the value "1" selects the everyone-can-see badge and label; null or any other value
    // falls to the only-myself badge.
    if(album.viewPermission != null && album.viewPermission.equals("1"))
    {
      holder.albumImage.setBackgroundResource(R.drawable.album_all_can_see_logo);
      holder.authInfoText.setText("所有人可见");
    }
    else
    {
      holder.albumImage.setBackgroundResource(R.drawable.album_myself_can_see_logo);
      holder.authInfoText.setText("仅自己可见");
    }
    
    return view;
  }
  
}
