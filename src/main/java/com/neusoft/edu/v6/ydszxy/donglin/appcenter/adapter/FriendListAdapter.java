/*
 * Adapter that shows UserInfo items as friend_item rows with name, mobile number and a fixed head
 * icon, with the arrow hidden. setItems replaces the list and refreshes it. Each getView call
 * inflates a new row with a FriendItemHolder and ignores convertView.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.neusoft.edu.friend.UserInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

import java.util.List;

public final class FriendListAdapter extends BaseAdapter
{
    private List items;
    private Context                                context;
    
    public FriendListAdapter(Context context)
    {
      this.context = context;
    }
    
    public final void setItems(List items)
    {
        this.items = items;
        // 通知数据已经改变
        this.notifyDataSetChanged();
    }
    
    @Override
    public final int getCount()
    {
        // 如果items为空,或者集合长度为0，则返回0
        if (items == null || items.size() <= 0) return 0;
        // 如果有数据，则返回集合长度
        return items.size();
    }
    
    @Override
    public final Object getItem(int position)
    {
        return items.get(position);
    }
    
    @Override
    public final long getItemId(int position)
    {
        // The id is just the position, so it changes whenever the list is replaced.
        return position;
    }
    
    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        // This guard handles an empty list; getCount already returns 0 then, so this path returns
        // whatever convertView was passed.
        if (items == null || items.size() <= 0) { return convertView; }
        LayoutInflater lf = ((Activity) context).getLayoutInflater();
        View view = lf.inflate(R.layout.friend_item, parent,false);
        FriendItemHolder viewHolder = new FriendItemHolder(view);
        view.setTag(viewHolder);
        UserInfo userInfo = (UserInfo)items.get(position);
        viewHolder.nameView.setText(userInfo.userName);
		// A null mobile becomes empty text rather than passing null to setText.
		if(userInfo.mobile == null){
			viewHolder.deptView.setText("");
		}else{
			viewHolder.deptView.setText(userInfo.mobile);
		}
        // No avatar is loaded here, so every row shows the same head_icon.
        viewHolder.avatarView.setImageResource(R.drawable.head_icon);
        viewHolder.arrowView.setVisibility(View.GONE);
        return view;
    }
}
