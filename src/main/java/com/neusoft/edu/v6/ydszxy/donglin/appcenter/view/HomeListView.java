/*
 * Shows the signed-in user's messages in a pull-to-refresh list that loads page by page. The
 * constructor wires the refresh callbacks and starts the first load. loadData hands the page and
 * user ids to NewHomeLoadTask2 along with this view, and onDataLoaded takes the result, merging or
 * replacing items, updating hasMore and pushing the list to the adapter. Header pulls restart from
 * page 1; footer pulls advance one page only while hasMore is set. HomeListItemClickListener also
 * reads items to resolve taps.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.neusoft.edu.message.MessageListResponse;
import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter.MessageAdapter;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.NewHomeLoadTask2;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.MyApplication;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.NewHomeActivity;

import java.util.ArrayList;
import java.util.List;

public final class HomeListView extends RelativeLayout implements FooterRefreshListener, HeaderRefreshListener {

	private UserInfo user = new UserInfo();
	private PullToRefreshView refreshView;
	private MessageAdapter adapter;
	private ListView listView;
	/**
	 * Current page, counted from 1. On success it follows the server's pageNo, and a failed later
	 * page steps it back.
	 */
	private int page = 1;
	private boolean hasMore = false;
	List items = new ArrayList();
	NewHomeActivity activity;
	private View noDataView;
	public HomeListView(Context context)
    {
        super(context);
        this.activity = (NewHomeActivity)context;
        user = ((MyApplication) activity.getApplication()).loadCurrentUser();
        LayoutInflater homeListInflater  = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        homeListInflater.inflate(R.layout.fresh_listview, this);
        findViewById(R.id.opening_soon).setVisibility(View.GONE);
        noDataView = findViewById(R.id.no_date_view);
        refreshView = (PullToRefreshView) findViewById(R.id.fresh_list_refresh_view);
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);
		listView = (ListView)findViewById(R.id.fresh_list_view);
		adapter = new MessageAdapter(activity);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new HomeListItemClickListener(this));
		loadData(true);
    }
	
	private void loadData(boolean isShow) {
		
		if (activity.isNetworkAvailable(activity)) {
			NewHomeLoadTask2 task = new NewHomeLoadTask2();
			task.execute(activity, this, user.uuid, page, user.userId);
			// The progress dialog is shown only for the first load from the constructor; pull
			// refreshes pass false and rely on the pull indicator instead.
			if (isShow) {
				activity.showProgressDialog();
			}
		} else {
			activity.showNetworkErrorDialog();
		}
		
	}
	
	
	private void updateAdapter() {
		adapter.setItems(items);
	}
	
	@Override
	public final void onFooterRefresh() {
		
		// hasMore false means the last page has already been fetched, so the footer spinner is
		// just closed and no request is sent.
		if (hasMore) {
			page++;
			loadData(false);
		} else {
			refreshView.onFooterRefreshComplete();
		}
		
	}
	
	public final void onDataLoaded(boolean result, MessageListResponse response) {
		// Both indicators are completed whichever pull started the load, because this method
		// cannot tell which one did.
		activity.closeProgressDialog();
		refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();
		if (result) {
			int pageNO = response != null ? response.pageNo : page;
			page = pageNO;
			// Page 1 means a fresh start (first load or header pull), so earlier items are dropped
			// before the new messages are appended.
			if (page == 1) {
				items = new ArrayList();
			}
			if (response != null && response.messages != null && response.messages.size() > 0) {
				
				// Assumes ten messages per page: on page 2 with totalCount 25, 25 > 20 sets
				// hasMore; with totalCount 20 it clears it.
				int c = page*10;
				 items.addAll(response.messages);
				if(response.totalCount > c){
					hasMore = true;
				}else{
					hasMore = false;
				}
				noDataView.setVisibility(View.GONE);
			} else {
				noDataView.setVisibility(View.VISIBLE);
			}
			updateAdapter();
		} else {
			
			// A failed later page is undone so the next footer pull asks for the same page again.
			// A failed first page empties the list and shows the no-data view.
			if (page > 1) {
				page--;
			} else {
				items = new ArrayList();
				noDataView.setVisibility(View.VISIBLE);
				updateAdapter();
			}
			Toast.makeText(activity, R.string.network_failed, Toast.LENGTH_SHORT).show();
		}
		
	}

	@Override
	public final void onHeaderRefresh() {
		
		page = 1;
		loadData(false);
	}
	
}
