/*
 * Opens the photo list for an album feed item when it is clicked. Only items whose freshType is
 * "uploadPicture" react; for any other type the click has no effect. The target screen depends on
 * whether the current user posted the item and whether it has a circle id. Circle items go to
 * AlbumQuanziPhotoListActivity with extra circle_id and get_user_type entries. Items without a
 * circle go to AlbumPhotoListActivity.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.view.View;

import com.neusoft.edu.social.FeedItem;

final class AlbumOpenClickListener
  implements View.OnClickListener
{
  /**
   * Host activity: it supplies the current user and starts the photo list screens.
   */
  final QuanziDetailMyselfActivity activity;
  /**
   * Feed item that supplies the album title, album id, first photo, poster id and circle data.
   */
  private final FeedItem comment;

  AlbumOpenClickListener(QuanziDetailMyselfActivity activity, FeedItem comment)
  {
    this.activity = activity;
    this.comment = comment;
  }

  public final void onClick(View view)
  {
    if ("uploadPicture".equals(this.comment.freshType))
    {
      // Ownership is decided by the current user's userId, which must be non-null because equals
      // is called on it.
      if (this.activity.getCurrentUser().userId.equals(this.comment.userId))
      {
        // A null circleId and an empty circleId both mean a personal album.
        if ((this.comment.circleId == null) || (this.comment.circleId.equals("")))
        {
          Intent intent = new Intent();
          intent.setClass(this.activity, AlbumPhotoListActivity.class);
          intent.putExtra("album_name", this.comment.title);
          intent.putExtra("album_id", this.comment.appId);
          // For the user's own album, the name comes from the current user's full name, not from
          // the feed item's userName.
          intent.putExtra("user_name", this.activity.getCurrentUser().userFullname);
          intent.putExtra("user_avater", this.comment.albumPhoto1);
          // tab_type is "my" for the poster's own albums, in both the personal and the circle
          // branch.
          intent.putExtra("tab_type", "my");
          intent.putExtra("creator_id", this.comment.userId);
          this.activity.startActivity(intent);
          return;
        }
        Intent intent = new Intent();
        intent.setClass(this.activity, AlbumQuanziPhotoListActivity.class);
        intent.putExtra("album_name", this.comment.title);
        intent.putExtra("album_id", this.comment.appId);
        intent.putExtra("user_name", this.comment.userName);
        intent.putExtra("user_avater", this.comment.albumPhoto1);
        intent.putExtra("tab_type", "my");
        intent.putExtra("get_user_type", this.comment.circleType);
        intent.putExtra("circle_id", this.comment.circleId);
        intent.putExtra("creator_id", this.comment.userId);
        this.activity.startActivity(intent);
        return;
      }
      // The item belongs to someone else from here on.
      if ((this.comment.circleId == null) || (this.comment.circleId.equals("")))
      {
        Intent intent = new Intent();
        intent.setClass(this.activity, AlbumPhotoListActivity.class);
        intent.putExtra("album_name", this.comment.title);
        intent.putExtra("album_id", this.comment.appId);
        intent.putExtra("user_name", this.comment.userName);
        intent.putExtra("user_avater", this.comment.albumPhoto1);
        // A non-owner personal album is opened under the "friends" tab.
        intent.putExtra("tab_type", "friends");
        intent.putExtra("creator_id", this.comment.userId);
        this.activity.startActivity(intent);
        return;
      }
      Intent intent = new Intent();
      intent.setClass(this.activity, AlbumQuanziPhotoListActivity.class);
      intent.putExtra("album_name", this.comment.title);
      intent.putExtra("album_id", this.comment.appId);
      intent.putExtra("user_name", this.comment.userName);
      intent.putExtra("user_avater", this.comment.albumPhoto1);
      // A non-owner circle album is opened under the "all" tab.
      intent.putExtra("tab_type", "all");
      intent.putExtra("get_user_type", this.comment.circleType);
      intent.putExtra("circle_id", this.comment.circleId);
      intent.putExtra("creator_id", this.comment.userId);
      this.activity.startActivity(intent);
    }
  }
}
