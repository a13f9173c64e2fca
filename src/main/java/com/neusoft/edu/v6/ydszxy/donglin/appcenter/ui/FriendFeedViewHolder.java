/*
 * Caches the child views of one friend feed row so they can be filled without repeated
 * findViewById lookups. The constructor looks up each widget once from the given row view and
 * stores it in a public field.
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

public final class FriendFeedViewHolder {
    final QuanziDetailFriendActivity activity;

    public RelativeLayout streamLayout;
    public ImageView avatarImage;
    public RelativeLayout commentButton;
    public TextView nameText;
    /**
     * Holds the view with id txt_data_info.
     */
    public TextView contentText;
    public TextView infoText;
    /**
     * Holds the view with id txt_content.
     */
    public TextView dateInfoText;
    public RelativeLayout imageLayout;
    /**
     * Not taken from the layout; the constructor sets it to null and callers assign it if needed.
     */
    public HtmlImageGetter feedModel;
    public TextView commentCountText;
    public LinearLayout commentLayout;
    /**
     * Two picture areas in the row: a grid for several photos and an image view for one.
     */
    public GridView photoGrid;
    public ImageView singlePhotoImage;
    /**
     * Three comment slots, paired by number with commentName1 to commentName3.
     */
    public RelativeLayout commentLayout1;
    public RelativeLayout commentLayout2;
    public RelativeLayout commentLayout3;
    public TextView commentName1;
    public TextView commentName2;
    public TextView commentName3;
    public ImageView bottomDivider;

    public FriendFeedViewHolder(QuanziDetailFriendActivity activity, View v) {
        this.activity = activity;
        // With a null row view no lookup happens and every view field stays null, so the holder is
        // only usable with an inflated row.
        if (v != null) {
            streamLayout = (RelativeLayout) v.findViewById(R.id.stream_layout);
            avatarImage = (ImageView) v.findViewById(R.id.img_avatar);
            commentButton = (RelativeLayout) v.findViewById(R.id.btn_comment);
            nameText = (TextView) v.findViewById(R.id.txt_name);
            contentText = (TextView) v.findViewById(R.id.txt_data_info);
            infoText = (TextView) v.findViewById(R.id.txt_info);
            dateInfoText = (TextView) v.findViewById(R.id.txt_content);
            imageLayout = (RelativeLayout) v.findViewById(R.id.layout_img);
            photoGrid = (GridView) v.findViewById(R.id.photo_grid);
            singlePhotoImage = (ImageView) v.findViewById(R.id.single_photo_image);
            feedModel = null;
            commentCountText = (TextView) v.findViewById(R.id.fresh_comment_num);
            commentLayout = (LinearLayout) v.findViewById(R.id.layout_comment);
            commentLayout1 = (RelativeLayout) v.findViewById(R.id.layout_comment1);
            commentLayout2 = (RelativeLayout) v.findViewById(R.id.layout_comment2);
            commentLayout3 = (RelativeLayout) v.findViewById(R.id.layout_comment3);
            commentName1 = (TextView) v.findViewById(R.id.txt_name1);
            commentName2 = (TextView) v.findViewById(R.id.txt_name2);
            commentName3 = (TextView) v.findViewById(R.id.txt_name3);
            // Each lookup casts to a fixed widget type, so the layout's ids must refer to views of
            // these types or the cast fails.
            bottomDivider = (ImageView) v.findViewById(R.id.bottom_divide_3);
        }
    }
}
