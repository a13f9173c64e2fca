/*
 * Shows one circle calendar event as a read-only screen. onCreate reads the title, remark,
 * reminder minutes and start and end times from the launching Intent, and sets the title, remark
 * and both date fields to take no typed input. It hides the delete button and the calendar-name
 * rows, then writes formatted text into the views. The reminder minutes are looked up in the
 * parallel label and value arrays to choose the label shown. Both timestamps go through the shared
 * dateFormat, followed by a weekday label from weekdayText.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 圈子日程事件详情
 */
public class QuanziCalendarDetailActivity extends BaseActivity {
	private EditText dateEdit = null;
	private EditText endDateEdit = null;
	private EditText preRemindEdit = null;
	private EditText titleEdit = null;
	private EditText remarkEdit = null;
	private Calendar beginCalendar;
	private Calendar endCalendar;
	private Date startDate;
	private Date endDate;
	private int preRemindMinutes = 0;

	/**
	 * Labels shown for the reminder choice; entry i describes the minute count at
	 * preRemindValues[i], so the two arrays must keep the same length and order.
	 */
	private String[] preRemindLabels = { "事件发生时", "5分钟前", "15分钟前", "30分钟前",
			"1小时前", "2小时前", "1天前", "2天前" };
	/**
	 * Minutes before the event for each label: 60 is one hour, 1440 one day and 2880 two days.
	 */
	private int[] preRemindValues = { 0, 5, 15, 30, 60, 120, 1440, 2880 };

	/**
	 * Formats both times as year-month-day and hours:minutes in 24-hour form; the weekday label is
	 * appended separately.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm");

	private Button deleteButton;

	public QuanziCalendarDetailActivity() {
	}

	/** 周信息 */
	private static String weekdayText(Calendar textCal) {
		// Compares DAY_OF_WEEK against each Calendar constant in turn; a null calendar, or a value
		// that matches none of them, falls back to 周一.
		return (textCal == null) ? "周一" : //
				(Calendar.MONDAY == textCal.get(Calendar.DAY_OF_WEEK)) ? "周一"
						: (Calendar.TUESDAY == textCal.get(Calendar.DAY_OF_WEEK)) ? "周二"
								: (Calendar.WEDNESDAY == textCal
										.get(Calendar.DAY_OF_WEEK)) ? "周三"
										: (Calendar.THURSDAY == textCal
												.get(Calendar.DAY_OF_WEEK)) ? "周四"
												: (Calendar.FRIDAY == textCal
														.get(Calendar.DAY_OF_WEEK)) ? "周五"
														: (Calendar.SATURDAY == textCal
																.get(Calendar.DAY_OF_WEEK)) ? "周六"
																: (Calendar.SUNDAY == textCal
																		.get(Calendar.DAY_OF_WEEK)) ? "周日"
																		: "周一";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calender_add_activity);

		final String remindTitle = getIntent().getStringExtra("remind_title");
		final String remindRemark = getIntent()
				.getStringExtra("remind_remark");
		// Missing extras default to 0: no reminder minutes, and start or end times of 0 ms, which
		// Calendar shows as the epoch in the local time zone.
		int intentRemindMins = getIntent().getIntExtra("premins", 0);
		final long remindStartTime = getIntent().getLongExtra(
				"long_begin_time", 0);
		final long remindEndTime = getIntent().getLongExtra("long_end_time", 0);

		Title title = (Title) findViewById(R.id.title_layout);
		title.setTitleText("日程事件详情");
		title.setBackText("返回");
		title.setBackVisibility(View.VISIBLE);
		title.setHomeIcon(R.drawable.prev);
		title.setHomeVisibility(View.INVISIBLE);

		title.setBackClickListener(new QuanziCalendarDetailFinishClickListener(this));
		titleEdit = (EditText) findViewById(R.id.calender_title);
		titleEdit.setEnabled(false);
		// TYPE_NULL requests no keyboard input, so together with setEnabled(false) the field is
		// display-only.
		titleEdit.setInputType(InputType.TYPE_NULL);
		titleEdit.setText(remindTitle);

		remarkEdit = (EditText) findViewById(R.id.calender_remark);
		remarkEdit.setEnabled(false);
		remarkEdit.setText(remindRemark);

		remarkEdit.setInputType(InputType.TYPE_NULL);

		deleteButton = (Button) findViewById(R.id.btn_delete_arrange);
		// Deletion is not offered from this detail screen, so the shared layout's delete button is
		// removed from the layout.
		deleteButton.setVisibility(View.GONE);

		// Initialize date.
		{
			dateEdit = (EditText) findViewById(R.id.calender_date);
			endDateEdit = (EditText) findViewById(R.id.calender_end_date);

			dateEdit.setInputType(InputType.TYPE_NULL);
			endDateEdit.setInputType(InputType.TYPE_NULL);

			findViewById(R.id.calender_name_title_text)
					.setVisibility(View.GONE);
			findViewById(R.id.calender_name_main_layout).setVisibility(
					View.GONE);

			preRemindEdit = (EditText) findViewById(R.id.calender_pre_remind_time);

			beginCalendar = Calendar.getInstance();
			// The start time must be set before startDate is taken from it, because startDate
			// feeds both the reminder arithmetic and the displayed text.
			beginCalendar.setTimeInMillis(remindStartTime);

			startDate = beginCalendar.getTime();

			// 查找提前提醒分钟数对应的选项，找不到时取第一项
			int remindMinutes = intentRemindMins;
			// Linear search for an exact minute match: premins 60 stops at index 4 and shows 1小时前,
			// while 45 matches nothing and leaves index 0, which is 事件发生时 with zero minutes.
			preRemindIndex = 0;
			for (int i = 0; i < preRemindValues.length; i++) {
				if (preRemindValues[i] == remindMinutes) {
					preRemindIndex = i;
					break;
				}
			}
			if (preRemindIndex >= 0 && preRemindIndex < preRemindValues.length) {
				preRemindMinutes = preRemindValues[preRemindIndex];
			} else {
				preRemindMinutes = 0;
			}

			preRemindEdit.setText(preRemindLabels[preRemindIndex]);

			Calendar cal = Calendar.getInstance();
			cal.setTime(startDate);
			cal.add(Calendar.MINUTE, -preRemindMinutes);
			cal.set(Calendar.SECOND, 0);

			// Shows the start as the formatted time, a space, then the weekday label, all taken
			// from the same instant.
			dateEdit.setText(dateFormat.format(startDate) + " "
					+ weekdayText(beginCalendar));

		}
		// Initiate end date

		endCalendar = Calendar.getInstance();
		// The end time is rendered the same way but independently of the start; nothing here
		// checks that it falls after the start.
		endCalendar.setTimeInMillis(remindEndTime);
		endDate = endCalendar.getTime();

		endDateEdit.setText(dateFormat.format(endDate) + " "
				+ weekdayText(endCalendar));

	}

	int position = 0;
	/**
	 * Index into the reminder arrays; it is chosen in onCreate and picks the displayed label.
	 */
	private int preRemindIndex = 0;
}
