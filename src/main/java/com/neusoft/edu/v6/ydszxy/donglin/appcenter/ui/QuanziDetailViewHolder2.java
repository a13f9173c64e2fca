/*
 * Holds the child views of one row in QuanziDetailMainActivity's feed list. The constructor looks
 * each view up once by resource id from the row it is given, so later code can reach the views
 * through public fields without calling findViewById again. The views include the avatar, name and
 * text fields, the picture area with a grid and a single image, a comment count, and three reply
 * rows each with its own name label. A null row leaves every view field null.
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

/**
 * 圈子详情页动态列表条目的视图持有者
 */
public final class QuanziDetailViewHolder2 {
    final QuanziDetailMainActivity activity;
    //微网志
    public RelativeLayout streamLayout;
    //头像
    public ImageView avatarImage;
    //评论
    public RelativeLayout commentButton;
    //姓名
    public TextView nameText;
    //数据信息
    public TextView dataInfoText;
    //信息
    public TextView infoText;
    //内容
    public TextView contentText;
    //图片布局
    public RelativeLayout imageLayout;
    //照片
    public GridView photoGrid;

    public ImageView singlePhotoImage;

    /**
     * No view in the row backs this field. The constructor sets it to null, so any code that uses
     * it must assign it first.
     */
    public HtmlImageGetter freshComment;
    public TextView freshCommentNum;

    public LinearLayout commentLayout;
    //回复1
    public RelativeLayout commentLayout1;
    //回复2
    public RelativeLayout commentLayout2;
    //回复3
    public RelativeLayout commentLayout3;

    public TextView nameText1;
    public TextView nameText2;
    public TextView nameText3;

    public ImageView bottomDivider3;

    /**
     * The constructor accepts a null row, in which case every view field keeps its default null.
     * Each findViewById result is cast to a fixed widget type, so a layout that declares a
     * different type for an id throws ClassCastException here.
     */
    public QuanziDetailViewHolder2(final QuanziDetailMainActivity activity, final View v) {
        this.activity = activity;
        if (v != null) {
            //微网志
            this.streamLayout = (RelativeLayout) v.findViewById(R.id.stream_layout);
            //头像
            this.avatarImage = (ImageView) v.findViewById(R.id.img_avatar);
            //评论
            this.commentButton = (RelativeLayout) v.findViewById(R.id.btn_comment);
            // If the row lacks one of these ids, findViewById returns null and the field stays
            // null without error. That field then fails only when it is first used.
            this.nameText = (TextView) v.findViewById(R.id.txt_name);
            this.dataInfoText = (TextView) v.findViewById(R.id.txt_data_info);
            this.infoText = (TextView) v.findViewById(R.id.txt_info);
            this.contentText = (TextView) v.findViewById(R.id.txt_content);
            //图片布局
            this.imageLayout = (RelativeLayout) v.findViewById(R.id.layout_img);
            this.photoGrid = (GridView) v.findViewById(R.id.photo_grid);
            this.singlePhotoImage = (ImageView) v.findViewById(R.id.single_photo_image);
            // This is the one field not read from the row.
            this.freshComment = null;
            this.freshCommentNum = (TextView) v.findViewById(R.id.fresh_comment_num);
            this.commentLayout = (LinearLayout) v.findViewById(R.id.layout_comment);
            // The three reply rows are found separately from their container, layout_comment, so
            // each row can be reached on its own.
            this.commentLayout1 = (RelativeLayout) v.findViewById(R.id.layout_comment1);
            this.commentLayout2 = (RelativeLayout) v.findViewById(R.id.layout_comment2);
            this.commentLayout3 = (RelativeLayout) v.findViewById(R.id.layout_comment3);
            // The name labels come from txt_name1, txt_name2 and txt_name3, whose numbering
            // matches the three reply row ids above.
            this.nameText1 = (TextView) v.findViewById(R.id.txt_name1);
            this.nameText2 = (TextView) v.findViewById(R.id.txt_name2);
            this.nameText3 = (TextView) v.findViewById(R.id.txt_name3);
            // The bottom divider is read from bottom_divide_3. Like every other lookup, it is null
            // if the row lacks that id.
            this.bottomDivider3 = (ImageView) v.findViewById(R.id.bottom_divide_3);
        }
    }

}
