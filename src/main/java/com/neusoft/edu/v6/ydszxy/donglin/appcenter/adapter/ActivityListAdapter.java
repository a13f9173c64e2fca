/*
 * Feeds a list view with event entries. setItems stores the list and triggers a redraw, and
 * getCount reports its size. getView inflates a fresh row for each position, tags it with a new
 * ActivityItemViewHolder and fills it from the EventInfo at that position. The convertView passed
 * in is never reused when there is data. The context must be an Activity, because both inflation
 * and the application's small image cache are reached through it.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.MyApplication;

import java.util.List;

/**
 * 活动列表适配器
 * 
 */
public final class ActivityListAdapter extends BaseAdapter {

	private Context context;

	private List items;

	/**
	 * 构造函数(初始化)
	 * 
	 * @param context
	 *            上下文
	 */
	public ActivityListAdapter(Context context) {
		this.context = context;
	}

	public final void setItems(List items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		// Returns 0 for both a null list and an empty one, so getView is not asked for rows before
		// setItems supplies data.
		return items != null && items.size() > 0 ? items.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		// Assumes items has been set and position is below getCount; there is no null or range
		// check.
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The id is just the position, so it follows the row's place, not the entry it shows.
		return position;
	}

	/**
	 * 获取活动列表的Cell项视图
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (items != null && items.size() > 0) {
			convertView = ((Activity) context).getLayoutInflater().inflate(
					R.layout.activities_list_item, parent, false);
			ActivityItemViewHolder viewHolder = new ActivityItemViewHolder(
					convertView);
			convertView.setTag(viewHolder);

			com.neusoft.edu.activity.request.EventInfo act = (com.neusoft.edu.activity.request.EventInfo) items
					.get(position);

			// 头像
			viewHolder.avatarView.setImageResource(R.drawable.album_loading);
			// A photo that is null, empty or the literal text "null" keeps the loading placeholder
			// set just above. Any other value is loaded through the small image cache, with the
			// same placeholder as its default.
			if (act.photo == null || act.photo.equals("")
					|| act.photo.equals("null")) {
				// do nothing~
			} else {
				((MyApplication) ((Activity) context).getApplication())
						.getSmallImageCache().loadImageWithDefault(act.photo, viewHolder.avatarView,
								R.drawable.album_loading);
			}

			viewHolder.nameView.setText(act.eventName);

			viewHolder.typeView.setText("【" + act.typeName + "】");

			viewHolder.endTimeView.setText(act.endTimeText);

			viewHolder.placeView.setText(act.place);

			viewHolder.unitView.setText(act.unit);

			// A missing or empty join count shows "0" instead of a blank; interest count below
			// follows the same rule.
			if (act.joinCount != null && !act.joinCount.equals("")) {
				viewHolder.joinNumberView.setText(act.joinCount);
			} else {
				viewHolder.joinNumberView.setText("0");
			}

			if (act.interestCount != null && !act.interestCount.equals("")) {
				viewHolder.interestNumberView.setText(act.interestCount);
			} else {
				viewHolder.interestNumberView.setText("0");
			}
		}

		return convertView;
	}
}
