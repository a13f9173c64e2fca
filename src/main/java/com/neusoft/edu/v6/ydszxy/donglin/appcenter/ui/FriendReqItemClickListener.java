/*
 * Item click handler for FriendReqListActivity whose onItemClick has an empty body, so tapping a
 * row there does nothing.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;
import android.widget.AdapterView;

final class FriendReqItemClickListener
  implements AdapterView.OnItemClickListener
{
  final FriendReqListActivity activity;

  FriendReqItemClickListener(FriendReqListActivity paramFriendReqListActivity)
  {
    this.activity = paramFriendReqListActivity;
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
  }
}
