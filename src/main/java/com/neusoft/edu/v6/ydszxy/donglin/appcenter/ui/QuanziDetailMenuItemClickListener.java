/*
 * Routes a tap in the menu grid to a screen chosen by the tapped AppItem's appName, compared
 * against fixed Chinese labels. The targets are the blog list, the personal album list, the friend
 * group list, the office mail list and the activities list. Each one is started with an explicit
 * intent and no extras. An appName matching none of the labels does nothing.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.neusoft.edu.social.AppItem;

import java.util.List;

final class QuanziDetailMenuItemClickListener
  implements AdapterView.OnItemClickListener
{
  final QuanziDetailMyselfActivity activity;
  /**
   * Must be the same list, in the same order, as the grid adapter's data, because position indexes
   * it directly.
   */
  private final List<AppItem> items;

  QuanziDetailMenuItemClickListener(QuanziDetailMyselfActivity activity, List<AppItem> items)
  {
    this.activity = activity;
    this.items = items;
  }

  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // appName must be non-null because equals is called on it. The match is exact, so a label with
    // extra spaces or text falls through with no action.
    if (((AppItem)this.items.get(position)).appName.equals("日志"))
    {
      Intent intent = new Intent();
      // The intent's target class is bound to activity.context, while startActivity is called on
      // the activity itself.
      intent.setClass(this.activity.context, BlogMyselfListActivity.class);
      this.activity.startActivity(intent);
    }
    else if (((AppItem)this.items.get(position)).appName.equals("相册"))
    {
      Intent intent = new Intent();
      intent.setClass(this.activity.context, AlbumPersonalListActivity.class);
      this.activity.startActivity(intent);
    }
    else if (((AppItem)this.items.get(position)).appName.equals("好友"))
    {
      Intent intent = new Intent();
      intent.setClass(this.activity.context, FriendGroupListActivity.class);
      this.activity.startActivity(intent);
    }
    else if (((AppItem)this.items.get(position)).appName.equals("站内邮件"))
    {
      Intent intent = new Intent();
      intent.setClass(this.activity.context, OfficeMailListActivity.class);
      this.activity.startActivity(intent);
    }
    else if (((AppItem)this.items.get(position)).appName.equals("活动"))
    {
      Intent intent = new Intent();
      intent.setClass(this.activity.context, ActivitiesMainListActivity.class);
      this.activity.startActivity(intent);
    }
  }
}
