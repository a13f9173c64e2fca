/*
 * Shows a circle's schedule as a month grid inside a ViewFlipper, with a list of the selected
 * day's events beneath it. onCreate reads today's date, builds the first CalendarAdapter and grid,
 * loads today's events from MyApplication and starts a ManagerResultTask. do_manager_result shows
 * the add button only for admins. Horizontal flings past 120 pixels step the static baseYear
 * counter, build a fresh grid and adapter, and swap them into the flipper with an animation. Grid
 * taps and the today button go through loadEvents, and an edit result with code 100008 rebuilds
 * the adapter while keeping the selected cell.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.content.SharedPreferences;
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
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.ManagerResultTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.CalendarAdapter;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.CalenderTitle;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

/**
 * 圈子日程主页面
 */
public class QuanziArrangeActivity extends BaseActivity implements GestureDetector.OnGestureListener {
	/**
	 * Static, so the value outlives this activity instance and is shared by every instance. Flings
	 * change it by one, and every CalendarAdapter is built from it.
	 */
	static int baseYear = 0;

	static int baseMonth = 0;

	SharedPreferences prefs;
	ViewFlipper flipper = null;

	CalendarAdapter calendarAdapter = null;
	ArrangeAdapter eventAdapter;
	GestureDetector gestureDetector = null;
	GridView calendarGrid = null;

	CalenderTitle calendarTitle = null;
	private Title title;
	private TextView todayButton;

	private LinearLayout addButton;
	private ListView eventList;

	/**
	 * Today's year, month (1-based) and day, set once by initToday.
	 */
	int currentYear = 0;

	int currentMonth = 0;

	int currentDay = 0;

	private String todayString = "";

	/**
	 * Day-of-month text used by getDayMillis; initToday sets it to today's day with no leading
	 * zero.
	 */
	String dayString = "";
	
	public UserInfo userInfo;
	
	public String circleId;

	public String userType;
	
	/**
	 * Set to true only when do_manager_result reports a group admin or an admin.
	 */
	public boolean hasManagerAccess = false;

	/**
	 * Builds a new 7-column GridView on each call so a fling can animate between two grids.
	 * 00000000 is an octal literal equal to 0, and the ColorDrawable(0) selector hides the press
	 * highlight.
	 */
	final void initGrid() {
		LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		calendarGrid = new GridView(this);
		calendarGrid.setBackgroundColor(00000000);
		calendarGrid.setHorizontalSpacing(1);
		calendarGrid.setVerticalSpacing(1);
		calendarGrid.setNumColumns(7);
		calendarGrid.setPadding(1, 1, 1, 1);
		calendarGrid.setGravity(Gravity.CENTER_VERTICAL);
		calendarGrid.setSelector(new ColorDrawable(0));
		calendarGrid.setOnTouchListener(new QuanziArrangeGestureTouchListener(this));
		calendarGrid.setOnItemClickListener(new QuanziArrangeItemClickListener(this));
		calendarGrid.setLayoutParams(linearParams);
	}

	/**
	 * 初始化日历
	 */
	final void initToday() {

		// Parsing the formatted string gives a 1-based month; for example a string ending "-03-07"
		// yields month 3, day 7 and dayString "7".
		Date date = new Date();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

		todayString = format.format(date);

		currentYear = Integer.parseInt(todayString.split("-")[0]);
		currentMonth = Integer.parseInt(todayString.split("-")[1]);
		currentDay = Integer.parseInt(todayString.split("-")[2]);

		dayString = String.valueOf(currentDay);

	}

	/**
	 * 更新日历标题
	 * 
	 * @param calendarTitle
	 */
	public final void updateTitle(CalenderTitle calendarTitle) {
		// Reads the year and month from calendarAdapter, so it must run after the adapter is
		// replaced.
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append(calendarAdapter.getYear()).append(" 年")
				.append(calendarAdapter.getMonth()).append(" 月");
		calendarTitle.setTitle(stringBuffer.toString());
	}

