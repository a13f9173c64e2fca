/*
 * Shows a two-tab diary screen, with friends' diaries on the left and the user's own on the right;
 * the pager adapter reads allBlogs and myBlogs from this activity. onCreate sets up the title bar
 * and pager, then starts BlogFriendsMyTask with an empty user id for the first page. onDataLoaded
 * folds each returned BlogPage into its list, updates the has-more flags and rebuilds the adapter.
 * onActivityResult restarts loading from page 1 when a post returns result code 1000001.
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
 * 我的日志主页面
 *
 */
public class BlogMyselfListActivity extends BaseActivity {

	Title titleBar;
	ViewPager viewPager;

	private BlogMyselfPagerAdapter pagerAdapter;
	//日志分页相关列表参数
	List allBlogs = new ArrayList();
	List myBlogs = new ArrayList();
	int allPage = 1;
	boolean allHasMore;
	int myPage = 1;
	boolean myHasMore;
	//第一次进行加载标识
	boolean firstLoad = true;

	//当前用户信息
	UserInfo userInfo = new UserInfo();
	//排序字段
	String sortField = "";
	//排序关键字
	String keyword = "";

	//更新UI的handler
	Handler handler = new BlogMyselfListHandler(this);

	//查看话题跳转标识
	int currentPage;

	//初始化监听时间，主要是为分页控件使用
	final void setupListeners() {
		viewPager.setOnPageChangeListener(new BlogMyselfPageChangeListener(this));
		titleBar.setTabCheckListener(new BlogMyselfRadioListener(this));

	}

	//切换到指定页面并同步标题栏选项
	static void switchPage(BlogMyselfListActivity activity, int page) {
		// Only page 1 selects the right tab and any other value selects the left; the pager
		// follows so tab and page stay in step.
		if (page != 0 && page == 1) {
			activity.titleBar.selectRightTab();
		} else {
			activity.titleBar.selectLeftTab();
		}
		activity.viewPager.setCurrentItem(page);
	}

	//初始化Adapter，主要是为分页控件使用
	final void setupAdapter() {

		pagerAdapter = new BlogMyselfPagerAdapter(this);

		viewPager.setAdapter(pagerAdapter);

	}

	//初始化Activity事件
	@Override
	public void onCreate(Bundle savedInstanceState) {
		//初始化变量，包括名称和布局等
		super.onCreate(savedInstanceState);

		//设置布局
		setContentView(R.layout.huati_list_main);

		//获取当前用户
		MyApplication app = (MyApplication) getApplication();
		userInfo = app.loadCurrentUser();

		// adapter永远保持第1个页面
		currentPage = 0;
		//获取标题控件资源
		titleBar = (Title) findViewById(R.id.title_layout);

		//设置标题栏相关
		titleBar.setTitleText("日志");
		titleBar.setTitleVisibility(View.INVISIBLE);
		titleBar.setTabVisibility(View.VISIBLE);
		titleBar.setLeftTabText("好友日志");
		titleBar.setRightTabText("我的日志");
		titleBar.setBackClickListener(new BlogMyselfBackListener(this));
		titleBar.setBackVisibility(View.VISIBLE);
		// The create button is shown and wired at once here, with no rights check.
		titleBar.setHomeVisibility(View.VISIBLE);
		titleBar.setHomeIcon(R.drawable.plus);
		titleBar.setHomeText("新建");
		titleBar.setHomeClickListener(new BlogMyselfPostListener(this));

		//获取分页控件资源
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

			new BlogFriendsMyTask().execute(BlogMyselfListActivity.this, "",
					allPage, sortField, keyword, userInfo.uuid, userInfo.userId);
			showProgressDialog(false);
		} else {
			showNetworkErrorDialog();
		}

	}

	// 处理返回数据
	public final void onDataLoaded(boolean isSucced, BlogPage allResult,
			BlogPage myResult) {
		firstLoad = false;
		closeProgressDialog();

		// 加载数据失败
		if ((isSucced || allResult != null || myResult != null) == false) {
			Toast.makeText(this, R.string.network_failed, Toast.LENGTH_SHORT)
					.show();
		} else {

			if (allResult != null)
				allPage = allResult.pageNo;
			// Each list is reset only when its own page is present and is page 1, so a null page
			// leaves that list and its flag as they were.
			if (allResult != null && allPage == 1)
				allBlogs = new ArrayList();
			if (allResult != null && allResult.items != null
					&& allResult.items.size() > 0) {
				int pageSize = 10;
				// Uses a fixed page size of 10: pageNo 3 with totalCount 31 gives 30 loaded, so
				// one item remains and allHasMore becomes true.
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

			// The adapter is rebuilt instead of notified, so the listeners are bound again and the
			// pager is moved back to currentPage.
			setupAdapter();
			setupListeners();
			viewPager.setCurrentItem(currentPage);

			handler.sendEmptyMessage(0);
		}

	}

	// 提交后返回事件
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		switch (requestCode) {
		case 1000001:
			if (resultCode == 1000001) {
				if (isNetworkAvailable(getApplicationContext())) {
					// currentPage 1 makes the reloaded pager land on the right tab with the user's
					// own diaries.
					currentPage = 1;
					allPage = 1;
					myPage = 1;
					new BlogFriendsMyTask().execute(
							BlogMyselfListActivity.this, "", allPage,
							sortField, keyword, userInfo.uuid, userInfo.userId);
					showProgressDialog(false);
				} else {
					showNetworkErrorDialog();
				}
			}
			break;

		}
	}

}
