/*
 * Opens a profile screen when a feed row's avatar is tapped. If the entry's userId matches the
 * current user's id, it opens the user's own profile; otherwise it opens the friend profile with
 * the entry's user id and name as extras. The intent's target class is set against the adapter's
 * context, and the intent is started from its activity.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.content.Intent;
import android.view.View;

import com.neusoft.edu.social.FeedItem;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.QuanziDetailFriendActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.QuanziDetailMyselfActivity;

final class UserDetailClickListener
  implements View.OnClickListener
{
  final AlbumAdapter adapter;
  private final FeedItem item;

  UserDetailClickListener(AlbumAdapter adapter, FeedItem item)
  {
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public final void onClick(View view)
  {
    // The own-profile path sends no extras; only the friend path passes an id and a name.
    if (adapter.activity.getCurrentUser().userId.equals(this.item.userId))
    {
      Intent myIntent = new Intent();
      myIntent.setClass(this.adapter.context, QuanziDetailMyselfActivity.class);
      this.adapter.activity.startActivity(myIntent);
      return;
    } else {
    	Intent intent = new Intent();
    	intent.setClass(this.adapter.context, QuanziDetailFriendActivity.class);
    	intent.putExtra("friend_id", this.item.userId);
    	intent.putExtra("friend_name", this.item.userName);
    	this.adapter.activity.startActivity(intent);
    	return;
    }
  }
}
