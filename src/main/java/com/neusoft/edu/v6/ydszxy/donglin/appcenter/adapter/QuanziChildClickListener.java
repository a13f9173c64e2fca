/*
 * Opens the detail of a tapped child row: a friend when its group's orderId is "999", otherwise a
 * circle. The group and child indexes are looked up in the adapter's groups list only at tap time.
 * The adapter's context must be a NewHomeActivity.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.view.View;

import com.neusoft.edu.net.model.ChannelItem;
import com.neusoft.edu.net.model.Circle;
import com.neusoft.edu.net.model.Friend;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.NewHomeActivity;

final class QuanziChildClickListener implements View.OnClickListener
{
	final QuanziExpandableAdapter adapter;
	private final int groupPosition;
	private final int childPosition;

	QuanziChildClickListener(QuanziExpandableAdapter adapter, int groupPosition, int childPosition)
	{
		this.adapter = adapter;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
	}

	public final void onClick(View v)
	{
		// orderId must be non-null, since equals is called on it.
		if (((ChannelItem) adapter.groups.get(groupPosition)).orderId.equals("999")) {
			Friend friend = (Friend) ((ChannelItem) adapter.groups.get(groupPosition)).friends.get(childPosition);
			((NewHomeActivity) adapter.context).openFriendDetail(friend.userId, friend.userName);
		} else {
			Circle circle = (Circle) ((ChannelItem) adapter.groups.get(groupPosition)).circles.get(childPosition);
			((NewHomeActivity) adapter.context).openCircleDetail(circle.circleId, circle.circleName, 
					circle.userType, circle.circleType);
		}
	}
}
