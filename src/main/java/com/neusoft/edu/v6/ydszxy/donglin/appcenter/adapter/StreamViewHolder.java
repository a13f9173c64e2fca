/*
 * Caches the child views of one stream_item row so StreamAdapter can bind a post without repeated
 * lookups. All view fields are filled in the constructor only when the base view is non-null.
 * imageGetter is left null for the adapter to create.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.image.HtmlImageGetter;

/**
 * 动态列表项的控件
 *
 */
public final class StreamViewHolder {
	/**
	 * Back-reference to the adapter that created the holder; nothing in this class reads it.
	 */
	final StreamAdapter adapter;
	public RelativeLayout streamLayout;

	public ImageView avatar;

	public TextView nameText;

	public TextView dataInfoText;

	public TextView infoText;

	public TextView contentText;

	public RelativeLayout imageLayout;
	
	public GridView photoGrid;

	public ImageView singlePhoto;

	/**
	 * Created by StreamAdapter.getView and passed to Html.fromHtml for images inside the post
	 * body.
	 */
	public HtmlImageGetter imageGetter;

	/**
	 * Reused as the delete button on the current user's own posts, and hidden on all other posts.
	 */
	public RelativeLayout commentButton;

	public TextView freshCommentNum;

	public LinearLayout commentLayout;

	/**
	 * StreamAdapter sets this label to the delete text on the user's own posts, hides commentIcon
	 * and shows commentDivider.
	 */
	public TextView commentText;
	
	public ImageView commentIcon;

	public RelativeLayout commentLayout1;

	public RelativeLayout commentLayout2;

	public RelativeLayout commentLayout3;

	public TextView name1Text;

	public TextView name2Text;

	public TextView name3Text;

	public ImageView bottomDivider3;
	
	public ImageView commentDivider;

	/**
	 * Missing ids give null fields, and each cast throws ClassCastException if the layout holds a
	 * different view type at that id.
	 */
	public StreamViewHolder(StreamAdapter _adapter, View base) {
		adapter = _adapter;
		if (base != null) {
			streamLayout = (RelativeLayout) base.findViewById(R.id.stream_layout);
			avatar = (ImageView) base.findViewById(R.id.img_avatar);
			commentButton = (RelativeLayout) base.findViewById(R.id.btn_comment);
			nameText = (TextView) base.findViewById(R.id.txt_name);
			dataInfoText = (TextView) base.findViewById(R.id.txt_data_info);
			infoText = (TextView) base.findViewById(R.id.txt_info);
			contentText = (TextView) base.findViewById(R.id.txt_content);
			imageLayout = (RelativeLayout) base.findViewById(R.id.layout_img);
			photoGrid = (GridView) base.findViewById(R.id.photo_grid);
			singlePhoto = (ImageView) base.findViewById(R.id.single_photo_image);
			imageGetter = null;
			freshCommentNum = (TextView) base.findViewById(R.id.fresh_comment_num);
			commentLayout = (LinearLayout) base.findViewById(R.id.layout_comment);
			commentText = (TextView) base.findViewById(R.id.btn_comment_text);
			commentIcon = (ImageView) base.findViewById(R.id.btn_comment_icon);
			commentLayout1 = (RelativeLayout) base.findViewById(R.id.layout_comment1);
			commentLayout2 = (RelativeLayout) base.findViewById(R.id.layout_comment2);
			commentLayout3 = (RelativeLayout) base.findViewById(R.id.layout_comment3);
			name1Text = (TextView) base.findViewById(R.id.txt_name1);
			name2Text = (TextView) base.findViewById(R.id.txt_name2);
			name3Text = (TextView) base.findViewById(R.id.txt_name3);
			bottomDivider3 = (ImageView) base.findViewById(R.id.bottom_divide_3);
			commentDivider = (ImageView) base.findViewById(R.id.btn_comment_divide);
		}
	}
}
