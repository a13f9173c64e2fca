/*
 * Shows the user's own lost-and-found posts. Each row gets the goods name, a lost or found icon, a
 * solved marker, the remark as HTML and the poster's avatar. setItems swaps in the list and
 * refreshes the view. getView inflates a new lost_my_item row on each call and keeps its views in
 * a LostMyViewHolder tag. The context must be an Activity.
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

public final class LostMyAdapter extends BaseAdapter
{
	private Context context;
	private List items;

	public LostMyAdapter(Context context)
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
					R.layout.lost_my_item, null);

			LostItem item = (LostItem) items.get(position);
			LostMyViewHolder holder = new LostMyViewHolder(this);
			holder.avatarView = (ImageView) view.findViewById(R.id.img_avatar);
			holder.nameView = (TextView) view.findViewById(R.id.txt_name);
			holder.authInfoView = (TextView) view.findViewById(R.id.album_auth_info);
			holder.lostIconView = (ImageView) view.findViewById(R.id.img_lost_icon);
			holder.solveInfoView = (TextView) view.findViewById(R.id.is_solve_info);
			view.setTag(holder);

				
			// infoType "0" gets the lost icon and "1" the found icon; any other type leaves the
			// name and icon unset. infoType and status are read with equals, so both must be
			// non-null.
			if(item.infoType.equals("0"))
			{
				holder.nameView.setText(item.goodsName);
				holder.lostIconView.setBackgroundResource(R.drawable.ico_lost);
				// Status "0" hides the solved marker; any other status shows it.
				if(item.status.equals("0"))
				{
					holder.solveInfoView.setVisibility(View.GONE);
				}
				else
				{
					holder.solveInfoView.setVisibility(View.VISIBLE);
				}
			}
			else if(item.infoType.equals("1"))
			{
				holder.nameView.setText(item.goodsName);
				holder.lostIconView.setBackgroundResource(R.drawable.ico_pick);
				if(item.status.equals("0"))
				{
					holder.solveInfoView.setVisibility(View.GONE);
				}
				else
				{
					holder.solveInfoView.setVisibility(View.VISIBLE);
				}
			}
			holder.authInfoView.setText(Html.fromHtml(item.remark));

			// The icon resource stays as the placeholder until loading finishes, while the cache
			// call is passed album_loading instead.
			holder.avatarView.setImageResource(R.drawable.icon);
			if (item.userAvatar != null && !item.userAvatar.equals("") && !item.userAvatar.equals("null")) 
			{
				((MyApplication) ((Activity) context).getApplication()).getSmallImageCache().loadImage(item.userAvatar,
					holder.avatarView, R.drawable.album_loading);
			}
		}
		return view;
	}
}
