/*
 * Lets the user create a new calendar event or edit or delete an existing one, depending on
 * whether a resource_id extra is present. onCreate reads the event's fields from the intent and
 * fills the form. In add mode it also starts CalendarListTask so a target calendar can be picked.
 * Start and end times come from a full-screen DateTimeWheelView popup and the reminder offset from
 * a fixed option list, and both paths keep startTime, endTime, their Calendars and
 * preRemindMinutes in step. Submitting starts CalendarAddTask for a new event or CalendarAddTask3
 * for an edit, and the delete button starts CalendarAddTask2. onAddResult, onSaveResult and
 * onDeleteResult each close the progress dialog and, on success, set result code 100008 and
 * finish.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.neusoft.edu.calendar.CalendarInfo;
import com.neusoft.edu.calendar.CalendarInfoList;
import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.CommonUtil;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.CalendarAddTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.CalendarAddTask3;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.CalendarAddTask2;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.CalendarListTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.DateTimeWheelView;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 日历添加事件
 * 
 */
public class CalendarAddActivity extends BaseActivity {
	/**
	 * Assigned in onCreate after the title bar listeners are registered, and read by them only
	 * when clicked. Supplies the current user's userId, password and uuid to the add, save and
	 * delete tasks.
	 */
	MyApplication application;
	private EditText startDateEdit = null, endDateEdit = null,
			remindTimeEdit = null, titleEdit = null, remarkEdit = null;
	/**
	 * 日历app中事件的id
	 */
	String resourceId = "";

	/**
	 * 修改项时，原来的名称
	 */
	private String remindTitle = "";
	/**
	 * 修改项时，原来的备注
	 */
	private String remindRemark = "";

	/**
	 * 开始时间
	 */
	private long beginMillis;
	/**
	 * 结束时间
	 */
	private long endMillis;

	/**
	 * 开始、结束时间
	 */
	private Date startTime, endTime;
	/**
	 * 提醒时间
	 */
	private Date remindTime;
	/**
	 * 开始、结束时间日历
	 */
	private Calendar startCalendar, endCalendar;

	/**
	 * 日期选择弹窗
	 */
	private PopupWindow popupWindow;

	/**
	 * 事件提前提醒的时间
	 */
	private int preRemindMinutes = 0;

	/**
	 * 标题栏
	 */
	private Title titleBar;

	/**
	 * 删除按钮
	 */
	private Button deleteButton;
	/**
	 * 提前提醒的下标
	 */
	int remindIndex = 0;

	/**
	 * 提醒时间选项
	 */
	String[] remindOptions = { "事件发生时", "5分钟前", "15分钟前", "30分钟前", "1小时前",
			"2小时前", "1天前", "2天前" };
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
	
	/**
	 * 当前用户
	 */
	private UserInfo userSession;

	/**
	 * Maps Calendar.DAY_OF_WEEK (1 = Sunday through 7 = Saturday) to the short Chinese weekday
	 * label appended to the date fields. A null calendar, or any value outside 1..7, yields the
	 * Monday label.
	 */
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
	
	/**
	 * Rebuilds calendarNames as an array parallel to calendarList, so index i in the picker dialog
	 * refers to calendarList.get(i). It has to run after every replacement of calendarList.
	 */
	private void fillCalendarNames(){
		calendarNames = new String[calendarList.size()];
		for (int i = 0; i < calendarList.size(); i++) {
			calendarNames[i] = ((CalendarInfo)calendarList.get(i)).calName;
		}
	}
	
