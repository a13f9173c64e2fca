/*
 * Shows lost-and-found posts in two swipeable tabs, 公共失物 on the left and 公共招领 on the right, using
 * a ViewPager kept in step with the Title bar's tab control. onCreate attaches an adapter over
 * empty lists, then starts LostAllListLoadTask with the current user's id, password and uuid
 * behind a progress dialog. The task reports back through onDataLoaded, which replaces or extends
 * each tab's list, rebuilds the adapter and listeners, and returns the pager to tabIndex.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Toast;

import com.neusoft.edu.lostfound.LostListResponse;
import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.LostAllListLoadTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;

import java.util.ArrayList;
import java.util.List;

/**
 * 失物招领列表页面
 */
public class LostAllListActivity extends BaseActivity {
	Handler handler = new LostAllRefreshHandler(this);
	ViewPager viewPager;
	private LostListPagerAdapter pagerAdapter;
	List tabOneItems = new ArrayList();
	List tabTwoItems = new ArrayList();
	
	boolean tabOneHasMore;
	boolean tabTwoHasMore;
	int tabOnePage = 1;
	int tabTwoPage = 1;
	int tabIndex;
	
	UserInfo user = new UserInfo();
	
	Title title;

	boolean firstLoad = true;
	
	/**
	 * 重新创建两个卡片的适配器
	 */
	final void initPagerAdapter() {
		pagerAdapter = new LostListPagerAdapter(LostAllListActivity.this);
		this.viewPager.setAdapter(pagerAdapter);
	}

	final void initListeners() {
		viewPager
				.setOnPageChangeListener(new LostAllPageListener(this));
		title.setTabCheckListener(new LostAllCheckedChangeListener(this));
	}	
	
	/**
	 * 切换到指定卡片并同步标题栏的选中状态
	 */
	static void switchTab(LostAllListActivity activity, int index) {
		// The condition reduces to index == 1. Index 1 highlights the right tab, while 0 or any
		// other value highlights the left one; the pager still moves to the given index.
		if (index != 0 && index == 1) {
			activity.title.selectRightTab();
		} else {
			activity.title.selectLeftTab();
		}
		activity.viewPager.setCurrentItem(index);
	}
	
	/**
	 * 数据加载完成后更新两个卡片
	 */
	public final void onDataLoaded(LostListResponse response1, LostListResponse response2) {
		firstLoad = false;
		
		if (response1 != null && response1.lostItems != null) {
			tabOnePage = response1.pageNo;
			// Page 1 starts a fresh list so a reload does not stack onto old rows; later pages
			// append.
			if (tabOnePage == 1) {
				tabOneItems = new ArrayList();
			}
			
			if (response1 != null && response1.lostItems != null && response1.lostItems.size() > 0) {
				// Ten rows per page is assumed: pageNo 2 with totalCount 25 gives 25 > 20, so more
				// remain, while pageNo 3 gives 25 > 30, which is false. An empty item list leaves
				// the flag unchanged.
				int rowNumber = tabOnePage * 10;
				tabOneItems.addAll(response1.lostItems);
				if (response1.totalCount > rowNumber) {
					tabOneHasMore = true;
				} else {
					tabOneHasMore = false;
				}
			}
		} 
		if (response2 != null && response2.lostItems != null) {
			tabTwoPage = response2.pageNo;
			if (tabTwoPage == 1) {
				tabTwoItems = new ArrayList();
			}
			
			if (response2 != null && response2.lostItems != null && response2.lostItems.size() > 0) {
				int rowNumber = tabTwoPage * 10;
				tabTwoItems.addAll(response2.lostItems);
				if (response2.totalCount > rowNumber) {
					tabTwoHasMore = true;
				} else {
					tabTwoHasMore = false;
				}
			}
		} else {    
			Toast.makeText(this, R.string.network_failed, Toast.LENGTH_SHORT).show();
		}
		
		// A new adapter and fresh listeners are attached after every load, then tabIndex is
		// reapplied.
		initPagerAdapter();
		initListeners();
		viewPager.setCurrentItem(tabIndex);
		handler.sendEmptyMessage(0);
		closeProgressDialog();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.huati_list_main);
		
		user = ((MyApplication) getApplication()).loadCurrentUser();
		
		tabIndex = 0;
		title = (Title) findViewById(R.id.title_layout);
		title.setTitleText("失物招领");
		title.setTitleVisibility(View.INVISIBLE);
		title.setTabVisibility(View.VISIBLE);
		title.setLeftTabText("公共失物");
		title.setRightTabText("公共招领");
		title.setBackClickListener(new LostAllBackListener(this));
		title.setBackVisibility(View.VISIBLE);
		title.setHomeVisibility(View.VISIBLE);
		title.setHomeIcon(R.drawable.prev);
		title.setHomeText("我的");
		title.setHomeClickListener(new LostAllMyListListener(this));

		viewPager = (ViewPager) findViewById(R.id.mViewPager);
		
		initPagerAdapter();
		initListeners();
		tabOneItems = new ArrayList();
		tabTwoItems = new ArrayList();
		viewPager.setCurrentItem(tabIndex);
		handler.sendEmptyMessage(0);
		
		if (isNetworkAvailable(getApplicationContext())) {
			new LostAllListLoadTask().execute(this, user.userId, user.password, user.uuid);
			showProgressDialog(false);
		} else {
			showNetworkErrorDialog();
		}
	}
}
