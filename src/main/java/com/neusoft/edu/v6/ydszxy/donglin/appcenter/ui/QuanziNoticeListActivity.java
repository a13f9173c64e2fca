/*
 * Lists a circle's notices page by page in a ListView. onCreate sets up the title bar, adapter and
 * pull view, and a NoticeListHandler message posted after 100 ms starts the first load.
 * loadNotices starts QuanziNoticeListTask for the current page, and showNotices takes the result
 * back: page 1 replaces the list, later pages append, and hasMore records whether totalCount
 * exceeds what has been loaded. onHeaderRefresh moves to the next page, while onFooterRefresh and
 * a 100008 result from the detail screen restart at page 1.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.neusoft.edu.notice.model.PimPageList;
import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter.PublicNoticeAdapter3;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.QuanziNoticeListTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.FooterRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.HeaderRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.PullToRefreshView;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子公告列表
 * 
 */
public class QuanziNoticeListActivity extends BaseActivity implements
		HeaderRefreshListener, FooterRefreshListener {

	private PullToRefreshView refreshView;
	private ListView listView;
	String userType;
	private View emptyView;
	String circleId;
	/**
	 * Accumulates items across pages; replaced by a new list whenever page 1 arrives.
	 */
	List notices = new ArrayList();
	private PublicNoticeAdapter3 noticeAdapter;
	private Title titlebar;
	private UserInfo userInfo = new UserInfo();
	/**
	 * Page being requested or shown, starting at 1; showNotices sets it from the server's pageNo
	 * and steps it back on failure.
	 */
	private int page = 1;
	private boolean hasMore = false;

	final void loadNotices(boolean showProgress) {
		if (isNetworkAvailable(this)) {
			if (showProgress) {
				showProgressDialog(true);
			}
			QuanziNoticeListTask task = new QuanziNoticeListTask();
			task.execute(this, userInfo.uuid, page, userInfo.userId, circleId,
					userType);
		} else {
			// Without a network both refresh indicators are ended so the pull does not stay open.
			this.refreshView.onHeaderRefreshComplete();
			this.refreshView.onFooterRefreshComplete();
			showNetworkErrorDialog();
		}
	}

	@Override
	public final void onHeaderRefresh() {
		// Asks for the next page only when the last result reported more; otherwise it just ends
		// the refresh.
		if (hasMore) {
			page++;
			loadNotices(false);
		} else {
			refreshView.onFooterRefreshComplete();
		}
	}

	public final void showNotices(boolean isSuccess, PimPageList data) {
		this.closeProgressDialog();
		refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();
		if (isSuccess) {
			// When data is present, the server's pageNo overrides the local counter.
			if (data != null) page = data.pageNo;
			if (page == 1) {
				notices = new ArrayList();
			}
			// An empty or missing page appends nothing and leaves hasMore as it was.
			if (data != null && data.items != null && data.items.size() > 0) {
				// pages hold 10 items each
				int flag = page * 10;
				notices.addAll(data.items);
				// For example, page 2 with totalCount 25 gives flag 20, so hasMore becomes true;
				// with totalCount 20 it becomes false.
				if (data.totalCount > flag) {
					hasMore = true;
				} else {
					hasMore = false;
				}
			}
			if (notices != null && notices.size() > 0) {
				emptyView.setVisibility(View.GONE);
			} else {
				emptyView.setVisibility(View.VISIBLE);
			}
			noticeAdapter.setNotices(notices);
			noticeAdapter.notifyDataSetChanged();
		} else {
			Toast.makeText(this, R.string.network_failed, Toast.LENGTH_SHORT)
					.show();
			// A failed next-page load steps page back so the next pull asks for the same page
			// again.
			if (page > 1) {
				page--;
			}
		}
	}

	@Override
	public final void onFooterRefresh() {
		page = 1;
		loadNotices(false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 100008 is set by QuanziNoticeDetailActivity after a deletion; the list then reloads from
		// page 1 with a progress dialog.
		if (resultCode == 100008) {
			page = 1;
			showProgressDialog(true);
			QuanziNoticeListTask task = new QuanziNoticeListTask();
			task.execute(this, userInfo.uuid, page, userInfo.userId, circleId,
					userType);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.title_listview);
		userInfo = ((MyApplication) this.getApplication()).loadCurrentUser();
		Intent i = this.getIntent();
		circleId = i.getStringExtra("circle_id");
		userType = i.getStringExtra("get_user_type");
		userInfo = ((MyApplication) this.getApplication()).loadCurrentUser();
		titlebar = (Title) findViewById(R.id.title_layout);
		titlebar.setBackVisibility(View.VISIBLE);
		titlebar.setBackClickListener(new NoticeListBackClickListener(this));
		titlebar.setTitleText("圈子公告");
		titlebar.setBackVisibility(View.VISIBLE);
		titlebar.setHomeVisibility(View.VISIBLE);
		titlebar.setHomeText("创建");
		titlebar.setHomeIcon(R.drawable.plus);
		titlebar.setOnClickListener(new NoticeListAddClickListener(this));

		emptyView = findViewById(R.id.no_date_view);
		this.refreshView = ((PullToRefreshView) this
				.findViewById(R.id.fresh_list_refresh_view));
		this.refreshView
				.setOnFooterRefreshListener((HeaderRefreshListener) this);
		this.refreshView
				.setOnHeaderRefreshListener((FooterRefreshListener) this);

		listView = ((ListView) this.findViewById(R.id.fresh_list_view));
		noticeAdapter = new PublicNoticeAdapter3(this);
		listView.setAdapter(noticeAdapter);

		listView.setOnItemClickListener(new NoticeListItemClickListener2(this));
		// 等待0.1秒刷新
		((NoticeListHandler) new NoticeListHandler(this)).sendEmptyMessageDelayed(
				10000, 100);
	}
}
