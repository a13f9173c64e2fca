/*
 * Holds the title, count and time views of a blog_list_item row, so BlogItemAdapter can refill a
 * recycled row from its tag.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.view.View;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

final class BlogItemViewHolder
{
  final BlogItemAdapter adapter;
  public TextView nameView;
  public TextView commentView;
  public TextView descView;

  public BlogItemViewHolder(BlogItemAdapter adapter, View paramView)
  {
    this.adapter = adapter;
    this.nameView = ((TextView)paramView.findViewById(R.id.txt_name));
    this.commentView = ((TextView)paramView.findViewById(R.id.txt_comment));
    this.descView = ((TextView)paramView.findViewById(R.id.txt_des));
  }
}
