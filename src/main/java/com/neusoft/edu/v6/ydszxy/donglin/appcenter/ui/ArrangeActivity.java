/*
 * Shows a month calendar with a list of the events for the selected day. A ViewFlipper holds one
 * seven-column GridView backed by an ArrangeMonthAdapter, built from today's year and month plus
 * monthOffset. A horizontal fling of more than 120 pixels builds a fresh grid and adapter for the
 * next or previous month, animates to it and removes the old grid. Day taps reach loadSchedules,
 * which turns a grid index into a date and asks MyApplication for that day's events. monthOffset
 * is static, so a new instance of the activity opens at the last month viewed.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter.ArrangeAdapter;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.ArrangeMonthAdapter;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.CalenderTitle;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

public class ArrangeActivity extends BaseActivity implements GestureDetector.OnGestureListener {

	// 标题
	private Title titleBar;
	ViewFlipper flipper = null;
	GestureDetector gestureDetector = null;
	ArrangeMonthAdapter calendarAdapter = null;
	GridView calendarGrid = null;
	CalenderTitle calenderTitle = null;
	/**
	 * Months away from today's month; the adapter adds it to year and month.
	 */
	static int monthOffset = 0;
	static int anchorIndex = 0;
	private TextView todayButton;
	private LinearLayout addButton;
	private ListView scheduleList;
	ArrangeAdapter scheduleAdapter;
	public UserInfo currentUser;
	/**
	 * year, month and day hold today's date from initToday, with month counted from 1.
	 */
	int year = 0;
	int month = 0;
	int day = 0;
	private String todayText = "";
	/**
	 * Day-of-month text read by getSelectedTimeMillis; initToday sets it to today.
	 */
	String selectedDay = "";
	SharedPreferences prefs;

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// When an editing screen started with request 100008 reports 100008, the adapter for the
		// same month is rebuilt so changed events show, and the selection is kept. Example: with
		// nothing selected, first-day offset 3 and today the 10th, index 12 is selected.
		if (requestCode == 100008 && resultCode == 100008) {
			int index = calendarAdapter.selectedIndex;
			if (index == -1) {
				index = day + calendarAdapter.getFirstDayOffset() - 1;
			}
			getResources();
			calendarAdapter = new ArrangeMonthAdapter(this, monthOffset,
					year, month, true);
			calendarAdapter.selectedIndex = index;
			calendarGrid.setAdapter(calendarAdapter);
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}

	final void initToday() {
		Date now = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		todayText = formatter.format(now);
		year = Integer.parseInt(todayText.split("-")[0]);
		month = Integer.parseInt(todayText.split("-")[1]);
		day = Integer.parseInt(todayText.split("-")[2]);
		selectedDay = String.valueOf(day);
	}

	/**
	 * A new grid is built for every month change, because the flipper needs a second view to
	 * animate to.
	 */
	final void createCalendarGrid() {

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		calendarGrid = new GridView(this);
		calendarGrid.setBackgroundColor(0);
		calendarGrid.setHorizontalSpacing(1);
		calendarGrid.setVerticalSpacing(1);
		calendarGrid.setNumColumns(7);
		calendarGrid.setPadding(1, 1, 1, 1);
		calendarGrid.setGravity(Gravity.CENTER_VERTICAL);
		calendarGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		calendarGrid.setOnTouchListener(new ArrangeTouchListener(this));
		calendarGrid.setOnItemClickListener(new ArrangeDayItemClickListener(
				this));
		calendarGrid.setLayoutParams(lp);
	}

	/**
	 * The value -2 keeps the current selection; -1 selects today's cell and re-sets the adapter so
	 * the highlight is redrawn.
	 */
	public final void loadSchedules(int selectedIndex) {
		// -2: keep the current selection, -1: select today
		if (selectedIndex == -2) {
			selectedIndex = calendarAdapter.selectedIndex;
		}
		if (selectedIndex == -1) {
			selectedIndex = day - 1 + calendarAdapter.getFirstDayOffset();
			calendarAdapter.selectedIndex = selectedIndex;
			calendarGrid.setAdapter(calendarAdapter);
		}
		String day = calendarAdapter.getDayText(selectedIndex);
		String year = calendarAdapter.getYear();
		String month = calendarAdapter.getMonth();
		try {
			// Events are keyed by the adapter's year and month text joined together; parse or JSON
			// errors are only printed, and the list keeps its old events.
			List events = ((MyApplication) getApplication())
					.getArrangesOnDay(year + month, Integer.parseInt(year),
							Integer.parseInt(month), Integer.parseInt(day));
			this.scheduleAdapter.setEvents(events);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 更新顶部标题
	 */
	public final void updateTitle(CalenderTitle title) {
		StringBuffer sb = new StringBuffer();
		sb.append(calendarAdapter.getYear()).append(" 年")
				.append(calendarAdapter.getMonth()).append(" 月");
		title.setTitle(sb.toString());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calender_main);
		currentUser = ((MyApplication) getApplication()).loadCurrentUser();
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		titleBar = (Title) findViewById(R.id.title_layout_main); // 标题栏
		titleBar.setTitleText("日程");
		titleBar.setBackVisibility(View.VISIBLE);
		titleBar.setBackClickListener(new ArrangeBackClickListener(this));
		titleBar.setHomeVisibility(View.VISIBLE);
		titleBar.setHomeText("我的日历");
		titleBar.setHomeIcon(R.drawable.prev);
		titleBar.setHomeClickListener(new ArrangeMyCalendarClickListener(this));
		todayButton = (TextView) findViewById(R.id.calender_btn_today);
		todayButton.setOnClickListener(new ArrangeMonthResetClickListener(this));
		addButton = (LinearLayout) findViewById(R.id.calender_btn_add);
		addButton.setOnClickListener(new ArrangeAddEventClickListener(this));
		this.scheduleList = (ListView) findViewById(R.id.list_content);
		this.scheduleAdapter = new ArrangeAdapter(this);
		this.scheduleList.setAdapter(this.scheduleAdapter);

		// Must run before the adapter is built, because the adapter is created from year and
		// month.
		initToday(); // 初始化
		gestureDetector = new GestureDetector(this);
		flipper = (ViewFlipper) findViewById(R.id.flipper);
		// Clears the layout's children so the first grid sits at index 0, which onFling later
		// removes.
		flipper.removeAllViews();
		getResources();
		calendarAdapter = new ArrangeMonthAdapter(this, monthOffset,
				year, month, true);
		createCalendarGrid();
		calendarGrid.setAdapter(calendarAdapter);
		flipper.addView(calendarGrid, 0);
		calenderTitle = (CalenderTitle) findViewById(R.id.title_layout);
		calenderTitle
				.setHomeClickListener(new ArrangeNextMonthClickListener(this));
		calenderTitle
				.setBackClickListener(new ArrangePrevMonthClickListener(this));
		updateTitle(calenderTitle);
		// 调出已设置的日程信息
		try {
			// The first list shows today's events, fetched by numeric year, month and day.
			List events = ((MyApplication) getApplication()).getArrangesOn(
					year, month, day);
			this.scheduleAdapter.setEvents(events);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onDown(MotionEvent event) {
		return false;
	}

	/**
	 * A leftward drag (start x more than 120 larger than end x) moves to the next month, and a
	 * rightward one moves to the previous month. The new grid is added at index 1, shown, and the
	 * old one at index 0 removed, so one grid remains. Shorter flings return false.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		boolean flag = true;
		if ((e1.getX() - e2.getX()) > 120) {
			createCalendarGrid();
			monthOffset += 1;
			getResources();
			calendarAdapter = new ArrangeMonthAdapter(this, monthOffset,
					year, month, true);
			calendarGrid.setAdapter(calendarAdapter);
			updateTitle(calenderTitle);
			flipper.addView(calendarGrid, 1);
			flipper.setInAnimation(AnimationUtils.loadAnimation(this,
					R.anim.push_left_in));
			flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
					R.anim.push_left_out));
			flipper.showNext();
			flipper.removeViewAt(0);
		} else if ((e1.getX() - e2.getX()) < -120) {
			createCalendarGrid();
			monthOffset -= 1;
			getResources();
			calendarAdapter = new ArrangeMonthAdapter(this, monthOffset,
					year, month, true);
			calendarGrid.setAdapter(calendarAdapter);
			updateTitle(calenderTitle);
			flipper.addView(calendarGrid, 1);
			flipper.setInAnimation(AnimationUtils.loadAnimation(this,
					R.anim.push_right_in));
			flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
					R.anim.push_right_out));
			flipper.showPrevious();
			flipper.removeViewAt(0);
		} else {
			flag = false;
		}
		return flag;
	}

	@Override
	public void onLongPress(MotionEvent arg0) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent arg0) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent arg0) {
		return false;
	}

	public final long getSelectedTimeMillis() {
		Calendar cal = Calendar.getInstance();
		// Calendar months start at 0, hence the -1. The time is set to 9:00, and the seconds and
		// milliseconds are carried over from the current moment.
		cal.set(Integer.parseInt(calendarAdapter.getYear()),
				Integer.parseInt(calendarAdapter.getMonth()) - 1,
				Integer.parseInt(selectedDay), 9, 0);
		return cal.getTimeInMillis();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches go to the GestureDetector, which calls onFling for swipes.
		return this.gestureDetector.onTouchEvent(event);
	}
}
