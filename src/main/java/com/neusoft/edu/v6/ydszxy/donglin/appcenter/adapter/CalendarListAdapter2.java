/*
 * Lists calendars by name and description, with a delete button that only works when the host is
 * CalendarMyListActivity. setItems supplies the list. getView builds a CalendarViewHolder2 per
 * row. It attaches a DeleteClickListener2 carrying the calendar's resourceId and an
 * EditClickListener carrying the whole CalendarInfo. Both listeners read the context back through
 * this adapter.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.neusoft.edu.calendar.CalendarInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.BaseActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.CalendarMyListActivity;

import java.util.List;

/**
 * 日历列表适配器
 */
public final class CalendarListAdapter2 extends BaseAdapter {
	/**
	 * Package-visible so the click listeners can cast it to CalendarMyListActivity.
	 */
	Context context;
	private List items;

	public CalendarListAdapter2(Context context) {
		super();
		this.context = context;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public final int getCount() {

		if ((items == null) || (items.size() <= 0)) {
			return 0;
		} else {
			return items.size();
		}
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public final Object getItem(int index) {

		return items.get(index);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public final long getItemId(int index) {

		// Every row reports the same id, 0.
		return 0L;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public final View getView(final int position, View view, ViewGroup viewGroup) {

		// With no items, the passed-in view is returned unchanged, which may be null.
		if ((items != null) && (items.size() > 0)) {
			view = ((Activity) this.context).getLayoutInflater().inflate(
					R.layout.calendar_my_item, null);
			CalendarInfo calendarInfo = (CalendarInfo) items.get(position);
			CalendarViewHolder2 calendarViewHolder = new CalendarViewHolder2(
					CalendarListAdapter2.this);
			// 日历名称
			calendarViewHolder.nameView = (TextView) view
					.findViewById(R.id.calendar_name_info);
			// 日历描述
			calendarViewHolder.descView = (TextView) view
					.findViewById(R.id.calendar_des_info);
			// 删除按钮
			calendarViewHolder.deleteButton = (Button) view
					.findViewById(R.id.calendar_delete_text);
			view.setTag(calendarViewHolder);
			final String calendarId = calendarInfo.resourceId;

			// In any other host the delete button is made invisible, keeping its space, and gets
			// no listener.
			if ( (((BaseActivity)this.context)) instanceof CalendarMyListActivity) {
				calendarViewHolder.deleteButton.setOnClickListener(new DeleteClickListener2(
						CalendarListAdapter2.this, calendarId));
			} else {
				calendarViewHolder.deleteButton.setVisibility(View.INVISIBLE);
			}
			calendarViewHolder.nameView.setText(calendarInfo.calName);
			// A null or empty description shows the "暂无描述" placeholder text instead.
			if ((calendarInfo.calDescription == null)
					|| calendarInfo.calDescription.equals("")) {
				calendarViewHolder.descView.setText("暂无描述");
			} else {
				calendarViewHolder.descView
						.setText(calendarInfo.calDescription);
			}
			view.setOnClickListener(new EditClickListener(
					CalendarListAdapter2.this, calendarInfo));
		}
		return view;
	}

	/** 加载数据 
	 * @param list */
	public final void setItems(List list) {
		items = list;
		notifyDataSetChanged();
	}

}
