/*
 * Starts a comment on a feed item through the host activity's commentFresh, then stores the item's
 * row position in the activity's itemCount field.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

import com.neusoft.edu.social.FeedItem;

final class CommentFreshClickListener
  implements View.OnClickListener
{
  final QuanziDetailMyselfActivity activity;
  private final FeedItem comment;
  private final int position;

  CommentFreshClickListener(QuanziDetailMyselfActivity activity, FeedItem comment, int position)
  {
    this.activity = activity;
    this.comment = comment;
    this.position = position;
  }

  public final void onClick(View view)
  {
    this.activity.commentFresh(this.comment);
    // itemCount is written only after commentFresh returns, so during that call it still holds the
    // previous value.
    this.activity.itemCount = this.position;
  }
}
