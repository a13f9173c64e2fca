/*
 * Click handler for a comment's reply button. It passes the adapter's current blog and the comment
 * captured at construction to the activity's startReply.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.view.View;

import com.neusoft.edu.social.Comment;

final class CommentReplyClickListener2
  implements View.OnClickListener
{
  final BlogDetailAdapter2 adapter;
  private final Comment comment;

  CommentReplyClickListener2(BlogDetailAdapter2 paramBlogDetailAdapter2, Comment paramComment)
  {
    this.adapter = paramBlogDetailAdapter2;
    this.comment = paramComment;
  }

  @Override
  public final void onClick(View paramView)
  {
    adapter.activity.startReply(adapter.blog, this.comment);
  }
}
