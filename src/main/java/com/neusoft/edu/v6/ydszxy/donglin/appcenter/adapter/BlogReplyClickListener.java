/*
 * Click handler for the comment button in the blog row. It asks the adapter's activity to start a
 * comment on whichever blog the adapter holds when the click happens.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.view.View;

final class BlogReplyClickListener
  implements View.OnClickListener
{
  final BlogDetailAdapter2 adapter;

  BlogReplyClickListener(BlogDetailAdapter2 paramBlogDetailAdapter2)
  {
    this.adapter = paramBlogDetailAdapter2;
  }

  @Override
  public final void onClick(View paramView)
  {
    adapter.activity.startComment(adapter.blog);
  }
}
