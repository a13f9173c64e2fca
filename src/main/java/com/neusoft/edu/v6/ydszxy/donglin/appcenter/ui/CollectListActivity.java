/*
 * Shows a paged list of collected items with pull-to-refresh at both ends and a category filter
 * panel. loadCollects starts CollectPageTask with the user's uuid, the current pageIndex, typeId
 * and userId, provided the network is available. onCollectsLoaded then appends the page, or
 * replaces the list when page 1 comes back, and recomputes hasMore. Header refresh restarts at
 * page 1; footer refresh moves to the next page only while hasMore is set. showFilter lays a
 * CollectFilterView over the list using categories stored on the application object.
 * closeFilterFromView removes the panel and reloads from page 1 when a different category is
 * picked.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.neusoft.edu.collection.CollectionListResult;
import com.neusoft.edu.collection.CollectionTab;
import com.neusoft.edu.collection.CollectionTabList;
import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter.NoticeListAdapter;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.CollectPageTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.FooterRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.HeaderRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.PullToRefreshView;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.CollectFilterView;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;

import java.util.ArrayList;
import java.util.List;

public class CollectListActivity extends BaseActivity implements FooterRefreshListener, HeaderRefreshListener {

	private Title titleView;

	private View emptyView;

	private PullToRefreshView refreshView;

	private ListView listView;

	private NoticeListAdapter adapter;

	MyApplication app;

	/**
	 * Holds every item loaded since the last page-1 response. The adapter is given this list on
	 * each refresh.
	 */
	List collects = new ArrayList();

	UserInfo userInfo = new UserInfo();

	CollectFilterView filterPanel;

	/**
	 * One-based page number sent to the task, then overwritten by the pageNo in each response.
	 */
	private int pageIndex = 1;

	private boolean hasMore = false;

	/**
	 * Category key sent with every page request. It keeps its initial value until a category is
	 * picked in the filter panel.
	 */
	private String typeId="-1";
	
	RelativeLayout mainLayout;
	
	/**
	 * Position in app.getContacts() of the chosen category, or -1 before any choice. It is passed
	 * to CollectFilterView to mark the current choice.
	 */
	int selectedFilter = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.title_listview);

		app = (MyApplication) getApplication();

		userInfo = app.loadCurrentUser();

		titleView = (Title) this.findViewById(R.id.title_layout);
		titleView.setBackVisibility(View.VISIBLE);
		titleView.setBackClickListener(new CollectListBackListener(this));
		titleView.setTitleText("收藏");
		titleView.setHomeVisibility(View.VISIBLE);
		titleView.setHomeIcon(R.drawable.down);
		titleView.setHomeText("筛选");
		titleView.setHomeClickListener(new CollectListSubmitListener(this));

		emptyView = (View) this.findViewById(R.id.no_date_view);

		mainLayout = (RelativeLayout) this.findViewById(R.id.notice_main_layout);
		
		refreshView = (PullToRefreshView) this
				.findViewById(R.id.fresh_list_refresh_view);
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);
		listView = ((ListView) this.findViewById(R.id.fresh_list_view));

		adapter = new NoticeListAdapter(CollectListActivity.this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CollectListItemClickListener(this));
		new CollectListHandler(this).sendEmptyMessageDelayed(10000, 100);
	}

	public final void onCollectsLoaded(boolean ok, CollectionListResult collectsResult) {
		closeProgressDialog();
		refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();
		if (ok) {
			// The response's page number decides whether the list is replaced, so a page-1 reply
			// always starts a fresh list.
			if (collectsResult != null) this.pageIndex = collectsResult.pageNo;

			if (pageIndex == 1) {
				collects = new ArrayList();
			}
			if (collectsResult != null && collectsResult.items != null && collectsResult.items.size() > 0) {
				// Assumes 10 items per page. With totalCount 25, page 2 gives 20 < 25, so hasMore
				// is true; page 3 gives 30, so hasMore becomes false.
				int shouldSize = pageIndex * 10;
				collects.addAll(collectsResult.items);
				if (collectsResult.totalCount > shouldSize) {
					hasMore = true;
				} else {
					hasMore = false;
				}
				emptyView.setVisibility(View.GONE);
			} else {
				// An empty or null page shows the empty view and leaves both collects and hasMore
				// as they were.
				emptyView.setVisibility(View.VISIBLE);
			}
			refreshAdapter();
		} else {
			// On failure the list is cleared and a page advanced by onFooterRefresh is stepped
			// back. For example, pageIndex 3 becomes 2, so the next footer pull asks for page 3
			// again.
			collects = new ArrayList();
			emptyView.setVisibility(View.VISIBLE);
			refreshAdapter();
			Toast.makeText(CollectListActivity.this, R.string.network_failed,
					Toast.LENGTH_SHORT).show();
			if (pageIndex > 1) {
				pageIndex--;
			}
		}
	}

	final void loadCollects(boolean isNeedProgress) {
		// When offline, both refresh indicators are completed so the pull spinner stops, and an
		// error dialog is shown instead.
		if (isNetworkAvailable(this)) {
			if (isNeedProgress) {
				showProgressDialog(true);
			}
			CollectPageTask task = new CollectPageTask();
			task.execute(CollectListActivity.this, userInfo.uuid, pageIndex, typeId, userInfo.userId);
		} else {
			refreshView.onHeaderRefreshComplete();
			refreshView.onFooterRefreshComplete();
			showNetworkErrorDialog();
		}
	}

	private void refreshAdapter() {
		adapter.setItems(collects);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Stores the loaded tabs on the application object, where showFilter and closeFilterFromView
	 * read them. A null or empty tab list leaves the stored value unchanged.
	 */
	public final void onNoticeTypesLoaded(boolean ok, CollectionTabList collectionTabList) {
		closeProgressDialog();
		if (ok) {
			Log.e("zhmzhmzhm", "notice choose ok");
			if (collectionTabList.tabs != null && collectionTabList.tabs.size() > 0) {
				((MyApplication) getApplication()).setContacts(collectionTabList.tabs);
				for (int i = 0; i < collectionTabList.tabs.size(); i++) {
					Log.e("zhmzhmzhm", "mNotices mTypeList name : " + ((CollectionTab) collectionTabList.tabs.get(i)).name);
				}
			}
		} else {
			Toast.makeText(CollectListActivity.this, R.string.network_failed,
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public final void onFooterRefresh() {
		// With no further pages, only the footer spinner is stopped and no request is made.
		if (hasMore) {
			pageIndex++;
			loadCollects(false);
		} else {
			refreshView.onFooterRefreshComplete();
		}
	}

	@Override
	public final void onHeaderRefresh() {
		// Resets to the first page. The page-1 reply then replaces the whole list.
		pageIndex = 1;
		loadCollects(false);
	}
	
	public final void showFilter() {
		// With no categories stored, the filter panel is not opened.
		if (app.getContacts() == null || app.getContacts().size() <= 0) {
			return;
		}
		// While the panel is open, both title buttons get close listeners and the home icon
		// switches to the up arrow.
		titleView.setBackClickListener(new CollectListFilterCloseButtonListener(this));
		titleView.setHomeClickListener(new CollectListFilterCloseIconListener(this));
		titleView.setHomeVisibility(View.VISIBLE);
		titleView.setHomeIcon(R.drawable.up);

		filterPanel = new CollectFilterView(CollectListActivity.this, selectedFilter);
		filterPanel.setAnimation(AnimationUtils.loadAnimation(CollectListActivity.this,
				R.anim.slide_in_top));
		// A new panel is created and added on top of mainLayout each time the filter opens;
		// closeFilterFromView removes it.
		mainLayout.addView(filterPanel, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		filterPanel.bringToFront();
		filterPanel.setVisibility(View.VISIBLE);
	}

	@Override
	public void closeFilterFromView(int selected) {
		filterPanel.setAnimation(AnimationUtils.loadAnimation(CollectListActivity.this, R.anim.slide_out_top));
		mainLayout.removeView(filterPanel);
		titleView.setBackClickListener(new CollectListBackButtonListener(this));
		titleView.setHomeVisibility(View.VISIBLE);
		titleView.setHomeIcon(R.drawable.down);
		// Restores the closed-state title bar: a back listener, the down icon, and
		// CollectListRefreshListener on the home button.
		titleView.setHomeClickListener(new CollectListRefreshListener(this));
		if(selected != -100){
			if(selectedFilter != selected){
				selectedFilter = selected;
				CollectionTab tab = (CollectionTab) app.getContacts().get(selectedFilter);
				typeId = tab.key;
				pageIndex = 1;
				loadCollects(true);
			}
		}
	}

}
