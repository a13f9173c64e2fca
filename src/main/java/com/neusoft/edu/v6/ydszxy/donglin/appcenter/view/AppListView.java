/*
 * Pull-to-refresh list of apps for the signed-in user. The constructor loads the current user,
 * shows the initially empty items, starts a NewHomeLoadTask with this view plus the user id and
 * uuid, and shows a progress dialog. onAppsLoaded closes that dialog and ends both refresh
 * indicators. It then either replaces items with the loaded page or shows a network-failure toast.
 * AppListItemClickListener reads items and activity directly, so both are package-private.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.neusoft.edu.a.app.AppInfo;
import com.neusoft.edu.a.app.AppPage;
import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter.AppListAdapter;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.NewHomeLoadTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.MyApplication;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.NewHomeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用列表，使用上拉下拉刷新
 *
 */
public final class AppListView extends RelativeLayout implements
		HeaderRefreshListener, FooterRefreshListener {
	
	NewHomeActivity activity;
	private ListView listView;
	private AppListAdapter adapter;
	private PullToRefreshView refreshView;
	List<AppInfo> items = new ArrayList<AppInfo>();
	private UserInfo session;

	public AppListView(Context context) {
		super(context);
		activity = (NewHomeActivity) context;
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.fresh_listview, this);
		// The session must be non-null, since its userId and uuid are dereferenced below.
		session=((MyApplication) activity.getApplication()).loadCurrentUser();

		refreshView = (PullToRefreshView) this.findViewById(R.id.fresh_list_refresh_view);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		// Only the footer view is hidden; this view stays registered as the footer listener above.
		refreshView.setFooterVisibility(View.GONE);

		listView = (ListView) this.findViewById(R.id.fresh_list_view);
		adapter = new AppListAdapter(activity, new ArrayList<AppInfo>(), session.userId);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AppListItemClickListener(this));

		showApps();
		new NewHomeLoadTask().execute(activity, this,session.userId, session.uuid);
		activity.showProgressDialog();
	}
	
	private void showApps() {
		adapter.setItems(items);
	}
	
	@Override
	public final void onHeaderRefresh() {
		refreshView.onFooterRefreshComplete();
	}

	public final void onAppsLoaded(boolean networkAvailable, AppPage page) {
		activity.closeProgressDialog();
		refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();

		if (networkAvailable) {
			// The list reference is replaced rather than filled, so afterwards items points at the
			// loaded page's own list.
			items = page.items;
			showApps();
		} else if (!networkAvailable) {
			Toast.makeText(activity, R.string.network_failed,
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFooterRefresh() {
		// When offline, only the header indicator is ended before the error dialog is shown.
		if (activity.isNetworkAvailable(activity)) {
			new NewHomeLoadTask().execute(activity, this,session.userId, session.uuid);
		} else {
			refreshView.onHeaderRefreshComplete();
			activity.showNetworkErrorDialog();
		}
	}
}
