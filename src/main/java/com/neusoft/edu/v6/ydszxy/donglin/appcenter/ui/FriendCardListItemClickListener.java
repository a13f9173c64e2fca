/*
 * Opens FriendCardDetailActivity for the tapped row, passing that UserInfo's userName and userId
 * as the "friend_name" and "friend_id" extras.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import com.neusoft.edu.friend.UserInfo;

final class FriendCardListItemClickListener
  implements AdapterView.OnItemClickListener
{
  final FriendCardListActivity activity;

  FriendCardListItemClickListener(FriendCardListActivity paramFriendCardListActivity)
  {
    this.activity = paramFriendCardListActivity;
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // Taps are ignored while friends is null or empty. Otherwise the row position indexes friends
    // directly, so the list view must show exactly this list in this order.
    if ((this.activity.friends != null) && (this.activity.friends.size() > 0))
    {
      Intent localIntent = new Intent();
      localIntent.setClass(this.activity, FriendCardDetailActivity.class);
      localIntent.putExtra("friend_name", ((UserInfo)this.activity.friends.get(paramInt)).userName);
      localIntent.putExtra("friend_id", ((UserInfo)this.activity.friends.get(paramInt)).userId);
      this.activity.startActivity(localIntent);
    }
  }
}
