/*
 * Feeds a grid of group applicants four cells to a row. setItems swaps the list and refreshes, and
 * getCount pads the count up to a multiple of four. getView inflates a fresh cell on each call and
 * fills the name and avatar only for real entries, so padding cells stay blank. Cells in the first
 * row show a top divider and later rows hide it.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.edu.group.GroupApplicant;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.MyApplication;

import java.util.ArrayList;
import java.util.List;

public final class CircleMemberAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Starts empty so getCount works before setItems; if setItems passes null, getCount reports
	 * zero.
	 */
	private List items = new ArrayList();

	public CircleMemberAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}

	public final void setItems(List items){
		this.items = items;
		notifyDataSetChanged();
	}


	@Override
	public final int getCount() {
		if (this.items != null) {
			int count;

			// pad the count up to a full row of four cells
			if (this.items.size() % 4 == 0) {
				count = this.items.size();
			} else {
				// Example: 6 items gives 6 + 4 - 6 % 4 = 6 + 4 - 2 = 8, so the last row holds two
				// blank cells.
				count = this.items.size() + 4 - this.items.size() % 4;
			}

			return count;
		}

		return 0;
	}

	@Override
	public final Object getItem(final int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(final int position) {
		return position;
	}

	@Override
	public final View getView(final int position, final View convertView,
							  final ViewGroup parent) {

		// A new view is inflated on every call; convertView is never reused.
		View gridItemView = this.inflater.inflate(
				R.layout.circle_member_grid_item, null);
		TextView appName = (TextView) gridItemView
				.findViewById(R.id.local_app_name);
		ImageView appLogo = (ImageView) gridItemView
				.findViewById(R.id.local_app_logo);

		ImageView top_string = (ImageView) gridItemView
				.findViewById(R.id.top_divide);

		// Positions 0 to 3 form the first row of four, so only they keep the top divider.
		if(position>3){
			top_string.setVisibility(View.GONE);
		}else{
			top_string.setVisibility(View.VISIBLE);
		}

		// Positions at or past items.size() are padding and keep the layout's defaults.
		if(position<items.size()){
			appName.setText(((GroupApplicant)items.get(position)).userName.trim());
			// The default head icon is set first so it shows until a loaded avatar replaces it, or
			// instead of one.
			appLogo.setImageResource(R.drawable.head_icon);
			// A null or empty avatarUrl keeps the default icon. Otherwise the application's large
			// image cache loads the avatar into appLogo, with head_icon as its fallback. The
			// context must be an Activity for this cast.
			if(((GroupApplicant)items.get(position)).avatarUrl != null && !((GroupApplicant)items.get(position)).avatarUrl.equals("")){
				((MyApplication) ((Activity) this.context).getApplication())
						.getLargeImageCache().loadImage(((GroupApplicant) items.get(position)).avatarUrl, appLogo,
								R.drawable.head_icon);
			}
		}

		return gridItemView;
	}
}
