/*
 * Shows calendar events as rows of a title and a start time with reminder text, hosted by either
 * ArrangeActivity or QuanziArrangeActivity. setEvents supplies the list and inserts a placeholder
 * event with id "-1" when the list is empty. getView records which of the two activities the
 * context is in the matching field. ArrangeClickListener later reads that field to choose its
 * flow. Each real row gets an ArrangeClickListener bound to its event.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.neusoft.edu.calendar.CalendarEvent;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.ArrangeActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.BaseActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.QuanziArrangeActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 *description 日程安排适配器
 */
public final class ArrangeAdapter extends BaseAdapter {
	/** 本人的安排活动 */
	ArrangeActivity arrangeActivity = null;
	/** 圈子的安排 */
	QuanziArrangeActivity quanziArrangeActivity = null;
	public int flag = 0;
	private Context context;
	/**
	 * Holds the caller's list after setEvents, which always leaves at least the placeholder in it.
	 */
	private List events = new ArrayList();

	public ArrangeAdapter(Context context2) {
		context = context2;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return events != null ? events.size() : 0;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return events.get(position);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 设置事件列表，列表为空时加入“无事件”占位项
	 */
	public void setEvents(List list) {
		// The caller's list is kept, not copied, so for an empty list the placeholder is added to
		// that same list object.
		events = list;

		if ((events != null) && (events.size() > 0)) {
			notifyDataSetChanged();
		} else {
			// Null is replaced by a new list so the placeholder can be added. Either way the view
			// then shows a single "无事件" row.
			if (events == null) {
				events = new ArrayList();
			}
			CalendarEvent calendarEvent = new CalendarEvent();
			calendarEvent.eventId = "-1";
			events.add(calendarEvent);
			notifyDataSetChanged();
		}
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// The context must be an ArrangeActivity or a QuanziArrangeActivity; anything else fails a
		// cast. Because the context never changes, only one of the two fields is ever set.
		if (((BaseActivity) context) instanceof ArrangeActivity) {
			arrangeActivity = (ArrangeActivity) context;
		} else {
			quanziArrangeActivity = (QuanziArrangeActivity) context;
		}

		View localView = null;
		if (arrangeActivity != null) {
			localView = arrangeActivity.getLayoutInflater().inflate(
					R.layout.arrange_list_item, parent, false);
		} else {
			localView = quanziArrangeActivity.getLayoutInflater().inflate(
					R.layout.arrange_list_item, parent, false);
		}
		EventViewHolder localHolder = new EventViewHolder(ArrangeAdapter.this,
				localView);
		localView.setTag(localHolder);

		final CalendarEvent calendarEvent = ((CalendarEvent) events
				.get(position));
		// The placeholder row shows "无事件", hides the time while keeping its space, and clears any
		// click listener.
		if ("-1".equals(calendarEvent.eventId)) {
			localHolder.titleView.setText("无事件");
			localHolder.timeView.setVisibility(View.INVISIBLE);
			localView.setOnClickListener(null);
		} else {
			localHolder.timeView.setVisibility(View.VISIBLE);
			localHolder.titleView.setText(calendarEvent.eventName);
			Date temp = new Date(calendarEvent.beginTime);
			// Formats the start as 24-hour time in the device's default time zone.
			SimpleDateFormat sf = new SimpleDateFormat("HH:mm");
			// advanceTime is read as minutes. 0 prints on time; 30 prints 30 minutes ahead; 90
			// prints 1 hour because of integer division; 2880 prints 2 days. A negative value sets
			// no time text.
			if (calendarEvent.advanceTime == 0) {
				localHolder.timeView.setText(sf.format(temp) + " 准时开始");
			} else if (calendarEvent.advanceTime > 0
					&& calendarEvent.advanceTime < 60) {
				localHolder.timeView.setText(sf.format(temp) + " 提前"
						+ calendarEvent.advanceTime + "分提醒");
			} else if (calendarEvent.advanceTime >= 60
					&& calendarEvent.advanceTime < 24 * 60) {
				localHolder.timeView.setText(sf.format(temp) + " 提前"
						+ calendarEvent.advanceTime / 60 + "小时提醒");
			} else if (calendarEvent.advanceTime >= 24 * 60) {
				localHolder.timeView.setText(sf.format(temp) + " 提前"
						+ calendarEvent.advanceTime / (24 * 60) + "天提醒");
			}
			localView.setOnClickListener(new ArrangeClickListener(
					ArrangeAdapter.this, calendarEvent));

		}
		return localView;
	}

}
