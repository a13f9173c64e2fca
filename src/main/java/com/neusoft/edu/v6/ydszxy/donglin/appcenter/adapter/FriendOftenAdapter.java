/*
 * Lists friends with a marker showing whether each is a frequent contact. setItems swaps in the
 * list and refreshes the view. getView inflates a fresh row on every call, fills a
 * FriendOftenHolder and attaches a FriendOftenClickListener that asks the hosting activity to flip
 * the flag. The context must be an Activity, since rows are inflated and images loaded through it.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.neusoft.edu.friend.FriendBrief;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.MyApplication;

import java.util.List;

public final class FriendOftenAdapter extends BaseAdapter
{
	Context context;
	private List items;
	
	public FriendOftenAdapter(Context context)
	{
		this.context = context;
	}

	public final void setItems(List items)
	{
		this.items = items;
		notifyDataSetChanged();
	}

	public final int getCount()
	{
		// A null or empty list gives 0 rows, so the list shows nothing.
		return (items == null || items.size() <= 0) ? 0 : items.size();
	}

	public final Object getItem(int position)
	{
		// Reads the list directly, so setItems must have been called with a list that holds this
		// position.
		return items.get(position);
	}

	public final long getItemId(int position)
	{
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent)
	{
		if (items != null && items.size() > 0) {
			// convertView is not reused; a new row is inflated each time.
			convertView = ((Activity) context).getLayoutInflater().inflate(
					R.layout.friend_often_item, parent, false);
			FriendOftenHolder tag = new FriendOftenHolder(convertView);
			convertView.setTag(tag);

			FriendBrief friend = (FriendBrief) items.get(position);
			tag.nameView.setText(friend.userName);
			if(friend.unitName == null){
				tag.deptView.setText("");
			}else{
				tag.deptView.setText(friend.unitName);	
			}
			
			
			if(friend.isOften != null && friend.isOften.equals("1"))
			{
				tag.oftenView.setBackgroundResource(R.drawable.select_circle_1);
			}
			else if(friend.isOften != null && friend.isOften.equals("0")){
				tag.oftenView.setBackgroundResource(R.drawable.select_circle_0);
			}else{
				// Any flag other than "1" or "0", null included, is written back to the item as
				// "1", so the click listener then sees a value it handles.
				friend.isOften = "1";
				tag.oftenView.setBackgroundResource(R.drawable.select_circle_1);
			}
			tag.oftenView.setOnClickListener(new FriendOftenClickListener(this, friend, position));
			
			tag.avatarView.setImageResource(R.drawable.icon);
			if (friend.avatarSId != null && !friend.avatarSId.equals("") && !friend.avatarSId.equals("null"))
				((MyApplication) ((Activity) context).getApplication()).getSmallImageCache().loadImage(friend.avatarSId,
						tag.avatarView, R.drawable.head_icon);
		}
		return convertView;
	}
}
