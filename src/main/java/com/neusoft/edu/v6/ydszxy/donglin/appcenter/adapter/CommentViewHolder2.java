/*
 * Caches the time, avatar, name, content and reply button views of one blog_detail_comment_item
 * row. BlogDetailAdapter2 creates a new holder for each comment row it inflates, then fills the
 * holder and wires its reply button.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

final class CommentViewHolder2
{
  final BlogDetailAdapter2 adapter;
  TextView timeView;
  ImageView avatarView;
  TextView nameView;
  TextView contentView;
  RelativeLayout replyButton;

  public CommentViewHolder2(BlogDetailAdapter2 paramBlogDetailAdapter2, View paramView)
  {
    this.adapter = paramBlogDetailAdapter2;
    this.timeView = ((TextView)paramView.findViewById(R.id.txt_time));
    this.avatarView = ((ImageView)paramView.findViewById(R.id.img_avatar));
    this.nameView = ((TextView)paramView.findViewById(R.id.txt_name));
    this.contentView = ((TextView)paramView.findViewById(R.id.txt_info));
    this.replyButton = ((RelativeLayout)paramView.findViewById(R.id.img_reply));
  }
}
