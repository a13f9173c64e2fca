/*
 * Item click listener for a personal blog page. It opens the personal blog detail screen for the
 * tapped row, passing the row's resource id and author user id, and starts it for a result with
 * request code 1000001.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.neusoft.edu.a.talk.BlogDetail;

final class BlogMyselfItemClickListener 
  implements AdapterView.OnItemClickListener
{
  final BlogMyselfPageView pageView;
  
  BlogMyselfItemClickListener(BlogMyselfPageView blogpersonalpageview)
  {
    super();
    this.pageView = blogpersonalpageview;
  }
  
  @Override
  public final void onItemClick(AdapterView adapterview, View view, int i, long l)
  {
    // A null or empty list ignores the click. Position i indexes the page's items directly, so
    // those items must match what the adapter shows.
    if (this.pageView.items != null && this.pageView.items.size() > 0)
    {
      Intent localIntent = new Intent();
      localIntent.setClass(this.pageView.activity, BlogPersonalDetailActivity.class);
      localIntent.putExtra("resource_id", ((BlogDetail)this.pageView.items.get(i)).resourceId13);
      localIntent.putExtra("creator_id", ((BlogDetail)this.pageView.items.get(i)).userId);
      this.pageView.activity.startActivityForResult(localIntent, 1000001);
    }
  }
}
