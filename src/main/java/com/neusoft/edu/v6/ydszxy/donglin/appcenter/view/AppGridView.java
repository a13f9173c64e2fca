/*
 * Shows the current user's apps in a pull-to-refresh list: the constructor inflates the layout,
 * registers itself as both header and footer refresh listener, and fills the adapter from the
 * local database for that user. Both refresh callbacks adjust pageIndex and then only check the
 * network, closing the refresh indicators and showing an error dialog when it is unavailable.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.neusoft.edu.a.app.AppInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter.AppListAdapter;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.database.AppDatabaseHelper;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.NewHomeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用列表，使用上拉下拉刷新
 *
 */
public final class AppGridView extends RelativeLayout implements HeaderRefreshListener, FooterRefreshListener {
	
	private NewHomeActivity activity;
	private ListView listView;
	private AppListAdapter adapter;
	private PullToRefreshView refreshView;
	private int pageIndex = 1;
	private List<AppInfo> apps = new ArrayList<AppInfo>();
	private boolean hasMore = false;

	public AppGridView(Context context) {
		super(context);
		// The context must be a NewHomeActivity, or this cast throws ClassCastException.
		activity=(NewHomeActivity)context;
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.fresh_listview, this);

		refreshView = (PullToRefreshView) this
				.findViewById(R.id.fresh_list_refresh_view);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);

		listView = (ListView) this.findViewById(R.id.fresh_list_view);
		String userId = activity.getCurrentUser().userId;
		adapter = new AppListAdapter(activity, new ArrayList<AppInfo>(),userId);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AppGridItemClickListener(this));
		
		AppDatabaseHelper.getInstance(activity,"LocalAppInfo",1);
		apps = AppDatabaseHelper.getAppInfoListByUser(userId);
		// The adapter was created with an empty list, so the stored apps appear only from this
		// point.
		adapter.setItems(apps);
	}
	
    /**
     * 检测网络
     */
	private void ensureNetwork(){
		// Both indicators are closed because either refresh direction calls this; when the network
		// is available nothing further happens here.
		if (!activity.isNetworkAvailable(activity)) {// 检测网络是否可用
			refreshView.onHeaderRefreshComplete();
			refreshView.onFooterRefreshComplete();
			activity.showNetworkErrorDialog();
		}
	}
	
	@Override
	public final void onHeaderRefresh() {
		// With hasMore false, its initial value, only the footer indicator is closed and pageIndex
		// stays unchanged.
		if (hasMore) {
			pageIndex++;
			ensureNetwork();
		}else{
			refreshView.onFooterRefreshComplete();
		}
	}

	@Override
	public void onFooterRefresh() {
		// Goes back to the first page, for example from 3 to 1, before the network check.
		pageIndex = 1;
		ensureNetwork();
	}
}
