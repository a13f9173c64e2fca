/*
 * Creates or edits a calendar entry made of a name and a description. The cal_id extra decides the
 * mode: a missing or empty id means add, which uses CalendarTypeAddTask; any other id means
 * modify, which uses CalendarTypeAddTask2. The title bar's "完成" button is wired to a save
 * listener. save() checks both fields, starts the matching task and shows a progress dialog.
 * onAddResult and onModifyResult close that dialog, then either set result code 100008 and finish,
 * or show a failure toast.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.CalendarTypeAddTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.CalendarTypeAddTask2;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.CommonUtil;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;

/**
 * Description: 日历添加/修改页面
 */
public class CalendarTypeAddActivity extends BaseActivity {

	/** 日历名称 */
	private EditText titleEdit = null;

	/** 日历描述 */
	private EditText remarkEdit = null;

	private UserInfo userInfo;
	private MyApplication app;

	/**
	 * Null or empty means add mode. This is tested the same way in onCreate (for the title text)
	 * and in save (to pick the task).
	 */
	private String calId = "";
	private String calName = "";
	private String calDes = "";
	private Title titleView;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.calender_type_add_activity);
		userInfo = ((MyApplication) this.getApplication()).loadCurrentUser();
		Intent intent = getIntent();
		calName = intent.getStringExtra("cal_name");
		calDes = intent.getStringExtra("cal_des");
		calId = intent.getStringExtra("cal_id");
		titleView = (Title) this.findViewById(R.id.title_layout);
		if (calId == null || calId.equals("")) {
			titleView.setTitleText("添加日历");
		} else {
			titleView.setTitleText("修改日历");
		}
		titleView.setBackText("取消");
		titleView.setBackVisibility(View.VISIBLE);
		titleView.setHomeIcon(R.drawable.prev);
		titleView.setHomeText("完成");
		titleView.setHomeVisibility(View.VISIBLE);
		titleView
				.setBackClickListener(new CalendarTypeAddBackListener(this));
		titleView
				.setHomeClickListener(new CalendarTypeAddSaveListener(this));
		app = (MyApplication) this.getApplication();

		titleEdit = (EditText) this.findViewById(R.id.calender_title);
		titleEdit.setText(calName);
		remarkEdit = (EditText) this.findViewById(R.id.calender_remark);
		remarkEdit.setText(calDes);
	}

	/**
	 * Returns false without starting any task when the name or description is blank; that field
	 * takes focus and a toast is shown. Returns true once a task has been started, which says
	 * nothing about whether the add or modify succeeded.
	 */
	public final boolean save() {
		boolean ok = false;

		String title = titleEdit.getText().toString();
		if (CommonUtil.isBlank(title)) {
			titleEdit.requestFocus();
			Toast.makeText(CalendarTypeAddActivity.this, "请输入日历名称！",
					Toast.LENGTH_SHORT).show();
			return ok;
		}
		String remark = remarkEdit.getText().toString();
		if (CommonUtil.isBlank(remark)) {
			remarkEdit.requestFocus();
			Toast.makeText(CalendarTypeAddActivity.this, "请输入日历描述！",
					Toast.LENGTH_SHORT).show();
			return ok;
		}

		if (calId == null || calId.equals("")) {
			CalendarTypeAddTask task = new CalendarTypeAddTask();
			// The two tasks take their arguments in different orders. Add passes userId, password,
			// uuid, title, remark. Modify passes userId, password, calId, title, remark, and uuid
			// last.
			task.execute(CalendarTypeAddActivity.this, app.loadCurrentUser()
					.userId, app.loadCurrentUser().password,
					app.loadCurrentUser().uuid, titleEdit.getText().toString(),
					remarkEdit.getText().toString());
		} else {
			CalendarTypeAddTask2 task2 = new CalendarTypeAddTask2();
			task2.execute(CalendarTypeAddActivity.this, app.loadCurrentUser()
					.userId, app.loadCurrentUser().password, calId,
					titleEdit.getText().toString(), remarkEdit.getText()
							.toString(), app.loadCurrentUser().uuid);
		}

		// The dialog stays open until onAddResult or onModifyResult closes it.
		showProgressDialog(false);
		ok = true;

		return ok;
	}

	/**
	 * success false shows the network-failure toast. success true with ok false shows "添加失败！".
	 * Only success and ok together set the result and finish the screen.
	 */
	public final void onAddResult(boolean success, boolean ok) {
		closeProgressDialog();
		if (success) {
			try {
				if (ok) {
					// 添加成功
					setResult(100008);
					Toast.makeText(CalendarTypeAddActivity.this, "添加成功！",
							Toast.LENGTH_SHORT).show();
					finish();
				} else {
					// 添加失败
					Toast.makeText(CalendarTypeAddActivity.this, "添加失败！",
							Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				// 添加失败
				Toast.makeText(CalendarTypeAddActivity.this, "添加失败！",
						Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(CalendarTypeAddActivity.this,
					R.string.network_failed, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Same outcome handling as onAddResult, but without the surrounding try block.
	 */
	public final void onModifyResult(boolean success, boolean ok) {
		closeProgressDialog();
		if (success) {
			if (ok) {
				setResult(100008);
				// 修改成功
				Toast.makeText(CalendarTypeAddActivity.this, "修改成功！",
						Toast.LENGTH_SHORT).show();
				finish();
			} else {
				// 修改失败
				Toast.makeText(CalendarTypeAddActivity.this, "修改失败！",
						Toast.LENGTH_SHORT).show();
			}

		} else {
			Toast.makeText(CalendarTypeAddActivity.this,
					R.string.network_failed, Toast.LENGTH_SHORT).show();
		}
	}

}
