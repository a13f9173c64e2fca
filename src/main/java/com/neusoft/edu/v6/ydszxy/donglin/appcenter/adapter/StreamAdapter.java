/*
 * Builds the rows of a post list from TwitterInfo items, binding each freshly inflated stream_item
 * row through a new StreamViewHolder. getCount treats a null or empty list as zero rows. Posts
 * with images get a three-column photo grid backed by a PhotoGridAdapter and sized from the image
 * count. On the current user's own posts, the row's button becomes a delete button. The context
 * must be a TwitterListActivity, because getView and the click listeners cast it.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.neusoft.edu.twitter.TwitterImage;
import com.neusoft.edu.twitter.TwitterInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.image.HtmlImageGetter;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.CommonUtil;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.TwitterListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Fresh的Adapter
 * 
 * 
 */
public final class StreamAdapter extends BaseAdapter {
	Context context;

	private List items;

	/**
	 * Gap in pixels between grid cells, also added into the grid's width and row heights.
	 */
	private int spacing = 6;

	public StreamAdapter(Context _context) {
		context = _context;
	}

	public final void setItems(List listContent) {
		items = listContent;
		this.notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		if (items != null && items.size() > 0) {
			return items.size();
		} else {
			return 0;
		}
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		int twitterImageWidthPX = 0;
		if (items != null && items.size() > 0) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			convertView = inflater.inflate(R.layout.stream_item, parent, false);
			StreamViewHolder holder = new StreamViewHolder(this, convertView);
			twitterImageWidthPX = (int) context.getResources().getDimension(R.dimen.dp_size_80);

			convertView.setTag(holder);

			TwitterInfo item = (TwitterInfo) items.get(position);

			if (item.images != null && item.images.size() > 0) {
				holder.imageLayout.setVisibility(View.VISIBLE);
			} else {
				holder.imageLayout.setVisibility(View.GONE);
			}

			// Only posts whose userId equals the current user's id show the button, relabelled as
			// delete with its icon hidden; a null userId hides it.
			if (item.userId != null && item.userId.equals(((TwitterListActivity) context).getCurrentUser().userId)) {
				holder.commentButton.setVisibility(View.VISIBLE);
				holder.commentText.setText("删除");
				holder.commentIcon.setVisibility(View.GONE);
				holder.commentDivider.setVisibility(View.VISIBLE);
				holder.commentButton.setOnClickListener(new DeleteClickListener(this, item));
			} else {
				holder.commentButton.setVisibility(View.GONE);
				holder.commentDivider.setVisibility(View.GONE);
			}

			holder.avatar.setOnClickListener(null);
			// The literal string "null" is treated like a missing name and leaves the text as
			// inflated.
			if (!TextUtils.isEmpty(item.userName) && !"null".equals(item.userName)) {
				holder.nameText.setText(item.userName);
			}

			if (item.images != null && item.images.size() > 0) {
				try {
					holder.photoGrid.setVisibility(View.VISIBLE);
					holder.singlePhoto.setVisibility(View.GONE);
					

					List list = new ArrayList();
					for (int i = 0; i < item.images.size(); i++) {
						list.add(((TwitterImage) item.images.get(i)).imgCutPath);
					}
					PhotoGridAdapter photoAdapter = new PhotoGridAdapter(context, list);
					int photoNum = photoAdapter.getCount();
					RelativeLayout.LayoutParams layoutParams;
					
					// One row for up to three images, two rows for four to six and three rows for
					// seven to nine; ten or more also fall to one row. With 160px cells, five
					// images give a width of 3*160+6=486 and a height of (160+6)*2=332.
					if (photoNum > 3 && photoNum < 7) {
						layoutParams = new RelativeLayout.LayoutParams(twitterImageWidthPX * 3 + spacing,
								(twitterImageWidthPX + spacing) * 2);
						holder.photoGrid.setLayoutParams(layoutParams);
					} else if (photoNum > 6 && photoNum < 10) {
						layoutParams = new RelativeLayout.LayoutParams(twitterImageWidthPX * 3 + spacing,
								(twitterImageWidthPX + spacing) * 3);
						holder.photoGrid.setLayoutParams(layoutParams);
					} else {
						layoutParams = new RelativeLayout.LayoutParams(twitterImageWidthPX * 3 + spacing,
								(twitterImageWidthPX + spacing) * 1);
						holder.photoGrid.setLayoutParams(layoutParams);
					}
					holder.photoGrid.setColumnWidth(twitterImageWidthPX);
					holder.photoGrid.setHorizontalSpacing(spacing);
					holder.photoGrid.setVerticalSpacing(spacing);
					holder.photoGrid.setNumColumns(3);
					holder.photoGrid.setAdapter(photoAdapter);
					holder.photoGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
					// 添加点击看大图事件
					holder.photoGrid.setOnItemClickListener(new ImageGridClickListener(this, item));
				} catch (Exception e) {
					// A failure while setting up the grid is logged, and the rest of the row is
					// still bound.
					Log.e("StreamAdapter", e.getMessage());
				}
			}

			// The separate content text is cleared and hidden; the post body goes to infoText
			// below.
			holder.contentText.setBackgroundDrawable(null);
			holder.contentText.setVisibility(View.GONE);
			holder.contentText.setText(null);

			holder.dataInfoText.setText(CommonUtil.formatRelativeTime(item.twitterTimeText));

			String contentStr = item.content;
			// The holder is new, so this always creates a getter for the row; Html.fromHtml calls
			// it for each img tag in the body.
			if (holder.imageGetter == null) {
				holder.imageGetter = new HtmlImageGetter(context, this);
			}

			CharSequence charSequence = Html.fromHtml(contentStr, holder.imageGetter, null);
			holder.infoText.setText(charSequence);
			// Avatars always show the default head icon and, with their click listener cleared
			// above, do nothing when tapped.
			holder.avatar.setImageResource(R.drawable.head_icon);

			// The comment preview area and its last divider are hidden for every post.
			holder.commentLayout.setVisibility(View.GONE);
			holder.bottomDivider3.setVisibility(View.GONE);

		}

		return convertView;
	}

}
