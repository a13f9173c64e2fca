/*
 * Listener for taps in the friend search results. On a tap it only reads the size of the
 * activity's friends list when that list is non-null; it opens nothing and changes no state.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;
import android.widget.AdapterView;

final class FriendAddListItemClickListener
  implements AdapterView.OnItemClickListener
{
  final FriendAddListActivity activity;

  FriendAddListItemClickListener(FriendAddListActivity paramFriendAddListActivity)
  {
    this.activity = paramFriendAddListActivity;
  }

  @Override
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    if (this.activity.friends != null)
      this.activity.friends.size();
  }
}