	/**
	 * 根据当前点击的某天，获取其时间戳 
	 * 
	 * @return 时间戳
	 */
	public final long getDayMillis() {
		// Calendar months are 0-based, hence the minus 1. The time is set to 09:00, while the
		// seconds and milliseconds of the current moment are kept.
		Calendar cal = Calendar.getInstance();
		cal.set(Integer.parseInt(calendarAdapter.getYear()),
				Integer.parseInt(calendarAdapter.getMonth()) - 1, Integer.parseInt(dayString), 9, 0);// 精确到天
		return cal.getTimeInMillis();
	}
	
	/**
	 * 点击某日程更新日程列表页面
	 * 
	 * @param j 日期格子的位置，-1 表示今天，-2 表示当前选中项
	 */
	public final void loadEvents(int j) {
		// -2 is resolved first, so a selection of -1 then falls into the today branch.
		if (j == -2) {
			j = calendarAdapter.selectedPosition;
		}
		if (j == -1) {
			// Today's cell is shifted by the adapter's leading cells; for example 3 leading cells
			// and day 5 give position 7. Setting the adapter again redraws the highlight.
			j = currentDay + calendarAdapter.getLeadingDays() - 1;
			calendarAdapter.selectedPosition = j;
			calendarGrid.setAdapter(calendarAdapter);
		}
		String d = calendarAdapter.getDayLabel(j);
		String y = calendarAdapter.getYear();
		String m = calendarAdapter.getMonth();

		// Events are looked up under the year string joined to the month string, plus the numeric
		// parts. A non-numeric day label throws NumberFormatException, which is logged and leaves
		// the list as it was.
		try {
			List events = ((MyApplication) getApplication())
					.getArrangesOnDay(y + m, Integer.parseInt(y),
							Integer.parseInt(m), Integer.parseInt(d));
			eventAdapter.setEvents(events);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.GestureDetector.OnGestureListener#onDown(android.view.
	 * MotionEvent)
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.GestureDetector.OnGestureListener#onFling(android.view.
	 * MotionEvent, android.view.MotionEvent, float, float)
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		boolean handled = false;
		// A leftward swipe of more than 120 px (start x minus end x) advances and a rightward one
		// goes back; smaller horizontal moves return false.
		if (e1.getX() - e2.getX() > 120) {
			initGrid();// 清空gridView
			baseYear++;
			handled = true;

			getResources();
			calendarAdapter = new CalendarAdapter(
					this,
					baseYear,
					currentYear,
					currentMonth,
					true);

			calendarGrid.setAdapter(calendarAdapter);

			updateTitle(calendarTitle);

			// The new grid goes in at index 1 and index 0 is removed after the switch, so the
			// flipper holds one grid between flings.
			flipper.addView(calendarGrid, 1);

			flipper.setInAnimation(AnimationUtils.loadAnimation(this,
					R.anim.push_left_in));
			flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
					R.anim.push_left_out));
			flipper.showNext();
			flipper.removeViewAt(0);

		} else if (e1.getX() - e2.getX() < -120) {

			initGrid();// 清空gridView

			baseYear--;

			handled = true;

			getResources();
			calendarAdapter = new CalendarAdapter(
					this,
					baseYear,
					currentYear,
					currentMonth,
					true);

			calendarGrid.setAdapter(calendarAdapter);

			updateTitle(calendarTitle);

			flipper.addView(calendarGrid, 1);

			flipper.setInAnimation(AnimationUtils.loadAnimation(this,
					R.anim.push_right_in));
			flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
					R.anim.push_right_out));
			flipper.showPrevious();

			flipper.removeViewAt(0);

		}

		return handled;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.view.GestureDetector.OnGestureListener#onLongPress(android.view
	 * .MotionEvent)
	 */
	@Override
	public void onLongPress(MotionEvent e) {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.GestureDetector.OnGestureListener#onScroll(android.view
	 * .MotionEvent, android.view.MotionEvent, float, float)
	 */
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.view.GestureDetector.OnGestureListener#onShowPress(android.view
	 * .MotionEvent)
	 */
	@Override
	public void onShowPress(MotionEvent e) {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.view.GestureDetector.OnGestureListener#onSingleTapUp(android.view
	 * .MotionEvent)
	 */
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Touches outside the grid drive the same fling handling through the detector.
		return gestureDetector.onTouchEvent(event);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.BaseActivity#do_manager_result
	 * (boolean, boolean, boolean)
	 */
	@Override
	public void do_manager_result(boolean iaGroupAdmin, boolean isAdmin,
			boolean isTacher) {
		// With neither admin flag the home button is hidden; with either flag the add button is
		// shown.
		if (!iaGroupAdmin && !isAdmin) {
			title.setHomeVisibility(View.INVISIBLE);
		} else {
			hasManagerAccess = true;
				addButton.setVisibility(View.VISIBLE);
				addButton.setOnClickListener(new QuanziArrangeAddEventClickListener(this));
		}
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onActivityResult(int, int,
	 * android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both the request and the result code must be 100008, which is the code the modify screen
		// sets on success.
		if (requestCode == 100008 && resultCode == 100008) {
			// 新建或者修改了日程之后，重建日历并保留选中项
			int j = calendarAdapter.selectedPosition;
			// An unset selection (-1) becomes today's cell, so the rebuilt grid still highlights a
			// day.
			if (j == -1) {
				j = currentDay + calendarAdapter.getLeadingDays() - 1;
			}
			
			getResources();
			calendarAdapter = new CalendarAdapter(
					this,
					baseYear,
					currentYear,
					currentMonth,
					true);

			calendarAdapter.selectedPosition = j;

			// The existing grid is reused, so no flip animation runs.
			calendarGrid.setAdapter(calendarAdapter);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calender_main);
		userInfo = ((MyApplication)getApplication()).loadCurrentUser();
		
		Intent intent = getIntent();
		circleId = intent.getStringExtra("circle_id");
		userType = intent.getStringExtra("get_user_type");
		prefs = PreferenceManager.getDefaultSharedPreferences(this);


		title = (Title) findViewById(R.id.title_layout_main);
		title.setTitleText("圈子日程");
		title.setBackVisibility(View.VISIBLE);
		title.setBackClickListener(new QuanziArrangeBackClickListener(this));
		title.setHomeVisibility(View.VISIBLE);
		title.setHomeText("圈子日历");
		title.setHomeIcon(R.drawable.prev);
		title.setHomeClickListener(new QuanziArrangeOpenCalendarListListener(this));
		todayButton = (TextView) findViewById(R.id.calender_btn_today);
		todayButton.setOnClickListener(new QuanziArrangeResetPageClickListener(this));
		addButton = (LinearLayout) findViewById(R.id.calender_btn_add);
		addButton.setVisibility(View.GONE);
		eventList = (ListView) findViewById(R.id.list_content);
		eventAdapter = new ArrangeAdapter(this);
		eventList.setAdapter(eventAdapter);

		// Must run before the adapter is built, because the adapter takes currentYear and
		// currentMonth.
		initToday();

		gestureDetector = new GestureDetector(this);

		flipper = (ViewFlipper) findViewById(R.id.flipper);
		// Clears the layout's views so the flipper starts with only the grid added below at index
		// 0.
		flipper.removeAllViews();

		getResources();
		calendarAdapter = new CalendarAdapter(
				this,
				baseYear,
				currentYear,
				currentMonth,
				true);
		initGrid();
		calendarGrid.setAdapter(calendarAdapter);
		flipper.addView(calendarGrid, 0);

		calendarTitle = (CalenderTitle) findViewById(R.id.title_layout);
		calendarTitle.setBackClickListener(new QuanziArrangeNextPageClickListener(this));
		calendarTitle.setHomeClickListener(new QuanziArrangePrevPageClickListener(this));

		updateTitle(calendarTitle);
		try {
			List events = ((MyApplication) getApplication())
					.getArrangesOn(currentYear, currentMonth,
							currentDay);
			eventAdapter.setEvents(events);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// User type "2" checks rights under "groupCalendar"; every other value, including null,
		// uses "unitCalendar".
		if(userType!=null&&userType.equals("2")){
			new ManagerResultTask().execute(QuanziArrangeActivity.this,userInfo.userId,circleId,"groupCalendar");
		}else{
			new ManagerResultTask().execute(QuanziArrangeActivity.this,userInfo.userId,circleId,"unitCalendar");
		}
	}
}
