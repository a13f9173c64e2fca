/*
 * Shows three cyclic wheels for a day of the given month, an hour and a five-minute step, and
 * reports the chosen time to whichever form activity hosts it. The constructor keeps a typed
 * reference for each activity class the context is an instance of. setupWheels then inflates the
 * layout, builds the day labels and attaches the click and scroll listeners. The three scroll
 * listener classes toggle the scrolling flags. confirmSelection, run by ConfirmClickListener,
 * writes the wheel positions into selectedCalendar and calls the start-time or end-time method of
 * each stored activity.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.ActivitiesCreateActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.ActivitiesModifyActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.CalendarAddActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.CreateNoticeActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.QuanziActivitiesCreateActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.QuanziActivitiesModifyActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.QuanziCalendarAddActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.wheel.widget.ArrayWheelAdapter;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.wheel.widget.NumericWheelAdapter;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.wheel.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class DateTimeWheelView extends RelativeLayout {
	private WheelView dateWheel;
	private WheelView hourWheel;
	private WheelView minuteWheel;

	/**
	 * Set by DateScrollListener, HourScrollListener and MinuteScrollListener while their wheel
	 * moves; confirmSelection does nothing while any of them is true.
	 */
	boolean dateScrolling = false;
	boolean hourScrolling = false;
	boolean minuteScrolling = false;

	/**
	 * Once setupWheels has run, this is the same object as the Calendar passed to the constructor,
	 * so the caller's instance is changed and handed back to the callbacks.
	 */
	public Calendar selectedCalendar = null;

	private CalendarAddActivity calendarAddActivity = null;
	private int dateIndex = -1;
	private int hourIndex = 9;
	private int minuteIndex = 0;
	/**
	 * Twelve labels for minute steps of five; index i stands for i*5 minutes.
	 */
	private String[] minuteLabels = { "00", "05", "10", "15", "20", "25", "30",
			"35", "40", "45", "50", "55" };
	private ActivitiesCreateActivity createActivity = null;
	private QuanziActivitiesCreateActivity quanziCreateActivity = null;
	private ActivitiesModifyActivity modifyActivity = null;
	private QuanziActivitiesModifyActivity quanziModifyActivity = null;
	private QuanziCalendarAddActivity quanziCalendarAddActivity = null;

	private CreateNoticeActivity createNoticeActivity = null;
	/**
	 * Chooses whether confirmSelection calls the start-time or the end-time callbacks.
	 */
	private boolean isStartTime = true;

	private Calendar calendar;

	/**
	 * Several typed fields are set if the context is an instance of several of these classes; if
	 * none match, confirmSelection notifies no one.
	 */
	public DateTimeWheelView(Context context, Calendar calendar,
			boolean isStartTime) {
		super(context);
		this.calendar = calendar;

		if ((context instanceof CalendarAddActivity)) {
			this.calendarAddActivity = ((CalendarAddActivity) context);
		}
		if ((context instanceof ActivitiesCreateActivity)) {
			this.createActivity = ((ActivitiesCreateActivity) context);
		}
		if ((context instanceof QuanziActivitiesCreateActivity)) {
			this.quanziCreateActivity = ((QuanziActivitiesCreateActivity) context);
		}
		if ((context instanceof ActivitiesModifyActivity)) {
			this.modifyActivity = ((ActivitiesModifyActivity) context);
		}
		if ((context instanceof QuanziActivitiesModifyActivity)) {
			this.quanziModifyActivity = ((QuanziActivitiesModifyActivity) context);
		}
		if ((context instanceof QuanziCalendarAddActivity)) {
			this.quanziCalendarAddActivity = ((QuanziCalendarAddActivity) context);
		}
		if ((context instanceof CreateNoticeActivity)) {
			this.createNoticeActivity = ((CreateNoticeActivity) context);
		}
		this.isStartTime = isStartTime;
		setupWheels(context);
	}

	private void setupWheels(Context context) {
		((LayoutInflater) context
				.getSystemService("layout_inflater")).inflate(
						R.layout.calender_time_choose_wheelview, this);

		// Wheel positions are zero-based, so day 9 becomes index 8. The hour index equals
		// HOUR_OF_DAY, and minute 37 becomes index 7, shown as "35".
		this.dateIndex = (0 + (this.calendar.get(Calendar.DATE) - 1));
		this.hourIndex = this.calendar.get(Calendar.HOUR_OF_DAY);
		// minutes are picked in steps of five
		this.minuteIndex = 0 + this.calendar.get(Calendar.MINUTE) / 5;

		this.dateWheel = ((WheelView) findViewById(R.id.date));
		this.hourWheel = ((WheelView) findViewById(R.id.hour));
		this.minuteWheel = ((WheelView) findViewById(R.id.mins));
		this.selectedCalendar = this.calendar;

		// Field numbers 2, 5 and 7 are Calendar.MONTH, DAY_OF_MONTH and DAY_OF_WEEK. Setting the
		// day to 1 moves the shared calendar to the 1st; confirmSelection later writes the chosen
		// day.
		int month = this.calendar.get(2) + 1;
		this.calendar.set(5, 1);
		// DAY_OF_WEEK minus one gives 0 for Sunday through 6 for Saturday on the 1st, the base for
		// every day's weekday.
		int firstDayWeekday = this.calendar.get(7) - 1;
		// The loop runs from the month's first to last day, e.g. 1 to 30, so item i of the wheel
		// is day i+1.
		int minDay = this.calendar.getActualMinimum(5);
		int maxDay = this.calendar.getActualMaximum(5);

		// one label per day of the month, with its weekday
		List items = new ArrayList();
		Calendar todayCal = Calendar.getInstance();
		while (minDay <= maxDay) {
			String label;
			// Only month and day are compared with the current date, and the matching day gets its
			// own label instead of a date.
			if ((month == todayCal.get(2) + 1)
					&& (minDay == todayCal.get(5))) {
				label = "今天";
			} else {
				String weekdayLabel;
				// Example: if the 1st is a Wednesday (3), day 5 gives (4+3)%7 = 0, the Sunday
				// case.
				switch ((minDay - 1 + firstDayWeekday) % 7) {
				case 0:
					weekdayLabel = "周日";
					break;
				case 1:
					weekdayLabel = "周一";
					break;
				case 2:
					weekdayLabel = "周二";
					break;
				case 3:
					weekdayLabel = "周三";
					break;
				case 4:
					weekdayLabel = "周四";
					break;
				case 5:
					weekdayLabel = "周五";
					break;
				case 6:
					weekdayLabel = "周六";
					break;
				default:
					weekdayLabel = "";
				}
				label = month + "月" + minDay + "日  " + weekdayLabel;
			}
			items.add(label);
			minDay++;
		}
		String[] dateArray = new String[items.size()];
		items.toArray(dateArray);

		this.dateWheel.setAdapter(new ArrayWheelAdapter(dateArray));
		this.dateWheel.setCurrentItem(this.dateIndex);
		// Cyclic wheels wrap, so scrolling past the last day returns to the 1st of the same month.
		this.dateWheel.setCyclic(true);

		this.hourWheel.setAdapter(new NumericWheelAdapter(0, 23, "%02d"));
		this.hourWheel.setCurrentItem(this.hourIndex);
		this.hourWheel.setCyclic(true);

		this.minuteWheel.setAdapter(new ArrayWheelAdapter(this.minuteLabels));
		this.minuteWheel.setCyclic(true);
		this.minuteWheel.setCurrentItem(this.minuteIndex);

		// A click on the wheelview container confirms the selection.
		findViewById(R.id.wheelview).setOnClickListener(
				new ConfirmClickListener(this));
		DateScrollListener dateListener = new DateScrollListener(
				this);
		HourScrollListener hourListener = new HourScrollListener(this);
		MinuteScrollListener minuteListener = new MinuteScrollListener(
				this);

		this.dateWheel.addScrollingListener(dateListener);
		this.hourWheel.addScrollingListener(hourListener);
		this.minuteWheel.addScrollingListener(minuteListener);
	}

	/**
	 * Public so that ConfirmClickListener can call it. Day index 8, hour 14 and minute index 7
	 * give the 9th at 14:35 in the calendar's month and year.
	 */
	public final void confirmSelection() {
		// ignore taps while any wheel is still scrolling
		if ((this.dateScrolling) || (this.hourScrolling)
				|| (this.minuteScrolling)) {
			return;
		}
		// Fields 5, 11 and 12 are DAY_OF_MONTH, HOUR_OF_DAY and MINUTE; seconds and milliseconds
		// keep their earlier values.
		this.selectedCalendar.set(5, this.dateWheel.getCurrentItem() + 1);
		this.selectedCalendar.set(11, this.hourWheel.getCurrentItem());
		this.selectedCalendar.set(12, this.minuteWheel.getCurrentItem() * 5);

		// Every stored activity is called, each through its own method name for the same event.
		if (this.isStartTime) {
			if (this.calendarAddActivity != null) {
				this.calendarAddActivity
						.onStartTimeSet(this.selectedCalendar);
			}
			if (this.createActivity != null) {
				this.createActivity.onStartTimeSet(this.selectedCalendar);
			}
			if (this.quanziCreateActivity != null) {
				this.quanziCreateActivity.onStartTimeSet(this.selectedCalendar);
			}
			if (this.modifyActivity != null) {
				this.modifyActivity.applyStartTime(this.selectedCalendar);
			}
			if (this.quanziModifyActivity != null) {
				this.quanziModifyActivity.setStartTime(this.selectedCalendar);
			}
			if (this.quanziCalendarAddActivity != null) {
				this.quanziCalendarAddActivity
						.onStartTimeSelected(this.selectedCalendar);
			}
			// CreateNoticeActivity is notified only in this start-time branch.
			if (this.createNoticeActivity != null) {
				this.createNoticeActivity.onDateSelected(this.selectedCalendar);
			}
		} else {
			if (this.calendarAddActivity != null) {
				this.calendarAddActivity.onEndTimeSet(this.selectedCalendar);
			}
			if (this.createActivity != null) {
				this.createActivity.onEndTimeSet(this.selectedCalendar);
			}
			if (this.quanziCreateActivity != null) {
				this.quanziCreateActivity.onEndTimeSet(this.selectedCalendar);
			}
			if (this.modifyActivity != null) {
				this.modifyActivity.applyEndTime(this.selectedCalendar);
			}
			if (this.quanziModifyActivity != null) {
				this.quanziModifyActivity.setEndTime(this.selectedCalendar);
			}
			if (this.quanziCalendarAddActivity != null) {
				this.quanziCalendarAddActivity
						.onEndTimeSelected(this.selectedCalendar);
			}
		}
	}
}
