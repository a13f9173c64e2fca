/*
 * Long-press listener for blog list rows that takes no action and returns true. Returning true
 * marks the long press as consumed, so Android does not also deliver a normal click.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;
import android.widget.AdapterView;

final class BlogListItemLongClickListener implements AdapterView.OnItemLongClickListener {
  final BlogListPageView listPage;
  
  BlogListItemLongClickListener(BlogListPageView bloglistpageview)
  {
    super();
    this.listPage = bloglistpageview;
  }
  
  @Override
  public final boolean onItemLongClick(AdapterView adapterview, View view, int i, long l)
  {
    return true;
  }
}
