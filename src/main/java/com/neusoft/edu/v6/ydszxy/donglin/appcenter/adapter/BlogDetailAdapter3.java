/*
 * Feeds a list whose first row shows a photo with its author, time and comment count, followed by
 * one row per comment on that photo. setData stores the photo and the viewer's UserInfo and then
 * refreshes the list. getCount adds one row for the header, and getView maps each position p above
 * zero to comment p - 1. Header and comment rows attach click listeners that call back into the
 * hosting activity through the shared context field, which also supplies the layout inflater and
 * the small image cache.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.neusoft.edu.album.Photo;
import com.neusoft.edu.social.Comment;
import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.CommonUtil;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.MyApplication;

import java.util.List;

public final class BlogDetailAdapter3 extends BaseAdapter {
  private UserInfo blogInfo;
  private List comments;
  Photo photo;
  Context context;

  public BlogDetailAdapter3(Context context) {
    this.context = context;
  }

  public final void setData(Photo photo, UserInfo blogInfo) {
    this.blogInfo = blogInfo;
    this.photo = photo;

    // The comment list is replaced only when the photo carries a non-null comment list; otherwise
    // the previous list stays.
    if ((this.photo != null) && (this.photo.comments != null) && (this.photo.comments.items != null))
      this.comments = this.photo.comments.items;
    this.notifyDataSetChanged();
  }

  /**
   * One extra row is added for the header, so a photo with 3 comments gives 4 rows and a photo
   * without comments gives 1.
   */
  public final int getCount() {
    if ((this.photo == null) || (this.photo.comments == null) ||
      (this.photo.comments.items == null)) {
      return 1;
    }
    return this.photo.comments.items.size() + 1;
  }

  public final Object getItem(int position)
  {
    return this.comments.get(position);
  }

  public final long getItemId(int position) {
    return 0L;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    View view;
    // Position 0 is the photo header; every other position is a comment row.
    if (position == 0) {
      view = ((Activity) this.context).getLayoutInflater().inflate(R.layout.photo_detail, null);

      BlogDetailHolder blogHolder = new BlogDetailHolder(this, view);
      view.setTag(blogHolder);

      // The header row hides its avatar view.
      blogHolder.avatar.setVisibility(8);

      // When the viewer created the photo, their own full name is shown; otherwise the name
      // carried on the photo is used. blogInfo must already be set through setData.
      if (this.blogInfo.uuid.equals(this.photo.creator)) {
        blogHolder.nameText.setText(this.blogInfo.userFullname);
      }
      else
        blogHolder.nameText.setText(this.photo.userDisplayName);

      blogHolder.timeText.setText(CommonUtil.formatRelativeTime(this.photo.createTime));

      ((MyApplication) ((Activity) this.context).getApplication())
        .getSmallImageCache().loadImage(this.photo.photoId600, blogHolder.photoImage, R.drawable.album_loading);

      if ((this.photo != null) && (this.photo.comments != null) && 
        (this.photo.comments.items != null)) {
        // Comment count text, e.g. 5 comments gives "5条评论".
        blogHolder.commentCountText.setText(this.photo.comments.items.size() + "条评论");
      }
      blogHolder.photoImage.setOnClickListener(new PhotoClickListener(this));
    } else {
      view = ((Activity) this.context).getLayoutInflater().inflate(R.layout.blog_detail_comment_item, null);
      CommentHolder2 commentHolder = new CommentHolder2(this, view);
      view.setTag(commentHolder);

      // The index is shifted by one because row 0 is the header.
      Comment comment = (Comment) this.comments.get(position - 1);
      ((MyApplication) ((Activity) this.context).getApplication())
        .getSmallImageCache().loadImage(comment.headSrc, commentHolder.avatar, R.drawable.head_icon);
      String name = comment.userName;

      // Comments written by the viewer are labelled "我" (me) instead of the commenter's user name.
      if (comment.userId.equals(this.blogInfo.uuid)) {
        name = "我";
      }
      commentHolder.nameText.setText(name);
      // Comment text is parsed as HTML before it is displayed.
      commentHolder.infoText.setText(Html.fromHtml(comment.text));
      commentHolder.timeText.setText(CommonUtil.formatRelativeTime(comment.time));

      // The reply button is hidden for the viewer's own comments and shown for everyone else's.
      if (this.blogInfo.uuid.equals(comment.userId))
        commentHolder.replyButton.setVisibility(8);
      else {
        commentHolder.replyButton.setVisibility(0);
      }
      commentHolder.replyButton.setOnClickListener(new CommentReplyClickListener3(this, comment));
    }
    return view;
  }
}
