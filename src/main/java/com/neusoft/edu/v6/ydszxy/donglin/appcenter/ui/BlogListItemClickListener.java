/*
 * Item click listener for a blog list page. It opens the blog detail screen for the tapped row and
 * starts it for a result with request code 1000001. It passes the activity's circle id and user
 * type, plus the row's resource id and creator id.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.neusoft.edu.a.talk.TalkDetail;

final class BlogListItemClickListener
      implements AdapterView.OnItemClickListener
{
  final BlogListPageView listPage;

  BlogListItemClickListener(BlogListPageView bloglistpageview)
  {
    super();
    this.listPage = bloglistpageview;
  }

  @Override
  public final void onItemClick(AdapterView adapterview, View view, int i, long l)
  {
    // A null or empty list ignores the click. Position i indexes items directly, so items must be
    // the same list the adapter shows.
    if (this.listPage.items != null && this.listPage.items.size() > 0)
    {
      Intent intent = new Intent();
      intent.setClass(this.listPage.activity, BlogDetailActivity.class);
      intent.putExtra("circle_id", this.listPage.activity.circleId);
      intent.putExtra("resource_id", ((TalkDetail)this.listPage.items.get(i)).resourceId12);
      intent.putExtra("get_user_type", this.listPage.activity.userType);
      intent.putExtra("creator_id", ((TalkDetail)this.listPage.items.get(i)).talkUserId);
      this.listPage.activity.startActivityForResult(intent, 1000001);
    }
  }
}
