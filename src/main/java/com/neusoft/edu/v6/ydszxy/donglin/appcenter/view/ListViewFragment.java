/*
 * Shows a pull-to-refresh list of apps that BeforeLoginLoader loads page by page. The constructor
 * wires the refresh callbacks and the click handler, then requests page 1. onDataLoaded receives
 * each page, replaces the list for page 1 or appends to it otherwise, and pushes the list to the
 * adapter. page and flag carry the paging state between loads, and flag tells whether items remain
 * beyond the pages already held.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.neusoft.edu.a.app.AppPage;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter.AppListAdapter;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.BeforeLoginLoader;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.BeforeLoginActivity;

import java.util.ArrayList;
import java.util.List;

public final class ListViewFragment extends RelativeLayout implements FooterRefreshListener, HeaderRefreshListener {

	BeforeLoginActivity activity;
	/**
	 * Package-visible so that ItemClickListener reads the list the adapter shows. onDataLoaded may
	 * replace this object, so refreshAdapter must follow every change.
	 */
	List list = new ArrayList();
	private PullToRefreshView pullToRefreshView;
	private ListView listView;
	private AppListAdapter adapter;
	private int page = 1;
	private boolean flag;

	public ListViewFragment(final Context context) {
		super(context);
		this.activity = (BeforeLoginActivity) context;
		final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.fresh_listview, this);
		pullToRefreshView = (PullToRefreshView) findViewById(R.id.fresh_list_refresh_view);
		pullToRefreshView.setOnFooterRefreshListener(this);
		pullToRefreshView.setOnHeaderRefreshListener(this);
		listView = (ListView) findViewById(R.id.fresh_list_view);
		adapter = new AppListAdapter(activity, new ArrayList(), "visitor_user_id");
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ItemClickListener(this));
		refreshAdapter();

		new BeforeLoginLoader().execute(activity, this, page);
		activity.showProgressDialog();
	}

	/**
	 * 刷新adapter
	 */
	private void refreshAdapter() {
		adapter.setItems(list);
	}

	@Override
	public final void onHeaderRefresh() {
		// A header pull requests the next page only when flag says more items remain; otherwise it
		// just closes the footer indicator.
		if (activity.isNetworkAvailable(activity) == true) {
			if (flag) {
				new BeforeLoginLoader().execute(activity, this, page + 1);
			} else {
				pullToRefreshView.onFooterRefreshComplete();
			}
		} else {
			pullToRefreshView.onFooterRefreshComplete();
			activity.showNetworkErrorDialog();
		}
	}

	public final void onDataLoaded(final boolean result, final AppPage appPage) {
		activity.closeProgressDialog();
		// Both indicators are closed because either pull may have started this load.
		pullToRefreshView.onHeaderRefreshComplete();
		pullToRefreshView.onFooterRefreshComplete();
		if (result) {
			if (appPage != null) page = appPage.pageNo;
			if (page == 1) {
				list = new ArrayList();
			}
			if (appPage != null && appPage.items != null && appPage.items.size() > 0) {
				// More items remain when totalCount exceeds page*10, e.g. page 2 with totalCount
				// 25 gives 25 > 20. An empty page leaves flag unchanged.
				final int end = page * 10;
				list.addAll(appPage.items);
				if (appPage.totalCount > end) {
					flag = true;
				} else {
					flag = false;
				}
			}
			refreshAdapter();
		} else {
			Toast.makeText(activity, R.string.network_failed, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public final void onFooterRefresh() {
		// A footer pull restarts at page 1, so onDataLoaded replaces the list instead of
		// appending.
		if (activity.isNetworkAvailable(activity) == true) {
			page = 1;
			new BeforeLoginLoader().execute(activity, this, page);
		} else {
			pullToRefreshView.onHeaderRefreshComplete();
			activity.showNetworkErrorDialog();
		}

	}
}
