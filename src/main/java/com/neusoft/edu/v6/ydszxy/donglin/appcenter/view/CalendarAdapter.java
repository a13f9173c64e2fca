/*
 * Builds a six-by-seven month grid for a calendar view and marks today, the selected cell and the
 * days that have events. The main constructor turns a month offset into a year and month and gets
 * the month's shape from CalendarHelper. fillCalendar then fills dayLabels and the event cell
 * indexes. With isRefresh false, events come from the application's saved copy. With it true, the
 * grid is first filled without markers and QuanziArrangeTask is started; onRecordsLoaded later
 * stores the events, schedules reminders, refills the grid and redraws it. getView reads
 * selectedPosition, todayPosition and arrayPosition to style each cell.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.edu.calendar.CalendarEvent;
import com.neusoft.edu.calendar.CalendarEventList;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.QuanziArrangeTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.MyApplication;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.QuanziArrangeActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

public final class CalendarAdapter extends BaseAdapter {

	private boolean leapYear = false; // 是否为闰年
	private int daysInMonth = 0; // 某月的天数
	private int leadingDays = 0; // 前导空白
	private int prevMonthDays = 0; // 上个月天数
	private String[] dayLabels = new String[42]; // 日期

	private Context context;
	private CalendarHelper calendarHelper = null;
	private String yearStr = "";
	private String monthStr = "";
	// 选中的日期
	public int selectedPosition = -1;
	/**
	 * The pattern pads neither month nor day, so today's parts compare equal to String.valueOf of
	 * an int: day 5 gives "5", not "05".
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-d");
	private int todayPosition = -1;
	/**
	 * Has one slot per event in the month. Each slot holds the grid index of the day that event
	 * begins on, or -1 if it matched no cell.
	 */
	private int[] arrayPosition = null;
	private String year = "";
	private String month = "";
	private String day = "";
	private String temp = "";
	// 今天日期
	private String todayString = "";

	private ImageView pointView;
	// 当月的日程
	List arraysClassify = null;
	private String todayYear = "";
	private String todayMonth = "";
	private String todayDay = "";
	private ImageView selectedBg;
	private int month_int;
	private int year_int;

	private TextView dayTextView;

	private QuanziArrangeActivity activity;

	private MyApplication app;

	private boolean isRefresh;

	/**
	 * 构造函数
	 */
	public CalendarAdapter() {
		// Runs first through this(), so today's year, month and day are ready when fillCalendar
		// looks for today's cell.
		todayString = dateFormat.format(new Date());
		todayYear = todayString.split("-")[0];
		todayMonth = todayString.split("-")[1];
		todayDay = todayString.split("-")[2];
	}

	/**
	 * 构造函数
	 */
	public CalendarAdapter(final Context context, final int jumpMonth, final int jumpYear, final int stepMonths,
			boolean isRefresh) {
		this();
		this.context = context;
		activity = (QuanziArrangeActivity) context;
		app = (MyApplication) activity.getApplication();
		calendarHelper = new CalendarHelper();
		this.isRefresh = isRefresh;
		// 得到当前年月（包括向前向后）
		final int stepYear = jumpMonth + stepMonths;
		// stepYear counts months on a 1-based scale from jumpYear: 1 to 12 are jumpYear's months,
		// 13 is January of the next year, and 0 is December of the previous year. Traces: 12 gives
		// 1 + jumpYear - 1 = jumpYear, month 12. 13 gives jumpYear + 1, month 1. -1 gives jumpYear
		// - 1 + 0 (division truncates), month 12 - 1 = 11.
		if (stepYear > 0) {
			if (stepYear % 12 == 0) {
				yearStr = String.valueOf((stepYear / 12) + jumpYear - 1);
				monthStr = String.valueOf(12);
			} else {
				yearStr = String.valueOf((stepYear / 12) + jumpYear);
				monthStr = String.valueOf(stepYear % 12);
			}
		} else {
			yearStr = String.valueOf((jumpYear - 1) + stepYear / 12);
			monthStr = String.valueOf((12 + stepYear % 12));
		}
		final int year = Integer.parseInt(yearStr);
		final int month = Integer.parseInt(monthStr);

		this.year_int = year;
		month_int = month;

		// These must be set before fillCalendar, which lays the cells out from leadingDays,
		// daysInMonth and prevMonthDays.
		leapYear = calendarHelper.isLeapYear(year); // 是否为闰年
		daysInMonth = calendarHelper.getDaysInMonth(leapYear, month); // 某月的总天数
		leadingDays = calendarHelper.getFirstWeekday(year, month); // 某月第一天为星期几
		prevMonthDays = calendarHelper.getDaysInMonth(leapYear, month - 1); // 上一个月的总天数
		fillCalendar(year, month);// 填充日历
		// 日历第一天的时间
		if (this.isRefresh) {
			// The grid is already filled while arraysClassify is still null, so no event dots show
			// until onRecordsLoaded refills it.
			final java.util.Calendar calendar = java.util.Calendar.getInstance();
			// Calendar months are zero-based, hence month - 1; the range starts at midnight on the
			// 1st.
			calendar.set(year, month - 1, 1, 0, 0, 0);

			final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			final String firstDay = format.format(calendar.getTime());
			final long beginTime = calendar.getTime().getTime();
			// 日历下个月第三天的时间
			calendar.add(java.util.Calendar.MONTH, 1);
			// The range ends one month plus two days after the start, which is midnight on the 3rd
			// of the next month.
			calendar.add(java.util.Calendar.DATE, 2);
			format.format(calendar.getTime());
			final long endTime = calendar.getTime().getTime();

			activity.showProgressDialog(false);
			new QuanziArrangeTask().execute(activity, this,
					((MyApplication) activity.getApplication()).loadCurrentUser().userId,
					((MyApplication) activity.getApplication()).loadCurrentUser().password, beginTime, endTime,
					activity.circleId, activity.userType);// 获取当月的数据
		}
	}

	/**
	 * 填充日历
	 */
	private void fillCalendar(final int year, final int month) {

		// 如果不是从网络刷新数据，获取本地保存的数据
		if (!isRefresh) {
			// Reads under the same year+month key that onRecordsLoaded saves under, e.g. month 3
			// of year Y gives "Y3". On JSONException arraysClassify keeps its previous value,
			// which is null on the first fill.
			try {
				arraysClassify = ((MyApplication) ((Activity) context).getApplication()).getArrangesInMonth(year + ""
						+ month, year, month);
			} catch (final JSONException e) {
				e.printStackTrace();
			}
		}

		// Reallocated only when there are events. Every slot starts at -1, so an unmatched event
		// never equals a real cell index.
		if (arraysClassify != null && arraysClassify.size() > 0) {
			arrayPosition = new int[arraysClassify.size()];
			for (int i = 0; i < arrayPosition.length; i++) {
				arrayPosition[i] = -1;
			}
		}
		int count = 0;
		int m = 1;
		for (int i = 0; i < dayLabels.length; i++) {
			if (i < leadingDays) {// 本月的第一个日期之前的日期
				// Tail of the previous month: with prevMonthDays 30 and leadingDays 3, cells 0 to
				// 2 show 28, 29 and 30.
				final int startIndex = prevMonthDays - leadingDays + 1;// 上个月最后部分的日期
				dayLabels[i] = (startIndex + i) + "";
			} else if (i < daysInMonth + leadingDays) {
				// Current month: with leadingDays 3, cell 3 is day 1. getLastDayIndex gives the
				// last such cell, e.g. 3 + 31 - 1 = 33.
				day = String.valueOf(i - leadingDays + 1);
				dayLabels[i] = (i - leadingDays + 1) + "";
				if (todayYear.equals(String.valueOf(year)) && todayMonth.equals(String.valueOf(month))
						&& todayDay.equals(day)) {// 今天的位置
					todayPosition = i;
				}
				if (arraysClassify != null && arraysClassify.size() > 0) {
					// Each event is matched by the local calendar day of its beginTime. A match
					// writes this cell into the next free slot, and an event can match only one
					// cell, so count stays within arrayPosition.
					for (int k = 0; k < arraysClassify.size(); k++) {// 匹配某一天
						final CalendarEvent np = (CalendarEvent) arraysClassify.get(k);
						final Calendar cal = Calendar.getInstance();
						cal.setTimeInMillis(np.beginTime);
						final int tempYear = cal.get(java.util.Calendar.YEAR);
						final int tempMoth = cal.get(java.util.Calendar.MONTH) + 1;
						final int tempDay = cal.get(java.util.Calendar.DAY_OF_MONTH);
						if (tempYear == year && tempMoth == month && tempDay == Integer.parseInt(day)) {
							arrayPosition[count] = i;
							count++;
						}
					}
				}
				this.year = String.valueOf(year);// 保存最近更新的year 和 month
				this.month = String.valueOf(month);
			} else {// 下个月的前几天
				// Head of the next month restarts at 1 and runs to the last cell, index 41.
				dayLabels[i] = m + "";
				m++;
			}
		}
		String abc = "";
		for (int j = 0; j < dayLabels.length; j++) {
			abc = abc + dayLabels[j] + ":";
		}
	}

	public int getLeadingDays() {
		return leadingDays;
	}

	/**
	 * 根据相对位置，获取dayLabels数组中对应位置的日期
	 */
	public String getDayLabel(final int position) {
		return dayLabels[position];
	}

	/**
	 * 获取最后一天的索引值
	 */
	public int getLastDayIndex() {
		return leadingDays + daysInMonth - 1;
	}

	/**
	 * 获取最近更新的年份
	 */
	public String getYear() {
		return year;
	}

	/**
	 * 获取最近更新的月份
	 */
	public String getMonth() {
		return month;
	}

	@Override
	public int getCount() {
		return dayLabels.length;
	}

	@Override
	public Object getItem(final int position) {
		return position;
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	/**
	 * 填充日历格子
	 */
	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		// 需要填充的日历每月为六行七列
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.calendar, null);
		}
		selectedBg = (ImageView) convertView.findViewById(R.id.img_blue_bg);
		pointView = (ImageView) convertView.findViewById(R.id.img_point);
		dayTextView = (TextView) convertView.findViewById(R.id.tvtext);
		// Both markers are reset because convertView may be a recycled cell that still shows
		// another cell's markers.
		selectedBg.setVisibility(View.GONE);// 背景标记
		pointView.setVisibility(View.GONE);// 点标记
		temp = dayLabels[position];// 为每个日历格子设置日期
		dayTextView.setText(temp);
		// 日历陈列部分
		if (position < daysInMonth + leadingDays) {
			// Text colour is set only for current-month cells. The selected cell turns white;
			// otherwise columns 0 and 6 (position % 7) turn red and the rest gray.
			if (position >= leadingDays) {// 本月内的
				if (position == selectedPosition) {// 当前选中的背景
					selectedBg.setVisibility(View.VISIBLE);
					dayTextView.setTextColor(0xFFFFFFFF);
				} else {
					final int weekd = position % 7;
					if (weekd == 0 || weekd == 6) {
						dayTextView.setTextColor(context.getResources().getColor(R.color.new_text_red_color));
					} else {
						dayTextView.setTextColor(context.getResources().getColor(R.color.new_text_gray_normal));
					}
				}
			}
		}

		boolean f = false;

		// 是否有日程
		if (arrayPosition != null) {
			for (int i = 0; i < arrayPosition.length; i++) {
				if (arrayPosition[i] == position) {
					f = true;
					break;
				}
			}
		}
		// Event cells always get the dot; the selected cell and today's cell also get the
		// background, and today's text turns white. Trace: today with an event, not selected, gets
		// background, dot and white text.
		if (f) {
			if (selectedPosition == position) {// 点击状态
				selectedBg.setVisibility(View.VISIBLE);
				pointView.setVisibility(View.VISIBLE);
				if (todayPosition == position) {
					dayTextView.setTextColor(0xFFFFFFFF);
				}
			} else {
				// 今天的背景
				if (todayPosition == position) {
					selectedBg.setVisibility(View.VISIBLE);
					pointView.setVisibility(View.VISIBLE);
					dayTextView.setTextColor(0xFFFFFFFF);
				} else {
					pointView.setVisibility(View.VISIBLE);
				}
			}
		} else {// 不管是不是今天，只要点击则高亮显示
			// Without events, only the background marks the selected cell or today's cell, and
			// today's text turns white.
			if (selectedPosition == position) {// 点击状态
				selectedBg.setVisibility(View.VISIBLE);
				if (todayPosition == position) {
					dayTextView.setTextColor(0xFFFFFFFF);
				}
			} else {
				// 今天的背景
				if (todayPosition == position) {
					selectedBg.setVisibility(View.VISIBLE);
					dayTextView.setTextColor(0xFFFFFFFF);
				}
			}
		}
		return convertView;
	}

	/**
	 * Closes the progress dialog and calls activity.loadEvents(-2) on every outcome. Saving,
	 * reminders and redraw happen only for a successful result with a non-null event list; the
	 * JSON is saved under the year+month key that fillCalendar reads.
	 */
	public void onRecordsLoaded(final boolean result, final CalendarEventList eventList) {
		activity.closeProgressDialog();
		if (result && eventList != null && eventList.events != null) {
			// 保存日程数据
			app.saveJsonArray(year_int + "" + month_int, eventList.eventsJson);
			// 保存在内容对象中
			arraysClassify = eventList.events;
			for (int i = 0; i < eventList.events.size(); i++) {
				final CalendarEvent np = (CalendarEvent) eventList.events.get(i);
				Calendar d1;
				Calendar d2;
				d1 = Calendar.getInstance();
				d2 = Calendar.getInstance();
				d1.setTimeInMillis(np.beginTime);
				// d2 is now. Calendar.compareTo returns 1 only when the event begins later, so
				// events that have already started get no reminder.
				d2.setTimeInMillis(System.currentTimeMillis());
				// 只为尚未开始的日程设置提醒
				if (d1.compareTo(d2) == 1) {
					// The trigger is advanceTime minutes before the start, e.g. advanceTime 15
					// gives beginTime - 900000 ms.
					app.scheduleAlarm(year_int + "" + month_int, np.eventId, np.eventName, np.eventDesc, np.beginTime,
							np.advanceTime, np.beginTime - np.advanceTime * 60 * 1000, np.endTime);
				}
			}
			// Refills so that arrayPosition reflects the new events before notifyDataSetChanged
			// redraws the cells.
			fillCalendar(year_int, month_int);
			notifyDataSetChanged();
		}
		activity.loadEvents(-2);
	}

}
