/*
 * One page of the two-tab questionnaire screen. It inflates a pull-to-refresh list, fills it with
 * the given items, and shows an empty-state view only when there are no items and the activity is
 * not loading. Both pull gestures start a QuestionnaireLoadTask with a list kind ("all" or "my"),
 * the user id, a page number and the uuid, using page and has-more state kept on the activity for
 * the current tab. The task reports back through handleResult, which merges the page into the
 * activity's list, rebuilds the pager and ends the refresh indicators.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter.QuestionnaireListAdapter;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.QuestionnaireLoadTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.FooterRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.HeaderRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.PullToRefreshView;
import com.neusoft.edu.question.QuestionListResponse;

import java.util.ArrayList;
import java.util.List;

public final class QuestionnaireListView extends RelativeLayout implements
		HeaderRefreshListener, FooterRefreshListener {

	private ListView listView;
	private PullToRefreshView refreshView;
	private QuestionnaireListAdapter adapter;
	private List items;
	private boolean isMyList;
	final QuestionnaireListActivity activity;
	
	private View noDataView;
	
	/**
	 * 问卷列表构造器
	 * 
	 * @param context
	 *            上下文
	 * @param items
	 *            问卷列表
	 */
	public QuestionnaireListView(QuestionnaireListActivity activity, Context context, List items, int type) {
		
		super(context);
		
		this.activity = activity;
		
		this.items = items;
		// Type 1 marks the "my" list; any other value, including 0, is treated as the public list.
		if (type == 1)
			isMyList = true;
		else
			isMyList = false;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.fragment_selection_common,
				this);
		
		noDataView = findViewById(R.id.no_date_view);
		// A null or empty list shows the empty-state view only when the activity is not loading;
		// while loading, it stays hidden.
		if(this.items != null && this.items.size() > 0){
			noDataView.setVisibility(View.GONE);
		}else{
			if(activity.loading){
				noDataView.setVisibility(View.GONE);
			}else{
				noDataView.setVisibility(View.VISIBLE);
			}
		}
		
		refreshView = (PullToRefreshView) findViewById(R.id.fresh_list_refresh_view);
		listView = (ListView) findViewById(R.id.fresh_list_view);

		// This view handles both pull directions itself through onHeaderRefresh and
		// onFooterRefresh.
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);

		adapter = new QuestionnaireListAdapter(activity);
		listView.setAdapter(adapter);

		adapter.setItems(this.items);
		
		//设置列表的点击监听器
		listView.setOnItemClickListener(new QuestionnaireItemClickListener(this));
		//设置列表的长按点击监听器
		listView.setOnItemLongClickListener(new QuestionnaireItemLongClickListener(this));

	}

	/**
	 * 加载更多数据，请求下一页
	 */
	@Override
	public final void onHeaderRefresh() {
		QuestionnaireLoadTask task = new QuestionnaireLoadTask();
		
		// Only tabs 0 and 1 start a request; any other currentTab value does nothing.
		switch (activity.currentTab) {
		case 0://公开列表
			if (activity.hasMorePublic) {
				// The next page is requested; handleResult then sets the page number the server
				// returns.
				task.execute(activity, this, "all", activity.currentUser.userId,
						activity.publicPage + 1, activity.currentUser.uuid);
			} else {
				// No request is sent, so handleResult will not run; the indicator has to be ended
				// here.
				refreshView.onFooterRefreshComplete();
			}
			break;
		case 1://我的列表
			if (activity.hasMoreFriend) {
				task.execute(activity, this, "my", activity.currentUser.userId,
						activity.friendPage + 1, activity.currentUser.uuid);
			} else {
				refreshView.onFooterRefreshComplete();
			}
			break;
		}
		
	}

	/**
	 * 刷新列表数据，执行下拉刷新
	 */
	@Override
	public final void onFooterRefresh() {
		QuestionnaireLoadTask task = new QuestionnaireLoadTask();
		switch (activity.currentTab) {
		case 0:
			// The page is reset to 1 so that handleResult replaces the list instead of appending
			// to it; for example, publicPage 3 becomes 1 and the first page is requested.
			activity.publicPage = 1;
			task.execute(activity, this, "all", activity.currentUser.userId,
					activity.publicPage, activity.currentUser.uuid);
			break;
		case 1:
			activity.friendPage = 1;
			task.execute(activity, this, "my", activity.currentUser.userId,
					activity.friendPage, activity.currentUser.uuid);
			break;
		}
	}
	
	/**
	 * 处理请求返回的信息
	 * 
	 * @param result
	 */
	public final void handleResult(boolean result, QuestionListResponse responseList, String type) {
		
		// A failed request leaves the lists and page state unchanged and only shows a toast. The
		// refresh indicators and the progress dialog are closed in either case below.
		if (result) {
			if(type.equals("all")){
				// The page number comes from the server response. If the response is null, the
				// page set before the request stays, so a reset to 1 still clears the list.
				if (responseList != null) activity.publicPage = responseList.pageNo;
				if (activity.publicPage == 1) {
					activity.publicList = new ArrayList<>();
				}
				// An empty page adds nothing and leaves hasMorePublic as it was.
				if (responseList != null && responseList.items != null && responseList.items.size() > 0) {
					// Pages are counted as 10 items each. With pageNo 2 and totalCount 25, 20 <
					// 25, so more pages remain; with totalCount 20, none remain.
					int currentShowNum = activity.publicPage * 10;
					activity.publicList.addAll(responseList.items);
					if (responseList.totalCount > currentShowNum) {
						activity.hasMorePublic = true;
					} else {
						activity.hasMorePublic = false;
					}
				}
			}else{
				// Any type other than "all" is handled as the "my" list, with the same page rules
				// and 10-item rule.
				if (responseList != null) activity.friendPage = responseList.pageNo;
				if (activity.friendPage == 1) {
					activity.friendList = new ArrayList<>();
				}
				if (responseList != null && responseList.items != null && responseList.items.size() > 0) {
					int currentShowNum = activity.friendPage * 10;
					activity.friendList.addAll(responseList.items);
					if (responseList.totalCount > currentShowNum) {
						activity.hasMoreFriend = true;
					} else {
						activity.hasMoreFriend = false;
					}
				}
			}
			// The activity rebuilds its pager and listeners, the pager is moved back to the tab
			// that was shown, and message 0 is posted to the activity's handler.
			activity.setupPager();
			activity.bindListeners();
			activity.viewPager.setCurrentItem(activity.currentTab);
			activity.handler.sendEmptyMessage(0);
		} else {
			Toast.makeText(activity, R.string.network_failed,
					Toast.LENGTH_SHORT).show();
		}
		
		// Both indicators are ended whatever the outcome, since the request may have come from
		// either pull direction.
		refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();
		activity.closeProgressDialog();
	}
}
