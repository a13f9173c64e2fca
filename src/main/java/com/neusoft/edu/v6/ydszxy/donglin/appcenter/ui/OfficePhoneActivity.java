/*
 * Shows office phone numbers grouped by type in an expandable list, loaded page by page and driven
 * by a pull-to-refresh view. A pull-down resets page to 1, and a pull-up advances page while
 * hasMore is set. Both go through requestData, which hands this activity, the session's uuid and
 * userId, and page to a new OfficePhoneLoader. onDataLoaded takes a loaded page, replaces or
 * extends groups, recomputes hasMore and redraws through showGroups. Because page, hasMore and
 * groups are shared across these calls, a failed load has to undo the page step.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.neusoft.edu.officephone.OfficePhonePage;
import com.neusoft.edu.officephone.OfficeTypeGroup;
import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter.UnitExpandableAdapter;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.OfficePhoneLoader;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.FooterRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.HeaderRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.PullToRefreshView;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;

import java.util.ArrayList;
import java.util.List;

public class OfficePhoneActivity extends BaseActivity implements FooterRefreshListener,HeaderRefreshListener{
	// 返回按钮，响应返回按钮事件
	class PhoneBackListener implements OnClickListener {
		Context context;
		public PhoneBackListener(Context context) {
			this.context = context;
		}
		@Override
		public void onClick(View v) {
			// The context is the activity passed in onCreate; finishing it is paired with a
			// slide-out-right exit animation.
			BaseActivity activity = (BaseActivity) context;
			activity.finish();
			activity.overridePendingTransition(0, R.anim.slide_out_right);
		}

	}

	private Title title;
	private PullToRefreshView refreshView;
	private ExpandableListView expandableList;
	private UnitExpandableAdapter adapter;
	/**
	 * Raw list whose elements are cast to OfficeTypeGroup. It stays null until a successful
	 * response with pageNo 1 creates it, and showGroups does nothing while it is null.
	 */
	private List groups;

	/**
	 * onCreate replaces this with the application's current user; the empty instance only covers
	 * the time before that.
	 */
	private UserInfo session = new UserInfo();

	private int page = 1;
	private boolean hasMore = false;
	

	/**
	 * Gives the adapter a filtered copy that holds only groups whose offices list is non-null and
	 * non-empty. For example, groups A (3 offices), B (empty) and C (null) show as just A, while
	 * groups itself keeps all three.
	 */
	private void showGroups() {
		if (groups != null) {
			List showGroups = new ArrayList();
			for (int i=0;i<groups.size();i++) {
				if (((OfficeTypeGroup) groups.get(i)).offices!=null&&((OfficeTypeGroup) groups.get(i)).offices.size() > 0) {
					showGroups.add(groups.get(i));
				}
			}
			adapter.setGroups(showGroups);
			// 展开全部分组
			int groupCount = adapter.getGroupCount();
			for (int i = 0; i < groupCount; i++) {
				expandableList.expandGroup(i);
			}
		}
	}

	// 联网获取列表
	private void requestData() {
		// Uses page as the caller left it: 1 from onCreate or onHeaderRefresh, or the value
		// onFooterRefresh has just incremented.
		if (isNetworkAvailable(this)) {
			OfficePhoneLoader phoneLoader = new OfficePhoneLoader();
			phoneLoader.execute(this, session.uuid, session.userId, page);
		} else {
			// Offline, both indicators are completed first so neither pull gesture keeps spinning
			// behind the error dialog.
			refreshView.onHeaderRefreshComplete();
			refreshView.onFooterRefreshComplete();
			showNetworkErrorDialog();
		}
	}

	/**
	 * 加载更多
	 */
	@Override
	public final void onFooterRefresh() {
		// With no further pages the footer is simply closed. Otherwise page is advanced before the
		// request, and onDataLoaded steps it back if that load fails.
		if (hasMore) {
			page++;
			requestData();
		} else {
			refreshView.onFooterRefreshComplete();
		}
	}

	/**处理返回值*/
	public final void onDataLoaded(boolean success, OfficePhonePage officePhonePage) {
		// Closes the progress dialog and both indicators whatever the outcome, since the result
		// may answer the first load, a pull-down or a pull-up.
		closeProgressDialog();
		refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();
		if (success && officePhonePage != null) {
			// The page number in the response overrides the local counter. Page 1 starts a new
			// list, so a pull-down replaces earlier results instead of appending to them.
			page = officePhonePage.pageNo;
			if (page == 1) {
				groups = new ArrayList();
			}
			if (officePhonePage != null&& officePhonePage.items != null&& officePhonePage.items.size() > 0) {
				// Treats each page as 10 entries. With pageNo 2 and totalCount 25, 20 < 25 so
				// hasMore becomes true; with pageNo 3, 30 >= 25 so it becomes false. An empty page
				// leaves hasMore unchanged.
				int newTotal = page * 10;
				groups.addAll(officePhonePage.items);
				if (officePhonePage.totalCount > newTotal) {
					hasMore = true;
				} else {
					hasMore = false;
				}
			}
			showGroups();
		} else {
			Toast.makeText(this, R.string.network_failed, Toast.LENGTH_SHORT).show();
			// Undoes the step made by onFooterRefresh (for example 3 back to 2), so the next
			// pull-up asks for the same page again; page 1 is never lowered.
			if (page > 1) {
				page--;
			}
		}
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public final void onHeaderRefresh() {
		// A pull-down always restarts from the first page and, unlike the first load, shows no
		// progress dialog.
		page = 1;
		requestData();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.office_phone_list_view);
		
		session = ((MyApplication) getApplication()).loadCurrentUser();
		session = ((MyApplication) getApplication()).loadCurrentUser();
		title = (Title) findViewById(R.id.title_layout);
		title.setTitleText("办公电话");
		title.setBackClickListener(new PhoneBackListener(this));
		title.setBackVisibility(View.VISIBLE);
		title.setHomeVisibility(View.INVISIBLE);
		refreshView = (PullToRefreshView) findViewById(R.id.fresh_list_refresh_view);
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);
		expandableList = (ExpandableListView) findViewById(R.id.expandableListView);
		adapter = new UnitExpandableAdapter(this);
		expandableList.setAdapter(adapter);
		expandableList.setGroupIndicator(null);
		// The first load uses page 1 and raises the progress dialog that onDataLoaded closes.
		// Offline, only the error dialog appears, and nothing loads until a pull-down.
		if (isNetworkAvailable(this)) {
			OfficePhoneLoader phoneLoader = new OfficePhoneLoader();
			phoneLoader.execute(this,session.uuid,session.userId,page);
			showProgressDialog();
		} else {
			showNetworkErrorDialog();
		}
	}
}
