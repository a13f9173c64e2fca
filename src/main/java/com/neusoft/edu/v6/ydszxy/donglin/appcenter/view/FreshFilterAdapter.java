/*
 * Draws the fresh-filter rows, reusing recycled rows through a ContactViewHolder kept in the tag.
 * The row at selectedPosition is styled differently from the others. Each row's click goes to
 * FilterTabView.selectAndNotify, which sets selectedPosition and redraws.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

import java.util.List;

public final class FreshFilterAdapter extends BaseAdapter {
	private Context context;
	private List items;
	public int selectedPosition;
	FilterTabView tabView;

	public final int getCount() {
		return items != null ? items.size() : 0;
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup viewGroup) {
		ContactViewHolder holder;
		// Only newly inflated rows get a holder, and a recycled row brings its holder in the tag.
		// Any convertView passed back must therefore be one this method built.
		if (convertView == null) {
			convertView = ((Activity) context).getLayoutInflater()
					.inflate(R.layout.fresh_filterlist_item, viewGroup, false);
			holder = new ContactViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ContactViewHolder) convertView.getTag();
		}

		ItemInfo item = (ItemInfo) items.get(position);
		Resources rs = context.getResources();
		// The selected row uses green text, item.sort as its background and a visible choose mark.
		// Every other row uses item.level and hides the mark.
		if (selectedPosition == position) {
			holder.nameView.setTextColor(rs.getColorStateList(R.color.choose_green_text));
			holder.avatarView.setBackgroundResource(item.sort);
			holder.chooseView.setVisibility(View.VISIBLE);
		} else {
			holder.nameView.setTextColor(rs.getColorStateList(R.color.org_name));
			holder.avatarView.setBackgroundResource(item.level);
			holder.chooseView.setVisibility(View.GONE);
		}
		holder.nameView.setText(item.label);
		convertView.setOnClickListener(new FreshItemClickListener(this, position));
		return convertView;
	}

}
