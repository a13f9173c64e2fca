/*
 * Handles a tap on the first comment shown under a feed row. It asks the hosting screen to reply
 * to comment index 0 of the entry, then stores the row position in the list view's loadedCount.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.view.View;

import com.neusoft.edu.social.Comment;
import com.neusoft.edu.social.FeedItem;

final class FirstCommentReplyClickListener
  implements View.OnClickListener
{
  final AlbumAdapter adapter;
  private final FeedItem item;
  private final int position;

  FirstCommentReplyClickListener(AlbumAdapter adapter, FeedItem item, int position)
  {
    this.adapter = adapter;
    this.item = item;
    this.position = position;
  }

  @Override
  public final void onClick(View view)
  {
    this.adapter.activity.replyFreshComment(this.item, (Comment)this.item.comments.items.get(0));
    this.adapter.listView.loadedCount = this.position;
  }
}
