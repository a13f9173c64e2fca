/*
 * Opens an album's photo list when the photo block of an upload-type feed row is tapped; other
 * freshTypes do nothing. It picks among four targets: the circle photo list when the entry has a
 * circleId, otherwise the plain album list. The tab_type is "my" when the current user owns the
 * entry, and "all" or "friends" otherwise. Every path passes the title as album_name, appId as
 * album_id, the first photo as user_avater and the entry's userId as creator_id.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.content.Intent;
import android.view.View;

import com.neusoft.edu.social.FeedItem;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.AlbumPhotoListActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.AlbumQuanziPhotoListActivity;

final class PhotoAlbumClickListener
  implements View.OnClickListener
{
  final AlbumAdapter adapter;
  private final FeedItem item;

  PhotoAlbumClickListener(AlbumAdapter adapter, FeedItem item)
  {
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public final void onClick(View view)
  {
    if ("uploadPicture".equals(this.item.freshType))
        if (adapter.activity.getCurrentUser().userId.equals(this.item.userId))
      {
        // A null or empty circleId counts as no circle.
        if (this.item.circleId != null && this.item.circleId.equals("") == false)
        {
          Intent intent = new Intent();
          intent.setClass(this.adapter.activity, AlbumQuanziPhotoListActivity.class);
          intent.putExtra("album_name", this.item.title);
          intent.putExtra("album_id", this.item.appId);
          intent.putExtra("user_name", this.item.userName);
          intent.putExtra("user_avater", this.item.albumPhoto1);
          intent.putExtra("tab_type", "my");
          intent.putExtra("get_user_type", this.item.circleType);
          intent.putExtra("circle_id", this.item.circleId);
          intent.putExtra("creator_id", this.item.userId);
          this.adapter.activity.startActivity(intent);
        }
        else
        {
          Intent intent = new Intent();
          intent.setClass(this.adapter.activity, AlbumPhotoListActivity.class);
          intent.putExtra("album_name", this.item.title);
          intent.putExtra("album_id", this.item.appId);
          // Only on this path does the user name come from the current user's full name rather
          // than from the entry.
          intent.putExtra("user_name", adapter.activity.getCurrentUser().userFullname);
          intent.putExtra("user_avater", this.item.albumPhoto1);
          intent.putExtra("tab_type", "my");
          intent.putExtra("creator_id", this.item.userId);
          this.adapter.activity.startActivity(intent);
        }
      } else if (this.item.circleId != null && this.item.circleId.equals("") == false){
          Intent intent = new Intent();
          intent.setClass(this.adapter.activity, AlbumQuanziPhotoListActivity.class);
          intent.putExtra("album_name", this.item.title);
          intent.putExtra("album_id", this.item.appId);
          intent.putExtra("user_name", this.item.userName);
          intent.putExtra("user_avater", this.item.albumPhoto1);
          // Non-owner circle albums open on the "all" tab and carry the circle type and id, as on
          // the owner path.
          intent.putExtra("tab_type", "all");
          intent.putExtra("get_user_type", this.item.circleType);
          intent.putExtra("circle_id", this.item.circleId);
          intent.putExtra("creator_id", this.item.userId);
          this.adapter.activity.startActivity(intent);
      } else {
          Intent intent = new Intent();
          intent.setClass(this.adapter.activity, AlbumPhotoListActivity.class);
          intent.putExtra("album_name", this.item.title);
          intent.putExtra("album_id", this.item.appId);
          intent.putExtra("user_name", this.item.userName);
          intent.putExtra("user_avater", this.item.albumPhoto1);
          // Non-owner albums without a circle open on the "friends" tab.
          intent.putExtra("tab_type", "friends");
          intent.putExtra("creator_id", this.item.userId);
          this.adapter.activity.startActivity(intent);
      }
  }
}
