/*
 * Shows a two-tab topic screen for one circle: the left tab holds everyone's topics and the right
 * tab the user's own. A ViewPager's adapter reads the list fields of this activity. onCreate
 * builds the title bar and pager, then starts BlogPageTask for the first page and
 * ManagerResultTask for posting rights. onTopicsLoaded merges each returned page into allTopics
 * and myTopics, recomputes the has-more flags and rebuilds the adapter and listeners, while
 * do_manager_result reveals the create button. The same reload runs when a child screen returns
 * result code 1000001.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Toast;

import com.neusoft.edu.a.talk.TalkListResponse;
import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.BlogPageTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.ManagerResultTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 话题主页面
 *
 */
public class BlogListActivity extends BaseActivity {

	//标题控件
	Title titleBar;
	/**
	 * Null until onCreate finds it; setupAdapter, setupListeners and switchPage all dereference
	 * it, so they must run after that lookup.
	 */
	ViewPager viewPager = null;
	//标识当前页面编号
	int currentPage;
	//话题体分页相关列表参数
	List allTopics = new ArrayList();
	List myTopics = new ArrayList();
	/**
	 * Page numbers start at 1 and are overwritten by the pageNo the server returns; the has-more
	 * flags stay false until a non-empty page arrives.
	 */
	int allPage = 1;
	boolean allHasMore = false;
	int myPage = 1;
	boolean myHasMore = false;
	//第一次加载标识
	boolean firstLoad = true;

	//当前用户信息
	UserInfo userInfo = new UserInfo();
	//用户类型
	String userType = "";
	//获取传过来的circleId
	String circleId = "";

	//排序字段
	String sortField = "";
	//关键字
	String keyword = "";

	//更新UI的handler
	Handler handler = new BlogListHandler(this);

	//Adapter
	private BlogListPagerAdapter pagerAdapter;

	//监听事件
	final void setupListeners() {
		// 滑动监听
		viewPager.setOnPageChangeListener(new BlogListPageChangeListener(this));
		//点击监听
		titleBar.setTabCheckListener(new BlogListRadioListener(this));

	}

	//切换到指定页面并同步标题栏选项
	static void switchPage(BlogListActivity activity, int page) {
		// Only page 1 selects the right tab, and 0 or any other value falls back to the left tab;
		// the pager is moved after the tab so both show the same page.
		if (page != 0 && page == 1) {
			activity.titleBar.selectRightTab();
		} else {
			activity.titleBar.selectLeftTab();
		}
		activity.viewPager.setCurrentItem(page);
	}

	//获取所有Adapter
	final void setupAdapter() {

		pagerAdapter = new BlogListPagerAdapter(this);

		viewPager.setAdapter(pagerAdapter);

	}