	/**
	 * Applies reminder option which; any index outside remindMinuteValues falls back to option 0,
	 * which means no advance. It then derives remindTime as startTime minus the offset with
	 * seconds zeroed, so startTime must already be set. Example: which = 4 gives 60 minutes, and a
	 * start of 10:30:45 gives a reminder at 09:30:00.
	 */
	final void selectRemindOption(int which) {
		if (which < 0 || which >= remindMinuteValues.length) {
			preRemindMinutes = 0;
			remindTimeEdit.setText(remindOptions[0]);
		} else {
			preRemindMinutes = remindMinuteValues[which];
			remindTimeEdit.setText(remindOptions[which]);
		}
		// 设置提醒时间
		Calendar cal = Calendar.getInstance();
		cal.setTime(startTime);
		cal.add(Calendar.MINUTE, -preRemindMinutes);
		cal.set(Calendar.SECOND, 0);
		remindTime = cal.getTime();
	}

	/**
	 * Accepts a start time from the picker only if it is not after endTime; otherwise it shows a
	 * toast and keeps the old start. Either way startCalendar is reset to startTime, so a rejected
	 * choice reopens the picker at the previous start. The popup is closed in both cases.
	 */
	public final void onStartTimeSet(Calendar calendar) {
		// 改变备选项标题
		if (calendar.getTime().getTime() <= endTime.getTime()) {
			startTime = calendar.getTime();
			startDateEdit.setText(dateFormat.format(startTime) + " " + weekdayName(calendar));

			// 设置提醒时间
			calendar.add(Calendar.MINUTE, -preRemindMinutes);
			calendar.set(Calendar.SECOND, 0);
			remindTime = calendar.getTime();
		} else {
			Toast.makeText(CalendarAddActivity.this, "起始时间不能大于结束时间！",
					Toast.LENGTH_SHORT).show();
		}
		startCalendar.setTimeInMillis(startTime.getTime());
		// 关闭提示框
		dismissPicker();
	}
	/**
	 * Mirror of onStartTimeSet for the end: it accepts only times not before startTime and resets
	 * endCalendar to the end time it keeps. remindTime is not touched because the reminder depends
	 * only on the start.
	 */
	public final void onEndTimeSet(Calendar calendar) {
		// 改变备选项标题
		if (calendar.getTime().getTime() >= startTime.getTime()) {
			endTime = calendar.getTime();
			endDateEdit.setText(dateFormat.format(endTime) + " " + weekdayName(calendar));
		} else {
			Toast.makeText(CalendarAddActivity.this, "结束时间不能小于起始时间！",
					Toast.LENGTH_SHORT).show();
		}
		endCalendar.setTimeInMillis(endTime.getTime());
		// 关闭提示框
		dismissPicker();
	}

