package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.content.Intent;
import android.view.View;

import com.neusoft.edu.calendar.CalendarEvent;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.CalendarAddActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.CalendarNormalDetailActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.QuanziCalendarAddActivity;

/**
 * Handles taps on event rows from ArrangeAdapter, picking the personal or the circle flow by which
 * activity field the adapter filled in getView. An event with id "-1" opens an add screen
 * prefilled with the selected day and a one-hour span; other events pass their own fields. In the
 * personal flow, events created by another user open a detail screen with no result. The user's
 * own events open CalendarAddActivity under request code 100008. The circle flow always opens its
 * add screen under that code, adding circle id, user type and calendar id.
 */
final class ArrangeClickListener implements View.OnClickListener {
	private final CalendarEvent event;
	/** 本类的适配器 */
	final ArrangeAdapter adapter;

	ArrangeClickListener(ArrangeAdapter adapter, CalendarEvent calendarEvent) {
		this.adapter = adapter;
		event = calendarEvent;
	}

	@Override
	public void onClick(View v) {
		if (adapter.arrangeActivity != null) {
			Intent intent = new Intent();
			intent.setClass(adapter.arrangeActivity, CalendarAddActivity.class);
			if ((this.event.eventId.equals("-1"))) {
				intent.putExtra("resource_id", "");
				intent.putExtra("remind_title", "");
				intent.putExtra("remind_remark", "");
				intent.putExtra("long_begin_time",
						adapter.arrangeActivity.getSelectedTimeMillis());
				// The end time is the start plus 1000 × 60 × 60 = 3,600,000 ms, one hour later.
				intent.putExtra("long_end_time",
						adapter.arrangeActivity.getSelectedTimeMillis() + 1000L
								* 60 * 60);
				// For new events premins is the empty String, while existing events pass the
				// numeric advanceTime under the same key.
				intent.putExtra("premins", "");
				adapter.arrangeActivity.startActivityForResult(intent, 100008);
			} else {
				// 非本人创建的事件只打开详情
				if (!(event.creatorId
						.equals(adapter.arrangeActivity.currentUser.userId))) {
					// Started with FLAG_ACTIVITY_NEW_TASK and without waiting for a result.
					Intent intent2 = new Intent(adapter.arrangeActivity,
							CalendarNormalDetailActivity.class);
					intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent2.putExtra("resource_id", event.eventId);
					intent2.putExtra("remind_title", event.eventName);
					intent2.putExtra("remind_remark", event.eventDesc);
					intent2.putExtra("long_begin_time", event.beginTime);
					intent2.putExtra("long_end_time", event.endTime);
					intent2.putExtra("premins", event.advanceTime);
					adapter.arrangeActivity.startActivity(intent2);
				} else {
					intent.putExtra("resource_id", event.eventId);
					intent.putExtra("remind_title", event.eventName);
					intent.putExtra("remind_remark", event.eventDesc);
					intent.putExtra("long_begin_time", event.beginTime);
					intent.putExtra("long_end_time", event.endTime);
					intent.putExtra("premins", event.advanceTime);
					adapter.arrangeActivity.startActivityForResult(intent,
							100008);
				}
			}
		} else {
			// The circle flow, taken whenever arrangeActivity is null.
			Intent intent = new Intent();
			intent.setClass(adapter.quanziArrangeActivity,
					QuanziCalendarAddActivity.class);
			if ((this.event.eventId.equals("-1"))) {
				intent.putExtra("resource_id", "");
				intent.putExtra("remind_title", "");
				intent.putExtra("remind_remark", "");
				intent.putExtra("long_begin_time",
						adapter.quanziArrangeActivity.getDayMillis());
				intent.putExtra("long_end_time",
						adapter.quanziArrangeActivity.getDayMillis() + 1000L
								* 60 * 60);
				intent.putExtra("circle_id", adapter.quanziArrangeActivity.circleId);
				intent.putExtra("get_user_type", adapter.quanziArrangeActivity.userType);

				intent.putExtra("premins", "");
				// 日历id
				intent.putExtra("cal_id", "");
			} else {
				intent.putExtra("resource_id", event.eventId);
				intent.putExtra("remind_title", event.eventName);
				intent.putExtra("remind_remark", event.eventDesc);
				intent.putExtra("long_begin_time", event.beginTime);
				intent.putExtra("long_end_time", event.endTime);
				intent.putExtra("premins", event.advanceTime);
				intent.putExtra("circle_id", adapter.quanziArrangeActivity.circleId);
				intent.putExtra("get_user_type", adapter.quanziArrangeActivity.userType);
				// 日历id
				intent.putExtra("cal_id", event.calId);

			}
			// Both circle branches end here, so the circle screen always reports back under
			// request code 100008.
			adapter.quanziArrangeActivity.startActivityForResult(intent, 100008);
		}
	}
}
