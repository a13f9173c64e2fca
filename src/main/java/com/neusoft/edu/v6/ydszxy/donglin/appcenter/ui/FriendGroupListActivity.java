/*
 * Shows the user's friend groups below four shortcut rows for requests, often contacts, adding
 * friends and cards. onCreate wires each row and the list items to listener classes that take this
 * activity. If the network is up, it then starts FriendGroupListTask and shows the progress
 * dialog. onFriendsLoaded closes that dialog, replaces the friends list and pushes it into the
 * adapter.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.neusoft.edu.friend.FriendSearchResult;
import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter.FriendGroupAdapter;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.FriendGroupListTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友 Activity
 */
public class FriendGroupListActivity extends BaseActivity {
	/**
	 * Raw list holding whatever the result's groups contain; each load replaces it rather than
	 * appending.
	 */
	List friends = new ArrayList();
	// 画面控件
	private Title titleBar;
	private RelativeLayout friendReqBtn;
	private RelativeLayout friendOftenBtn;
	private RelativeLayout friendAddBtn;
	private RelativeLayout friendCardBtn;

	private ListView listView;
	private FriendGroupAdapter adapter;
	private View noDataView;

	// The current logined user
	private UserInfo currentUser;

	/**
	 * Hands the current list to the adapter to redraw from.
	 */
	private void refreshList() {
		adapter.setItems(friends);
	}
	// 加载好友列表
	public final void onFriendsLoaded(boolean success,
			FriendSearchResult friends_search_result) {
		// Each load starts from a fresh empty list. On success the groups are copied in when
		// present and the no-data view hides; a null result, null groups or zero groups show the
		// no-data view instead. On failure the list is emptied as well, so old groups leave the
		// screen, and a toast reports the network error.
		this.closeProgressDialog();
		if (success) {
			friends = new ArrayList();

			if (friends_search_result != null
					&& friends_search_result.groups != null
					&& friends_search_result.groups.size() > 0) {

				friends.addAll(friends_search_result.groups);
				noDataView.setVisibility(View.GONE);

			} else {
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


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.friend_group_listview);

		// 获得当前登录用户
		currentUser = ((MyApplication) this.getApplication())
				.loadCurrentUser();
		// The top bar
		titleBar = (Title) findViewById(R.id.title_layout);
		titleBar.setTitleText("好友");
		titleBar.setBackClickListener(new FriendGroupBackListener(this));
		titleBar.setBackVisibility(View.VISIBLE);
		titleBar.setHomeVisibility(View.INVISIBLE);

		noDataView = findViewById(R.id.no_date_view);
		friendReqBtn = (RelativeLayout) findViewById(R.id.friend_req_btn);
		friendOftenBtn = (RelativeLayout) findViewById(R.id.friend_often_btn);
		friendAddBtn = (RelativeLayout) findViewById(R.id.friend_add_btn);
		friendCardBtn = (RelativeLayout) findViewById(R.id.friend_card_btn);

		friendReqBtn.setOnClickListener(new FriendGroupReqListListener(this));
		friendOftenBtn.setOnClickListener(new FriendGroupOftenListListener(this));
		friendAddBtn.setOnClickListener(new FriendGroupAddListener(this));
		friendCardBtn.setOnClickListener(new FriendGroupCardListListener(this));
		listView = (ListView) findViewById(R.id.fresh_list_view);
		adapter = new FriendGroupAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new FriendGroupItemClickListener(this));

		// With no network only the error dialog shows; the list stays empty and no progress dialog
		// opens.
		if (!isNetworkAvailable(this)) {
			this.showNetworkErrorDialog();

		} else {

			// Passes the current user's uuid and userId around the fixed arguments "",
			// "ALL_FRIENDS" and "1"; the progress dialog opened next is closed in onFriendsLoaded.
			new FriendGroupListTask().execute(
					this,
					currentUser.uuid, "",
					"ALL_FRIENDS", "1", currentUser.userId);
			this.showProgressDialog();

		}

	}

}