	/**
	 * 显示提示框
	 * 
	 * @param isStart
	 */
	public final void showCalendarPicker(final boolean isStart) {
		// The wheel is seeded with startCalendar or endCalendar, which onStartTimeSet and
		// onEndTimeSet keep aligned with the times they accepted.
		DateTimeWheelView calendarView;
		if (isStart) {
			calendarView = new DateTimeWheelView(CalendarAddActivity.this,
					startCalendar, isStart);
		} else {
			calendarView = new DateTimeWheelView(CalendarAddActivity.this,
					endCalendar, isStart);
		}
		calendarView.setFocusable(true);
		calendarView.setFocusableInTouchMode(true);
		// Back closes the popup. Returning false lets the key event continue to other handlers.
		calendarView.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if ((keyCode == KeyEvent.KEYCODE_BACK)) {
					dismissPicker();
				}
				return false;
			}
		});

		// The popup is full-screen and focusable. Clicks that reach the content view itself also
		// dismiss it.
		popupWindow = new PopupWindow(calendarView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		popupWindow.getContentView().setOnClickListener(new OnClickListener() {
			public void onClick(View paramView) {
				dismissPicker();
			}
		});
		popupWindow.setFocusable(true);
		// Anchored on the first child of the activity's content root, so the popup is centred over
		// the whole window.
		popupWindow.showAtLocation(((ViewGroup) findViewById(android.R.id.content))
				.getChildAt(0), Gravity.CENTER, 0, 0);
	}

	/**
	 * 关闭提示框
	 */
	public final void dismissPicker() {
		// Does nothing when no popup has been created yet or it is already hidden, so the time-set
		// methods and the key handler can call it without checks.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	/**
	 * 提交信息
	 * 
	 * @return
	 */
	public final boolean submitArrange() {
		// Validates the title first, then the remark, and focuses the first blank field. Returns
		// true only when both pass and a task was started with the progress dialog shown.
		boolean runService = false;
		if (CommonUtil.isBlank(titleEdit.getText().toString())) {
			titleEdit.requestFocus();
			Toast.makeText(CalendarAddActivity.this, "请输入事件标题！", Toast.LENGTH_SHORT)
					.show();
		} else if (CommonUtil.isBlank(remarkEdit.getText().toString())) {
			remarkEdit.requestFocus();
			Toast.makeText(CalendarAddActivity.this, "请输入备注！", Toast.LENGTH_SHORT)
					.show();
		} else {
			// Add mode also requires a selected calendar. calendarName holds that calendar's
			// resourceId as stored by selectCalendar, not its display name.
			if (null == resourceId || resourceId.equals("")) {
				if (CommonUtil.isBlank(calendarName)) {
					Toast.makeText(CalendarAddActivity.this, "请选择日历名称！", Toast.LENGTH_SHORT).show();
					return runService;
				}else{
					// Times go to the task as epoch-millisecond strings and the reminder offset as
					// a string of minutes. The uuid is the fourth argument here but the last one
					// for CalendarAddTask3.
					new CalendarAddTask()
					.execute(CalendarAddActivity.this,  application.loadCurrentUser().userId, 
							application.loadCurrentUser().password,
							application.loadCurrentUser().uuid,
							calendarName, titleEdit.getText().toString(),
							remarkEdit.getText().toString(),
							String.valueOf(preRemindMinutes),
							String.valueOf(startTime.getTime()),
							String.valueOf(endTime.getTime()));
				}
			} else {
				// Edit path: targets the existing event by resourceId. No calendar selection is
				// needed, and onCreate hides the calendar name row in this mode.
				new CalendarAddTask3().execute(CalendarAddActivity.this, application.loadCurrentUser().userId, 
						application.loadCurrentUser().password,
						resourceId,  titleEdit.getText().toString(),
						remarkEdit.getText().toString(), String.valueOf(preRemindMinutes),
						String.valueOf(startTime.getTime()),
						String.valueOf(endTime.getTime()),
						application.loadCurrentUser().uuid);
			}
			showProgressDialog(false);
			runService = true;
		}
		return runService;
	}

	/**
	 * With network and a true result, sets result code 100008 for the caller and finishes. A false
	 * result, or an exception while reporting success, shows the failure toast and leaves the form
	 * open for another try.
	 */
	public final void onAddResult(boolean networkAvailable, boolean result) {
		closeProgressDialog();
		if (networkAvailable) {
			try {
				if (result) {
					setResult(100008);
					Toast.makeText(CalendarAddActivity.this, "添加成功！", Toast.LENGTH_SHORT)
							.show();
					finish();
				} else {
					Toast.makeText(CalendarAddActivity.this, "添加失败！",
							Toast.LENGTH_SHORT).show();
				}
			} catch (Exception ex) {
				Toast.makeText(CalendarAddActivity.this, "添加失败！",
						Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(CalendarAddActivity.this, R.string.network_failed,
					Toast.LENGTH_SHORT).show();
		}
	}

	public final void onSaveResult(boolean networkAvailable, boolean result) {
		closeProgressDialog();
		if (networkAvailable) {
			if (result) {
				setResult(100008);
				Toast.makeText(CalendarAddActivity.this, "修改成功！", Toast.LENGTH_SHORT)
						.show();
				finish();
			} else {
				Toast.makeText(CalendarAddActivity.this, "修改失败！",
						Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(CalendarAddActivity.this, R.string.network_failed,
					Toast.LENGTH_SHORT).show();
		}
	}

	public final void onDeleteResult(boolean networkAvailable, boolean result) {
		closeProgressDialog();
		if (networkAvailable) {
			if (result) {
				// The event's alarm is cancelled by resourceId only after a successful delete
				// result, so a failed delete leaves it scheduled.
				application.cancelAlarm(resourceId);
				Toast.makeText(CalendarAddActivity.this, "删除成功！", Toast.LENGTH_SHORT)
						.show();
				setResult(100008);
				finish();
			} else {
				Toast.makeText(CalendarAddActivity.this, "删除失败！",
						Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(CalendarAddActivity.this, R.string.network_failed,
					Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Display names shown in the calendar picker, index-aligned with calendarList. It stays null
	 * until a non-empty list result arrives.
	 */
	String[] calendarNames;
	/**
	 * Item checked the next time the picker opens; updated on every pick.
	 */
	int selectedCalendarIndex = 0;
	/**
	 * Holds the chosen calendar's resourceId, or an empty string when none is chosen.
	 * submitArrange sends it as the target calendar.
	 */
	private String calendarName = "";
	private EditText calendarNameEdit;
	/**
	 * Raw list of CalendarInfo entries from the last non-empty list result.
	 */
	private ArrayList calendarList = new ArrayList();
	
	/**
	 * An index outside calendarList clears both the stored id and the shown name, which makes
	 * submitArrange refuse to add.
	 */
	final void selectCalendar(int which) {
		if (which < 0 || which >= calendarList.size()) {
			calendarName = "";
			calendarNameEdit.setText("");
		} else {
			calendarName = ((CalendarInfo)calendarList.get(which)).resourceId;
			calendarNameEdit.setText(((CalendarInfo)calendarList.get(which)).calName);
		}
	}
	@Override
	public void do_calendar_list_result(boolean networkAvailable, CalendarInfoList result) {
	    // Closes the progress dialog opened in onCreate's add branch. A non-empty result replaces
	    // calendarList and rebuilds calendarNames; an empty or null result leaves any earlier list
	    // untouched.
	    closeProgressDialog();
	    if(networkAvailable){
	      if(null != result && result.calendars != null && result.calendars.size()>0){
    	     calendarList = new ArrayList();
    	     calendarList.addAll(result.calendars);
    	     fillCalendarNames();
	      }else{
	    	 //无日历信息
				Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
	    	  
	      }
	    }else{
	      Toast.makeText(this, R.string.network_failed, Toast.LENGTH_SHORT).show();
	    }
	   
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calender_add_activity);
		userSession =((MyApplication) getApplication()).loadCurrentUser();
		
		// 事件id
		resourceId = getIntent().getStringExtra("resource_id");
		// 标题
		remindTitle = getIntent().getStringExtra("remind_title");
		// 备注
		remindRemark = getIntent().getStringExtra("remind_remark");
		// Missing time extras default to 0 milliseconds, the Unix epoch.
		beginMillis = getIntent().getLongExtra("long_begin_time", 0);
		endMillis = getIntent().getLongExtra("long_end_time", 0);
		// The premins extra survives only if it matches an entry of remindMinuteValues. The loop
		// below finds its index; otherwise remindIndex stays 0 and selectRemindOption(0) resets
		// the offset to 0. Example: premins 15 gives index 2, while premins 10 ends as 0.
		preRemindMinutes = getIntent().getIntExtra("premins", 0);

		titleBar = (Title) findViewById(R.id.title_layout);
		deleteButton = (Button) findViewById(R.id.btn_delete_arrange);
		// A non-empty resource_id means editing: the title reads as an edit and the delete button
		// is shown.
		if (!resourceId.equals("")) {
			titleBar.setTitleText("编辑日历事件");
			deleteButton.setVisibility(View.VISIBLE);
		} else {
			titleBar.setTitleText("添加日历事件");
			deleteButton.setVisibility(View.GONE);
		}
		titleBar.setBackText("取消");
		titleBar.setBackVisibility(View.VISIBLE);
		titleBar.setHomeIcon(R.drawable.prev);
		titleBar.setHomeText("完成");
		titleBar.setHomeVisibility(View.VISIBLE);

		titleBar.setBackClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		titleBar.setHomeClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 提交信息
				submitArrange();
			}
		});

		application = (MyApplication) getApplication();

		// 获取title text
		titleEdit = (EditText) findViewById(R.id.calender_title);
		titleEdit.setText(remindTitle);
		// 获取备注 text
		remarkEdit = (EditText) findViewById(R.id.calender_remark);
		remarkEdit.setText(remindRemark);

		// Delete starts CalendarAddTask2 for resourceId. The button is visible only in edit mode.
		deleteButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showProgressDialog(false);
				
				new CalendarAddTask2().execute(CalendarAddActivity.this, application.loadCurrentUser().userId, 
						application.loadCurrentUser().password, resourceId, application.loadCurrentUser().uuid);

			}
		});

		for (int i = 0; i < remindMinuteValues.length; i++) {
			if (remindMinuteValues[i] == preRemindMinutes) {
				remindIndex = i;
				break;
			}
		}

		// 设置开始日期的单击事件处理
		startDateEdit = (EditText) findViewById(R.id.calender_date);
		startDateEdit.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				// 选择开始日历
				showCalendarPicker(true);
			}
		});

		// 设置结束日期的单击事件处理
		endDateEdit = (EditText) findViewById(R.id.calender_end_date);
		endDateEdit.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				// 选择结束日历
				showCalendarPicker(false);
			}
		});

		// 设置提前提醒的时间
		remindTimeEdit = (EditText) findViewById(R.id.calender_pre_remind_time);
		remindTimeEdit.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				// 选择提醒时间
				new AlertDialog.Builder(CalendarAddActivity.this)
						.setItems(remindOptions,
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int which) {
										selectRemindOption(which);
									}
								}).setNegativeButton("取消", null).show();
			}
		});

		// 设置开始日期
		startCalendar = Calendar.getInstance();
		startCalendar.setTimeInMillis(beginMillis);
		startTime = startCalendar.getTime();

		// 设置提醒时间
		selectRemindOption(remindIndex);

		startDateEdit.setText(dateFormat.format(startTime) + " "
				+ weekdayName(startCalendar));

		// 设置结束日期
		endCalendar = Calendar.getInstance();
		endCalendar.setTimeInMillis(endMillis);
		endTime = endCalendar.getTime();
		endDateEdit.setText(dateFormat.format(endTime) + " " + weekdayName(endCalendar));
		
		// Only add mode shows the calendar name row and loads the user's calendars. Edit mode
		// hides the row and sends no calendar.
		if(null != resourceId && !resourceId.equals("")){
			findViewById(R.id.calender_name_main_layout).setVisibility(View.GONE);
		}else{
			findViewById(R.id.calender_name_main_layout).setVisibility(View.VISIBLE);
			
			new CalendarListTask().execute(CalendarAddActivity.this, userSession.userId, userSession.password, userSession.uuid);
			showProgressDialog(false);
			
			calendarNameEdit = (EditText) findViewById(R.id.calender_name_text);
			// TYPE_NULL keeps the soft keyboard away, so the field works only as a tap target for
			// the picker dialog.
			calendarNameEdit.setInputType(InputType.TYPE_NULL);
			calendarNameEdit.setOnClickListener(new OnClickListener() {
				public void onClick(View view) {
					// 选择日历名称
					AlertDialog alertDialog = new AlertDialog.Builder(CalendarAddActivity.this)
							.setTitle("日历名称").setNegativeButton("取消", null)
							.setSingleChoiceItems(calendarNames, selectedCalendarIndex,
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											selectCalendar(which);
											selectedCalendarIndex = which;
											dialog.dismiss();
										}
									}).create();
					alertDialog.show();
				}
			});
		}

	}

}
