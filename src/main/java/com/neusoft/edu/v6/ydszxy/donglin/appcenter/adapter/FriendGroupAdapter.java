/*
 * Adapter that turns GroupInfo items into friend_group_item rows showing only a name label.
 * setItems replaces the list and notifies observers. getView inflates a new row and
 * FriendGroupHolder on every call.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.neusoft.edu.friend.GroupInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

import java.util.List;

/**
 * 群组列表数据适配器
 */

public final class FriendGroupAdapter extends BaseAdapter
{
    private List items;
    private Context                                context;
    
    public FriendGroupAdapter(Context context)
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
        // The position doubles as the id, so ids shift whenever setItems changes the list.
        return position;
    }
    
    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        // A null or empty list gives a count of 0, so this returns the given convertView
        // unchanged.
        if (items == null || items.size() <= 0) { return convertView; }
        LayoutInflater lf = ((Activity) context).getLayoutInflater();
        View view = lf.inflate(R.layout.friend_group_item, parent,false);
        FriendGroupHolder viewHolder = new FriendGroupHolder(view);
        view.setTag(viewHolder);
        GroupInfo groupInfo = (GroupInfo)items.get(position);
		// The label is groupName followed by numbers in parentheses: groupName "Class A" and
		// numbers 12 give "Class A(12)". A null field prints as "null".
		String name = groupInfo.groupName + "(" + groupInfo.numbers + ")";
        viewHolder.nameView.setText(name);
        return view;
    }
}
