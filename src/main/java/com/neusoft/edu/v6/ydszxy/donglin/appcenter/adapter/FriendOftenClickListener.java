/*
 * Handles a tap on a friend's frequent-contact marker by asking the FriendOftenListActivity behind
 * the adapter to set the opposite flag for that user and row position.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.view.View;

import com.neusoft.edu.friend.FriendBrief;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.FriendOftenListActivity;

final class FriendOftenClickListener implements View.OnClickListener
{
	final FriendOftenAdapter adapter;
	private final FriendBrief item;
	private final int position;
	FriendOftenClickListener(FriendOftenAdapter adapter, FriendBrief item, int position)
	{
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	public final void onClick(View v)
	{
		// A flag of "1" requests "0" and "0" requests "1"; any other value, null included, does
		// nothing.
		if(item.isOften != null && item.isOften.equals("1")){
			((FriendOftenListActivity) adapter.context).loadFriendInfo(item.userId, "0", position);
		}
		else if(item.isOften != null && item.isOften.equals("0")){
			((FriendOftenListActivity) adapter.context).loadFriendInfo(item.userId, "1", position);
		}
	}
}
