/*
 * Lists shares in a pull-to-refresh list with no paging. onCreate binds the views, hides the
 * footer and posts a delayed message to ShareListHandler. loadShares runs ShareLoadTask, and its
 * callback onSharesLoaded replaces shares entirely and refreshes the adapter. Only the
 * footer-refresh path starts a reload.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.neusoft.edu.share.ShareInfoListResponse;
import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter.PublicNoticeAdapter2;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.ShareLoadTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.FooterRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.HeaderRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.PullToRefreshView;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享列表
 */
public class ShareListActivity extends BaseActivity implements
		HeaderRefreshListener, FooterRefreshListener {

	private Title titleBar;

	private PullToRefreshView refreshView;
	private ListView listView;
	private View noDataView;

	private PublicNoticeAdapter2 adapter;

	/**
	 * Replaced as a whole on every result, never appended to.
	 */
	List shares = new ArrayList();

	private UserInfo currentUser = new UserInfo();

	private MyApplication app;

	/**
	 * 加载分享列表数据
	 * 
	 * @param showDialog
	 *            是否显示进度条
	 */
	final void loadShares(boolean showDialog) {
		if (isNetworkAvailable(ShareListActivity.this)) {

			if (showDialog) {
				showProgressDialog(true);
			}
			new ShareLoadTask().execute(this, currentUser.uuid,
					currentUser.userId);
		} else {
			refreshView.onHeaderRefreshComplete();
			refreshView.onFooterRefreshComplete();
			showNetworkErrorDialog();
		}
	}

	/**
	 * shares is a new object after each load, so the current list is handed to the adapter again.
	 */
	private void refreshList() {
		adapter.setItems(shares);
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void onHeaderRefresh() {
		refreshView.onFooterRefreshComplete();
	}

	/**
	 * Every result first closes the dialog and both indicators, whatever the outcome. An empty
	 * success shows the no-data view just as a failure does, but only a failure shows a toast.
	 */
	public final void onSharesLoaded(boolean success,
			ShareInfoListResponse shareInfoListResponse) {

		closeProgressDialog();

		refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();

		if (success) {
			shares = new ArrayList();

			if (shareInfoListResponse != null
					&& shareInfoListResponse.items != null
					&& shareInfoListResponse.items.size() > 0) {
				shares.addAll(shareInfoListResponse.items);
				noDataView.setVisibility(View.GONE);
			} else {
				noDataView.setVisibility(View.VISIBLE);
			}
			refreshList();
		} else {
			shares = new ArrayList();
			noDataView.setVisibility(View.VISIBLE);
			refreshList();
			Toast.makeText(this, R.string.network_failed, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public final void onFooterRefresh() {
		loadShares(false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.title_listview);
		app = (MyApplication) getApplication();
		currentUser = app.loadCurrentUser();
		titleBar = (Title) findViewById(R.id.title_layout);
		titleBar.setBackVisibility(View.VISIBLE);
		titleBar.setBackClickListener(new ShareListBackListener(this));
		titleBar.setTitleText("分享");
		titleBar.setHomeVisibility(View.INVISIBLE);

		noDataView = findViewById(R.id.no_date_view);
		refreshView = (PullToRefreshView) findViewById(R.id.fresh_list_refresh_view);
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);
		// The footer view is hidden, though this activity is still registered as its refresh
		// listener.
		refreshView.setFooterVisibility(View.GONE);
		listView = (ListView) findViewById(R.id.fresh_list_view);
		adapter = new PublicNoticeAdapter2(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ShareItemClickListener(this));

		// Posts what-code 10000 to ShareListHandler after 100 ms; onCreate itself starts no load.
		ShareListHandler lvhandler = new ShareListHandler(this);
		lvhandler.sendEmptyMessageDelayed(10000, 100);
	}
}
