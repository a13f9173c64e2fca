/*
 * Shows calendars as rows with a name, a description and a delete button. setItems replaces the
 * list and redraws, and getView builds a fresh row each time. Each row gets a delete listener and
 * a row click listener, and both reach QuanziCalendarMyListActivity through the package-visible
 * context field. Whether delete is wired up depends on that activity's managerMode when the row is
 * drawn, so after a mode change the rows must be redrawn for this to follow.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.BaseActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.QuanziCalendarMyListActivity;

import java.util.List;

/**
 * 日历列表的适配器
 * 
 */
public final class CalendarListAdapter extends BaseAdapter {

	/**
	 * 上下文
	 */
	Context context;

	/**
	 * 日历列表
	 */
	private List items;

	/**
	 * 构造函数(初始化)
	 * 
	 * @param context
	 *            上下文
	 */
	public CalendarListAdapter(Context context) {
		this.context = context;
	}

	/**
	 * 设定日历列表
	 * 
	 * @param items
	 *            日历列表
	 */
	public final void setItems(List items) {
		this.items = items;
		notifyDataSetChanged();
	}

	/**
	 * 获取个数
	 */
	@Override
	public final int getCount() {
		// Returns 0 for both a null and an empty list.
		return items != null && items.size() > 0 ? items.size() : 0;
	}

	/**
	 * 获取当前项目
	 */
	@Override
	public final Object getItem(int position) {
		// Assumes items has been set and position is below getCount.
		return items.get(position);
	}

	/**
	 * 获取当前ID
	 */
	@Override
	public final long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	/**
	 * 获取日历项视图
	 */
	@Override
	public final View getView(final int position, View convertView,
			ViewGroup parent) {
		if (items != null && items.size() > 0) {
			convertView = ((Activity) context).getLayoutInflater().inflate(
					R.layout.calendar_my_item, null);
			final com.neusoft.edu.calendar.CalendarInfo info = (com.neusoft.edu.calendar.CalendarInfo) items
					.get(position);
			// The holder's view fields are filled here after inflation, since its constructor
			// records only the adapter.
			CalendarViewHolder viewHolder = new CalendarViewHolder(this);
			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.calendar_name_info);
			viewHolder.descView = (TextView) convertView
					.findViewById(R.id.calendar_des_info);
			viewHolder.deleteButton = (Button) convertView
					.findViewById(R.id.calendar_delete_text);

			convertView.setTag(viewHolder);

			String calendarId = info.resourceId;

			// The instanceof test guards the managerMode cast. Outside manager mode the button is
			// made INVISIBLE, which keeps its space so the row layout stays the same.
			if ((BaseActivity) context instanceof QuanziCalendarMyListActivity
					&& ((QuanziCalendarMyListActivity) context).managerMode) {
				viewHolder.deleteButton
						.setOnClickListener(new CalendarDeleteClickListener(
								this, calendarId));
			} else {
				// 非管理员，不显示删除按钮
				viewHolder.deleteButton.setVisibility(View.INVISIBLE);
			}

			viewHolder.nameView.setText(info.calName);
			// A null or empty description shows "暂无描述".
			if (info.calDescription != null
					&& !info.calDescription.equals("")) {
				viewHolder.descView.setText(info.calDescription);
			} else {
				viewHolder.descView.setText("暂无描述");
			}

			convertView.setOnClickListener(new CalendarItemClickListener(this,
					info));
		}

		return convertView;
	}
}