	//初始化Activity时候的事件
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.huati_list_main);

		MyApplication app = (MyApplication) getApplication();
		userInfo = app.loadCurrentUser();
		//获取传过来的用户类型
		Intent intent = this.getIntent();
		// Either extra can be null when the launching intent lacks it; userType is checked for
		// null before use below, while circleId is passed on as is.
		circleId=intent.getStringExtra("circleId");
		userType=intent.getStringExtra("get_user_type");
		// adapter永远保持第1个页面
		currentPage = 0;
		// 创建标题
		titleBar = (Title) findViewById(R.id.title_layout);
		titleBar.setTitleText("话题");
		titleBar.setTitleVisibility(View.INVISIBLE);
		titleBar.setTabVisibility(View.VISIBLE);
		titleBar.setLeftTabText("大家的话题");
		titleBar.setRightTabText("我的话题");
		titleBar.setBackClickListener(new BlogListBackListener(this));
		titleBar.setBackVisibility(View.VISIBLE);
		titleBar.setHomeVisibility(View.INVISIBLE);
		// The create button is configured but kept invisible with a listener that does nothing;
		// do_manager_result swaps in the real listener and shows it once rights are known.
		titleBar.setHomeIcon(R.drawable.plus);
		titleBar.setHomeText("新建");
		titleBar.setHomeClickListener(new BlogListNoopListener(this));

		//创建分页控件
		viewPager = (ViewPager) findViewById(R.id.mViewPager);

		//初始化Adapter
		setupAdapter();

		//初始化监听器
		setupListeners();

		//话题存放数据
		allTopics = new ArrayList();
		myTopics = new ArrayList();
		// 根据页编号选择页
		viewPager.setCurrentItem(currentPage);
		// handler发消息进行更新UI
		handler.sendEmptyMessage(0);
		// The progress dialog opened here is closed in onTopicsLoaded; without a network only the
		// error dialog appears and both lists stay empty.
		if (isNetworkAvailable(getApplicationContext())) {
			// 访问网络加载数据
			new BlogPageTask().execute(this, circleId, userInfo.userId,
					allPage, sortField, keyword, userInfo.uuid, userType);
			//请求数据
			showProgressDialog(false);
		} else {
			showNetworkErrorDialog();
		}
		//获取管理员权限
		if(userType!=null&&userType.equals("2")){
			new ManagerResultTask().execute(this, userInfo.userId,circleId,"groupTalk");
		}else{
			new ManagerResultTask().execute(this, userInfo.userId,circleId,"unitTalk");


		}

	}

	// 处理话题数据
	public final void onTopicsLoaded(boolean isSucced, TalkListResponse result) {
		firstLoad = false;
		closeProgressDialog();
		if (isSucced) {
			// 读取所有话题体
			if (result != null) allPage = result.allTalk.pageNo;

			// A first page replaces the list so a refresh does not duplicate items, and later
			// pages are appended; if result is null the previous allPage is kept, so a stored page
			// 1 still clears the list.
			if (allPage == 1)
				allTopics = new ArrayList();
			if (result != null && result.allTalk.items != null
					&& result.allTalk.items.size() > 0) {

				int pageSize = 10;
				// Assumes 10 items per page: pageNo 2 gives 20 loaded, so totalCount 25 means more
				// remain and totalCount 20 means none.
				int loadedCount = allPage * pageSize;

				allTopics.addAll(result.allTalk.items);

				if (result.allTalk.totalCount > loadedCount)
					allHasMore = true;
				else
					allHasMore = false;
			}

			// 读取我的话题体
			if (result != null) myPage = result.myTalk.pageNo;

			if (myPage == 1)
				myTopics = new ArrayList();
			if (result != null && result.myTalk.items != null
					&& result.myTalk.items.size() > 0) {
				int pageSize = 10;
				int loadedCount = myPage * pageSize;

				myTopics.addAll(result.myTalk.items);

				if (result.myTalk.totalCount > loadedCount)
					myHasMore = true;
				else
					myHasMore = false;
			}

			// The adapter is recreated rather than notified, so listeners are rebound and the
			// pager returns to currentPage, which is 1 after a post so the user's own tab shows.
			setupAdapter();
			setupListeners();
			viewPager.setCurrentItem(currentPage);

			handler.sendEmptyMessage(0);
		} else {

			Toast.makeText(this, R.string.network_failed, Toast.LENGTH_SHORT)
					.show();
		}

	}

	// 提交后返回
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {

		switch (requestCode) {
		// Reloads only when both the request code and the result code are 1000001; paging restarts
		// at 1 so onTopicsLoaded replaces both lists instead of appending.
		case 1000001:
			if (resultCode == 1000001) {
				if (isNetworkAvailable(getApplicationContext())) {
					currentPage = 1;
					allPage = 1;
					myPage = 1;
					new BlogPageTask().execute(BlogListActivity.this, circleId,
							userInfo.userId, allPage, sortField, keyword,
							userInfo.uuid, userType);
					showProgressDialog(false);
				} else {
					showNetworkErrorDialog();
				}
			}
			break;

		}

	}

	//判断是否有发话题权限
	@Override
	public void do_manager_result(boolean isSucess, boolean canTopic,
			boolean canBaby) {
		// isSucess is not consulted, and either permission alone is enough to show the create
		// button with its real listener.
		if (canTopic == true || canBaby == true) {
		titleBar.setHomeVisibility(View.VISIBLE);
		titleBar.setHomeIcon(R.drawable.plus);
		titleBar.setHomeText("新建");
		titleBar.setHomeClickListener(new BlogListCreateListener(this));


		} else {
			// 4 is the value of View.INVISIBLE.
			titleBar.setHomeVisibility(4);

		}


	}

}
