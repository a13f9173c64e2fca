/*
 * Shows the read-only details of one schedule reminder, taken from intent extras: title, remark,
 * lead time in minutes, and start and end times in epoch milliseconds. onCreate reads the extras
 * and sets up the title bar with a back listener. It hides the delete button and the name section,
 * and makes the date fields non-editable. It then maps the lead time to one of the fixed labels
 * and writes the start and end as "yyyy-MM-dd HH:mm" followed by a weekday name.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Description:用来显示日程普通提醒的详情
 */
public class CalendarNormalDetailActivity extends BaseActivity {

	private EditText dateEdit = null;
	private EditText endDateEdit = null;
	private EditText preRemindEdit = null;
	private TextView titleView = null;
	private TextView remarkView = null;
	/**
	 * startDate and beginCalendar hold the same instant, built from long_begin_time; endDate and
	 * endCalendar do the same for long_end_time.
	 */
	private Date startDate;
	private Date endDate;
	private Calendar endCalendar;
	private Calendar beginCalendar;
	
	/** 选择的提前提醒时间(分钟). */
	private int preRemindMinutes = 0;

	/** 提前提醒选项. */
	private String[] preRemindLabels = { "事件发生时", "5分钟前", "15分钟前", "30分钟前",
			"1小时前", "2小时前", "1天前", "2天前" };
	/**
	 * Parallel to preRemindLabels: entry i here is the minute count for label i, so 60 pairs with
	 * "1小时前". The lookup in onCreate depends on both arrays keeping the same length and order.
	 */
	private int[] preRemindValues = { 0, 5, 15, 30, 60, 120, 1440, 2880 };

	private Button deleteButton;

	/**
	 * Shared by the start and end fields and formats in the device's default time zone, so both
	 * times show local wall-clock time.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm");

	public CalendarNormalDetailActivity() {
		super();
	}

	/**
	 * Maps Calendar.DAY_OF_WEEK (1 = Sunday through 7 = Saturday) to a short Chinese weekday name.
	 * A Wednesday gives 4, which gives 周三. A null calendar, or any value outside 1 to 7, falls
	 * back to 周一.
	 */
	private static String getWeekdayName(Calendar cal) {
		String weekday = "";
		if (cal == null) {
			weekday = "周一";
		} else if (2 == cal.get(Calendar.DAY_OF_WEEK)) {
			weekday = "周一";
		} else if (3 == cal.get(Calendar.DAY_OF_WEEK)) {
			weekday = "周二";
		} else if (4 == cal.get(Calendar.DAY_OF_WEEK)) {
			weekday = "周三";
		} else if (5 == cal.get(Calendar.DAY_OF_WEEK)) {
			weekday = "周四";
		} else if (6 == cal.get(Calendar.DAY_OF_WEEK)) {
			weekday = "周五";
		} else if (7 == cal.get(Calendar.DAY_OF_WEEK)) {
			weekday = "周六";
		} else if (1 == cal.get(Calendar.DAY_OF_WEEK)) {
			weekday = "周日";
		} else {
			weekday = "周一";
		}
		return weekday;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.calender_detail_activity);

		// 标题
		String titleStr = getIntent().getStringExtra("remind_title");
		// 内容
		String remarkStr = getIntent().getStringExtra("remind_remark");
		// 提前提醒时间
		preRemindMinutes = getIntent().getIntExtra("premins", 0);
		// Missing extras default to 0, so the screen would show the epoch start in local time.
		long startTime = getIntent().getLongExtra("long_begin_time", 0);
		long endTime = getIntent().getLongExtra("long_end_time", 0);

		Title title_layout = (Title) this.findViewById(R.id.title_layout);
		title_layout.setTitleText("日程事件详情");
		title_layout.setBackText("返回");
		title_layout.setBackVisibility(View.VISIBLE);
		title_layout.setHomeIcon(R.drawable.prev);
		title_layout.setHomeVisibility(View.INVISIBLE);
		title_layout.setBackClickListener(new CalendarNormalDetailBackListener(
				this));

		// 设置标题
		Log.e("", titleStr);
		titleView = (TextView) this.findViewById(R.id.calender_title);
		titleView.setText(titleStr);

		// 设置内容
		remarkView = (TextView) this.findViewById(R.id.calender_remark);
		remarkView.setText(remarkStr);

		deleteButton = (Button) this.findViewById(R.id.btn_delete_arrange);
		deleteButton.setVisibility(View.GONE);

		dateEdit = (EditText) this.findViewById(R.id.calender_date);
		endDateEdit = (EditText) this.findViewById(R.id.calender_end_date);

		// TYPE_NULL stops the soft keyboard from opening, so the date fields only display text.
		dateEdit.setInputType(InputType.TYPE_NULL);
		endDateEdit.setInputType(InputType.TYPE_NULL);

		this.findViewById(R.id.calender_name_title_text).setVisibility(
				View.GONE);
		
		this.findViewById(R.id.calender_name_main_layout).setVisibility(
				View.GONE);

		preRemindEdit = (EditText) this
				.findViewById(R.id.calender_pre_remind_time);

		beginCalendar = Calendar.getInstance();
		beginCalendar.setTimeInMillis(startTime);

		startDate = beginCalendar.getTime();

		// 设置提前提醒时间选项.
		int selectedIndex = 0;
		// Linear search for the received lead time. If nothing matches, selectedIndex stays 0. For
		// example, premins 10 matches no entry, so the label becomes "事件发生时" and preRemindMinutes
		// is reset to 0 below.
		for (int i = 0; i < preRemindValues.length; i++) {
			if (preRemindValues[i] == preRemindMinutes) {
				selectedIndex = i;
				break;
			}
		}
		remindIndex = selectedIndex;
		if (remindIndex < 0 || remindIndex >= preRemindValues.length) {
			preRemindMinutes = 0;
		} else {
			preRemindMinutes = preRemindValues[remindIndex];
		}
		this.preRemindEdit.setText(preRemindLabels[remindIndex]);
		// 计算提醒时间.
		Calendar remindTime = Calendar.getInstance();
		// Start time minus the lead time, with seconds cleared. A start of 09:00:30 with a
		// 15-minute lead gives 08:45:00.
		remindTime.setTime(startDate);
		remindTime.add(Calendar.MINUTE, -preRemindMinutes);
		remindTime.set(Calendar.SECOND, 0);

		// The weekday is taken from beginCalendar, not from the formatted string. A Friday evening
		// start shows something like "... 18:30 周五".
		String s = dateFormat.format(startDate) + " " + getWeekdayName(beginCalendar);
		dateEdit.setText(s);

		endCalendar = Calendar.getInstance();
		endCalendar.setTimeInMillis(endTime);
		endDate = endCalendar.getTime();
		String a = dateFormat.format(endDate) + " " + getWeekdayName(endCalendar);
		endDateEdit.setText(a);
	}

	int pendingIndex = 0;

	/**
	 * Index into both reminder arrays, chosen in onCreate from the premins extra.
	 */
	private int remindIndex = 0;

}
