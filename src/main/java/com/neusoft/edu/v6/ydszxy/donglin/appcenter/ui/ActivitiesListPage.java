/*
 * Builds one tab page of the activity list as a pull-to-refresh list, and turns its refresh
 * gestures into background load tasks for the tab in activity.currentTab (0 all, 1 friends, 2
 * mine). A header pull asks for the next page, and a footer pull reloads page one. Each task is
 * handed the activity and this page. onDataLoaded is the method that merges a loaded page into the
 * paging state. That state (page numbers, has-more flags and item lists per tab) lives on the
 * shared ActivitiesMainListActivity, so this page only reads and writes those fields.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.neusoft.edu.activity.request.EventInfo;
import com.neusoft.edu.activity.request.EventPage;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter.ActivityListAdapter;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.ActivitiesFriendsTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.ActivitiesListTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.ActivitiesMyListLoader;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.FooterRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.HeaderRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public final class ActivitiesListPage extends RelativeLayout implements HeaderRefreshListener, FooterRefreshListener {
	
	private PullToRefreshView refreshView;
	private ListView listView;
	private ActivityListAdapter adapter;
	private View noDataView;
	
	final ActivitiesMainListActivity activity;
	/**
	 * The list this page shows. The item click listener also reads it to map a tapped position to
	 * an event.
	 */
	List items; 

	/**
	 * Inflates the shared list layout into this view and sets the empty-state view. It then wires
	 * the refresh callbacks, the adapter over items, and the click listeners.
	 */
	public ActivitiesListPage(ActivitiesMainListActivity activity, Context context, List items) {
		super(context);
		this.activity = activity;
		this.items = items;
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.fragment_selection_common, this);
		
		// The no-data view is hidden when items has entries or when the activity reports a load in
		// progress. So an empty list during the first load shows no empty notice.
		noDataView = findViewById(R.id.no_date_view);
		
		//检查是否有数据
		if(null != items && items.size() > 0) {
			noDataView.setVisibility(View.GONE);
		} else {//检查是否是正在加载
			if (activity.loading) {
				noDataView.setVisibility(View.GONE);
			} else {
				noDataView.setVisibility(View.VISIBLE);
			}
		}
		
		refreshView = (PullToRefreshView) findViewById(R.id.fresh_list_refresh_view);
		listView = (ListView) findViewById(R.id.fresh_list_view);
		
		refreshView.setOnFooterRefreshListener(ActivitiesListPage.this);
		refreshView.setOnHeaderRefreshListener(ActivitiesListPage.this);
		
		adapter = new ActivityListAdapter(activity);
		listView.setAdapter(adapter);
		adapter.setItems(this.items);
		
		listView.setOnItemClickListener(new ActivityItemClickListener(this));
		listView.setOnItemLongClickListener(new ActivityItemLongClickListener(this));
	}

	/**
	 * A header pull loads page current + 1 of the active tab, but only while that tab's has-more
	 * flag is set. The user id is passed in two argument positions.
	 */
	@Override
	public void onHeaderRefresh() {
		switch (activity.currentTab) {
			case 0://所有
				if (activity.hasMoreAll) {
					ActivitiesListTask allTask = new ActivitiesListTask();
					allTask.execute(activity, this, activity.typeParam(), activity.categoryParam(), activity.userInfo.userId, activity.allPage + 1, activity.userInfo.userId);
				} else {
					// With no more pages, no task starts and refreshView is told the refresh is
					// complete right away.
					refreshView.onFooterRefreshComplete();
				}
				break;
			case 1://朋友
				if (activity.hasMoreFriend) {
					ActivitiesFriendsTask friendsTask = new ActivitiesFriendsTask();
					friendsTask.execute(activity, this, activity.userInfo.userId, activity.friendPage + 1, activity.userInfo.userId);
				} else {
					refreshView.onFooterRefreshComplete();
				}
				break;
			case 2://我的
				if (activity.hasMoreMine) {
					ActivitiesMyListLoader myTask = new ActivitiesMyListLoader();
					myTask.execute(activity, this, activity.kindParam(), activity.userInfo.userId, activity.minePage + 1, activity.userInfo.userId);
				} else {
					refreshView.onFooterRefreshComplete();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * A footer pull resets the active tab's page counter to 1 and reloads from the start, whatever
	 * the has-more flag says.
	 */
	@Override
	public void onFooterRefresh() {
		switch (activity.currentTab) {
			case 0://所有
				activity.allPage = 1;
				ActivitiesListTask allTask = new ActivitiesListTask();
				allTask.execute(activity, this, activity.typeParam(), activity.categoryParam(), activity.userInfo.userId, activity.allPage, activity.userInfo.userId);
				break;
			case 1://朋友
				activity.friendPage = 1;
				ActivitiesFriendsTask friendsTask = new ActivitiesFriendsTask();
				friendsTask.execute(activity, this, activity.userInfo.userId, activity.friendPage, activity.userInfo.userId);
				break;
			case 2://我的
				activity.minePage = 1;
				ActivitiesMyListLoader myTask = new ActivitiesMyListLoader();
				myTask.execute(activity, this, activity.kindParam(), activity.userInfo.userId, activity.minePage, activity.userInfo.userId);
				break;
			default:
				break;
		}
	}

	/**
	 * Merges a loaded page into the per-tab state chosen by url ("all", "friends" or "my"). On
	 * success it takes the page number from eventPage, starts a new list on page 1, appends the
	 * events and recomputes the has-more flag. It then rebinds the activity's pager and listeners
	 * and returns to currentTab. On failure it only shows a network-error toast.
	 */
	public final void onDataLoaded(boolean result, EventPage eventPage, String url) {
		if (result) {
			if (url.equals("all")) {
				// A null eventPage leaves the counter unchanged, so whether the list is reset then
				// depends on the value set by the refresh that started the load.
				if (null != eventPage) activity.allPage = eventPage.pageNo;
				if (activity.allPage == 1) {
					activity.allItems = new ArrayList<EventInfo>();
				}
				if (null != eventPage && null != eventPage.events && eventPage.events.size() > 0) {
					// Counts 10 events per page. For example, pageNo 2 gives have = 20: totalCount
					// 25 sets the flag, totalCount 20 clears it. An empty page leaves the flag as
					// it was.
					int have = eventPage.pageNo * 10;
					activity.allItems.addAll(eventPage.events);
					if (eventPage.totalCount > have) {
						activity.hasMoreAll = true;
					} else {
						activity.hasMoreAll = false;
					}
				}
			} else if (url.equals("friends")) {
				if (null != eventPage) activity.friendPage = eventPage.pageNo;
				if (activity.friendPage == 1) {
					activity.friendItems = new ArrayList<EventInfo>();
				}

				if (null != eventPage && null != eventPage.events && eventPage.events.size() > 0) {
					int have = eventPage.pageNo * 10;
					activity.friendItems.addAll(eventPage.events);
					if (eventPage.totalCount > have) {
						activity.hasMoreFriend = true;
					} else {
						activity.hasMoreFriend = false;
					}
				}
			} else if (url.equals("my")) {
				if (null != eventPage) activity.minePage = eventPage.pageNo;
				if (activity.minePage == 1) {
					activity.mineItems = new ArrayList<EventInfo>();
				}
				
				if (null != eventPage && null != eventPage.events && eventPage.events.size() > 0) {
					int have = eventPage.pageNo * 10;
					activity.mineItems.addAll(eventPage.events);
					if (eventPage.totalCount > have) {
						activity.hasMoreMine = true;
					} else {
						activity.hasMoreMine = false;
					}
				}
			}
			// Runs after every successful load, even when url matched no tab, and puts the pager
			// back on currentTab.
			activity.setPageChangeListener();
			activity.bindListeners();
			activity.viewPager.setCurrentItem(activity.currentTab);
			activity.handler.sendEmptyMessage(0);

		} else {
			Toast.makeText(activity, (int) R.string.network_failed, Toast.LENGTH_SHORT).show();
		}
		// Both indicators are completed whichever gesture started the load, and the progress
		// dialog is closed on success and failure alike.
		refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();
		activity.closeProgressDialog();
	}
	
}
