/*
 * Adapter that renders FriendMessage items as friend_req_item rows showing sender name and unit,
 * message text, avatar and two buttons. Each row's agree button gets an AcceptRequestClickListener
 * and its ignore button a DeleteRequestClickListener, both holding this adapter and that row's
 * message. The listeners reach FriendReqListActivity through the package-private context field, so
 * that field must be that activity.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.neusoft.edu.friend.FriendMessage;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.MyApplication;

import java.util.List;

/**
 * 好友请求列表数据适配器
 */

public final class FriendRequestAdapter extends BaseAdapter
{
    private List items;
	Context                                context;
    
    public FriendRequestAdapter(Context context)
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
        if (items == null || items.size() <= 0) { return convertView; }
        LayoutInflater lf = ((Activity) context).getLayoutInflater();
        View view = lf.inflate(R.layout.friend_req_item, parent,false);
        ApplyHolder viewHolder = new ApplyHolder(view);
        view.setTag(viewHolder);
        FriendMessage friendMessage = (FriendMessage)items.get(position);
		// The unit name is appended after two spaces only when present: userName "A" and unitName
		// "Grade 3" give "A  Grade 3".
		if(friendMessage.unitName == null){
			viewHolder.nameText.setText(friendMessage.userName);
		}else{
			viewHolder.nameText.setText(friendMessage.userName + "  " + friendMessage.unitName);
		}
		
        viewHolder.msgText.setText(friendMessage.message);
        // The app icon is set first and stays if the avatar id is null, empty or the text "null";
        // otherwise the cache loads it, with head_icon as the loading image.
        viewHolder.imageView.setImageResource(R.drawable.icon);
		
        if(friendMessage.avatarSId !=null &&!friendMessage.avatarSId.equals("") &&! friendMessage.avatarSId.equals("null")){
			((MyApplication) ((Activity) context).getApplication()).getSmallImageCache().loadImage(
                friendMessage.avatarSId,
                viewHolder.imageView,
                R.drawable.head_icon
            );
		}
		
		// New listeners are created for each row, so each click carries that row's own message.
		viewHolder.agreeButton.setOnClickListener(new AcceptRequestClickListener(this, friendMessage));
		viewHolder.ignoreButton.setOnClickListener(new DeleteRequestClickListener(this, friendMessage));
		
        return view;
    }
}
