/*
 * Opens FriendByGroupListActivity for the tapped group, passing either the group's id or the
 * marker "ALL_FRIENDS" in the "group_id" extra.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import com.neusoft.edu.friend.GroupInfo;

final class FriendGroupItemClickListener
  implements AdapterView.OnItemClickListener
{
  final FriendGroupListActivity activity;

  FriendGroupItemClickListener(FriendGroupListActivity paramFriendGroupListActivity)
  {
    this.activity = paramFriendGroupListActivity;
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // Taps are ignored while friends is null or empty. The row position is used directly as an
    // index, and groupId must be non-null because equals is called on it.
    if ((this.activity.friends != null) && (this.activity.friends.size() > 0))
    {
      Intent localIntent = new Intent();
      localIntent.setClass(this.activity, FriendByGroupListActivity.class);
      // group id "0" opens the list of all friends
      if (((GroupInfo)this.activity.friends.get(paramInt)).groupId.equals("0"))
        localIntent.putExtra("group_id", "ALL_FRIENDS");
      else
        localIntent.putExtra("group_id", ((GroupInfo)this.activity.friends.get(paramInt)).groupId);
      this.activity.startActivity(localIntent);
    }
  }
}
