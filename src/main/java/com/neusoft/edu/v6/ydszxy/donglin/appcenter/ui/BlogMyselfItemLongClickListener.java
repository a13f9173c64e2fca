/*
 * Long-press listener that shows a long-duration toast with fixed text (duration 1 is
 * Toast.LENGTH_LONG). It returns true to consume the press and changes no data.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

final class BlogMyselfItemLongClickListener 
  implements AdapterView.OnItemLongClickListener
{
  final BlogMyselfPageView pageView;
  
  BlogMyselfItemLongClickListener(BlogMyselfPageView blogpersonalpageview)
  {
    super();
    this.pageView = blogpersonalpageview;
  }
  
  @Override
  public final boolean onItemLongClick(AdapterView adapterview, View view, int i, long l)
  {
    Toast.makeText(this.pageView.activity, "want to delete this item", 1).show();
    return true;
  }
}
