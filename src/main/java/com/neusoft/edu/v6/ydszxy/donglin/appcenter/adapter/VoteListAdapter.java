/*
 * Lists VoteInfo entries, each in a freshly inflated vote_list_item row showing the starter's
 * avatar, the vote name, two time fields and the starter's name. setItems replaces the list and
 * redraws. Avatars load through the application's small image cache, so the context must be an
 * Activity whose application is MyApplication.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.neusoft.edu.vote.VoteInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.MyApplication;

import java.util.List;

public final class VoteListAdapter extends BaseAdapter {
  private Context context;
  private List items;
  
  public VoteListAdapter(Context context) {
    this.context = context;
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
    return position;
  }
  
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    View view = convertView;
    
    // A null or empty list returns the recycled view as it is.
    if(items == null || items.size() <= 0) {
      return view;
    }
    
    // A new row is inflated on every call; convertView is not reused.
    view = ((Activity) context).getLayoutInflater().inflate(R.layout.vote_list_item, parent, false);
    VoteListHolder holder = new VoteListHolder(view);
    view.setTag(holder);
    
    VoteInfo app = (VoteInfo) items.get(position);
    holder.avatar.setImageResource(R.drawable.album_loading);
    // The avatar address is avatarUrl followed by userAvatar. It is fetched only when userAvatar
    // is set and is not empty or the text "null"; otherwise the loading drawable set above stays.
    if(app.userAvatar != null && !app.userAvatar.equals("") && !app.userAvatar.equals("null"))
    {
      ((MyApplication) ((Activity) context).getApplication()).getSmallImageCache().loadImage(
          app.avatarUrl + app.userAvatar,
                holder.avatar,
                R.drawable.album_loading);
    }
    
    holder.nameText.setText(app.voteName);  //投票主题
    holder.endTimeText.setText(app.createTime); //投票开始时间
    // createTime goes into endTimeText and endTime goes into placeText.
    holder.placeText.setText(app.endTime);
    holder.unitText.setText(app.userName);  //投票发起人
    
    return view;
  }
  
}
