/*
 * Adds a new circle calendar or edits an existing one, choosing the mode from the cal_id extra:
 * null or empty means add, and anything else means edit. onCreate fills the name and description
 * fields from the extras and attaches listeners to the title bar's cancel and done buttons.
 * saveCalendar checks both fields, then starts QuanziCalendarTypeAddTask for an add or
 * QuanziCalendarTypeAddTask2 for an edit. onAddResult and onUpdateResult close the progress
 * dialog. On success they set result code 100008 and finish, and that is the code on which the
 * calendar list screen reloads.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.CommonUtil;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.QuanziCalendarTypeAddTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.QuanziCalendarTypeAddTask2;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;

/**
 * 日历添加与修改界面
 */
public class QuanziCalendarTypeAddActivity extends BaseActivity {

	private Title titleBar;
	private EditText nameEdit = null;
	private EditText remarkEdit = null;
	/**
	 * Overwritten from the cal_id extra in onCreate and may then be null; saveCalendar treats null
	 * and empty alike as add mode.
	 */
	private String calendarId = "";
	private String circleId;
	private String calName = "";
	private String calDes = "";
	/**
	 * A value of 2 sends the scope group to the tasks; any other value, null included, sends unit.
	 */
	private String userType;
	private MyApplication app;
	private UserInfo userInfo;

	/**
	 * A false result is shown as a network error; a false resultData reports a failed update and
	 * keeps the screen open for another try.
	 */
	public final void onUpdateResult(boolean result, boolean resultData) {
		closeProgressDialog();
		if (result) {
			if (resultData) {
				setResult(100008);
				Toast.makeText(this, "修改成功！", Toast.LENGTH_SHORT).show();
				finish();
			} else {
				Toast.makeText(this, "修改失败！", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(this, R.string.network_failed, Toast.LENGTH_SHORT)
					.show();
		}
	}

	/** 保存（添加或修改） */
	public final boolean saveCalendar() {
		// save calendar
		boolean ret = false;
		// The name is checked before the description, so when both are blank only the name gets
		// focus and a prompt; nothing is sent until both pass.
		if (CommonUtil.isBlank(nameEdit.getText().toString())) {
			nameEdit.requestFocus();
			Toast.makeText(this, "请输入日历名称！", Toast.LENGTH_SHORT).show();
		} else if (CommonUtil.isBlank(remarkEdit.getText().toString())) {
			remarkEdit.requestFocus();
			Toast.makeText(this, "请输入日历描述！", Toast.LENGTH_SHORT).show();
		} else {
			if (calendarId != null && !calendarId.equals("")) {
				// The edit task takes calendarId and puts the scope last, while the add task below
				// puts the scope before the name and description; each argument order must stay
				// matched to its task.
				QuanziCalendarTypeAddTask2 addTask = new QuanziCalendarTypeAddTask2();
				if (userType != null && userType.equals("2")) {
					addTask.execute(QuanziCalendarTypeAddActivity.this, app
							.loadCurrentUser().userId, circleId, calendarId,
							nameEdit.getText().toString(), remarkEdit
									.getText().toString(), "group");
				} else {
					addTask.execute(QuanziCalendarTypeAddActivity.this, app
							.loadCurrentUser().userId, circleId, calendarId,
							nameEdit.getText().toString(), remarkEdit
									.getText().toString(), "unit");
				}

			} else {
				QuanziCalendarTypeAddTask addTask = new QuanziCalendarTypeAddTask();
				if (userType != null && userType.equals("2")) {
					addTask.execute(QuanziCalendarTypeAddActivity.this, app
							.loadCurrentUser().userId, circleId,
							"group", nameEdit.getText().toString(),
							remarkEdit.getText().toString());
				} else {
					addTask.execute(QuanziCalendarTypeAddActivity.this, app
							.loadCurrentUser().userId, circleId,
							"unit", nameEdit.getText().toString(),
							remarkEdit.getText().toString());
				}

			}
			showProgressDialog(false);
			// Returns true only when a task was started; a failed check returns false and leaves
			// the form as it was.
			ret = true;
		}
		return ret;
	}
 
	public final void onAddResult(boolean result, boolean resultData) {
		closeProgressDialog();
		if (result) {
			if (resultData) {
				try {
					// 100008 tells the list screen's onActivityResult to reload the calendars.
					setResult(100008);
					Toast.makeText(this, "添加成功！", Toast.LENGTH_SHORT).show();
					finish();
				} catch (Exception e) {
					Toast.makeText(this, "添加失败！", Toast.LENGTH_SHORT).show();
				}
			} else {
				try {
					Toast.makeText(this, "添加失败！", Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					Toast.makeText(this, "添加失败！", Toast.LENGTH_SHORT).show();
				}
			}
		} else {
			Toast.makeText(this, R.string.network_failed, Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calender_type_add_activity);
		userInfo = ((MyApplication) getApplication()).loadCurrentUser();
		
		Intent intent = getIntent();
		calName = intent.getStringExtra("cal_name");
		calDes = intent.getStringExtra("cal_des");
		calendarId = intent.getStringExtra("cal_id");
		circleId = intent.getStringExtra("circle_id");
		userType = intent.getStringExtra("get_user_type");
		titleBar = (Title) findViewById(R.id.title_layout);
		// The title reflects the same calendarId test that decides which branch saveCalendar
		// takes.
		if (calendarId == null || calendarId.equals("")) {
			titleBar.setTitleText("添加日历");
		}else{
			titleBar.setTitleText("修改日历");
		}
		titleBar.setBackText("取消");
		titleBar.setBackVisibility(View.VISIBLE);

		titleBar.setHomeIcon(R.drawable.prev);
		titleBar.setHomeText("完成");
		titleBar.setHomeVisibility(View.VISIBLE);

		titleBar.setBackClickListener(new TypeAddCloseClickListener(this));
		titleBar.setHomeClickListener(new TypeAddSaveClickListener(this));
		// app must be set before saveCalendar runs, since every task branch reads the user id
		// through it.
		app = (MyApplication) getApplication();

		nameEdit = (EditText) findViewById(R.id.calender_title);
		nameEdit.setText(calName);
		remarkEdit = (EditText) findViewById(R.id.calender_remark);
		remarkEdit.setText(calDes);
	}
}
