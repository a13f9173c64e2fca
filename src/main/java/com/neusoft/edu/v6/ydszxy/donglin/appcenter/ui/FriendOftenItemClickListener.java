/*
 * Item click handler for FriendOftenListActivity whose onItemClick has an empty body, so tapping a
 * row in that list has no effect.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;
import android.widget.AdapterView;

final class FriendOftenItemClickListener
  implements AdapterView.OnItemClickListener
{
  final FriendOftenListActivity activity;

  FriendOftenItemClickListener(FriendOftenListActivity paramFriendOftenListActivity)
  {
    this.activity = paramFriendOftenListActivity;
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
  }
}
