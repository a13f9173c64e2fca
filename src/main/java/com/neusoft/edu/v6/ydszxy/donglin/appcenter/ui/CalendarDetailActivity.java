/*
 * Shows an alarm screen for a calendar event using the add-event layout, with every field
 * read-only and the calendar name row hidden. onCreate fills the title, remark, reminder label and
 * start and end times from the intent extras. It then starts vibration and plays the default alarm
 * sound. The completion listener replays the sound, with a fresh vibration, a limited number of
 * times. The close button and onKeyDown share vibrator and player with that listener; both stop
 * vibration and sound and finish the activity.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.app.Activity;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

/**
 * 日历闹铃
 * 
 * 
 */
public class CalendarDetailActivity extends BaseActivity {
	private EditText startDateEdit = null, endDateEdit = null,
			remindTimeEdit = null, titleEdit = null, remarkEdit = null;
	/**
	 * 开始、结束时间
	 */
	private Date startTime, endTime;
	/**
	 * 开始、结束时间日历
	 */
	private Calendar startCalendar, endCalendar;

	/**
	 * 提前提醒的时间
	 */
	private int remindMinutes = 0;

	/**
	 * 关闭按钮
	 */
	private Button closeButton;

	/**
	 * 提醒时间选项
	 */
	private String[] remindOptions = { "事件发生时", "5分钟前", "15分钟前", "30分钟前",
			"1小时前", "2小时前", "1天前", "2天前" };

	/**
	 * 提醒时间
	 */
	private int[] remindMinuteValues = { 0, 5, 15, 30, 60, 120, 24 * 60,
			2 * 24 * 60 };

