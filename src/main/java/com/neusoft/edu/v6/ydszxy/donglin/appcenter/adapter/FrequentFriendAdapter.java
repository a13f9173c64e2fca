/*
 * List adapter that renders FriendBrief items into friend_item rows showing name, unit name and
 * avatar. Callers replace the whole list with setItems, which triggers a refresh. getView inflates
 * a fresh row and FrequentFriendHolder on every call instead of reusing convertView.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.neusoft.edu.friend.FriendBrief;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.MyApplication;

import java.util.List;

public final class FrequentFriendAdapter extends BaseAdapter
{
    /**
     * Raw list expected to hold FriendBrief objects; it stays null until setItems is called, and
     * getItem assumes that has happened.
     */
    private List items;
	private Context                                context;
    
    public FrequentFriendAdapter(Context context)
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
        return position;
    }
    
    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        // With no data getCount is 0, so this guard just returns the given convertView, which may
        // be null.
        if (items == null || items.size() <= 0) { return convertView; }
        LayoutInflater lf = ((Activity) context).getLayoutInflater();
        View view = lf.inflate(R.layout.friend_item, parent,false);
        FrequentFriendHolder viewHolder = new FrequentFriendHolder(view);
        view.setTag(viewHolder);
        FriendBrief userInfo = (FriendBrief)items.get(position);
        viewHolder.nameView.setText(userInfo.userName);
		if(userInfo.unitName == null){
			viewHolder.deptView.setText("");
		}else{
			viewHolder.deptView.setText(userInfo.unitName);
		}
		// Rows in this list hide the frequent marker and the delete control and always show the
		// arrow.
		viewHolder.frequentLayout.setVisibility(View.GONE);
		viewHolder.deleteView.setVisibility(View.GONE);
		viewHolder.arrowView.setVisibility(View.VISIBLE);

        // The default icon is set first, so the row has an image while the cached avatar loads or
        // when there is none.
        viewHolder.avatarView.setImageResource(R.drawable.icon);
		
        // Avatar ids that are null, empty or the literal text "null" skip the cache load.
        if(userInfo.avatarSId !=null &&!userInfo.avatarSId.equals("") &&! userInfo.avatarSId.equals("null")){
			((MyApplication) ((Activity) context).getApplication()).getSmallImageCache().loadImage(
                userInfo.avatarSId,
                viewHolder.avatarView,
                R.drawable.head_icon
            );
		}

        return view;
    }
}
