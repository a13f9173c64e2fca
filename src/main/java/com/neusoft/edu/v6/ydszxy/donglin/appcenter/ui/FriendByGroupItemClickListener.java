/*
 * Opens FriendDetailActivity for the tapped friend of a group list. It copies seven fields of the
 * matching FriendBrief into intent extras and waits for a result.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import com.neusoft.edu.friend.FriendBrief;

final class FriendByGroupItemClickListener
  implements AdapterView.OnItemClickListener
{
  final FriendByGroupListActivity activity;

  FriendByGroupItemClickListener(FriendByGroupListActivity paramFriendByGroupListActivity)
  {
    this.activity = paramFriendByGroupListActivity;
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // Nothing happens while friends is null or empty. Otherwise paramInt is used directly as an
    // index, so row 3 reads friends.get(3) and rows must line up one-to-one with friends.
    if ((this.activity.friends != null) && (this.activity.friends.size() > 0))
    {
      Intent localIntent = new Intent();
      localIntent.setClass(this.activity.getApplicationContext(), FriendDetailActivity.class);
      localIntent.putExtra("AVATAR_S_ID", ((FriendBrief)this.activity.friends.get(paramInt)).avatarSId);
      localIntent.putExtra("IS_OFTEN", ((FriendBrief)this.activity.friends.get(paramInt)).isOften);
      localIntent.putExtra("USER_ID", ((FriendBrief)this.activity.friends.get(paramInt)).userId);
      localIntent.putExtra("USER_NAME", ((FriendBrief)this.activity.friends.get(paramInt)).userName);
      localIntent.putExtra("ID_NUMBER", ((FriendBrief)this.activity.friends.get(paramInt)).idNumber);
      localIntent.putExtra("NUMBERS", ((FriendBrief)this.activity.friends.get(paramInt)).numbers);
      localIntent.putExtra("UNIT_NAME", ((FriendBrief)this.activity.friends.get(paramInt)).unitName);
      // Request code 100000 comes back to the activity's onActivityResult when the detail screen
      // finishes.
      this.activity.startActivityForResult(localIntent, 100000);
    }
  }
}
