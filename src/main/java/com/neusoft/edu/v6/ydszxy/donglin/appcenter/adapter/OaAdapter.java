/*
 * Lists office documents with a title and a creator line, and optionally an agree button on each
 * row. setItemsWithButtons swaps in the list, sets whether buttons show, then refreshes the view.
 * getView inflates a new oa_normal_item row on each call and keeps a ListItemHolder as its tag.
 * The context must be an Activity.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.edu.office.OfficeItem;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

import java.util.List;

public final class OaAdapter extends BaseAdapter
{
	Context context;
	
	private List items;
	
	/**
	 * Every getView call reads this flag, so it applies to all rows at once.
	 */
	boolean showButtons;
	
	public OaAdapter(Context context)
	{
		this.context = context;
	}

	public final void setItemsWithButtons(List items, boolean showButtons)
	{
		this.items = items;
		this.showButtons = showButtons;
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

	public final View getView(int position, View convertView, ViewGroup parent)
	{
		if (items != null && items.size() > 0) {
			convertView = ((Activity) context).getLayoutInflater().inflate(
					R.layout.oa_normal_item, null);
			
			OfficeItem item = (OfficeItem) items.get(position);
			ListItemHolder holder = new ListItemHolder(this);
			holder.button = ((Button) convertView.findViewById(R.id.agree_btn));
			holder.titleView = ((TextView) convertView.findViewById(R.id.txt_name));
			holder.iconView = ((ImageView) convertView.findViewById(R.id.img_album_image));
			holder.subtitleView = ((TextView) convertView.findViewById(R.id.album_auth_info));
			convertView.setTag(holder);

			holder.titleView.setText(item.btitle);
			holder.iconView.setVisibility(View.GONE);
			// Example: creator A, department B and time T give "A--B T"; null parts show as
			// "null".
			holder.subtitleView.setText(new StringBuilder(String.valueOf(item.createUserName))
					.append("--").append(item.deptName).append(" ").append(item.createTime).toString());

			String id = item.templateInstanceId;
			// The button's listener gets this adapter and the row's templateInstanceId; without
			// buttons, the row has no listener on it.
			if (showButtons) {
				holder.button.setVisibility(View.VISIBLE);
				holder.button.setOnClickListener(new AllListClickListener(this, id));
			} else {
				holder.button.setVisibility(View.GONE);
			}
		}
		return convertView;
	}
}
