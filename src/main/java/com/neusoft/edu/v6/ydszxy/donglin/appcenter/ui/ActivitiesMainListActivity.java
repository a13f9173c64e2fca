/*
 * Shows a three-tab activity list (all, friends, mine) in a ViewPager whose tab buttons follow the
 * selected page. onCreate sets up the title bar, tabs and an empty pager, then starts
 * ActivitiesMainListLoader with request strings derived from three filter indexes. The loader
 * reports back through onDataLoaded, which merges each result page into its list, sets the
 * has-more flags and rebuilds the pager. A filter panel view is laid over the container by
 * showFilterPanel and removed by hideFilterPanel, which updates the indexes and reloads when the
 * selection changed. The adapter, listeners and handler are each constructed with this activity.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.neusoft.edu.activity.request.EventPage;
import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.ActivitiesMainListLoader;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.ActivitiesFilterView;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示活动列表Activity
 */
public class ActivitiesMainListActivity extends BaseActivity {

	/**
	 * Index of the pager page to show after each load: 0 all, 1 friends, 2 mine. It is set to 2
	 * when a result code of 100008 arrives.
	 */
	int currentTab;
	/**
	 * Filter selections kept as indexes; categoryParam, typeParam and kindParam turn them into the
	 * strings sent with every load.
	 */
	private int categoryIndex = 0;
	private int scopeIndex = 0;
	private int mineIndex = 0;

	ViewPager viewPager;
	private ActivitiesPagerAdapter pageChangeListener;

	// three buttons of the top
	RadioButton radioAllButton, radioFriendButton, radioMineButton;
	private RadioGroup tabGroup;

	/**
	 * Set in onDataLoaded when the result's totalCount exceeds the items covered by the current
	 * page, at ten items per page.
	 */
	boolean hasMoreAll, hasMoreFriend, hasMoreMine;
	List allItems = new ArrayList();
	List friendItems = new ArrayList();
	List mineItems = new ArrayList();
	ActivitiesFilterView filterView;

	// 页码
	int allPage = 1;
	/**
	 * Current page per list, taken from each result's pageNo; a page of 1 means the matching list
	 * is replaced rather than appended to.
	 */
	int friendPage = 1;
	int minePage = 1;

	/**
	 * Starts true so the first load counts as in progress; onDataLoaded clears it.
	 */
	boolean loading = true;

	RelativeLayout createLayout;

	// 用户信息
	UserInfo userInfo = new UserInfo();

	// Title栏的布局
	Title titleBar;
	RelativeLayout containerLayout;

	/**
	 * Receives an empty message 0 after each pager setup, in onCreate and in onDataLoaded.
	 */
	Handler handler = new ActivitiesHandler(this);

	/**
	 * 绑定监听事件
	 */
	final void bindListeners() {
		// 当ViewPager中页面的状态发生改变时调用
		viewPager.setOnPageChangeListener(new ActivitiesPageChangeListener(this));
		// 给radioGroup添加监听事件
		tabGroup.setOnCheckedChangeListener(new ActivitiesTabCheckListener(this));
	}

