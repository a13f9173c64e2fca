/*
 * Supplies the rows of the collect filter list. Each CollectTypeItem name is drawn with a radio
 * mark and a background that show whether its position equals selectedPosition. Each row's click
 * goes back to the owning CollectFilterView, which sets selectedPosition and calls
 * notifyDataSetChanged so the list redraws.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

import java.util.ArrayList;
import java.util.List;

public final class CollectTypeAdapter extends BaseAdapter {
	final CollectFilterView filterView;
	
	private Context context;
	public int selectedPosition = 0;
	private List items = new ArrayList();

	public CollectTypeAdapter(CollectFilterView collectFilterView,
			Context context) {
		this.filterView = collectFilterView;
		this.context = context;
	}
	public final void setItems(List items2) {
		items = items2;
		notifyDataSetChanged();
	}

	public final int getCount() {
		// A null list, which setItems(null) would store, counts as zero rows.
		return items != null ? items.size() : 0;
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is ignored. Each redraw therefore
		// builds a fresh holder and click listener for every visible row.
		convertView = ((Activity) context).getLayoutInflater().inflate(
				R.layout.activities_filterlist_item, parent, false);
		TypeViewHolder holder = new TypeViewHolder(this, convertView);
		convertView.setTag(holder);
		CollectTypeItem item = (CollectTypeItem) items.get(position);

		// Only the row whose index equals selectedPosition gets the selected radio and a visible
		// background. A selectedPosition outside the list highlights none.
		if (selectedPosition == position){
			holder.checkImage.setImageResource(R.drawable.radio_selected);
			holder.bgImage.setVisibility(View.VISIBLE);
		} else{
			holder.checkImage.setImageResource(R.drawable.radio_normal);
			holder.bgImage.setVisibility(View.GONE);
		}
		holder.nameText.setText(item.name);
		convertView.setOnClickListener(new TypeItemClickListener(this, position));
		holder.dividerImage.setVisibility(View.VISIBLE);
		return convertView;
	}

}
