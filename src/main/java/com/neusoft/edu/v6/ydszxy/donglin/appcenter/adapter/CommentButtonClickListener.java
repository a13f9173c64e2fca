/*
 * Handles a tap on the header's comment button by asking the hosting activity to start a comment.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.view.View;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.AlbumPhotoDetailActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.AlbumQuanziPhotoDetailActivity;

final class CommentButtonClickListener implements View.OnClickListener {
  
  private final BlogDetailHolder holder;
  
  CommentButtonClickListener(BlogDetailHolder holder) {
    super();
    this.holder = holder;
  }
  
  @Override
  public final void onClick(View v) {
    // An AlbumPhotoDetailActivity context gets startComment; any other context is cast to
    // AlbumQuanziPhotoDetailActivity and gets startCommentActivity.
    if (this.holder.adapter.context instanceof AlbumPhotoDetailActivity) {
      ((AlbumPhotoDetailActivity) this.holder.adapter.context).startComment();
    } else {
      ((AlbumQuanziPhotoDetailActivity) this.holder.adapter.context).startCommentActivity();
    }
  }

}
