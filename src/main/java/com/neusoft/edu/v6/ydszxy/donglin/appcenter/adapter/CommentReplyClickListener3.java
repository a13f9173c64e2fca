/*
 * Starts a reply to one specific comment when that comment's reply button is tapped.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.view.View;

import com.neusoft.edu.social.Comment;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.AlbumPhotoDetailActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.AlbumQuanziPhotoDetailActivity;

final class CommentReplyClickListener3 implements View.OnClickListener {
  /**
   * The comment bound to the row when it was built; it is passed on to the activity.
   */
  private Comment comment;
  final BlogDetailAdapter3 adapter;
  
  CommentReplyClickListener3(BlogDetailAdapter3 adapter, Comment comment) {
    this.adapter = adapter;
    this.comment = comment;
  }

  @Override
  public final void onClick(View v) {
    // Dispatches on the activity type: startReply for AlbumPhotoDetailActivity, otherwise a cast
    // to AlbumQuanziPhotoDetailActivity and a call to startReplyActivity.
    if (this.adapter.context instanceof AlbumPhotoDetailActivity) {
      ((AlbumPhotoDetailActivity) this.adapter.context).startReply(this.comment);
    }
    else
      ((AlbumQuanziPhotoDetailActivity) this.adapter.context).startReplyActivity(this.comment);
  }

}
