/*
 * Caches the four views of a message row (the other user's avatar, the own avatar, the info text
 * and the date), so MainListAdapter looks them up once per inflated row. imageGetter starts null;
 * the adapter fills it lazily and keeps it across recycles.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

final class MainListViewHolder
{
  final MainListAdapter adapter;
  public ImageView avatar;
  public TextView dateText;
  public Html.ImageGetter imageGetter;
  public TextView infoText;
  public ImageView myAvatar;

  public MainListViewHolder(MainListAdapter adapter, View view)
  {
    this.adapter = adapter;
    this.avatar = ((ImageView)view.findViewById(R.id.img_avatar));
    this.myAvatar = ((ImageView)view.findViewById(R.id.img_my_avatar));
    this.infoText = ((TextView)view.findViewById(R.id.txt_info));
    this.dateText = ((TextView)view.findViewById(R.id.txt_date));
    this.imageGetter = null;
  }
}
