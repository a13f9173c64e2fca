/*
 * Lists the calendars of one circle, identified by the circle_id and get_user_type extras, and
 * lets managers add or delete them. onCreate loads the current user and starts a CalendarQueryTask
 * when the network is up. Whatever the network state, it also starts a ManagerResultTask.
 * do_calendar_list_result replaces the whole calendars list and pushes it to the adapter, and
 * do_manager_result turns on the title bar's add button. Pull-down refresh, a confirmed delete and
 * a successful return from the add screen each rerun the same query, so userInfo, circleId and
 * userType must be set in onCreate before any of them fire.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.neusoft.edu.calendar.CalendarInfoList;
import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter.CalendarListAdapter;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.CalendarQueryTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.ManagerResultTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.FooterRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.HeaderRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.PullToRefreshView;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;

import java.util.ArrayList;
import java.util.List;

public class QuanziCalendarMyListActivity extends BaseActivity implements
		HeaderRefreshListener, FooterRefreshListener {

	private PullToRefreshView refreshView;

	private ListView listView;

	private View emptyView;// 刷新的数据为空的时候显示

	private Title titleBar;

	UserInfo userInfo;

	/**
	 * Current rows; each query result replaces this reference with a fresh list rather than
	 * appending to it, so the adapter is handed a whole new list each time.
	 */
	private List calendars = new ArrayList();
	private CalendarListAdapter listAdapter;
	public String circleId;
	public String userType;

	/**
	 * Set to true once do_manager_result reports that the user manages the unit or the group;
	 * nothing here sets it back to false.
	 */
	public boolean managerMode = false;

	/**
	 * Hands the current list to the adapter; callers must reassign calendars first, since this
	 * only passes the reference along.
	 */
	private void refreshList() {
		listAdapter.setItems(calendars);
	}

	@Override
	public final void onFooterRefresh() // 尾部加载更多
	{
		// Paging is not implemented: the footer is hidden in onCreate, and this only ends any
		// footer refresh state.
		refreshView.onFooterRefreshComplete();
	}

	/**
	 * Asks for confirmation before deleting the calendar with the given id; the id is passed to
	 * the positive button's listener, and the negative button gets its own listener.
	 */
	public final void showDeleteConfirm(final String id) {
		AlertDialog dialog = new AlertDialog.Builder(this)
				.setTitle("确认删除该日历信息?")
				.setPositiveButton("确定",
						new CalendarJoinConfirmListener(this, id))
				.setNegativeButton("取消", new CalendarCancelListener(this))
				.create();
		dialog.show();
	}

	public final void onDeleteResult(boolean result, boolean resultData) {
		// Both refresh indicators and the progress dialog are cleared first, so none is left
		// running whatever the outcome.
		closeProgressDialog();
		refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();
		if (result) {
			// Only a reported successful deletion reloads the list; a request that came back with
			// resultData false closes the dialogs and shows no message.
			if (resultData) {
				Toast.makeText(this, "你已成功将该日历信息删除！", Toast.LENGTH_SHORT)
						.show();
				new CalendarQueryTask().execute(this, userInfo.userId, circleId,
						userInfo.uuid, userType);
				showProgressDialog();
			}
		} else {
			Toast.makeText(this, R.string.network_failed, Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	public final void onHeaderRefresh() // 头部下拉刷新
	{
		new CalendarQueryTask().execute(this, userInfo.userId, circleId,
				userInfo.uuid, userType);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent imageReturnedIntent) {
		// The list reloads only for request 10001 with result 100008;
		// QuanziCalendarTypeAddActivity sets 100008 after a successful add or update, so other
		// results leave the list unchanged.
		if (requestCode == 10001 && resultCode == 100008) {
			new CalendarQueryTask().execute(this, userInfo.userId, circleId,
					userInfo.uuid, userType);
			showProgressDialog();
		}
		super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
	}

	@Override
	public void do_calendar_list_result(boolean isNetReady, CalendarInfoList cals) {
		closeProgressDialog();
		refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();
		if (isNetReady) {
			// Task ok.
			if (cals != null && cals.calendars != null
					&& cals.calendars.size() > 0) {
				calendars = new ArrayList();
				calendars.addAll(cals.calendars);
				if (calendars != null && calendars.size() > 0) {
					emptyView.setVisibility(View.GONE);
				} else {
					emptyView.setVisibility(View.VISIBLE);
				}
				this.refreshList();
			} else {
				calendars = new ArrayList();
				emptyView.setVisibility(View.VISIBLE);
				this.refreshList();
			}
		} else {
			// Net work is not ok
			calendars = new ArrayList();
			emptyView.setVisibility(View.VISIBLE);
			this.refreshList();
			Toast.makeText(this, R.string.network_failed, Toast.LENGTH_SHORT)
					.show();
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_list);

		// The user must be loaded before any task runs, because every query sends its userId and
		// uuid.
		userInfo = ((MyApplication) getApplication()).loadCurrentUser();
		Intent intent = getIntent();
		circleId = intent.getStringExtra("circle_id");
		userType = intent.getStringExtra("get_user_type");

		// 设置标题栏
		titleBar = (Title) findViewById(R.id.title_layout);
		titleBar.setTitleText("圈子日历");

		titleBar.setBackClickListener(new CalendarBackClickListener(this));
		titleBar.setBackVisibility(View.VISIBLE);
		titleBar.setHomeVisibility(View.INVISIBLE);

		emptyView = (View) findViewById(R.id.no_date_view);

		RelativeLayout bar = (RelativeLayout) findViewById(R.id.user_info_bar);
		bar.setVisibility(View.GONE);
		refreshView = (PullToRefreshView) findViewById(R.id.refresh_view);

		// Only the header listener is registered, so pull-up paging stays off.
		refreshView.setFooterVisibility(View.INVISIBLE);
		refreshView.setOnHeaderRefreshListener(this);
		// 初始化ListView
		listView = (ListView) findViewById(R.id.list_content);
		listAdapter = new CalendarListAdapter(this);
		listView.setAdapter(listAdapter);
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));

		listView.setOnItemClickListener(new CalendarItemClickListener(this));
		// 执行异步更新任务
		if (this.isNetworkAvailable(this)) {
			new CalendarQueryTask().execute(this, userInfo.userId, circleId,
					userInfo.uuid, userType);
			showProgressDialog();
		} else {
			this.showNetworkErrorDialog();
		}
		// User type 2 checks group-calendar management rights; any other value, including null,
		// checks unit-calendar rights.
		if (userType != null && userType.equals("2")) {
			new ManagerResultTask().execute(this, userInfo.userId, circleId,
					"groupCalendar");
		} else {
			new ManagerResultTask().execute(this, userInfo.userId, circleId,
					"unitCalendar");
		}
	}

	@Override
	public void do_manager_result(boolean isNetReady, boolean isUnitManager,
			boolean isGroupManager) {
		if (isUnitManager || isGroupManager) {
			managerMode = true;
			// Setting the same adapter again makes the ListView rebuild its visible rows.
			listView.setAdapter(listAdapter);
			titleBar.setHomeVisibility(View.VISIBLE);
			titleBar.setHomeIcon(R.drawable.plus);
			titleBar.setHomeText("添加");
			titleBar.setHomeClickListener(new CalendarAddClickListener(this));
		} else {
			titleBar.setHomeVisibility(View.INVISIBLE);
		}
	}
}