	/**
	 * 时间格式化
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm");

	private static String weekdayName(Calendar calendar){
		String dayOfWeek = "周一";
		if (calendar == null) {
			return "周一";
		}
		if (2 == calendar.get(Calendar.DAY_OF_WEEK)) {
			dayOfWeek = "周一";
		}else if (3 == calendar.get(Calendar.DAY_OF_WEEK)) {
			dayOfWeek = "周二";
		}else if (4 == calendar.get(Calendar.DAY_OF_WEEK)) {
			dayOfWeek = "周三";
		}else if (5 == calendar.get(Calendar.DAY_OF_WEEK)) {
			dayOfWeek = "周四";
		}
		else if (6 == calendar.get(Calendar.DAY_OF_WEEK)) {
			dayOfWeek = "周五";
		}else if(7 == calendar.get(Calendar.DAY_OF_WEEK)){
			dayOfWeek = "周六";
		}else if (1 == calendar.get(Calendar.DAY_OF_WEEK)) {
			dayOfWeek = "周日";
		}
		return dayOfWeek;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calender_add_activity);

		// 标题
		String remindtitle = getIntent().getStringExtra("title");
		// 备注
		String remindremark = getIntent().getStringExtra("remark");
		// 提前多少分钟提醒
		int prerimins = getIntent().getIntExtra("premins", 0);
		// 实际提醒时间
		long realTime = getIntent().getLongExtra("realtime", 0l);
		// 活动结束时间
		long endTime = getIntent().getLongExtra("endTime", 0l);

		// 获取title text
		titleEdit = (EditText) findViewById(R.id.calender_title);
		titleEdit.setEnabled(false);
		titleEdit.setInputType(InputType.TYPE_NULL);
		titleEdit.setText(remindtitle);

		// 获取备注 text
		remarkEdit = (EditText) findViewById(R.id.calender_remark);
		remarkEdit.setEnabled(false);
		remarkEdit.setText(remindremark);
		remarkEdit.setInputType(InputType.TYPE_NULL);

		// The layout's delete button is reused as the close button.
		closeButton = (Button) findViewById(R.id.btn_delete_arrange);
		closeButton.setText("关闭");
		closeButton.setTextColor(Color.WHITE);
		closeButton.setBackgroundResource(R.drawable.btn_calender_close);
		// 点击按钮时事件
		closeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (vibrator != null) {
					vibrator.cancel();
				}
				if (player != null) {
					player.stop();
				}
				finish();
			}
		});
		// 开始、结束日期
		startDateEdit = (EditText) findViewById(R.id.calender_date);
		this.endDateEdit = (EditText) findViewById(R.id.calender_end_date);
		startDateEdit.setInputType(InputType.TYPE_NULL);
		this.endDateEdit.setInputType(InputType.TYPE_NULL);

		findViewById(R.id.calender_name_title_text).setVisibility(View.GONE);
		findViewById(R.id.calender_name_main_layout).setVisibility(View.GONE);
		
		// 设置提前提醒的时间
		remindTimeEdit = (EditText) findViewById(R.id.calender_pre_remind_time);

		// 设置开始日期
		startCalendar = Calendar.getInstance();
		startCalendar.setTimeInMillis(realTime);
		startTime = startCalendar.getTime();

		// 设置提醒时间
		int index = Arrays.binarySearch(remindMinuteValues, prerimins);
		if (index >= 0) {
			// The premins extra holds minutes, found in the ascending remindMinuteValues. Other
			// values show option 0.
			remindMinutes = remindMinuteValues[index];
			remindTimeEdit.setText(remindOptions[index]);
		} else {
			remindMinutes = 0;
			remindTimeEdit.setText(remindOptions[0]);
		}

		// 设置提醒时间
		Calendar cal = Calendar.getInstance();
		cal.setTime(startTime);
		cal.add(Calendar.MINUTE, -remindMinutes);
		cal.set(Calendar.SECOND, 0);

		startDateEdit.setText(dateFormat.format(startTime) + " "
				+ weekdayName(startCalendar));

		// 设置结束日期
		endCalendar = Calendar.getInstance();
		endCalendar.setTimeInMillis(endTime);
		this.endTime = endCalendar.getTime();
		this.endDateEdit.setText(dateFormat.format(this.endTime) + " "
				+ weekdayName(endCalendar));

		getWindow().setFlags(Integer.MIN_VALUE, Integer.MIN_VALUE);

		// 启动振动
		vibrator = (Vibrator) getSystemService(Activity.VIBRATOR_SERVICE);
		// The pattern is in milliseconds and alternates wait and vibrate: wait 200, vibrate 1500,
		// three times, about 5.1 s in all. A repeat index of -1 plays it once.
		vibrator.vibrate(new long[] { 200, 1500, 200, 1500, 200, 1500 }, -1); // 震动

		try {
			player.setDataSource(this, RingtoneManager
					.getDefaultUri(RingtoneManager.TYPE_ALARM));
			player.prepare();
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					// Counts completions so the sound plays four times in total. Completions 1 to
					// 3 each replay it; the fourth pushes the count to 4, resets it to 0 and
					// stops.
					if (++completionCount > 3) {
						completionCount = 0;
						return;
					}
					// 启动振动
					vibrator = (Vibrator) getSystemService(Activity.VIBRATOR_SERVICE);
					vibrator.vibrate(new long[] { 200, 1500, 200, 1500, 200, 1500 }, -1); // 震动

					try {
						// reset returns the player to the idle state, which MediaPlayer requires
						// before setDataSource can be called again. prepare then readies it
						// synchronously before start.
						player.reset();
						player.setDataSource(CalendarDetailActivity.this,
								RingtoneManager
										.getDefaultUri(RingtoneManager.TYPE_ALARM));
						player.prepare();
						// Reattaches this same listener so the next completion goes through the
						// count check again.
						player.setOnCompletionListener(this);
						player.start();
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (SecurityException e) {
						e.printStackTrace();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}

				}
			});
			player.start();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Cancelled by the close button and onKeyDown; reassigned on each replay.
	 */
	Vibrator vibrator = null;// 震动指示器

	MediaPlayer player = new MediaPlayer();// 铃声播放器
	int completionCount = 0;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back and Home stop vibration and sound before finishing. Returning false leaves the key
		// unconsumed, so default handling still runs.
		switch (keyCode) {
		case KeyEvent.KEYCODE_HOME:
		case KeyEvent.KEYCODE_BACK:
			if (vibrator != null) {
				vibrator.cancel();
			}
			if (player != null) {
				player.stop();
			}
			finish();
			break;
		default:
		}
		return false;
	};

}
