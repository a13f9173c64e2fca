/*
 * Binds a list of feed entries to list rows, one inflated row per entry. Each entry's freshType
 * decides whether the row shows a photo block (a single image or a two-column cover grid) or HTML
 * text, and also shapes the header line built from the entry's title. setItems must be called
 * before the adapter reports any rows; it stores the list and the fallback name and turns on
 * avatar clicks. The context passed in must be a NewHomeActivity. The click listener classes reach
 * it through the package-visible activity and listView fields to open screens, comment or reply,
 * and record the tapped row's position.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.neusoft.edu.social.Comment;
import com.neusoft.edu.social.FeedItem;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.image.HtmlImageGetter;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.CommonUtil;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.MyApplication;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.NewHomeActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.AppListView2;

import java.util.ArrayList;
import java.util.List;

public final class AlbumAdapter extends BaseAdapter
{
  /**
   * Package-visible so the listener classes can call back into the hosting screen; the constructor
   * casts the context to it, so any other Context type fails there with a ClassCastException.
   */
  NewHomeActivity activity;
  /**
   * Read by the comment and reply listeners, which write the tapped row's position into its
   * loadedCount field.
   */
  AppListView2 listView;
  Context context;
  /**
   * Used as the author name when an entry's own userName is empty or the literal text "null".
   */
  private String defaultName;
  /**
   * Starts false and becomes true only in setItems; while false, avatar taps get no listener.
   */
  private boolean enabled;
  /**
   * Raw list whose elements getView casts to FeedItem, so any other element type fails when its
   * row is bound.
   */
  private List items;
  /**
   * Gap in pixels between grid cells; it is also added into the grid's computed width and height.
   */
  private int spacing = 6;

  public AlbumAdapter(Context context, AppListView2 albumListView)
  {
    this.context = context;
    this.listView = albumListView;
    this.activity = ((NewHomeActivity)context);
  }

  /**
   * Replaces the whole list rather than appending to it, then asks the list to redraw through
   * notifyDataSetChanged.
   */
  public final void setItems(List items, String defaultName)
  {
    this.items = items;
    this.defaultName = defaultName;
    this.enabled = true;
    notifyDataSetChanged();
  }

  @Override
  public final int getCount()
  {
    // A null list counts as zero rows, so before setItems the adapter shows nothing.
    if ((this.items != null) && (this.items.size() > 0))
      return this.items.size();
    return 0;
  }

  @Override
  public final Object getItem(int position)
  {
    return this.items.get(position);
  }

  @Override
  public final long getItemId(int position)
  {
    // Ids are just positions, so they shift whenever the list is replaced.
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    if ((items != null) && (items.size() > 0))
    {
      // Every call inflates a fresh row and ignores the recycled convertView, so nothing from an
      // earlier entry carries over and every holder starts with a null imageGetter.
      convertView = ((Activity)this.context).getLayoutInflater().inflate(R.layout.stream_item, parent, false);
      FeedViewHolder holder = new FeedViewHolder(this, convertView);
      // Cell side in pixels, read from a dimension resource; the grid size below is derived from
      // it.
      int itemWidth = (int)this.context.getResources().getDimension(R.dimen.dp_size_80);
      convertView.setTag(holder);
      FeedItem feedItem = (FeedItem)this.items.get(position);
      if ("uploadPicture".equals(feedItem.freshType))
        holder.imageLayout.setVisibility(View.VISIBLE);
      else
        holder.imageLayout.setVisibility(View.GONE);
      // The comment button appears only for the seven listed types; any other or null freshType
      // hides it.
      if ((!"uploadPicture".equals(feedItem.freshType)) && (!"conversation".equals(feedItem.freshType)) && (!"microblog".equals(feedItem.freshType)) && (!"vote".equals(feedItem.freshType)) && (!"state".equals(feedItem.freshType)) && (!"log".equals(feedItem.freshType)) && (!"activity".equals(feedItem.freshType)))
        holder.commentButton.setVisibility(View.GONE);
      else
        holder.commentButton.setVisibility(View.VISIBLE);
      // Reply listeners go on all three comment slots even when a slot is hidden; each reads the
      // comment at its fixed index only when tapped.
      holder.commentButton.setOnClickListener(new FreshCommentClickListener(this, feedItem, position));
      holder.commentLayout1.setOnClickListener(new FirstCommentReplyClickListener(this, feedItem, position));
      holder.commentLayout2.setOnClickListener(new SecondCommentReplyClickListener(this, feedItem, position));
      holder.commentLayout3.setOnClickListener(new ThirdCommentReplyClickListener(this, feedItem, position));
      if (this.enabled)
        holder.avatar.setOnClickListener(new UserDetailClickListener(this, feedItem));
      else
        holder.avatar.setOnClickListener(null);
      // Falls back to defaultName; if both are empty or "null", the label keeps whatever text the
      // layout was inflated with.
      if (!TextUtils.isEmpty(feedItem.userName) && !"null".equals(feedItem.userName)) {
        holder.nameText.setText(feedItem.userName);
      } else if (!TextUtils.isEmpty(this.defaultName) && !"null".equals(this.defaultName)) {
        holder.nameText.setText(this.defaultName);
      }
      if ("uploadPicture".equals(feedItem.freshType))
      {
        PhotoAlbumClickListener photoClickListener = new PhotoAlbumClickListener(this, feedItem);
        try
        {
          // Exactly one photo (the first set, the second empty or null) takes the single-image
          // path, whatever photos 3 and 4 hold; every other case goes to the grid. Each branch
          // sets the visibility of both views, so only the chosen one shows.
          if (feedItem.albumPhoto1 != null && feedItem.albumPhoto1.equals("") == false && (feedItem.albumPhoto2 == null || feedItem.albumPhoto2.equals("")))
          {
            holder.photoGrid.setVisibility(8);
            holder.singlePhoto.setVisibility(0);
            ((MyApplication)((Activity)this.context).getApplication()).getSmallImageCache().display(feedItem.albumPhoto1, holder.singlePhoto, R.drawable.album_loading);
            holder.singlePhoto.setOnClickListener(photoClickListener);
          }
          else
          {
            holder.photoGrid.setVisibility(0);
            holder.singlePhoto.setVisibility(8);
            // Only non-empty photo URLs are collected, in order, so the grid may receive fewer
            // than four.
            List list = new ArrayList();
            if (feedItem.albumPhoto1 != null && feedItem.albumPhoto1.equals("") == false)
                list.add(feedItem.albumPhoto1);
            if (feedItem.albumPhoto2 != null && feedItem.albumPhoto2.equals("") == false)
                list.add(feedItem.albumPhoto2);
            if (feedItem.albumPhoto3 != null && feedItem.albumPhoto3.equals("") == false)
                list.add(feedItem.albumPhoto3);
            if (feedItem.albumPhoto4 != null && feedItem.albumPhoto4.equals("") == false)
                list.add(feedItem.albumPhoto4);
            CoverGridAdapter coverGridAdapter = new CoverGridAdapter(this.context, list, feedItem.albumPhotoNum);
            // The grid's size is set before its adapter: the width fits two columns plus one gap,
            // and the height fits one or two rows. Example with itemWidth 100 and spacing 6: width
            // 206, one row 106, two rows 2*(6+100)=212.
            if (coverGridAdapter.getCount() > 2)
            {
              RelativeLayout.LayoutParams twoRowParams = new RelativeLayout.LayoutParams(2 * itemWidth + this.spacing, 2 * (this.spacing + itemWidth));
              holder.photoGrid.setLayoutParams(twoRowParams);
            }
            else
            {
              RelativeLayout.LayoutParams oneRowParams = new RelativeLayout.LayoutParams(2 * itemWidth + this.spacing, this.spacing + itemWidth);
              holder.photoGrid.setLayoutParams(oneRowParams);
            }
            holder.photoGrid.setColumnWidth(itemWidth);
            holder.photoGrid.setHorizontalSpacing(this.spacing);
            holder.photoGrid.setVerticalSpacing(this.spacing);
            holder.photoGrid.setNumColumns(2);
            holder.photoGrid.setAdapter(coverGridAdapter);
            // A transparent selector, so a tapped cell shows no highlight.
            holder.photoGrid.setSelector(new ColorDrawable(0));
            holder.photoGrid.setOnItemClickListener(new AlbumItemClickListener(this, feedItem));
          }
        }catch (Exception e){
          Log.e("StreamAdapter", e.getMessage());
        }
      }
      else if (!TextUtils.isEmpty(feedItem.text))
      {
        holder.contentText.setVisibility(0);
        String str = feedItem.text;
        if (holder.imageGetter == null)
          holder.imageGetter = new HtmlImageGetter(this.context, this);
        holder.contentText.setText(Html.fromHtml(str, holder.imageGetter, null));
      }
      else
      {
        // With no text, the content view is cleared and hidden.
        holder.contentText.setBackgroundDrawable(null);
        holder.contentText.setVisibility(8);
        holder.contentText.setText(null);
      }
      holder.dataInfoText.setText(CommonUtil.formatRelativeTime(feedItem.createTime));
      // The type checks that follow are independent ifs, each wrapping title in a fixed prefix and
      // a colored font tag; only one can match because freshType holds a single value. For
      // "uploadPicture" the prefix includes albumPhotoNum.
      String title = feedItem.title;
      if ("uploadPicture".equals(feedItem.freshType)){
          title = "上传了" + feedItem.albumPhotoNum + "张照片至:" + "<font color=\"#5A5341\">" + title + "</font>";
      }
      if ("activity".equals(feedItem.freshType))
          title = "发起了活动 <font color=\"#5A5341\">" + title + "</font>";
      if ("vote".equals(feedItem.freshType))
          title = "发起了投票 <font color=\"#5A5341\">" + title + "</font>";
      // For "state" and "microblog", the header drops the title, and the content view is set again
      // with the text in a dark font, overwriting what the earlier text branch set.
      if ("state".equals(feedItem.freshType))
      {
          title = "<font color=\"#999999\">" + "更新了状态</font>";
          holder.contentText.setVisibility(0);
          String stateHtml = "<font color=\"#111111\">" + feedItem.text + "</font>";
          if (holder.imageGetter == null)
                        holder.imageGetter = new HtmlImageGetter(this.context, this);
          holder.contentText.setText(Html.fromHtml(stateHtml, holder.imageGetter, null));
      }
      if ("log".equals(feedItem.freshType))
          title = "发布了日志 <font color=\"#5A5341\">" + title + "</font>";
      if ("microblog".equals(feedItem.freshType))
      {
          title = "<font color=\"#999999\">" + "发表了微博</font>";
          holder.contentText.setVisibility(0);
          String microblogHtml = "<font color=\"#111111\">" + feedItem.text + "</font>";
          if (holder.imageGetter == null)
                        holder.imageGetter = new HtmlImageGetter(this.context, this);
          holder.contentText.setText(Html.fromHtml(microblogHtml, holder.imageGetter, null));
      }
      // The composed title is parsed as HTML, so its font tags color its parts.
      holder.infoText.setText(Html.fromHtml(title));
      // Entries with a circle logo show that logo; all others show the user's avatar, each with
      // its own placeholder image.
      if (feedItem.circleLogo != null && feedItem.circleLogo.equals("") == false && feedItem.circleLogo.equals("null") == false){
          ((MyApplication)((Activity)this.context).getApplication()).getSmallImageCache().display(feedItem.circleLogo, holder.avatar, R.drawable.uum_header);
      }else{
    	  ((MyApplication)((Activity)this.context).getApplication()).getSmallImageCache().display(feedItem.userAvatar, holder.avatar, R.drawable.head_icon);
      }
      // Without a comments object or its item list, the whole comment area is hidden.
      if ((feedItem.comments != null) && (feedItem.comments.items != null)){
          int countComment = feedItem.comments.items.size();
          Comment comment = new Comment();
          // Clamped to 3, so any count above three shows the first three, and zero falls to
          // default and hides the comment area. Example: 5 comments go to case 3 and fill three
          // slots.
          switch (Math.min(countComment, 3))
          {
            default:
                holder.commentLayout.setVisibility(View.GONE);
                break;
            case 1:
                comment = (Comment)feedItem.comments.items.get(0);
                holder.commentLayout.setVisibility(0);
                holder.commentLayout1.setVisibility(0);
                holder.commentLayout2.setVisibility(8);
                holder.commentLayout3.setVisibility(8);
                // Each comment line shows the commenter's name and the comment text in two font
                // colors taken from string resources.
                holder.name1Text.setText(Html.fromHtml("<font color=\"" + this.context.getString(R.string.stream_org_title_color_text) + "\">" + comment.userName + "</font>" + "<font color=\"" + this.context.getString(R.string.stream_org_name_color_text) + "\">" + ":" + comment.text + "</font>"));
                break;
            case 2:
            {
                holder.commentLayout.setVisibility(0);
                holder.commentLayout1.setVisibility(0);
                holder.commentLayout2.setVisibility(0);
                holder.commentLayout3.setVisibility(8);
                Comment firstComment = (Comment)feedItem.comments.items.get(0);
                holder.name1Text.setText(Html.fromHtml("<font color=\"" + this.context.getString(R.string.stream_org_title_color_text) + "\">" + firstComment.userName + "</font>" + "<font color=\"" + this.context.getString(R.string.stream_org_name_color_text) + "\">" + ":" + firstComment.text + "</font>"));
                Comment secondComment = (Comment)feedItem.comments.items.get(1);
                holder.name2Text.setText(Html.fromHtml("<font color=\"" + this.context.getString(R.string.stream_org_title_color_text) + "\">" + secondComment.userName + "</font>" + "<font color=\"" + this.context.getString(R.string.stream_org_name_color_text) + "\">" + ":" + secondComment.text + "</font>"));
                break;
            }
            case 3:
            {
                holder.commentLayout.setVisibility(View.VISIBLE);
                holder.commentLayout1.setVisibility(View.VISIBLE);
                holder.commentLayout2.setVisibility(View.VISIBLE);
                holder.commentLayout3.setVisibility(View.VISIBLE);
                Comment firstComment = (Comment)feedItem.comments.items.get(0);
                holder.name1Text.setText(Html.fromHtml("<font color=\"" + this.context.getString(R.string.stream_org_title_color_text) + "\">" + firstComment.userName + "</font>" + "<font color=\"" + this.context.getString(R.string.stream_org_name_color_text) + "\">" + ":" + firstComment.text + "</font>"));
                Comment secondComment = (Comment)feedItem.comments.items.get(1);
                holder.name2Text.setText(Html.fromHtml("<font color=\"" + this.context.getString(R.string.stream_org_title_color_text) + "\">" + secondComment.userName + "</font>" + "<font color=\"" + this.context.getString(R.string.stream_org_name_color_text) + "\">" + ":" + secondComment.text + "</font>"));
                Comment thirdComment = (Comment)feedItem.comments.items.get(2);
                holder.name3Text.setText(Html.fromHtml("<font color=\"" + this.context.getString(R.string.stream_org_title_color_text) + "\">" + thirdComment.userName + "</font>" + "<font color=\"" + this.context.getString(R.string.stream_org_name_color_text) + "\">" + ":" + thirdComment.text + "</font>"));
                break;
            }
          }
          // The summary uses the full count, not the clamped one (for example 5 while only three
          // are shown), and it is set even when the count is zero.
          holder.freshCommentNum.setText("查看所有" + feedItem.comments.items.size() + "条评论");
      }else{
          holder.commentLayout.setVisibility(View.GONE);
      }
      // A tap elsewhere in the row is handled by FeedClickListener with this entry.
      holder.streamLayout.setOnClickListener(new FeedClickListener(this, feedItem));
      holder.bottomDivider3.setVisibility(View.GONE);
    }
    // When items is null or empty, no row is built and the passed convertView is returned
    // unchanged.
    return convertView;
  }
}
