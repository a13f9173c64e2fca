/*
 * Replies to the third comment under a feed item. A click passes the item and its comment at index
 * 2 to the activity's replyFreshComment, then stores the row position in itemCount.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

import com.neusoft.edu.social.Comment;
import com.neusoft.edu.social.FeedItem;

final class ReplyThirdCommentClickListener
  implements View.OnClickListener
{
  final QuanziDetailMyselfActivity activity;
  private final FeedItem comment;
  private final int position;

  ReplyThirdCommentClickListener(QuanziDetailMyselfActivity activity, FeedItem comment, int position)
  {
    this.activity = activity;
    this.comment = comment;
    this.position = position;
  }

  public final void onClick(View view)
  {
    // comments.items must hold at least three entries, or get(2) throws IndexOutOfBoundsException.
    this.activity.replyFreshComment(this.comment, (Comment)this.comment.comments.items.get(2));
    this.activity.itemCount = this.position;
  }
}