	/**
	 * 切换到指定Tab：更新按钮样式、筛选按钮与创建按钮的显示，并翻到对应页面
	 */
	static void switchToTab(ActivitiesMainListActivity activity, int index) {
		Resources resources = activity.getResources();
		ColorStateList csl_yellow = resources.getColorStateList(R.color.white);
		ColorStateList csl_gray = resources
				.getColorStateList(R.color.bottom_menu_hover);
		// Index 1 highlights the friend button, 2 the mine button, and every other value, 0
		// included, the all button. The chosen button gets its _p background and white text; the
		// others get _n and the bottom_menu_hover color.
		if (index == 1) {
			activity.radioAllButton.setBackgroundResource(R.drawable.tag_three_first_n);
			activity.radioFriendButton.setBackgroundResource(R.drawable.tag_three_second_p);
			activity.radioMineButton.setBackgroundResource(R.drawable.tag_three_third_n);
			activity.radioAllButton.setTextColor(csl_gray);
			activity.radioFriendButton.setTextColor(csl_yellow);
			activity.radioMineButton.setTextColor(csl_gray);
		} else if (index == 2) {
			activity.radioAllButton.setBackgroundResource(R.drawable.tag_three_first_n);
			activity.radioFriendButton.setBackgroundResource(R.drawable.tag_three_second_n);
			activity.radioMineButton.setBackgroundResource(R.drawable.tag_three_third_p);
			activity.radioAllButton.setTextColor(csl_gray);
			activity.radioFriendButton.setTextColor(csl_gray);
			activity.radioMineButton.setTextColor(csl_yellow);
		} else {
			activity.radioAllButton.setBackgroundResource(R.drawable.tag_three_first_p);
			activity.radioFriendButton.setBackgroundResource(R.drawable.tag_three_second_n);
			activity.radioMineButton.setBackgroundResource(R.drawable.tag_three_third_n);
			activity.radioAllButton.setTextColor(csl_yellow);
			activity.radioFriendButton.setTextColor(csl_gray);
			activity.radioMineButton.setTextColor(csl_gray);
		}
		// The title's home (filter) button is hidden only on the friend tab, and the create layout
		// shows only on the mine tab. An index outside 0 to 2 leaves both unchanged but is still
		// passed to the pager.
		switch (index) {
		case 0:
			activity.titleBar.setHomeVisibility(View.VISIBLE);
			activity.createLayout.setVisibility(View.GONE);
			break;
		case 1:
			activity.titleBar.setHomeVisibility(View.GONE);
			activity.createLayout.setVisibility(View.GONE);
			break;
		case 2:
			activity.titleBar.setHomeVisibility(View.VISIBLE);
			activity.createLayout.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
		activity.viewPager.setCurrentItem(index);
	}

	// 为ViewPager提供数据
	final void setPageChangeListener() {
		// Called from onCreate and again after every load, each time with a new adapter built over
		// this activity.
		pageChangeListener = new ActivitiesPagerAdapter(this);
		viewPager.setAdapter(pageChangeListener);
	}

	/**
	 * Maps categoryIndex 0, and any unknown index, to "-1"; indexes 1 to 6 map to one less than
	 * themselves, so index 3 gives "2".
	 */
	final String categoryParam() {
		String str;
		switch (categoryIndex) {
		case 0:
			str = "-1";
			break;
		case 1:
			str = "0";
			break;
		case 2:
			str = "1";
			break;
		case 3:
			str = "2";
			break;
		case 4:
			str = "3";
			break;
		case 5:
			str = "4";
			break;
		case 6:
			str = "5";
			break;
		default:
			str = "-1";
			break;
		}
		return str;
	}

	/**
	 * Maps scopeIndex 0 to "1" and 1 to "2"; 2 or anything else gives "100". hideFilterPanel
	 * stores 100 here when a category is chosen, which lands in the default branch.
	 */
	final String typeParam() {
		String s;
		switch (scopeIndex) {
		case 0:
			s = "1";
			break;
		case 1:
			s = "2";
			break;
		case 2:
			s = "100";
			break;
		default:
			s = "100";
			break;
		}
		return s;
	}

	/**
	 * Maps mineIndex 0 to 3 to all, create, interest and join; any other value falls back to all.
	 */
	final String kindParam() {
		String kind;
		switch (mineIndex) {
		case 0:
			kind = "all";
			break;
		case 1:
			kind = "create";
			break;
		case 2:
			kind = "interest";
			break;
		case 3:
			kind = "join";
			break;
		default:
			kind = "all";
			break;
		}
		return kind;
	}

	/**
	 * 隐藏筛选界面
	 * 
	 * @param scope
	 *            前：scopeIndex 后：mineIndex
	 * @param category
	 *            前：categoryIndex 后：未使用
	 * @param tab
	 *            Tab选项，all（全部）或my（我的）
	 * @param mode
	 *            模式 1:表示筛选时选择了新的范围 其他:表示筛选时选择了新的类别
	 */
	public final void hideFilterPanel(int scope, int category, String tab,
			int mode) {
		// The title bar's back and home handlers and the down icon are restored before any early
		// return, so closing the panel without a change still resets the toolbar.
		filterView
				.setAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_top));
		containerLayout.removeView(filterView);
		titleBar.setBackClickListener(new ActivitiesToolbarBackListener(this));
		titleBar.setHomeVisibility(View.VISIBLE);
		titleBar.setHomeIcon(R.drawable.down);
		titleBar.setHomeClickListener(new ActivitiesFilterClickListener(this));
		if (tab.equals("all")) {
			// No reload when nothing changed. For the my tab only scope is compared, against
			// mineIndex, and category is ignored.
			if (scopeIndex == scope && categoryIndex == category) {
				return;
			}
			// A new scope resets the category to 0, which is sent as "-1". A new category sets
			// scopeIndex to 100, which is sent as "100". For example, mode 0 with category 2 sends
			// type "100" and category "1".
			if (mode == 1) {
				scopeIndex = scope;
				categoryIndex = 0;
			} else {
				scopeIndex = 100;
				categoryIndex = category;
			}
			// Any change resets all three page numbers to 1 and reloads every list. A progress
			// dialog stays up until onDataLoaded closes it.
			allPage = 1;
			friendPage = 1;
			minePage = 1;
			new ActivitiesMainListLoader().execute(this, typeParam(),
					categoryParam(), kindParam(), userInfo.uuid, userInfo.userId);
			showProgressDialog();
		} else if (tab.equals("my")) {
			if (mineIndex == scope) {
				return;
			}
			mineIndex = scope;
			allPage = 1;
			friendPage = 1;
			minePage = 1;
			new ActivitiesMainListLoader().execute(this, typeParam(),
					categoryParam(), kindParam(), userInfo.uuid, userInfo.userId);
			showProgressDialog();
		}
	}

	/**
	 * 展示筛选面板
	 * 
	 * @param tab
	 *            Tab项为全部或我的
	 */
	public final void showFilterPanel(String tab) {
		// While the panel is open, both title buttons get cancel listeners and the home icon
		// points up.
		titleBar.setBackClickListener(new ActivitiesCancelClickListener(this));
		titleBar.setHomeClickListener(new ActivitiesCancelButtonListener(this));
		titleBar.setHomeIcon(R.drawable.up);
		if (tab.equals("all")) {
			filterView = new ActivitiesFilterView(this, scopeIndex,
					categoryIndex, tab);
		} else if (tab.equals("my")) {
			// The my-tab panel receives mineIndex as its scope and -1 as its category.
			filterView = new ActivitiesFilterView(this, mineIndex, -1, tab);
		}
		filterView.setAnimation(AnimationUtils.loadAnimation(this,
				R.anim.slide_in_top));
		// The panel is added full size to the container and brought to the front so it covers the
		// list beneath it.
		containerLayout.addView(filterView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		filterView.bringToFront();
		filterView.setVisibility(View.VISIBLE);
	}

	/**
	 * 当加载完毕后的回调函数
	 * 
	 * @param isOK
	 *            是否加载成功
	 * @param allResult
	 *            全部
	 * @param friendResult
	 *            好友
	 * @param myResult
	 *            我的
	 */
	public final void onDataLoaded(boolean isOK, EventPage allResult,
			EventPage friendResult, EventPage myResult) {
		// The failure branch runs only when isOK is false and all three results are null. If isOK
		// is false but any result is present, the results are still merged.
		loading = false;
		if ((!isOK) && (allResult == null) && (friendResult == null)
				&& (myResult == null)) {
			allItems = new ArrayList();
			friendItems = new ArrayList();
			mineItems = new ArrayList();
			Toast.makeText(ActivitiesMainListActivity.this,
					R.string.network_failed, Toast.LENGTH_SHORT).show();
		} else {
			// 向全部列表中填充数据
			if (allResult != null) {
				// Each list follows the same steps: the result's pageNo becomes the list's page,
				// page 1 replaces the list with a new one, and the events are then appended.
				allPage = allResult.pageNo;
			}
			if (allResult != null && allPage == 1) {
				allItems = new ArrayList();
			}
			if (allResult != null && allResult.events != null
					&& allResult.events.size() > 0) {
				// Ten items per page: with pageNo 2 and totalCount 25, 25 > 20, so hasMoreAll
				// becomes true; with totalCount 20 it becomes false. A null or empty events list
				// leaves the flag unchanged.
				int total = allPage * 10;
				allItems.addAll(allResult.events);
				if (allResult.totalCount > total) {
					hasMoreAll = true;
				} else {
					hasMoreAll = false;
				}
			}

			// 向好友列表中填充数据
			if (friendResult != null) {
				friendPage = friendResult.pageNo;
			}
			if (friendResult != null && friendPage == 1) {
				friendItems = new ArrayList();
			}
			if (friendResult != null && friendResult.events != null
					&& friendResult.events.size() > 0) {
				int total = friendPage * 10;
				friendItems.addAll(friendResult.events);
				if (friendResult.totalCount > total) {
					hasMoreFriend = true;
				} else {
					hasMoreFriend = false;
				}
			}

			// 向我的列表中填充数据
			if (myResult != null) {
				minePage = myResult.pageNo;
			}
			if (myResult != null && minePage == 1) {
				mineItems = new ArrayList();
			}
			if (myResult != null && myResult.events != null
					&& myResult.events.size() > 0) {
				int total = minePage * 10;
				mineItems.addAll(myResult.events);
				if (myResult.totalCount > total) {
					hasMoreMine = true;
				} else {
					hasMoreMine = false;
				}
			}
		}

		// The adapter and listeners are rebuilt after every load, success or failure. The pager
		// then returns to currentTab and the progress dialog closes.
		setPageChangeListener();
		bindListeners();
		viewPager.setCurrentItem(currentTab);
		handler.sendEmptyMessage(0);
		closeProgressDialog();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 100008 switches to the mine tab and reloads with the current filters; any
		// other result code is ignored here.
		if (resultCode == 100008) {
			currentTab = 2;
			new ActivitiesMainListLoader().execute(this, typeParam(),
					categoryParam(), kindParam(), userInfo.uuid, userInfo.userId);
			showProgressDialog();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activities_list_main);

		// The loaded user supplies the uuid and userId passed with every load.
		userInfo = ((MyApplication) getApplication()).loadCurrentUser();

		currentTab = 0;

		containerLayout = (RelativeLayout) findViewById(R.id.filter_layout);
		createLayout = (RelativeLayout) findViewById(R.id.create_layout);
		// Visible at start, although switchToTab hides it on tabs 0 and 1.
		createLayout.setVisibility(View.VISIBLE);
		createLayout
				.setOnClickListener(new ActivityTypeDialogListener(this));
		titleBar = (Title) findViewById(R.id.title_layout);
		titleBar.setTitleText("活动");
		titleBar.setTabVisibility(View.GONE);
		titleBar.setBackClickListener(new ActivitiesNavBackListener(this));
		titleBar.setBackVisibility(View.VISIBLE);
		titleBar.setHomeVisibility(View.VISIBLE);
		titleBar.setHomeIcon(R.drawable.down);
		titleBar.setHomeText("筛选");
		titleBar.setHomeClickListener(new ActivitiesSecondFilterClickListener(
				this));

		viewPager = (ViewPager) findViewById(R.id.mViewPager);

		Resources resources = this.getResources();
		ColorStateList csl_yellow = resources.getColorStateList(R.color.white);
		ColorStateList csl_gray = resources
				.getColorStateList(R.color.bottom_menu_hover);
		// Default radio button is first = zero
		currentTab = 0;
		tabGroup = (RadioGroup) findViewById(R.id.radioGroup);
		radioAllButton = (RadioButton) findViewById(R.id.radioAll);
		radioFriendButton = (RadioButton) findViewById(R.id.radioFriend);
		radioMineButton = (RadioButton) findViewById(R.id.radioMine);
		radioAllButton.setBackgroundResource(R.drawable.tag_three_first_p);
		radioFriendButton.setBackgroundResource(R.drawable.tag_three_second_n);
		radioMineButton.setBackgroundResource(R.drawable.tag_three_third_n);
		radioAllButton.setTextColor(csl_yellow);
		radioFriendButton.setTextColor(csl_gray);
		radioMineButton.setTextColor(csl_gray);

		// The pager and listeners are bound before any data arrives, so the lists stay empty until
		// the first onDataLoaded.
		setPageChangeListener();
		bindListeners();

		allItems = new ArrayList();
		friendItems = new ArrayList();
		mineItems = new ArrayList();

		viewPager.setCurrentItem(currentTab);
		handler.sendEmptyMessage(0);

		// Without a network no load starts, so the lists stay empty and loading stays true.
		if (isNetworkAvailable(getApplicationContext())) {
			new ActivitiesMainListLoader().execute(this, typeParam(),
					categoryParam(), kindParam(), userInfo.uuid, userInfo.userId);
			showProgressDialog();
		} else {
			showNetworkErrorDialog();
		}
	}
}
