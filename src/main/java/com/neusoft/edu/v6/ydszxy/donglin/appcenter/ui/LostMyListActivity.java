/*
 * Lists the current user's own lost-and-found posts in a pull-to-refresh ListView backed by
 * LostMyAdapter. Every load goes through LostMyListLoadTask with the user's id, password, uuid and
 * a page number, and ends in onListLoaded, which resets or extends items and hands them to the
 * adapter. A header pull asks for the next page while more rows remain, and a footer pull reloads
 * page 1. Returning from a child activity with request 10001 and result 10003 also reloads page 1.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.neusoft.edu.lostfound.LostListResponse;
import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter.LostMyAdapter;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.LostMyListLoadTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.FooterRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.HeaderRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.PullToRefreshView;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;

import java.util.ArrayList;
import java.util.List;

public class LostMyListActivity extends BaseActivity implements HeaderRefreshListener, FooterRefreshListener {
	private Title title;
	private LostMyAdapter adapter;
	private UserInfo user;
	private PullToRefreshView refreshView;
	private ListView listView;
	/**
	 * Last page number the server reported; a request for the next page sends page + 1.
	 */
	private int page = 1;
	private boolean hasMore;
	List items = new ArrayList();
	private View noDataView;
	
	private void updateAdapter() {
		adapter.setItems(items);
	}
	
	@Override
	public final void onHeaderRefresh() {
		// Without more rows no task starts, so the footer refresh state is cleared here instead of
		// in onListLoaded.
		if (this.hasMore) {
			new LostMyListLoadTask().execute(LostMyListActivity.this, user.userId, user.password, user.uuid, page + 1);
		} else {
			refreshView.onFooterRefreshComplete();
		}
	}
	
	public final void onListLoaded(boolean success, LostListResponse response) {
		closeProgressDialog();
		// Both refresh indicators are cleared, since which pull started the load is not recorded.
		refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();
		if (success) {
			// A successful call with a null response keeps page as it was; if that is 1, items is
			// still emptied.
			if (response != null)
				page = response.pageNo;
			if (page == 1) {
				items = new ArrayList();
			}
			
			if (response != null && response.lostItems != null && response.lostItems.size() > 0) {
				// Assumes 10 rows per page: totalCount 12 on page 1 gives 12 > 10, so more remain,
				// while page 2 gives 12 > 20, so the header pull stops fetching.
				int rowNumber = page * 10;
				items.addAll(response.lostItems);
				if (response.totalCount > rowNumber) {
					hasMore = true;
				} else {
					hasMore = false;
				}
				noDataView.setVisibility(View.GONE);
			} else {
				// Shown whenever the latest page is empty, even if earlier pages already filled
				// items.
				noDataView.setVisibility(View.VISIBLE);
			}
			
			updateAdapter();
			
		} else {
			// A failed load empties the list rather than keeping the old rows.
			items = new ArrayList();
			noDataView.setVisibility(View.VISIBLE);
			updateAdapter();
			Toast.makeText(this, R.string.network_failed, Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public final void onFooterRefresh() {
		page = 1;
		new LostMyListLoadTask().execute(LostMyListActivity.this, user.userId, user.password, user.uuid, page);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 10001 && resultCode == 10003) {
			page = 1;
			new LostMyListLoadTask().execute(LostMyListActivity.this, user.userId, user.password, user.uuid, page);
			showProgressDialog();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_list);
		
		user = ((MyApplication) getApplication()).loadCurrentUser();
		
		title = (Title) findViewById(R.id.title_layout);
		title.setTitleText("我的失物招领");
		title.setBackClickListener(new LostMyListBackListener(this));
		title.setBackVisibility(View.VISIBLE);
		title.setHomeVisibility(View.VISIBLE);
		title.setHomeIcon(R.drawable.plus);
		title.setHomeText("新建");
		title.setHomeClickListener(new LostMyListAddListener(this));

		noDataView = findViewById(R.id.no_date_view);
		RelativeLayout userBar = (RelativeLayout) findViewById(R.id.user_info_bar);
		userBar.setVisibility(View.GONE);
		refreshView = (PullToRefreshView) findViewById(R.id.refresh_view);
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);
		
		listView = (ListView) findViewById(R.id.list_content);
		adapter = new LostMyAdapter(this);
		listView.setAdapter(adapter);
		// ColorDrawable(0) is fully transparent, so pressed rows show no selector highlight.
		listView.setSelector(new ColorDrawable(0));
		
		listView.setOnItemClickListener(new LostMyListItemClickListener(this));
		
		if (isNetworkAvailable(this)) {
			new LostMyListLoadTask().execute(LostMyListActivity.this, user.userId, user.password, user.uuid, page);
			showProgressDialog();
		} else {
			showNetworkErrorDialog();
		}
	}
}
