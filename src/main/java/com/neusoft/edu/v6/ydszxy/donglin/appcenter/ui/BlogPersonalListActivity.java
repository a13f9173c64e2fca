/*
 * Shows a two-tab list of friends' entries and the user's own entries for the user whose id
 * arrives as blog_user_id; the pager adapter reads allBlogs and myBlogs from this activity.
 * onCreate builds the title bar and pager and starts BlogFriendsMyTask for page 1 with that id.
 * onDataLoaded merges each returned BlogPage into its list, updates the has-more flags and
 * rebuilds the adapter and listeners. No onActivityResult is defined here, so returning from
 * another screen triggers no reload.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Toast;

import com.neusoft.edu.a.talk.BlogPage;
import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.BlogFriendsMyTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * app-center论坛主页面
 *
 */
public class BlogPersonalListActivity extends BaseActivity {

	//标题
	Title titleBar;
	//分页控件
	ViewPager viewPager;
	//Adapter
	private BlogPersonalPagerAdapter pagerAdapter;
	//分页相关参数
	List allBlogs = new ArrayList();
	List myBlogs = new ArrayList();
	int allPage = 1;
	boolean allHasMore;
	int myPage = 1;
	boolean myHasMore;
	//第一次加载标识
	boolean firstLoad = true;
	UserInfo userInfo = new UserInfo();
	//分享人编号
	String userId = "";
	//排序字段
	String sortField = "";
	//排序关键字
	String keyword = "";
	//更新UI的handler
	Handler handler = new BlogPersonalListHandler(this);
	//点击跳转标识编号
	int currentPage;

	//创建监听事件
	final void setupListeners() {

		//页面改变
		viewPager.setOnPageChangeListener(new BlogPersonalPageChangeListener(this));
		//点击事件
		titleBar.setTabCheckListener(new BlogPersonalTabCheckListener(this));

	}

	//切换到指定页面并同步标题栏选项
	static void switchPage(BlogPersonalListActivity activity, int page) {
		// Only page 1 selects the right tab and any other value selects the left; the pager is
		// then moved to the same page.
		if (page != 0 && page == 1) {
			activity.titleBar.selectRightTab();
		} else {
			activity.titleBar.selectLeftTab();
		}
		activity.viewPager.setCurrentItem(page);
	}

	//创建Adapter
	final void setupAdapter() {

		pagerAdapter = new BlogPersonalPagerAdapter(this);

		viewPager.setAdapter(pagerAdapter);


	}

	//初始化Activity时候的事件
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.huati_list_main);

		MyApplication app = (MyApplication) getApplication();
		userInfo = app.loadCurrentUser();

		Intent intent = getIntent();
		// May be null if the extra is absent; it is passed as the task's second argument, where
		// BlogMyselfListActivity passes an empty string.
		userId = intent.getStringExtra("blog_user_id");

		// adapter永远保持第1个页面
		currentPage = 0;

		titleBar = (Title) findViewById(R.id.title_layout);

		titleBar.setTitleText("话题");
		titleBar.setTitleVisibility(View.INVISIBLE);
		titleBar.setTabVisibility(View.VISIBLE);
		titleBar.setLeftTabText("好友话题");
		titleBar.setRightTabText("我的话题");
		titleBar.setBackClickListener(new BlogPersonalListBackListener(this));
		titleBar.setBackVisibility(View.VISIBLE);
		// The create button is wired to a post listener but hidden, and nothing in this class
		// makes it visible.
		titleBar.setHomeVisibility(View.INVISIBLE);
		titleBar.setHomeIcon(R.drawable.plus);
		titleBar.setHomeText("新建");
		titleBar.setHomeClickListener(new BlogPersonalPostListener(this));

		viewPager = (ViewPager) findViewById(R.id.mViewPager);

		setupAdapter();
		setupListeners();

		allBlogs = new ArrayList();
		myBlogs = new ArrayList();

		viewPager.setCurrentItem(currentPage);
		handler.sendEmptyMessage(0);
		// The progress dialog opened here is closed in onDataLoaded; without a network only the
		// error dialog appears.
		if (isNetworkAvailable(getApplicationContext())) {
			new BlogFriendsMyTask().execute(BlogPersonalListActivity.this,
					userId, allPage, sortField, keyword, userInfo.uuid,
					userInfo.userId);
			showProgressDialog(false);
		} else {
			showNetworkErrorDialog();
		}
	}

	// 处理数据
	public final void onDataLoaded(boolean isSucced, BlogPage allResult,
			BlogPage myResult) {
		firstLoad = false;
		closeProgressDialog();

		// 加载数据失败
		if ((isSucced || allResult != null || myResult != null) == false) {
			Toast.makeText(this, R.string.network_failed, Toast.LENGTH_SHORT)
					.show();
		} else {
			// 读取所有日志
			if (allResult != null)
				allPage = allResult.pageNo;

			// Page 1 replaces the list so a refresh does not duplicate entries, while later pages
			// append; a null page leaves the list untouched.
			if (allResult != null && allPage == 1)
				allBlogs = new ArrayList();
			if (allResult != null && allResult.items != null
					&& allResult.items.size() > 0) {
				int pageSize = 10;
				// Fixed page size of 10: pageNo 1 with totalCount 10 gives 10 loaded, so
				// allHasMore becomes false.
				int loadedCount = allPage * pageSize;

				allBlogs.addAll(allResult.items);

				if (allResult.totalCount > loadedCount)
					allHasMore = true;
				else
					allHasMore = false;
			}

			// 读取我的日志
			if (myResult != null)
				myPage = myResult.pageNo;

			if (myResult != null && myPage == 1)
				myBlogs = new ArrayList();
			if (myResult != null && myResult.items != null
					&& myResult.items.size() > 0) {
				int pageSize = 10;
				int loadedCount = myPage * pageSize;

				myBlogs.addAll(myResult.items);
				if (myResult.totalCount > loadedCount)
					myHasMore = true;
				else
					myHasMore = false;
			}
			// Rebuilding the adapter requires rebinding the listeners; currentPage stays 0 here
			// because nothing else in this class changes it.
			setupAdapter();
			setupListeners();
			viewPager.setCurrentItem(currentPage);

			handler.sendEmptyMessage(0);

		}

	}

}
