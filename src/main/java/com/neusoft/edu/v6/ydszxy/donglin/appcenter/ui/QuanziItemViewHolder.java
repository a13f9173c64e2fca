/*
 * Caches the child views of one feed row in QuanziDetailMyselfActivity's list, so each is looked
 * up by id only once per row view. The constructor resolves each view field from the row; if the
 * row view is null, all of them stay null. commentData is not taken from the layout and is set to
 * null.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.image.HtmlImageGetter;

public final class QuanziItemViewHolder
{
  public RelativeLayout commentButton;
  public HtmlImageGetter commentData;
  public TextView commentName1Text;
  public TextView commentName2Text;
  public TextView commentName3Text;
  /**
   * Owning activity, stored even when no row view is given.
   */
  final QuanziDetailMyselfActivity activity;
  public ImageView avatarImage;
  public ImageView bottomDividerImage;
  public TextView contentText;
  public TextView dataInfoText;
  public TextView freshCommentNumText;
  public TextView infoText;
  /**
   * Container for the comment area. The three numbered layouts and name texts below hold up to
   * three individual comments.
   */
  public LinearLayout commentLayout;
  public RelativeLayout commentLayout1;
  public RelativeLayout commentLayout2;
  public RelativeLayout commentLayout3;
  public GridView photoGrid;
  public RelativeLayout photoLayout;
  public TextView nameText;
  public ImageView singlePhotoImage;
  public RelativeLayout streamLayout;

  public QuanziItemViewHolder(QuanziDetailMyselfActivity activity, View view)
  {
    this.activity = activity;
    // With a null view no lookups run, so callers must not read the view fields of a holder built
    // that way.
    if (view != null)
    {
      // Each cast assumes the row layout declares that id with the matching widget type. A
      // different widget type throws ClassCastException, and an id missing from the row yields
      // null.
      this.streamLayout = ((RelativeLayout)view.findViewById(R.id.stream_layout));
      this.avatarImage = ((ImageView)view.findViewById(R.id.img_avatar));
      this.commentButton = ((RelativeLayout)view.findViewById(R.id.btn_comment));
      this.nameText = ((TextView)view.findViewById(R.id.txt_name));
      this.dataInfoText = ((TextView)view.findViewById(R.id.txt_data_info));
      this.infoText = ((TextView)view.findViewById(R.id.txt_info));
      this.contentText = ((TextView)view.findViewById(R.id.txt_content));
      this.photoLayout = ((RelativeLayout)view.findViewById(R.id.layout_img));
      this.photoGrid = ((GridView)view.findViewById(R.id.photo_grid));
      this.singlePhotoImage = ((ImageView)view.findViewById(R.id.single_photo_image));
      // commentData is an HtmlImageGetter rather than a view, so it has no id to look up and
      // starts out null.
      this.commentData = null;
      // Text view for the feed item's comment count.
      this.freshCommentNumText = ((TextView)view.findViewById(R.id.fresh_comment_num));
      this.commentLayout = ((LinearLayout)view.findViewById(R.id.layout_comment));
      this.commentLayout1 = ((RelativeLayout)view.findViewById(R.id.layout_comment1));
      this.commentLayout2 = ((RelativeLayout)view.findViewById(R.id.layout_comment2));
      this.commentLayout3 = ((RelativeLayout)view.findViewById(R.id.layout_comment3));
      this.commentName1Text = ((TextView)view.findViewById(R.id.txt_name1));
      this.commentName2Text = ((TextView)view.findViewById(R.id.txt_name2));
      this.commentName3Text = ((TextView)view.findViewById(R.id.txt_name3));
      this.bottomDividerImage = ((ImageView)view.findViewById(R.id.bottom_divide_3));
    }
  }
}
