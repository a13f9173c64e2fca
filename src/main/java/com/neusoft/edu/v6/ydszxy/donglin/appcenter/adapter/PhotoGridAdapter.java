/*
 * Feeds a grid of photo cells from a list of image references, loading each one through the
 * application's small image cache. setItems swaps the list and refreshes the grid.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.MyApplication;

import java.util.List;

/**
 * 照片wall Adapter
 * 
 * 
 */
public final class PhotoGridAdapter extends BaseAdapter {
	private Context context;

	private List items;

	/**
	 * listContent must be non-null, because getCount calls size() on it directly.
	 */
	public PhotoGridAdapter(Context _context, List listContent) {
		context = _context;
		items = listContent;
	}

	public final void setItems(List listContent) {
		items = listContent;
		this.notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return items.size();
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		PhotoGridViewHolder holder = new PhotoGridViewHolder();
		View view = LayoutInflater.from(context).inflate(R.layout.photo_grid_item, null, false);
		holder.image = (ImageView) view.findViewById(R.id.iv);
		holder.coverLayout = (RelativeLayout) view.findViewById(R.id.cover_layout);
		((MyApplication) ((Activity) context).getApplication()).getSmallImageCache().display(items.get(position),
				holder.image, R.drawable.album_loading);
		holder.coverLayout.setVisibility(View.GONE);
		view.setTag(holder);
		return view;
	}
}
