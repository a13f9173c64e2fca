/*
 * One page of the vote screen's pager: a pull-to-refresh list showing one of the activity's vote
 * lists. Both refresh callbacks start a load task for the activity's currentTab, passing the
 * activity and this page. handleVoteResult merges a returned page into that tab's list, page
 * number and more flag, rebuilds the pager and ends the refresh indicators. All paging state lives
 * on the activity, not on the page.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter.VoteListAdapter;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.VoteFriendsListTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.VoteListTask2;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.VoteMyListTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.FooterRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.HeaderRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.PullToRefreshView;
import com.neusoft.edu.vote.VoteList;

import java.util.ArrayList;
import java.util.List;

/**
 * @name VoteMainListActivity
 * @description 投票列表页面
 */
public final class VoteListPage extends RelativeLayout implements HeaderRefreshListener, FooterRefreshListener {

	final VoteMainListActivity activity;
	List items;
	private ListView listView;

	private VoteListAdapter adapter;
	private View noDataView;
	private PullToRefreshView refreshView;

	public VoteListPage(VoteMainListActivity activity, Context context, List list) {
		super(context);
		this.activity = activity;
		items = list;
		((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.fragment_selection_common, this);
		noDataView = (View) findViewById(R.id.no_date_view);
		// The empty view hides when there are items or while activity.loading is true, so it shows
		// only for a null or empty list with loading false.
		if (items != null && items.size() > 0) {
			noDataView.setVisibility(View.GONE);
		} else {
			if (activity.loading) {
				noDataView.setVisibility(View.GONE);
			} else {
				noDataView.setVisibility(View.VISIBLE);
			}
		}
		refreshView = (PullToRefreshView)findViewById(R.id.fresh_list_refresh_view);
		listView = (ListView)findViewById(R.id.fresh_list_view);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		adapter = new VoteListAdapter(activity);
		listView.setAdapter(adapter);
		adapter.setItems(items);
		listView.setOnItemClickListener(new VoteItemClickListener(this));
		listView.setOnItemLongClickListener(new VoteItemLongClickListener(this));
	}

	@Override
	public void onFooterRefresh() {
		// Tabs 0, 1 and 2 map to the all, friends and my lists; any other tab value starts no
		// request.
		switch (activity.currentTab) {
		case 0:
			// The counter is reset to 1 before requesting page 1, so a result with pageNo 1 starts
			// a new list instead of appending.
			activity.allPage = 1;
			new VoteListTask2().execute(activity, this, activity.loginUser.userId, Integer.valueOf(activity.allPage), activity.loginUser.userId);
			break;
		case 1:
			activity.friendPage = 1;
			new VoteFriendsListTask().execute(activity, this, activity.loginUser.userId, Integer.valueOf(activity.friendPage), activity.loginUser.userId);
			break;
		case 2:
			activity.minePage = 1;
			new VoteMyListTask().execute(activity, this, activity.loginUser.userId, Integer.valueOf(activity.minePage), activity.loginUser.userId);
			break;
		}
	}

	// 处理获取投票数据
	public final void handleVoteResult(boolean result, VoteList voteList, String s) {
		// On failure only a network toast is shown and the lists and flags stay as they were; s is
		// read only when result is true.
		if (result) {
			if (s.equals("all")) {
				// The page number comes from the response; when voteList is null the previous
				// value is kept, and if that is 1 the list is still cleared.
				if (voteList != null) activity.allPage = voteList.pageNo;
				if (activity.allPage == 1) {
					activity.allList = new ArrayList();
				}
				if (voteList != null && voteList.voteInfos != null && voteList.voteInfos.size() > 0) {
					// Each page counts as 10 votes: pageNo 2 with totalCount 25 gives 20 < 25, so
					// more remain; pageNo 3 gives 30, not above 25, so hasMoreAll becomes false.
					// With no votes returned the flag keeps its old value.
					int i = activity.allPage * 10;
					activity.allList.addAll(voteList.voteInfos);
					if (voteList.totalCount > i) {
						activity.hasMoreAll = true;
					} else {
						activity.hasMoreAll = false;
					}
				}
			} else if (s.equals("friends")) {
				// Same steps as the all list, for the friends list and its flags.
				if (voteList != null) activity.friendPage = voteList.pageNo;
				if (activity.friendPage == 1) {
					activity.friendList = new ArrayList();
				}
				if (voteList != null && voteList.voteInfos != null && voteList.voteInfos.size() > 0) {
					int i = activity.friendPage * 10;
					activity.friendList.addAll(voteList.voteInfos);
					if (voteList.totalCount > i) {
						activity.hasMoreFriend = true;
					} else {
						activity.hasMoreFriend = false;
					}
				}
			} else if (s.equals("my")) {
				if (voteList != null) activity.minePage = voteList.pageNo;
				if (activity.minePage == 1) {
					activity.mineList = new ArrayList();
				}
				if (voteList != null && voteList.voteInfos != null && voteList.voteInfos.size() > 0) {
					int i = activity.minePage * 10;
					activity.mineList.addAll(voteList.voteInfos);
					if (voteList.totalCount > i) {
						activity.hasMoreMine = true;
					} else {
						activity.hasMoreMine = false;
					}
				}
			}
			// Runs on success for any s, even one matching none of the three names.
			activity.setupPager();

			// 绑定事件
			activity.bindListeners();

			// 选择标签
			activity.viewPager.setCurrentItem(activity.currentTab);
			activity.handler.sendEmptyMessage(0);
		} else {
			Toast.makeText(activity, R.string.network_failed, Toast.LENGTH_SHORT).show();
		}
		// Both refresh indicators and the progress dialog are closed on success and failure alike.
		refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();
		activity.closeProgressDialog();
	}

	@Override
	public void onHeaderRefresh() {
		// 滚动到底部自动触发事件
		switch (activity.currentTab) {
		case 0:
			if (activity.hasMoreAll) { // 滚动到底时，判断是否还有更多
				new VoteListTask2().execute(activity, this, activity.loginUser.userId, Integer.valueOf(activity.allPage + 1), activity.loginUser.userId);
			} else {
				// 没有更多则关掉底部刷新进度条
				refreshView.onFooterRefreshComplete();
			}
			break;
		case 1:
			if (activity.hasMoreFriend) { // 滚动到底时，判断是否还有更多
				new VoteFriendsListTask().execute(activity, this, activity.loginUser.userId, Integer.valueOf(activity.friendPage + 1), activity.loginUser.userId);
			} else {
				// 没有更多则关掉底部刷新进度条
				refreshView.onFooterRefreshComplete();
			}
			break;
		case 2:
			if (activity.hasMoreMine) { // 滚动到底时，判断是否还有更多
				new VoteMyListTask().execute(activity, this, activity.loginUser.userId, Integer.valueOf(activity.minePage + 1), activity.loginUser.userId);
			} else {
				// 没有更多则关掉底部刷新进度条
				refreshView.onFooterRefreshComplete();
			}
			break;
		}
	}
}
