/*
 * Shows lost-and-found entries as rows with the goods name, the poster's name and remark, and the
 * poster's avatar. setItems swaps in the list and refreshes the view. getView inflates a new
 * lost_normal_item row on every call, binds its views into a LostViewHolder kept as the tag, and
 * hides the photo count and album picture. The context must be an Activity.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.edu.lostfound.LostItem;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.MyApplication;

import java.util.List;

public final class LostListAdapter extends BaseAdapter
{
	private Context context;
	private List items;
	
	public LostListAdapter(Context context)
	{
		this.context = context;
	}
	
	public final void setItems(List items)
	{
		this.items = items;
		notifyDataSetChanged();
	}

	public final int getCount() {
		return (items == null || items.size() <= 0) ? 0 : items.size();		
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	public final View getView(int position, View view, ViewGroup parent)
	{
		if (items != null && items.size() > 0) {
			view = ((Activity) context).getLayoutInflater().inflate(
					R.layout.lost_normal_item, null);
			
			LostItem item = (LostItem) items.get(position);
			LostViewHolder holder = new LostViewHolder(this);
			holder.avatarView = (ImageView) view.findViewById(R.id.img_avatar);
			holder.nameView = (TextView) view.findViewById(R.id.txt_name);
			holder.photoCountView = (TextView) view.findViewById(R.id.txt_photo_count);
			holder.albumImageView = (ImageView) view.findViewById(R.id.img_album_image);
			holder.authInfoView = (TextView) view.findViewById(R.id.album_auth_info);
			view.setTag(holder);

			holder.nameView.setText(item.goodsName);
			holder.photoCountView.setVisibility(View.GONE);
			holder.albumImageView.setVisibility(View.GONE);
			// The text is the user name, two spaces and the remark, parsed as HTML; a null name or
			// remark shows as the text "null".
			holder.authInfoView.setText(Html.fromHtml(new StringBuilder(
					String.valueOf(item.userName)).append("  ").append(item.remark).toString()));
			
			// The placeholder is shown first and is only replaced when the avatar key is present,
			// not empty and not the text "null".
			holder.avatarView.setImageResource(R.drawable.album_loading);
			if (item.userAvatar != null && !item.userAvatar.equals("") && !item.userAvatar.equals("null"))
				((MyApplication) ((Activity) context).getApplication()).getSmallImageCache().loadImage(item.userAvatar,
					holder.avatarView, R.drawable.album_loading);
		}
		return view;
	}
}
