/*
 * Builds a 42-cell month grid for a calendar GridView and marks the days that have schedule
 * events. The events come either from the application's per-month cache or from an ArrangeTask
 * fetch. The full constructor turns a month offset into a target year and month, asks
 * CalendarHelper for the month's length and leading offset, and calls fillMonth to write day
 * numbers and find today's cell and the event days. When fetching, the task reports back through
 * onEventsLoaded, which caches the events, schedules alarms, reruns fillMonth and redraws. getView
 * then styles each cell from the shared selectedIndex, todayIndex and markedIndexes.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.edu.calendar.CalendarEvent;
import com.neusoft.edu.calendar.CalendarEventList;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.ArrangeTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.ArrangeActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.MyApplication;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

public final class ArrangeMonthAdapter extends BaseAdapter {
	private boolean leapYear;
	private int daysInMonth;
	/**
	 * Number of leading cells before day 1 of the shown month; day d sits at firstDayOffset + d -
	 * 1.
	 */
	private int firstDayOffset;
	/**
	 * Length of the month before the shown one, used to number the leading cells backwards.
	 */
	private int previousMonthDays;
	// 6 weeks x 7 days
	private String[] cells;

	private CalendarHelper calendarHelper;

	private Context context;
	private ArrangeActivity activity;
	private MyApplication app;

	private boolean loadFromServer;
	private String yearText;
	private String monthText;
	/**
	 * Grid position drawn as selected; the initial -1 matches no cell. It is set from outside and
	 * read in getView.
	 */
	public int selectedIndex;
	private SimpleDateFormat dateFormat;

	/**
	 * Cell of today's date, or -1 when today is not in the shown month.
	 */
	private int todayIndex;
	// cell positions of days that have events
	private int[] markedIndexes;

	private String year;
	private String month;
	private String spareA;
	private String spareB;
	private String spareC;

	private String todayText;

	private String todayYear;
	private String todayMonth;
	private String todayDay;
	private TextView textView;
	private ImageView blueBackground;
	private ImageView pointImage;

	/**
	 * Events of the shown month as CalendarEvent objects, filled from the cache in fillMonth or
	 * from the server in onEventsLoaded; null until either succeeds.
	 */
	List markedEvents;
	/**
	 * Target year and month after the offset is applied; together they also form the cache key,
	 * e.g. 2024 and 3 give "20243".
	 */
	private int currentYear;
	private int currentMonth;

	/**
	 * Sets defaults and captures today's date once, at construction, as year, month and day
	 * strings.
	 */
	public ArrangeMonthAdapter() {
		this.leapYear = false;
		this.daysInMonth = 0;
		this.firstDayOffset = 0;
		this.previousMonthDays = 0;
		this.cells = new String[42];
		this.calendarHelper = null;
		this.yearText = "";
		this.monthText = "";
		this.selectedIndex = -1;
		this.dateFormat = new SimpleDateFormat("yyyy-M-d");

		this.todayIndex = -1;
		this.markedIndexes = null;

		this.year = "";
		this.month = "";
		this.spareA = "";
		this.spareB = "";
		this.spareC = "";
		this.todayText = "";
		this.markedEvents = null;

		this.todayText = this.dateFormat.format(new Date());

		// The pattern yyyy-M-d has no zero padding, so "2024-3-9" splits into "2024", "3" and "9",
		// which equal String.valueOf of the int year, month and day compared in fillMonth.
		this.todayYear = this.todayText.split("-")[0];
		this.todayMonth = this.todayText.split("-")[1];
		this.todayDay = this.todayText.split("-")[2];
	}

	/**
	 * The context must be an ArrangeActivity whose application is a MyApplication, or the casts
	 * throw ClassCastException. refreshData true fetches the month's events from the server; false
	 * reads the cached copy.
	 */
	public ArrangeMonthAdapter(Context context,
			int monthOffset, int baseYear, int baseMonth, boolean refreshData) {
		this();
		this.context = context;
		this.activity = ((ArrangeActivity) context);
		app = ((MyApplication) this.activity.getApplication());
		this.calendarHelper = new CalendarHelper();
		this.loadFromServer = refreshData;

		int tempYear = 0;
		int tempMonth = 0;

		// shift the base month by the offset and carry whole years
		int tempNum = baseMonth + monthOffset;

		// Example: baseMonth 11 with offset 3 gives 14, so the year is baseYear+1 and the month is
		// 2. Exact multiples such as 12 take the first branch and stay in December of the year
		// before the carry.
		if (tempNum > 0) {
			if (tempNum % 12 == 0) {
				tempYear = baseYear - 1 + tempNum / 12;
				tempMonth = 12;
			} else {
				tempYear = baseYear + tempNum / 12;
				tempMonth = tempNum % 12;
			}
		} else {
			// Zero or negative sums rely on Java's truncating division and remainder. For example,
			// baseMonth 3 with offset -11 gives -8, so the year is baseYear-1 and the month is
			// -8+12 = 4; a sum of 0 gives December of the previous year.
			tempYear = baseYear - 1 + tempNum / 12;
			tempMonth = tempNum % 12 + 12;
		}

		this.yearText = String.valueOf(tempYear);
		this.monthText = String.valueOf(tempMonth);

		int intYearText = Integer.parseInt(this.yearText);
		int intMonthText = Integer.parseInt(this.monthText);

		this.currentYear = intYearText;
		this.currentMonth = intMonthText;

		this.leapYear = CalendarHelper.isLeapYear(intYearText);
		this.daysInMonth = this.calendarHelper.getDaysInMonth(this.leapYear,
				intMonthText);

		this.firstDayOffset = this.calendarHelper.getFirstWeekday(intYearText,
				intMonthText);
		this.previousMonthDays = this.calendarHelper.getDaysInMonth(
				this.leapYear, intMonthText - 1);

		// fillMonth runs before any fetch, so in fetch mode the grid first shows plain day numbers
		// until onEventsLoaded adds the event marks.
		fillMonth(intYearText, intMonthText);

		if (this.loadFromServer) {
			// request events from the first of the month to two days into the next one
			Calendar calendar = Calendar.getInstance();
			// Calendar months are zero-based, hence intMonthText - 1. For March 2024 the range
			// starts at 2024-03-01 00:00:00, and after the one-month and two-day adds it ends at
			// 2024-04-03 00:00:00.
			calendar.set(intYearText, intMonthText - 1, 1, 0, 0, 0);
			SimpleDateFormat timeFormat = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			timeFormat.format(calendar.getTime());
			long startTime = calendar.getTime().getTime();
			
			calendar.add(Calendar.MONTH, 1);
			calendar.add(Calendar.DATE, 2);
			timeFormat.format(calendar.getTime());
			long endTime = calendar.getTime().getTime();
			// The progress dialog opened here is closed in onEventsLoaded, which the task calls on
			// this adapter.
			this.activity.showProgressDialog(false);
			// The task receives the activity, this adapter, the current user's id, password and
			// uuid, and the range in epoch milliseconds.
			new ArrangeTask()
				.execute(
					this.activity,
					this,
					((MyApplication) this.activity.getApplication())
							.loadCurrentUser().userId,
					((MyApplication) this.activity.getApplication())
							.loadCurrentUser().password,
					((MyApplication) this.activity.getApplication())
							.loadCurrentUser().uuid, startTime, endTime);
		}
	}

	/**
	 * Writes day labels into all 42 cells and records todayIndex and the cells of event days for
	 * the given year and month. It must run after firstDayOffset, daysInMonth and
	 * previousMonthDays are set.
	 */
	private void fillMonth(int showYear, int showMonth) {
		// The cache key is the year followed by the month, e.g. "20243". In fetch mode this lookup
		// is skipped and markedEvents keeps what onEventsLoaded stored. A JSONException is only
		// printed, leaving markedEvents as it was.
		if (!loadFromServer)
			try {
				this.markedEvents = ((MyApplication) ((Activity) this.context)
						.getApplication()).getArrangesInMonth(
						(new StringBuilder(String.valueOf(showYear))).append(
								showMonth).toString(), showYear, showMonth);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		int tempInt1;
		// One slot per event, preset to -1 so slots of events outside the shown month never equal
		// a grid position. A null or empty list leaves the previous markedIndexes in place.
		if ((this.markedEvents != null) && (this.markedEvents.size() > 0)) {
			this.markedIndexes = new int[this.markedEvents.size()];
			for (int k = 0; k < this.markedIndexes.length; k++){
				this.markedIndexes[k] = -1;
			}
		}

		tempInt1 = 0;

		// cells before the first day show the tail of the previous month,
		// cells after the last day the start of the next month
		int tempInt2 = 1;
		for (int i = 0; i < this.cells.length; i++) {

			// Example: offset 3 after a 30-day month gives 28, 29 and 30 in cells 0 to 2.
			if (i < this.firstDayOffset) {
				this.cells[i] = (new StringBuilder(String
						.valueOf(this.previousMonthDays - this.firstDayOffset
								+ 1 + i))).toString();
			} else if (i < this.firstDayOffset + this.daysInMonth) {
				// Day number of this cell as text, e.g. cell 3 with offset 3 is "1"; it is
				// compared with todayDay and parsed back for event matching.
				String monthString = String.valueOf(i - this.firstDayOffset + 1);
				this.cells[i] = (new StringBuilder(String
						.valueOf(i - this.firstDayOffset + 1))).toString();

				if (this.todayYear.equals(String.valueOf(showYear))
						&& this.todayMonth.equals(String.valueOf(showMonth))
						&& this.todayDay.equals(monthString)) {
					this.todayIndex = i;
				}

				// Each event is matched by its begin time in the device's default time zone. An
				// event can match at most one day, so tempInt1 never exceeds the array length;
				// several events on one day store the same cell more than once.
				if ((this.markedEvents != null) && (this.markedEvents.size() > 0)) {
					for (int j = 0; j < this.markedEvents.size(); j++) {
						CalendarEvent event = (CalendarEvent) this.markedEvents
								.get(j);

						Calendar calendar = Calendar.getInstance();

						calendar.setTimeInMillis(event.beginTime);
						
						// Fields 1, 2 and 5 are Calendar.YEAR, MONTH (zero-based, hence the +1)
						// and DAY_OF_MONTH.
						int calendarYear = calendar.get(1);
						int calendarMonth = calendar.get(2) + 1;
						int calendarDay = calendar.get(5);
						if (calendarYear == showYear && calendarMonth == showMonth
								&& calendarDay == Integer.parseInt(monthString)) {
							this.markedIndexes[tempInt1] = i;
							tempInt1++;
						}
					}
				}

				// year and month are only set from in-month cells, so getYear and getMonth return
				// empty strings until at least one such cell is filled.
				this.year = String.valueOf(showYear);
				this.month = String.valueOf(showMonth);
			} else {
				// Trailing cells restart at 1; e.g. a 31-day month with offset 3 fills cells 34 to
				// 41 with 1 to 8.
				this.cells[i] = (new StringBuilder(String.valueOf(tempInt2)))
						.toString();
				tempInt2++;
			}
		}
		
		String cellsDays = "";
		for (int i = 0; i < this.cells.length; i++) {
			cellsDays = new StringBuilder(String.valueOf(cellsDays))
					.append(this.cells[i]).append(":").toString();
		}
	}

	public final int getFirstDayOffset() {
		return this.firstDayOffset;
	}

	public final String getDayText(int position) {
		return this.cells[position];
	}

	/**
	 * Callback from ArrangeTask. On success (flag true and a non-null event list), it caches the
	 * raw JSON under the same key fillMonth reads, stores the events, schedules reminders,
	 * rebuilds the grid and redraws. The activity's loadSchedules(-2) runs whether or not the load
	 * succeeded.
	 */
	public final void onEventsLoaded(boolean flag,
			CalendarEventList eventList) {
		this.activity.closeProgressDialog();
		if ((flag) && (eventList != null)
				&& (eventList.events != null)) {
			this.app.saveJsonArray(
					(new StringBuilder(String.valueOf(this.currentYear))).append(
							this.currentMonth).toString(),
					eventList.eventsJson);
			this.markedEvents = eventList.events;
			
			for (int i = 0; i < eventList.events.size(); i++) {
				CalendarEvent calendarEvent = (CalendarEvent) eventList.events
						.get(i);

				Calendar beginCalendar = Calendar.getInstance();
				beginCalendar.setTimeInMillis(calendarEvent.beginTime);

				Calendar nowCalendar = Calendar.getInstance();
				nowCalendar.setTimeInMillis(System.currentTimeMillis());

				// only events that are still ahead get an alarm
				if (beginCalendar.compareTo(nowCalendar) == 1) {
					// The trigger time is the begin time minus advanceTime minutes; e.g.
					// advanceTime 15 fires 900000 ms before the event.
					this.app.scheduleAlarm(
							(new StringBuilder(String.valueOf(this.currentYear)))
									.append(this.currentMonth).toString(),
							calendarEvent.eventId, calendarEvent.eventName,
							calendarEvent.eventDesc, calendarEvent.beginTime,
							calendarEvent.advanceTime,
							calendarEvent.beginTime - calendarEvent.advanceTime
									* 60 * 1000, calendarEvent.endTime);
				}
			}

			// loadFromServer is true on this path, so fillMonth skips the cache and marks days
			// from the events just stored.
			fillMonth(this.currentYear, this.currentMonth);

			notifyDataSetChanged();
		}
		this.activity.loadSchedules(-2);
	}

	/**
	 * Grid index of the month's last day; e.g. offset 3 and 31 days give 33.
	 */
	public final int getLastDayPosition() {
		return this.firstDayOffset + this.daysInMonth - 1;
	}

	public final String getYear() {
		return this.year;
	}

	public final String getMonth() {
		return this.month;
	}

	@Override
	public final int getCount() {
		return this.cells.length;
	}

	/**
	 * Items are just their positions; callers map a position to a day label with getDayText.
	 */
	@Override
	public final Object getItem(int position) {
		return Integer.valueOf(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {
		// Row views are recycled, so both images are hidden again below before this position's
		// state is applied.
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.calendar, null);

		}
		blueBackground = (ImageView) convertView.findViewById(R.id.img_blue_bg);
		pointImage = (ImageView) convertView.findViewById(R.id.img_point);
		textView = (TextView) convertView.findViewById(R.id.tvtext);
		blueBackground.setVisibility(View.GONE);
		pointImage.setVisibility(View.GONE);

		String dayString = this.cells[position];

		textView.setText(dayString);
		// Only cells of the shown month get a color here: white when selected, the red color in
		// columns 0 and 6, and gray otherwise.
		if (position < this.daysInMonth + this.firstDayOffset) {
			if (position >= this.firstDayOffset) {
				if (position == this.selectedIndex) {
					blueBackground.setVisibility(View.VISIBLE);
					textView.setTextColor(Color.WHITE);
				} else if (position % 7 == 0 || position % 7 == 6) {
					textView.setTextColor(this.context.getResources().getColor(
							R.color.new_text_red_color));
				} else {
					textView.setTextColor(this.context.getResources().getColor(
							R.color.new_text_gray_normal));
				}
			}
		}

		// Linear search over markedIndexes; its -1 slots never match, since positions run from 0
		// to 41.
		boolean hasEvent = false;
		if (this.markedIndexes != null) {
			for (int i = 0; i < this.markedIndexes.length; i++) {
				if (this.markedIndexes[i] == position) {
					hasEvent = true;
					break;
				}
			}
		}
		
		// With an event, the dot is always shown. The blue background appears when the cell is
		// selected or is today, and today's text turns white.
		if (hasEvent) {
			if(this.selectedIndex == position){
				blueBackground.setVisibility(View.VISIBLE);
				pointImage.setVisibility(View.VISIBLE);
				if (this.todayIndex == position) {
					textView.setTextColor(Color.WHITE);
				}
			} else {
				if(this.todayIndex == position){
					blueBackground.setVisibility(View.VISIBLE);
					pointImage.setVisibility(View.VISIBLE);
					textView.setTextColor(Color.WHITE);
				} else {
					pointImage.setVisibility(View.VISIBLE);
				}
			}
		} else {
			// Without an event, the blue background likewise marks the selected cell or today.
			if (this.selectedIndex == position) {
				blueBackground.setVisibility(View.VISIBLE);
				if (this.todayIndex == position) {
					textView.setTextColor(Color.WHITE);
				}
			} else if (this.todayIndex == position) {
				blueBackground.setVisibility(View.VISIBLE);
				textView.setTextColor(Color.WHITE);
			}
		}
		return convertView;
	}

}
