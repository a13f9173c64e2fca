/*
 * Adapter for friends to add: each FriendBrief becomes a friend_add_item row with name, unit,
 * avatar, an optional common-friend count and an add button. setItems swaps the list and the
 * hideCounts flag together, then refreshes the view. Each add button gets an
 * AddFriendClickListener carrying that row's userId. That listener reaches FriendAddListActivity
 * through the package-private context field.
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

public final class FriendAddListAdapter extends BaseAdapter
{
    private List items;
    /**
     * When true, every row hides the count text with INVISIBLE, which keeps its space in the
     * layout.
     */
    private boolean hideCounts;
	/**
	 * Package-private because AddFriendClickListener reads it to reach the activity.
	 */
	Context                                context;
	
    public FriendAddListAdapter(Context context)
    {
      this.context = context;
    }
    
    public final void setItems(List items,boolean hideCounts)
    {
        this.items = items;
		this.hideCounts = hideCounts;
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
        if (items == null || items.size() <= 0) { return convertView; }
        LayoutInflater lf = ((Activity) context).getLayoutInflater();
        View view = lf.inflate(R.layout.friend_add_item, parent,false);
        FriendAddHolder viewHolder = new FriendAddHolder(view);
        view.setTag(viewHolder);
        FriendBrief userInfo = (FriendBrief)items.get(position);
        viewHolder.nameView.setText(userInfo.userName);
		if(userInfo.unitName == null){
			viewHolder.deptView.setText("");
		}else{
			viewHolder.deptView.setText(userInfo.unitName);
		}

		if(hideCounts){
			viewHolder.countView.setVisibility(View.INVISIBLE);
		}else{
			// A null or empty numbers value is shown as 0; otherwise the text is used as is, so
			// "3" gives 3位共同好友.
			if(userInfo.numbers == null || userInfo.numbers.equals("")){
				viewHolder.countView.setText("0位共同好友");
			}else{
				viewHolder.countView.setText(userInfo.numbers + "位共同好友");
			}
		}
		

        // The placeholder is set first, and the cache load runs only for an avatar id that is not
        // null, empty or the text "null".
        viewHolder.avatarView.setImageResource(R.drawable.head_icon);
		
        if(userInfo.avatarSId !=null &&!userInfo.avatarSId.equals("") &&! userInfo.avatarSId.equals("null")){
			((MyApplication) ((Activity) context).getApplication()).getSmallImageCache().loadImage(
                userInfo.avatarSId,
                viewHolder.avatarView,
                R.drawable.head_icon
            );
		}

		String userId = userInfo.userId;

		viewHolder.addButton.setOnClickListener(new AddFriendClickListener(this, userId));

        return view;
    }
}
