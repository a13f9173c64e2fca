/*
 * Lists pending friend requests and lets the user accept or ignore them. onCreate hides the
 * footer, then loads the whole list with FriendReqListTask; there is no paging, and a footer pull
 * reloads the same list. Accept and reject each start their own task with a progress dialog. Their
 * result callbacks toast the outcome and, on a true result, reload the list so handled requests
 * drop out. Every callback closes the progress dialog and ends both refresh indicators.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.neusoft.edu.friend.MessagePage;
import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter.FriendRequestAdapter;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.FriendReqAcceptTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.FriendReqListTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.FriendReqRejectTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.FooterRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.HeaderRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.PullToRefreshView;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友申请 Activity
 */
public class FriendReqListActivity extends BaseActivity implements
		HeaderRefreshListener, FooterRefreshListener

{
	/**
	 * Each load replaces it wholesale; entries are never edited in place.
	 */
	private List requests = new ArrayList();
	private Title titleBar;
	private ListView listView;
	private FriendRequestAdapter adapter;
	private View noDataView;
	private PullToRefreshView refreshView;

	// The current logined user
	private UserInfo currentUser;
	
	private void refreshList() {
		adapter.setItems(requests);
	}
	// 下拉刷新
	@Override
	public final void onHeaderRefresh() {
		// Only ends the refresh indicator; no request is sent.
		refreshView.onFooterRefreshComplete();
	}
	// 忽略好友申请
	
	public final void rejectRequest(String reqId, String userId) {

		// Argument order differs from acceptRequest: request id first, then the current userId,
		// uuid and the requester's id, and the task's expected order must be kept.
		new FriendReqRejectTask().execute(this, reqId, currentUser.userId,
				currentUser.uuid, userId);
		this.showProgressDialog();
	}
	// 好友申请列表展示
	public final void onRequestsLoaded(boolean success,MessagePage messages_page) {
		this.closeProgressDialog();
		refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();
		if (success) {
			// A null page, null list or zero rows show the no-data view; a failed call also
			// empties the list so old requests disappear.
			requests = new ArrayList();

			if (messages_page != null && messages_page.list != null
					&& messages_page.list.size() > 0) {

				requests.addAll(messages_page.list);

				noDataView.setVisibility(View.GONE);

			} else {
				noDataView.setVisibility(View.VISIBLE);
			}

			this.refreshList();
		} else {
			requests = new ArrayList();
			noDataView.setVisibility(View.VISIBLE);
			this.refreshList();
			Toast.makeText(this, R.string.network_failed, Toast.LENGTH_SHORT)
					.show();
		}
	}
	// 同意好友申请
	public final void onAgreeResult(boolean success, boolean result) {
		this.closeProgressDialog();
		refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();
		if (success) {

			// A true result reloads the list and reopens the progress dialog, which the next
			// onRequestsLoaded closes; false only shows a toast.
			if (result) {
				Toast.makeText(this, "同意好友请求成功", Toast.LENGTH_SHORT).show();

				new FriendReqListTask().execute(this, currentUser.uuid,
						currentUser.userId);
				this.showProgressDialog();
			} else {

				Toast.makeText(this, "同意好友请求失败", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(this, R.string.network_failed, Toast.LENGTH_SHORT)
					.show();
		}

	}

	@Override
	public final void onFooterRefresh() {
		// Reloads the full list with no page number and no progress dialog.
		new FriendReqListTask().execute(this, currentUser.uuid,
				currentUser.userId);
	}
	
	//同意好友请求
	public final void acceptRequest(String reqId, String userId) {

		// Here the requester's id comes first, then uuid, request id and the current userId.
		new FriendReqAcceptTask().execute(this, userId, currentUser.uuid,
				reqId, currentUser.userId);
		this.showProgressDialog();
	}
	
	//忽略好友请求
	public final void onIgnoreResult(boolean success, boolean result) {
		this.closeProgressDialog();
		refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();
		if (success) {

			if (result) {
				Toast.makeText(this, "忽略好友请求成功", Toast.LENGTH_SHORT).show();

				new FriendReqListTask().execute(this, currentUser.uuid,
						currentUser.userId);
				this.showProgressDialog();
			} else {

				Toast.makeText(this, "忽略好友请求失败", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(this, R.string.network_failed, Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.personal_list);

		// 取得当前用户的信息
		currentUser = ((MyApplication) this.getApplication())
				.loadCurrentUser();
		// The top bar
		titleBar = (Title) findViewById(R.id.title_layout);
		titleBar.setTitleText("好友申请");
		titleBar.setBackClickListener(new FriendReqBackListener(this));
		titleBar.setBackVisibility(View.VISIBLE);
		titleBar.setHomeVisibility(View.INVISIBLE);

		noDataView = findViewById(R.id.no_date_view);
		RelativeLayout userInfoBar = (RelativeLayout) findViewById(R.id.user_info_bar);
		userInfoBar.setVisibility(View.GONE);

		// 设置刷新部件监听
		refreshView = (PullToRefreshView) findViewById(R.id.refresh_view);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		// The footer stays hidden because the list is not paged.
		refreshView.setFooterVisibility(View.GONE);

		listView = (ListView) findViewById(R.id.list_content);
		adapter = new FriendRequestAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new FriendReqItemClickListener(this));

		// Without a network only the error dialog shows and the list stays empty.
		if (!isNetworkAvailable(this)) {
			this.showNetworkErrorDialog();

		} else {

			new FriendReqListTask().execute(this, currentUser.uuid,
					currentUser.userId);
			this.showProgressDialog();

		}

	}
}
