/*
 * Pages through the user's often-contact list inside a pull-to-refresh view. onCreate loads page
 * 1, onFooterRefresh reloads from page 1, and onHeaderRefresh asks for pageNo + 1 while hasMore is
 * set. onFriendPageLoaded takes pageNo from each result, restarts the list on page 1, appends
 * later pages and recomputes hasMore. onOftenResult updates one row's flag by list position, and
 * loadFriendInfo passes a type through to FriendInfoTask.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.neusoft.edu.friend.FriendBrief;
import com.neusoft.edu.friend.FriendPage;
import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter.FriendOftenAdapter;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.FriendInfoTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.FriendOftenListTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.FooterRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.HeaderRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.PullToRefreshView;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用联系人页面.
 */
public class FriendOftenListActivity extends BaseActivity implements
		HeaderRefreshListener, FooterRefreshListener

{

	private Title titleBar;
	private ListView listView;
	private FriendOftenAdapter adapter;
	private View noDataView;
	private PullToRefreshView refreshView;

	private UserInfo currentUser;
	/**
	 * Accumulates FriendBrief rows across pages; onOftenResult casts its entries by index.
	 */
	private List friends = new ArrayList();
	/**
	 * Last page number the server reported; starts at 1 and is overwritten by each loaded page.
	 */
	private int pageNo = 1;
	/**
	 * Set only by a successful non-empty page and false until then, so no next-page request goes
	 * out before a first load.
	 */
	private boolean hasMore;

	private void refreshList() {
		adapter.setItems(friends);
	}
	// 上拉刷新
	@Override
	public final void onHeaderRefresh() {
		// When there are no more pages it only stops the refresh indicator and makes no server
		// call.
		if (hasMore) {
			new FriendOftenListTask().execute(this, currentUser.uuid, pageNo + 1,
					currentUser.userId);

		} else {
			refreshView.onFooterRefreshComplete();
		}

	}
	public final void loadFriendInfo(String friendId, String _friend_random,int type) {

		new FriendInfoTask().execute(this, friendId, currentUser.uuid, _friend_random, currentUser.userId, type);
		this.showProgressDialog();
	}
	// 加载列表
	public final void onFriendPageLoaded(boolean success, FriendPage friends_page) {
		this.closeProgressDialog();
		refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();
		if (success) {

			// Takes the page number from the server; a null page keeps the old pageNo, so if that
			// is 1 the list is still cleared below.
			if (friends_page != null) pageNo = friends_page.pageNo;
			if (pageNo == 1) {
				friends = new ArrayList();
			}
			if (friends_page != null && friends_page.list != null
					&& friends_page.list.size() > 0) {

				// Counts 10 rows per page: on page 2 with totalCount 25, 20 < 25 so hasMore is
				// true; with totalCount 20 it becomes false.
				int currentCount = pageNo * 10;
				friends.addAll(friends_page.list);

				if (friends_page.totalCount > currentCount) {
					hasMore = true;
				} else {
					hasMore = false;
				}

				noDataView.setVisibility(View.GONE);

			} else {
				// An empty page leaves hasMore unchanged.
				noDataView.setVisibility(View.VISIBLE);
			}
			this.refreshList();
		} else {
			friends = new ArrayList();
			noDataView.setVisibility(View.VISIBLE);
			this.refreshList();
			Toast.makeText(this, R.string.network_failed, Toast.LENGTH_SHORT)
					.show();
		}
	}
	/**
	 * position must index the current friends list; only "1" or "0" is written to that row, and
	 * the adapter is refreshed after any true result.
	 */
	public final void onOftenResult(boolean success,boolean result,String _is_often, int position) {
		this.closeProgressDialog();
		refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();
		if (success) {

			if (result) {
				if (_is_often!=null&&_is_often.equals("1")) {
					((FriendBrief)friends.get(position)).isOften = "1";
				} else if (_is_often!=null&&_is_often.equals("0")) {
					((FriendBrief)friends.get(position)).isOften = "0";
				}
				this.refreshList();
			}
		} else {
			Toast.makeText(this, R.string.network_failed, Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public final void onFooterRefresh() {
		// Resets to page 1 so the next onFriendPageLoaded rebuilds the list from scratch.
		pageNo = 1;

		new FriendOftenListTask().execute(this, currentUser.uuid, pageNo,
				currentUser.userId);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.personal_list);

		// 获取当前用户的信息
		currentUser = ((MyApplication) this.getApplication())
				.loadCurrentUser();
		// The top bar
		titleBar = (Title) findViewById(R.id.title_layout);
		titleBar.setTitleText("常用联系人");
		titleBar.setBackClickListener(new FriendOftenBackListener(this));
		titleBar.setBackVisibility(View.VISIBLE);
		titleBar.setHomeVisibility(View.INVISIBLE);

		
		noDataView = findViewById(R.id.no_date_view);
		RelativeLayout userInfoBar = (RelativeLayout) findViewById(R.id.user_info_bar);
		userInfoBar.setVisibility(View.GONE);

		// 设置刷新部件监听
		refreshView = (PullToRefreshView) findViewById(R.id.refresh_view);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);

		// 设置联系人列表
		listView = (ListView) findViewById(R.id.list_content);
		adapter = new FriendOftenAdapter(this);
		listView.setAdapter(adapter);
		// A transparent selector keeps rows from highlighting on touch.
		listView.setSelector(new ColorDrawable(0));
		listView.setOnItemClickListener(new FriendOftenItemClickListener(this));

		if (!isNetworkAvailable(this)) {

			this.showNetworkErrorDialog();
		} else {
			// 加载第一页
			new FriendOftenListTask().execute(this, currentUser.uuid, pageNo,
					currentUser.userId);
			this.showProgressDialog();
		}

	}

}
