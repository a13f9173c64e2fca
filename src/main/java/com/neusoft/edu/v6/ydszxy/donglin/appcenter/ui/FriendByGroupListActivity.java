/*
 * Lists the friends in one group, in pages loaded by FriendGroupListTask; the group's id arrives
 * as the group_id intent extra. onCreate hides the query bar, wires the pull-to-refresh view and
 * the list, then requests page 1 if the network is up. Refresh gestures and onActivityResult start
 * the same task, with either page 1 or pageIndex + 1. showGroupFriends takes each result,
 * appending pages to friends and setting hasNextPage from the total count.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.neusoft.edu.friend.FriendSearchResult;
import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter.FrequentFriendAdapter;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.FriendGroupListTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.FooterRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.HeaderRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.PullToRefreshView;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组好友列表界面
 */
public class FriendByGroupListActivity extends BaseActivity implements
		HeaderRefreshListener, FooterRefreshListener {

	private PullToRefreshView refreshView;
	private ListView listView;

	private FrequentFriendAdapter adapter;

	private Title title;

	private View noDataView;

	/**
	 * Set only by showGroupFriends after a non-empty page; while it is false, onHeaderRefresh asks
	 * for nothing.
	 */
	private boolean hasNextPage;

	// 当前页
	private int pageIndex = 1;

	private UserInfo appConfig;

	List friends = new ArrayList();

	/**
	 * Read once in onCreate and sent unchanged with every request; it is null if the extra is
	 * absent.
	 */
	private String groupId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_list);
		groupId = getIntent().getStringExtra("group_id");
 
		appConfig = ((MyApplication) getApplication()).loadCurrentUser();

		title = (Title) findViewById(R.id.title_layout);
		title.setTitleText("好友");
		title.setBackClickListener(new FriendByGroupBackListener(this));

		title.setBackVisibility(View.VISIBLE);
		title.setHomeVisibility(View.INVISIBLE);

		noDataView = findViewById(R.id.no_date_view);
		RelativeLayout queryLayout = (RelativeLayout) findViewById(R.id.user_info_bar);
		queryLayout.setVisibility(View.GONE);

		refreshView = (PullToRefreshView) findViewById(R.id.refresh_view);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		listView = (ListView) findViewById(R.id.list_content);
		adapter = new FrequentFriendAdapter(this);
		listView.setAdapter(adapter);
		// 带图标的列表选择项要去掉
		listView.setSelector(new ColorDrawable(0));
		listView.setOnItemClickListener(new FriendByGroupItemClickListener(this));
		
		if (isNetworkAvailable(this)) {
			new FriendGroupListTask().execute(this, appConfig.uuid, "", groupId,
					pageIndex, appConfig.userId);
			showProgressDialog();
		} else {
			showNetworkErrorDialog();
		}
	}

	/**
	 * 刷新列表
	 */
	private void refreshList() {
		adapter.setItems(friends);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only this one result code triggers a reload from page 1; requestCode and data are not
		// read. The progress dialog is shown with false here.
		if (resultCode == 100010) {
			pageIndex = 1;
			new FriendGroupListTask().execute(this, appConfig.uuid, "", groupId,
					pageIndex, appConfig.userId);
			showProgressDialog(false);
		}
	}
	/**
	 * 下拉刷新
	 */
	@Override
	public final void onHeaderRefresh() {
		// Asks for the page after pageIndex. pageIndex itself is updated only later, from the
		// returned pageNo.
		if (hasNextPage) {
			new FriendGroupListTask().execute(this, appConfig.uuid, "", groupId,
					pageIndex + 1, appConfig.userId);
		} else {
			refreshView.onFooterRefreshComplete();
		}
	}

	/**
	 * 上拉刷新
	 */
	@Override
	public final void onFooterRefresh() {
		// Resets to page 1 so that, when pageNo 1 comes back, the old list is discarded rather
		// than extended.
		pageIndex = 1;
		new FriendGroupListTask().execute(this, appConfig.uuid, "", groupId,
				pageIndex, appConfig.userId);
	}

	/**
	 * 显示查询结果数据
	 * 
	 * @param result
	 *            数据OK
	 * @param searchResult
	 *            好友查询结果数据
	 */
	public final void showGroupFriends(boolean result,
			FriendSearchResult searchResult) {
		closeProgressDialog();
		refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();
		if (result) {
			// A null result keeps the previous pageIndex; if that is 1, the list is still cleared.
			if (searchResult != null) pageIndex = searchResult.pageNo;
			if (pageIndex == 1) {
				friends = new ArrayList();
			}
			if (searchResult != null && searchResult.users != null
					&& searchResult.users.size() > 0) {

				// Assumes 10 entries per page. For example, page 3 with totalCount 30 gives
				// loadedNum 30, so hasNextPage becomes false and further pulls only end the
				// animation.
				int loadedNum = pageIndex * 10;
				friends.addAll(searchResult.users);
				if (searchResult.totalCount > loadedNum)
					hasNextPage = true;
				else
					hasNextPage = false;
				noDataView.setVisibility(View.GONE);
			} else {
				// An empty page shows the no-data view but keeps earlier pages in friends.
				noDataView.setVisibility(View.VISIBLE);
			}
			refreshList();
		} else {
			// A failed load empties the list, including pages that were already shown.
			friends = new ArrayList();
			noDataView.setVisibility(View.VISIBLE);
			refreshList();
			Toast.makeText(this, R.string.network_failed, Toast.LENGTH_SHORT)
					.show();
		}
	}

}
