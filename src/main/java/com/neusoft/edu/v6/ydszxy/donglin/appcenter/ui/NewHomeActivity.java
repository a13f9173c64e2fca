/*
 * Runs the main screen after login: a title bar, a content area that holds page views, four bottom
 * tab buttons and a fan-out composer menu. Every method that switches pages finds or creates one
 * page view in contentLayout, brings it to the front, hides children of other view classes, sets
 * currentPage and usually adjusts the title bar, sometimes through selectTab. onBackPressed and
 * onKeyDown read currentPage to decide where back leads, often removing the page being left.
 * onCreate wires the tabs, seeds the per-user list of built-in apps through initLocalApps, starts
 * push and polling services, and registers a receiver that refreshes my apps when a download
 * succeeds.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.edu.a.app.AppInfo;
import com.neusoft.edu.message.MessageDetail;
import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.DeviceUtil;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.database.AppDatabaseHelper;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.AppDetailView2;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.AppGridView;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.AppGridView2;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.AppListView;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.AppListView2;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.ChoosePicSettingView;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.DetailView;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.GroupChooseView;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.HomeListView;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.HomePageView;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.MainListView;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.MoreAppsView;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.QuanziStringReceiver;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.RefreshListLayout;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.SettingView;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.WebPageView;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.WebViewLayout;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.service.XGPushService;

import geniuz.myPathbutton.composerLayout;

import java.util.List;

public class NewHomeActivity extends BaseActivity {

	/**
	 * Shared by all pages: each page method overwrites its text, icons, visibility and click
	 * listeners, so a page must set every part of it that it depends on.
	 */
	public Title titleBar;
	/**
	 * Holds the latest popup from showPopup so dismissPopup can close it; null until showPopup
	 * first runs.
	 */
	private PopupWindow popupWindow;
	/**
	 * Set only when showSchool creates a WebPageView, and reused while that view stays in
	 * contentLayout.
	 */
	private WebPageView schoolView;
	private NewHomeActivity$UpdateReceiver updateReceiver;
	/**
	 * Holds one of the page codes below; onBackPressed and onKeyDown choose their action from it,
	 * so every page method must set it.
	 */
	private int currentPage;
	private int currentTab = 1;
	/**
	 * Read only in onBackPressed: 0 sends back to showHomeTab and 1 to showMainView for two pages,
	 * and 2 makes leaving the detail page store its index and open the message center; the initial
	 * -1 matches none of these.
	 */
	private int navigationMode = -1;
	public int pendingCount = 0;

	public NewHomeActivity(){

	}

	/**
	 * Tab numbers for selectTab; as final fields with constant initialisers they are compile-time
	 * constants, which lets them serve as case labels.
	 */
	final int messageTab = 1;
	final int circleTab = 2;
	final int myAppTab = 3;
	final int settingsTab = 4;
	/**
	 * Page codes stored in currentPage and compared by value in onBackPressed and onKeyDown, so
	 * each one must stay distinct.
	 */
	final int mainPage = 10004;
	final int unusedPage5 = 10005;
	final int unusedPage6 = 10006;
	final int unusedPage7 = 10007;
	final int settingsPage = 10008;
	final int licensePage = 10009;
	final int unusedPage10 = 10010;
	final int unusedPage11 = 10011;
	final int changePasswordPage = 10012;
	final int unusedPage14 = 10014;
	final int unusedPage15 = 10015;
	final int unusedPage16 = 10016;
	final int unusedPage17 = 10017;
	final int detailPage = 10018;
	final int messagePage = 10019;
	final int messageDetailPage = 10020;
	final int unusedPage21 = 10021;
	final int unusedPage22 = 10022;
	final int homeMenuPage = 10023;
	final int unusedPage24 = 10024;
	final int unusedPage25 = 10025;
	final int unusedPage26 = 10026;
	final int unusedPage27 = 10027;
	final int circleListPage = 10030;
	final int appListPage = 10031;
	final int myAppsPage = 10032;
	final int appGridPage = 10033;
	final int appDetailPage = 10034;
	final int searchPage = 10035;
	final int circlePage = 10036;
	final int unusedPage37 = 10037;
	final int schoolPage = 10038;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is checked before requestCode: the two custom result codes go to the circle
		// view or the message detail view whatever the request was, and only a standard OK result
		// reaches the request switch.
		if (resultCode == 1000001 && circleView != null) {
			circleView.loadNextPage(resultCode);
		} else if (resultCode == 100000 && messageDetailView != null) {
			messageDetailView.reload();
		} else if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// These four request codes are forwarded to settingsView, which only showSettings
			// creates, so showSettings must have run before such a result arrives.
			case 1001:
			case 1002:
			case 1003:
			case 1004:
				settingsView.handleActivityResult(requestCode, resultCode, data);
				break;
			default:
				break;
			}
		}
	}

	// 底部菜单点击时，改变标题及按钮图标显示
	private void selectTab(int tabIndex) {
		// Back and home are hidden first so a tab never inherits buttons left by a sub-page; an
		// index outside 1 to 4 stops after this reset and leaves the title text and tab colours
		// unchanged.
		currentTab = tabIndex;
		titleBar.setVisibility(View.VISIBLE);
		titleBar.setBackVisibility(View.INVISIBLE);
		titleBar.setHomeVisibility(View.INVISIBLE);
		Resources resources = getResources();
		// csl_n is the normal label colour and csl_p the highlighted one; each case gives csl_p to
		// exactly one label and the pressed icon to the matching image.
		ColorStateList csl_n = (ColorStateList) resources
				.getColorStateList(R.color.bottom_menu_normal);
		ColorStateList csl_p = (ColorStateList) resources
				.getColorStateList(R.color.bottom_menu_hover);

		switch (tabIndex) {
		case messageTab:
			titleBar.setBackVisibility(View.INVISIBLE);
			titleBar.setHomeVisibility(View.INVISIBLE);
			titleBar.setTitleText("消息中心");
			this.freshText.setTextColor(csl_p);
			this.noticeText.setTextColor(csl_n);
			this.arrangeText.setTextColor(csl_n);
			this.moreText.setTextColor(csl_n);
			this.freshImage
					.setBackgroundResource(R.drawable.newhome_alert_btn_p);
			this.noticeImage
					.setBackgroundResource(R.drawable.newhome_circle_btn_n);
			this.arrangeImage
					.setBackgroundResource(R.drawable.newhome_appcenter_btn_n);
			this.moreImage.setBackgroundResource(R.drawable.newhome_setting_btn_n);

			break;

		case circleTab:
			titleBar.setBackVisibility(View.INVISIBLE);
			titleBar.setHomeVisibility(View.VISIBLE);
			titleBar.setTitleText("圈子");
			titleBar.setHomeIcon(R.drawable.prev);
			titleBar.setHomeText("列表");
			// Only the circle tab shows the home button, and a new listener for it is installed on
			// every selection of this tab.
			titleBar.setHomeClickListener(new NewHomeCircleListClickListener(this));
			this.freshText.setTextColor(csl_n);
			this.noticeText.setTextColor(csl_p);
			this.arrangeText.setTextColor(csl_n);
			this.moreText.setTextColor(csl_n);
			this.freshImage
					.setBackgroundResource(R.drawable.newhome_alert_btn_n);
			this.noticeImage
					.setBackgroundResource(R.drawable.newhome_circle_btn_p);
			this.arrangeImage
					.setBackgroundResource(R.drawable.newhome_appcenter_btn_n);
			this.moreImage.setBackgroundResource(R.drawable.newhome_setting_btn_n);

			break;

		case myAppTab:
			titleBar.setBackVisibility(View.INVISIBLE);
			titleBar.setHomeVisibility(View.INVISIBLE);
			titleBar.setTitleText("我的应用");
			this.freshText.setTextColor(csl_n);
			this.noticeText.setTextColor(csl_n);
			this.arrangeText.setTextColor(csl_p);
			this.moreText.setTextColor(csl_n);
			this.freshImage
					.setBackgroundResource(R.drawable.newhome_alert_btn_n);
			this.noticeImage
					.setBackgroundResource(R.drawable.newhome_circle_btn_n);
			this.arrangeImage
					.setBackgroundResource(R.drawable.newhome_appcenter_btn_p);
			this.moreImage.setBackgroundResource(R.drawable.newhome_setting_btn_n);

			break;
		case settingsTab:
			titleBar.setBackVisibility(View.INVISIBLE);
			titleBar.setHomeVisibility(View.INVISIBLE);
			titleBar.setTitleText("设置");
			this.freshText.setTextColor(csl_n);
			this.noticeText.setTextColor(csl_n);
			this.arrangeText.setTextColor(csl_n);
			this.moreText.setTextColor(csl_p);
			this.freshImage
					.setBackgroundResource(R.drawable.newhome_alert_btn_n);
			this.noticeImage
					.setBackgroundResource(R.drawable.newhome_circle_btn_n);
			this.arrangeImage
					.setBackgroundResource(R.drawable.newhome_appcenter_btn_n);
			this.moreImage.setBackgroundResource(R.drawable.newhome_setting_btn_p);

			break;
		default:
			break;
		}
	}

	// 初始化本地应用列表：补充缺少的本地应用，移除已下线的本地应用
	static void initLocalApps(NewHomeActivity activity) {
		// Needs a non-null getUser(), since userId is read here and again in the final saveAll.
		// Each built-in app is added only when no entry has its appId yet. A new entry gets order
		// = current list size, so it goes after the existing ones: with 5 entries the next app
		// gets order 5, and the one after that gets 6.
		boolean addScoreQuery = true;
		// The helper must be initialised before the first read, insert or delete.
		AppDatabaseHelper.getInstance(activity, "LocalAppInfo", 1);
		// list is changed in place and saved whole at the end; entries appended below are also
		// stored one at a time as they are added.
		List list = AppDatabaseHelper.getAppInfoListByUser(activity.getCurrentUser().userId);

		// Each built-in entry follows the same steps: build the AppInfo, scan the whole list for
		// its appId with no early exit, so any match clears the flag, and append and store it only
		// when it is absent.
		AppInfo noticeApp = new AppInfo();
		noticeApp.name = "\u5168\u6821\u901a\u77e5";
		noticeApp.description = "\u901a\u77e5\u5e94\u7528\uff0c\u9762\u5411\u6240\u6709\u7528\u6237";
		noticeApp.appId = "noticeLocalApp";
		noticeApp.htmlUrl = "";
		noticeApp.type = "localApp";
		boolean addNotice = true;
		for (int j = 0; j < list.size(); j++) {
			// Entries are matched by appId, so every stored entry needs a non-null appId.
			if (((AppInfo) list.get(j)).appId.equals(noticeApp.appId)) {
				addNotice = false;
			}
		}
		if (addNotice) {
			noticeApp.index = list.size();
			list.add(noticeApp);
			AppDatabaseHelper.saveLocalAppListByAppid(noticeApp);
		}

		// This appId is removed instead of added: a stored entry is deleted from the database and
		// dropped from list, and nothing in this method adds it back.
		AppInfo zhanneiApp = new AppInfo();
		zhanneiApp.name = "\u7ad9\u5185\u4fe1";
		zhanneiApp.description = "\u7ad9\u5185\u4fe1\uff0c\u9762\u5411\u767b\u5f55\u7528\u6237";
		zhanneiApp.appId = "zhanneiLocalApp";
		zhanneiApp.htmlUrl = "";
		zhanneiApp.type = "localApp";
		for (int j = 0; j < list.size(); j++) {
			if (((AppInfo) list.get(j)).appId.equals(zhanneiApp.appId)) {
				AppDatabaseHelper.deleteLocalAppListByAppid(zhanneiApp.appId);
				list.remove(j);
			}
		}

		AppInfo xiangceApp = new AppInfo();
		xiangceApp.name = "\u76f8\u518c";
		xiangceApp.description = "\u76f8\u518c\u5e94\u7528\uff0c\u9762\u5411\u6559\u5de5";
		xiangceApp.appId = "xiangceLocalApp";
		xiangceApp.htmlUrl = "";
		xiangceApp.type = "localApp";
		boolean addXiangce = true;
		for (int j = 0; j < list.size(); j++) {
			if (((AppInfo) list.get(j)).appId.equals(xiangceApp.appId)) {
				addXiangce = false;
			}
		}
		if (addXiangce) {
			xiangceApp.index = list.size();
			list.add(xiangceApp);
			AppDatabaseHelper.saveLocalAppListByAppid(xiangceApp);
		}

		// Indexes come from the list size after the removal above, so a removed entry lowers the
		// next index: 12 entries including the removed one leave 11, and a new entry here gets 11.
		AppInfo officeMailApp = new AppInfo();
		officeMailApp.name = "\u7ad9\u5185\u4fe1\u7bb1";
		officeMailApp.description = "\u7ad9\u5185\u4fe1\u7bb1\u5e94\u7528\uff0c\u9762\u5411\u5168\u90e8\u7528\u6237";
		officeMailApp.appId = "officeMailLocalApp";
		officeMailApp.htmlUrl = "";
		officeMailApp.type = "localApp";
		boolean addOfficeMail = true;
		for (int j = 0; j < list.size(); j++) {
			if (((AppInfo) list.get(j)).appId.equals(officeMailApp.appId)) {
				addOfficeMail = false;
			}
		}
		if (addOfficeMail) {
			officeMailApp.index = list.size();
			list.add(officeMailApp);
			AppDatabaseHelper.saveLocalAppListByAppid(officeMailApp);
		}

		AppInfo huodongApp = new AppInfo();
		huodongApp.name = "\u6d3b\u52a8";
		huodongApp.description = "\u6d3b\u52a8\u5e94\u7528\uff0c\u9762\u5411\u5168\u90e8\u7528\u6237";
		huodongApp.appId = "huodongLocalApp";
		huodongApp.htmlUrl = "";
		huodongApp.type = "localApp";
		boolean addHuodong = true;
		for (int j = 0; j < list.size(); j++) {
			if (((AppInfo) list.get(j)).appId.equals(huodongApp.appId)) {
				addHuodong = false;
			}
		}
		if (addHuodong) {
			huodongApp.index = list.size();
			list.add(huodongApp);
			AppDatabaseHelper.saveLocalAppListByAppid(huodongApp);
		}

		AppInfo lostApp = new AppInfo();
		lostApp.name = "\u5931\u7269\u62db\u9886";
		lostApp.description = "\u5931\u7269\u62db\u9886\u5e94\u7528\uff0c\u9762\u5411\u5168\u90e8\u7528\u6237";
		lostApp.appId = "lostLocalApp";
		lostApp.htmlUrl = "";
		lostApp.type = "localApp";
		boolean addLost = true;
		for (int j = 0; j < list.size(); j++) {
			if (((AppInfo) list.get(j)).appId.equals(lostApp.appId)) {
				addLost = false;
			}
		}
		if (addLost) {
			lostApp.index = list.size();
			list.add(lostApp);
			AppDatabaseHelper.saveLocalAppListByAppid(lostApp);
		}

		AppInfo calendarApp = new AppInfo();
		calendarApp.name = "\u65e5\u7a0b";
		calendarApp.description = "\u65e5\u7a0b\u5e94\u7528\uff0c\u9762\u5411\u5168\u90e8\u7528\u6237";
		calendarApp.appId = "calendarLocalApp";
		calendarApp.htmlUrl = "";
		calendarApp.type = "localApp";
		boolean addCalendar = true;
		for (int j = 0; j < list.size(); j++) {
			if (((AppInfo) list.get(j)).appId.equals(calendarApp.appId)) {
				addCalendar = false;
			}
		}
		if (addCalendar) {
			calendarApp.index = list.size();
			list.add(calendarApp);
			AppDatabaseHelper.saveLocalAppListByAppid(calendarApp);
		}

		AppInfo personalApp = new AppInfo();
		personalApp.name = "\u4e2a\u4eba\u4e3b\u9875";
		personalApp.description = "\u4e2a\u4eba\u4e3b\u9875\u5e94\u7528\uff0c\u9762\u5411\u5168\u90e8\u7528\u6237";
		personalApp.appId = "personalLocalApp";
		personalApp.htmlUrl = "";
		personalApp.type = "localApp";
		boolean addPersonal = true;
		for (int j = 0; j < list.size(); j++) {
			if (((AppInfo) list.get(j)).appId.equals(personalApp.appId)) {
				addPersonal = false;
			}
		}
		if (addPersonal) {
			personalApp.index = list.size();
			list.add(personalApp);
			AppDatabaseHelper.saveLocalAppListByAppid(personalApp);
		}

		// Same removal pattern: this appId is taken out of both the database and list and is not
		// added back.
		AppInfo oaApp = new AppInfo();
		oaApp.name = "\u529e\u516cOA";
		oaApp.description = "\u529e\u516cOA\u5e94\u7528\uff0c\u9762\u5411\u5168\u90e8\u7528\u6237";
		oaApp.appId = "oaLocalApp";
		oaApp.htmlUrl = "";
		oaApp.type = "localApp";
		for (int j = 0; j < list.size(); j++) {
			if (((AppInfo) list.get(j)).appId.equals(oaApp.appId)) {
				AppDatabaseHelper.deleteLocalAppListByAppid(oaApp.appId);
				list.remove(j);
			}
		}

		AppInfo schoolApp = new AppInfo();
		schoolApp.name = "\u5b66\u6821\u7b80\u4ecb";
		schoolApp.description = "\u5b66\u6821\u7b80\u4ecb\u5e94\u7528\uff0c\u9762\u5411\u5168\u90e8\u7528\u6237";
		schoolApp.appId = "schoolLocalApp";
		schoolApp.htmlUrl = "";
		schoolApp.type = "localApp";
		boolean addSchool = true;
		for (int j = 0; j < list.size(); j++) {
			if (((AppInfo) list.get(j)).appId.equals(schoolApp.appId)) {
				addSchool = false;
			}
		}
		if (addSchool) {
			schoolApp.index = list.size();
			list.add(schoolApp);
			AppDatabaseHelper.saveLocalAppListByAppid(schoolApp);
		}

		AppInfo mapApp = new AppInfo();
		mapApp.name = "\u6821\u56ed\u4ea4\u901a";
		mapApp.description = "\u6821\u56ed\u4ea4\u901a\u5e94\u7528\uff0c\u9762\u5411\u5168\u90e8\u7528\u6237";
		mapApp.appId = "mapLocalApp";
		mapApp.htmlUrl = "";
		mapApp.type = "localApp";
		boolean addMap = true;
		for (int j = 0; j < list.size(); j++) {
			if (((AppInfo) list.get(j)).appId.equals(mapApp.appId)) {
				addMap = false;
			}
		}
		if (addMap) {
			mapApp.index = list.size();
			list.add(mapApp);
			AppDatabaseHelper.saveLocalAppListByAppid(mapApp);
		}

		AppInfo friendApp = new AppInfo();
		friendApp.name = "\u597d\u53cb";
		friendApp.description = "\u597d\u53cb\u5e94\u7528\uff0c\u9762\u5411\u5168\u90e8\u7528\u6237";
		friendApp.appId = "friendLocalApp";
		friendApp.htmlUrl = "";
		friendApp.type = "localApp";
		boolean addFriend = true;
		for (int j = 0; j < list.size(); j++) {
			if (((AppInfo) list.get(j)).appId.equals(friendApp.appId)) {
				addFriend = false;
			}
		}
		if (addFriend) {
			friendApp.index = list.size();
			list.add(friendApp);
			AppDatabaseHelper.saveLocalAppListByAppid(friendApp);
		}

		AppInfo collectApp = new AppInfo();
		collectApp.name = "\u6536\u85cf";
		collectApp.description = "\u6536\u85cf\u5e94\u7528\uff0c\u9762\u5411\u6240\u6709\u7528\u6237";
		collectApp.appId = "collectLocalApp";
		collectApp.htmlUrl = "";
		collectApp.type = "localApp";
		boolean addCollect = true;
		for (int j = 0; j < list.size(); j++) {
			if (((AppInfo) list.get(j)).appId.equals(collectApp.appId)) {
				addCollect = false;
			}
		}
		if (addCollect) {
			collectApp.index = list.size();
			list.add(collectApp);
			AppDatabaseHelper.saveLocalAppListByAppid(collectApp);
		}

		AppInfo twitterApp = new AppInfo();
		twitterApp.name = "\u5fae\u535a";
		twitterApp.description = "\u5fae\u535a\u5e94\u7528\uff0c\u9762\u5411\u6240\u6709\u7528\u6237";
		twitterApp.appId = "twitterLocalApp";
		twitterApp.htmlUrl = "";
		twitterApp.type = "localApp";
		boolean addTwitter = true;
		for (int j = 0; j < list.size(); j++) {
			if (((AppInfo) list.get(j)).appId.equals(twitterApp.appId)) {
				addTwitter = false;
			}
		}
		if (addTwitter) {
			twitterApp.index = list.size();
			list.add(twitterApp);
			AppDatabaseHelper.saveLocalAppListByAppid(twitterApp);
		}

		AppInfo shareApp = new AppInfo();
		shareApp.name = "\u5206\u4eab";
		shareApp.description = "\u5206\u4eab\u5e94\u7528\uff0c\u9762\u5411\u6240\u6709\u7528\u6237";
		shareApp.appId = "shareLocalApp";
		shareApp.htmlUrl = "";
		shareApp.type = "localApp";
		boolean addShare = true;
		for (int j = 0; j < list.size(); j++) {
			if (((AppInfo) list.get(j)).appId.equals(shareApp.appId)) {
				addShare = false;
			}
		}
		if (addShare) {
			shareApp.index = list.size();
			list.add(shareApp);
			AppDatabaseHelper.saveLocalAppListByAppid(shareApp);
		}

		AppInfo officePhoneApp = new AppInfo();
		officePhoneApp.name = "\u529e\u516c\u7535\u8bdd";
		officePhoneApp.description = "\u529e\u516c\u7535\u8bdd\u5e94\u7528\uff0c\u9762\u5411\u6240\u6709\u7528\u6237";
		officePhoneApp.appId = "officePhoneLocalApp";
		officePhoneApp.htmlUrl = "";
		officePhoneApp.type = "localApp";
		boolean addOfficePhone = true;
		for (int j = 0; j < list.size(); j++) {
			if (((AppInfo) list.get(j)).appId.equals(officePhoneApp.appId)) {
				addOfficePhone = false;
			}
		}
		if (addOfficePhone) {
			officePhoneApp.index = list.size();
			list.add(officePhoneApp);
			AppDatabaseHelper.saveLocalAppListByAppid(officePhoneApp);
		}

		AppInfo voteApp = new AppInfo();
		voteApp.name = "\u6295\u7968";
		voteApp.description = "\u6295\u7968\u5e94\u7528\uff0c\u9762\u5411\u6240\u6709\u7528\u6237";
		voteApp.appId = "voteLocalApp";
		voteApp.htmlUrl = "";
		voteApp.type = "localApp";
		boolean addVote = true;
		for (int j = 0; j < list.size(); j++) {
			if (((AppInfo) list.get(j)).appId.equals(voteApp.appId)) {
				addVote = false;
			}
		}
		if (addVote) {
			voteApp.index = list.size();
			list.add(voteApp);
			AppDatabaseHelper.saveLocalAppListByAppid(voteApp);
		}

		AppInfo qaApp = new AppInfo();
		qaApp.name = "\u4f60\u95ee\u6211\u7b54";
		qaApp.description = "\u4f60\u95ee\u6211\u7b54\u5e94\u7528\uff0c\u9762\u5411\u6240\u6709\u7528\u6237";
		qaApp.appId = "QandALocalApp";
		qaApp.htmlUrl = "";
		qaApp.type = "localApp";
		boolean addQa = true;
		for (int j = 0; j < list.size(); j++) {
			if (((AppInfo) list.get(j)).appId.equals(qaApp.appId)) {
				addQa = false;
			}
		}
		if (addQa) {
			qaApp.index = list.size();
			list.add(qaApp);
			AppDatabaseHelper.saveLocalAppListByAppid(qaApp);
		}

		AppInfo questionnaireApp = new AppInfo();
		questionnaireApp.name = "\u95ee\u5377\u8c03\u67e5";
		questionnaireApp.description = "\u95ee\u5377\u8c03\u67e5\u5e94\u7528\uff0c\u9762\u5411\u6240\u6709\u7528\u6237";
		questionnaireApp.appId = "QuestionnaireLocalApp";
		questionnaireApp.htmlUrl = "";
		questionnaireApp.type = "localApp";
		boolean addQuestionnaire = true;
		for (int j = 0; j < list.size(); j++) {
			if (((AppInfo) list.get(j)).appId.equals(questionnaireApp.appId)) {
				addQuestionnaire = false;
			}
		}
		if (addQuestionnaire) {
			questionnaireApp.index = list.size();
			list.add(questionnaireApp);
			AppDatabaseHelper.saveLocalAppListByAppid(questionnaireApp);
		}

		AppInfo courseApp = new AppInfo();
		courseApp.name = "\u8bfe\u8868\u67e5\u8be2";
		courseApp.description = "\u8bfe\u8868\u67e5\u8be2\u5e94\u7528\uff0c\u9762\u5411\u6240\u6709\u7528\u6237";
		courseApp.appId = "courseSchedualLocalApp";
		courseApp.htmlUrl = "";
		courseApp.type = "localApp";
		boolean addCourse = true;
		for (int j = 0; j < list.size(); j++) {
			if (((AppInfo) list.get(j)).appId.equals(courseApp.appId)) {
				addCourse = false;
			}
		}
		if (addCourse) {
			courseApp.index = list.size();
			list.add(courseApp);
			AppDatabaseHelper.saveLocalAppListByAppid(courseApp);
		}

		// 成绩查询只对身份类型为 1 或 2 的用户开放
		UserInfo user = activity.getCurrentUser();
		// Constants are compared first, so a null idType or appId counts as no match rather than
		// throwing; a user with a null idType therefore falls into this branch and loses any
		// stored score-query entry.
		if (user != null && !"1".equals(user.idType) && !"2".equals(user.idType)) {
			for (int j = 0; j < list.size(); j++) {
				int index;
				if ("scoreQueryLocalApp".equals(((AppInfo) list.get(j)).appId)) {
					index = j;
				} else {
					index = -1;
				}
				if (index != -1) {
					list.remove(index);
					AppDatabaseHelper.deleteLocalAppListByAppid("scoreQueryLocalApp");
				}
			}
		}
		// The two conditions exclude each other, so in one pass the score-query entry is either
		// removed or kept or added, never removed and then re-added; a new one gets index = list
		// size like the others.
		if (user != null && ("1".equals(user.idType) || "2".equals(user.idType))) {
			AppInfo scoreApp = new AppInfo();
			scoreApp.name = "\u6210\u7ee9\u67e5\u8be2";
			scoreApp.description = "\u6210\u7ee9\u67e5\u8be2\u5e94\u7528\uff0c\u9762\u5411\u6240\u6709\u7528\u6237";
			scoreApp.appId = "scoreQueryLocalApp";
			scoreApp.htmlUrl = "";
			scoreApp.type = "localApp";
			for (int j = 0; j < list.size(); j++) {
				if (((AppInfo) list.get(j)).appId.equals(scoreApp.appId)) {
					addScoreQuery = false;
				}
			}
			if (addScoreQuery) {
				scoreApp.index = list.size();
				list.add(scoreApp);
				AppDatabaseHelper.saveLocalAppListByAppid(scoreApp);
			}
		}
		// Hands the whole list, existing and newly added entries in their current order, to the
		// helper under the user's id.
		AppDatabaseHelper.saveLocalAppListByUser(list, activity.getCurrentUser().userId);
	}

	/**
	 * Static so code that holds the activity can reset overlayShown; unlike onBackPressed it only
	 * clears the flag and leaves the overlay view, the composer and the tab buttons as they are.
	 */
	static void clearOverlayFlag(NewHomeActivity activity) {
		activity.overlayShown = false;
	}

	// 显示主菜单
	final void showMainView() {
		// The loop finds the first MoreAppsView child; ending with i equal to the child count
		// means there is none.
		int i = 0;
		for (; i < contentLayout.getChildCount(); i++) {
			if (contentLayout.getChildAt(i) instanceof MoreAppsView)
				break;
		}
		if (i != contentLayout.getChildCount()) {
			// Reuse relies on homeView pointing at that child, which holds when homeView was the
			// one added in the else branch.
			homeView.bringToFront();
			homeView.setVisibility(View.VISIBLE);
		} else {
			homeView = new MoreAppsView(this);
			contentLayout.addView(homeView, new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		}

		for (int j = 0; j < contentLayout.getChildCount(); j++) {
			if (contentLayout.getChildAt(j) instanceof MoreAppsView) {
				continue;
			} else {
				contentLayout.getChildAt(j).setVisibility(View.GONE);
			}
		}
		// mainPage makes back exit the app, and this page is shown under the settings tab
		// highlight and title.
		currentPage = mainPage;
		selectTab(settingsTab);
	}

	// 显示主页
	final void showHomeTab() {
		int i = 0;
		for (; i < contentLayout.getChildCount(); i++) {
			if (contentLayout.getChildAt(i) instanceof HomePageView)
				break;
		}
		// 判断应该显示的界面是不是有，如果有，显示那个，否则创建一个
		if (i == contentLayout.getChildCount() || needsReload == true) {
			// needsReload forces a fresh HomePageView even when one exists; the old one stays in
			// contentLayout, and because the hide loop below skips every HomePageView it keeps its
			// visibility while the new, last-added one draws on top. Clearing the flag lets later
			// calls reuse loadingView.
			loadingView = new HomePageView(this);
			contentLayout.addView(loadingView, new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			needsReload = false;
		} else {
			loadingView.bringToFront();
			loadingView.setVisibility(View.VISIBLE);
		}

		// 设置其他组件状态不可见，防止出现重叠的问题
		for (int j = 0; j < contentLayout.getChildCount(); j++) {
			if (contentLayout.getChildAt(j) instanceof HomePageView) {
				continue;
			} else {
				contentLayout.getChildAt(j).setVisibility(View.GONE);
			}
		}
		// homeMenuPage is one of the root pages whose back press goes to the double-press exit in
		// onKeyDown.
		currentPage = homeMenuPage;
		selectTab(messageTab);
	}

	// 移除我的应用、设置、主页和圈子以外的所有视图
	public final void removeSecondaryViews() {
		// Walks from the last child down so removing one does not shift the indexes still to be
		// visited; a forward loop would skip the child after each removal.
		for (int i = contentLayout.getChildCount() - 1; i >= 0; i--) {
			View childView = contentLayout.getChildAt(i);
			if (!(childView instanceof AppGridView2)
					&& !(childView instanceof SettingView)
					&& !(childView instanceof HomePageView)
					&& !(childView instanceof AppListView2)) {
				contentLayout.removeView(childView);
			}
		}
	}

	// 显示某一类消息的列表
	public final void showMessageCategory(int type) {
		// type picks the title: 0 to 5 have their own text and any other value uses the general
		// message-center title; the same type is passed on to the new list view.
		switch (type) {
		case 0:
			titleBar.setTitleText("待办事宜");
			break;
		case 1:
			titleBar.setTitleText("请求");
			break;
		case 2:
			titleBar.setTitleText("站内信");
			break;
		case 3:
			titleBar.setTitleText("提醒");
			break;
		case 4:
			titleBar.setTitleText("@我的");
			break;
		case 5:
			titleBar.setTitleText("系统消息");
			break;
		default:
			titleBar.setTitleText("消息中心");
			break;
		}
		titleBar.setBackIcon();
		titleBar.setBackVisibility(View.VISIBLE);
		titleBar.setHomeVisibility(View.INVISIBLE);
		titleBar.setBackClickListener(new NewHomeMessageBackListener(this));

		for (int i = 0; i < contentLayout.getChildCount()
				&& !(contentLayout.getChildAt(i) instanceof RefreshListLayout); i++) {
		}
		// A new RefreshListLayout is added on every call and messageView is pointed at it; earlier
		// ones stay in contentLayout and are not hidden by the loop below, which skips every
		// RefreshListLayout.
		messageView = new RefreshListLayout(this, type);
		contentLayout.addView(messageView, new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		messageView.bringToFront();
		messageView.setVisibility(View.VISIBLE);
		// searchPage makes back return to showHomeTab.
		currentPage = searchPage;

		for (int j = 0; j < contentLayout.getChildCount(); j++) {
			if (contentLayout.getChildAt(j) instanceof RefreshListLayout) {
				continue;
			}
			contentLayout.getChildAt(j).setVisibility(View.GONE);
		}
	}

	// 点击了消息列表中的消息，跳转至详情页面
	public final void showMessageDetail(MessageDetail messageDetail) {

		titleBar.setTitleText("站内信详情");
		titleBar.setBackIcon();
		titleBar.setBackVisibility(View.VISIBLE);
		titleBar.setHomeVisibility(View.INVISIBLE);
		titleBar.setBackClickListener(new NewHomeMessageDetailBackListener(this));

		int i = 0;
		for (; i < contentLayout.getChildCount(); i++) {
			if (contentLayout.getChildAt(i) instanceof MainListView)
				break;
		}
		// A MainListView already in contentLayout is reused as it is, keeping the message it was
		// built with; back from this page removes it, so the next call builds one for the new
		// message.
		if (i == contentLayout.getChildCount()) {
			messageDetailView = new MainListView(this, messageDetail.msgId,
					messageDetail.resourceId22);
			contentLayout.addView(messageDetailView, new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		}

		messageDetailView.bringToFront();
		messageDetailView.setVisibility(View.VISIBLE);
		currentPage = messageDetailPage;

		for (int j = 0; j < contentLayout.getChildCount(); j++) {
			if (contentLayout.getChildAt(j) instanceof MainListView) {
				continue;
			}
			contentLayout.getChildAt(j).setVisibility(View.GONE);
		}
	}

	// 显示消息中心
	public final void showMessageCenter() {
		titleBar.setTitleText("站内信");
		titleBar.setBackIcon();
		titleBar.setBackVisibility(View.VISIBLE);
		titleBar.setHomeVisibility(View.INVISIBLE);
		titleBar.setBackClickListener(new HomeMenuClickListener(this));

		int i = 0;
		for (; i < contentLayout.getChildCount(); i++) {
			if (contentLayout.getChildAt(i) instanceof HomeListView)
				break;
		}
		// The message list is built once and then reused; back from messagePage shows my apps and
		// removes it, so the next visit builds a new one.
		if (i == contentLayout.getChildCount()) {
			messageListView = new HomeListView(this);
			contentLayout.addView(messageListView, new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		}

		messageListView.bringToFront();
		messageListView.setVisibility(View.VISIBLE);
		currentPage = messagePage;

		for (int j = 0; j < contentLayout.getChildCount(); j++) {
			if (contentLayout.getChildAt(j) instanceof HomeListView) {
				continue;
			}
			contentLayout.getChildAt(j).setVisibility(View.GONE);
		}

	}

	// 显示我的应用模块
	public final void showMyApps() {
		int i = 0;
		for (; i < contentLayout.getChildCount(); i++) {
			if (contentLayout.getChildAt(i) instanceof AppGridView2)
				break;
		}
		// A new grid is only added, while an existing one is brought forward and refreshApps is
		// called; the download receiver's call takes this second path once the grid exists.
		if (i == contentLayout.getChildCount()) {

			myAppsView = new AppGridView2(this);
			contentLayout.addView(myAppsView, new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		} else {

			myAppsView.bringToFront();
			myAppsView.refreshApps();
			myAppsView.setVisibility(View.VISIBLE);
		}

		for (int j = 0; j < contentLayout.getChildCount(); j++) {
			if (contentLayout.getChildAt(j) instanceof AppGridView2) {
				continue;
			}
			contentLayout.getChildAt(j).setVisibility(View.GONE);
		}

		// myAppsPage is a root page: its back press is taken by the double-press exit in
		// onKeyDown.
		currentPage = myAppsPage;
		selectTab(myAppTab);
	}

	// 显示圈子主界面
	public final void showCircle() {
		int i = 0;
		for (; i < contentLayout.getChildCount(); i++) {
			if (contentLayout.getChildAt(i) instanceof AppListView2)
				break;
		}
		// Built once and reused; circleView is also the target of the custom result code handled
		// in onActivityResult.
		if (i == contentLayout.getChildCount()) {
			circleView = new AppListView2(this);
			contentLayout.addView(circleView, new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		} else {
			circleView.bringToFront();
			circleView.setVisibility(View.VISIBLE);
		}
		for (int j = 0; j < contentLayout.getChildCount(); j++) {
			if (contentLayout.getChildAt(j) instanceof AppListView2) {
				continue;
			}
			contentLayout.getChildAt(j).setVisibility(View.GONE);
		}
		currentPage = circlePage;
		// Selecting the circle tab also installs the home button that leads to the circle list.
		selectTab(circleTab);
	}

	// 显示圈子列表
	public final void showCircleList() {
		titleBar.setTitleText("圈子列表");
		titleBar.setHomeVisibility(View.INVISIBLE);
		titleBar.setBackIcon();
		titleBar.setBackVisibility(View.VISIBLE);
		titleBar.setBackClickListener(new NewHomeCollapseMenuListener(this));

		int i = 0;
		for (; i < contentLayout.getChildCount(); i++) {
			if (contentLayout.getChildAt(i) instanceof GroupChooseView)
				break;
		}
		// Reused if present, but back from circleListPage removes it before showing the circle
		// view again, so a visit after going back builds a new one.
		if (i == contentLayout.getChildCount()) {
			circleListView = new GroupChooseView(this);
			contentLayout.addView(circleListView, new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		} else {
			circleListView.bringToFront();
			circleListView.setVisibility(View.VISIBLE);
		}
		for (int j = 0; j < contentLayout.getChildCount(); j++) {
			if (contentLayout.getChildAt(j) instanceof GroupChooseView) {
				continue;
			}
			contentLayout.getChildAt(j).setVisibility(View.GONE);
		}
		currentPage = circleListPage;
	}

	// 显示应用列表
	public final void showAppList() {
		titleBar.setTitleText("应用列表");
		titleBar.setHomeVisibility(View.INVISIBLE);
		titleBar.setBackIcon();
		titleBar.setBackVisibility(View.VISIBLE);

		titleBar.setBackClickListener(new NewHomeAppListBackListener(this));

		int i = 0;
		for (; i < contentLayout.getChildCount(); i++) {
			if (contentLayout.getChildAt(i) instanceof AppGridView)
				break;
		}
		// appListView holds an AppGridView here, while appGridView holds an AppListView; back from
		// appListPage shows the main view and removes this one.
		if (i == contentLayout.getChildCount()) {
			appListView = new AppGridView(this);
			contentLayout.addView(appListView, new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		} else {

			appListView.bringToFront();
			appListView.setVisibility(View.VISIBLE);
		}

		for (int j = 0; j < contentLayout.getChildCount(); j++) {
			if (contentLayout.getChildAt(j) instanceof AppGridView) {
				continue;
			}
			contentLayout.getChildAt(j).setVisibility(View.GONE);
		}
		currentPage = appListPage;
	}

	// 显示应用列表（列表样式）
	public final void showAppGrid() {
		titleBar.setTitleText("应用列表");
		titleBar.setBackIcon();
		titleBar.setBackVisibility(View.VISIBLE);
		titleBar.setHomeVisibility(View.INVISIBLE);
		titleBar.setBackClickListener(new NewHomeAppGridBackListener(this));
		// Adds a new AppListView on every call; back from appGridPage only switches to my apps
		// without removing it, so views from earlier calls stay in contentLayout.
		appGridView = new AppListView(this);
		contentLayout.addView(appGridView, new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		appGridView.bringToFront();
		appGridView.setVisibility(View.VISIBLE);
		currentPage = appGridPage;

		for (int j = 0; j < contentLayout.getChildCount(); j++) {
			if (contentLayout.getChildAt(j) instanceof AppListView) {
				continue;
			}
			contentLayout.getChildAt(j).setVisibility(View.GONE);
		}
	}

	// 显示应用详细信息
	public final void showAppDetail(String appId) {

		titleBar.setTitleText("应用详情");
		titleBar.setBackIcon();
		titleBar.setBackVisibility(View.VISIBLE);
		titleBar.setHomeVisibility(View.INVISIBLE);
		titleBar.setBackClickListener(new NewHomeAppGridExpandListener(this));

		// A new detail view is added for each call; back from appDetailPage calls showAppGrid,
		// which adds another list view rather than returning to an existing one.
		appDetailView = new AppDetailView2(this, appId);
		contentLayout.addView(appDetailView, new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		appDetailView.bringToFront();
		appDetailView.setVisibility(View.VISIBLE);
		currentPage = appDetailPage;

		for (int j = 0; j < contentLayout.getChildCount(); j++) {
			if (contentLayout.getChildAt(j) instanceof AppDetailView2) {
				continue;
			}
			contentLayout.getChildAt(j).setVisibility(View.GONE);
		}
	}

	// 圈子模块界面所需方法
	public final void openCircleDetail(String groupID, String group_name,
			String getUserType, String circleType) {
		// Starts a separate activity instead of adding a page view, so currentPage is untouched
		// and returning lands on whatever page was showing; the group's id, name, user type and
		// circle type travel as string extras.
		Intent intent = new Intent();
		intent.setClass(this, QuanziDetailMainActivity.class);
		intent.putExtra("quanzi_id", groupID);
		intent.putExtra("quanzi_name", group_name);
		intent.putExtra("get_user_type", getUserType);
		intent.putExtra("circle_type", circleType);
		startActivity(intent);
	}

	/**
	 * Like openCircleDetail, opens a separate activity with the friend's id and name as extras and
	 * leaves currentPage unchanged.
	 */
	public final void openFriendDetail(String friendID, String userName) {
		Intent intent = new Intent();
		intent.setClass(this, QuanziDetailFriendActivity.class);
		intent.putExtra("friend_id", friendID);
		intent.putExtra("friend_name", userName);
		startActivity(intent);
	}

	public final void openMyCircle() {
		Intent intent = new Intent();
		intent.setClass(this, QuanziDetailMyselfActivity.class);
		startActivity(intent);
	}

	/**
	 * Time of the last back press that showed the exit toast; it starts at 0, so the first press
	 * is always more than 2000 ms after it.
	 */
	private long timeMark = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		// Handles only the key-down of back on the four root pages; returning true consumes it, so
		// onBackPressed's cases for these pages are not reached through the back key, while other
		// keys and pages go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == 0
				&& (currentPage == myAppsPage || currentPage == homeMenuPage
				|| currentPage == circlePage || currentPage == settingsPage)) {
			long l = System.currentTimeMillis();
			// Two presses within 2000 ms exit: after a toast at 9000 ms, a press at 10000 ms
			// finishes every registered activity, while one at 11500 ms shows the toast again and
			// restarts the window; a duration of 0 is the short toast length.
			if (l - timeMark > 2000L) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序", 0)
						.show();
				timeMark = System.currentTimeMillis();
			} else {
				((MyApplication) getApplication()).finishAllActivities();
			}
			return true;
		}
		return super.onKeyDown(keyCode, keyEvent);
	}

	// 学校简介
	public final void showSchool() {
		titleBar.setTitleText("学校简介");
		titleBar.setBackIcon();
		titleBar.setBackVisibility(View.VISIBLE);
		titleBar.setHomeVisibility(View.INVISIBLE);
		titleBar.setBackClickListener(new SchoolBackListener(this));
		
		int i = 0;
		for (; i < contentLayout.getChildCount(); i++) {
			if (contentLayout.getChildAt(i) instanceof WebPageView)
				break;
		}
		// Any WebPageView in contentLayout counts as the school page and is reused with the
		// address it was created with.
		if (i == contentLayout.getChildCount()) {
			schoolView = new WebPageView(this, "http://www.school.example/w_msg.p");
			contentLayout.addView(schoolView, new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		} else {
			
			schoolView.bringToFront();
			schoolView.setVisibility(View.VISIBLE);
		}
		
		for (int j = 0; j < contentLayout.getChildCount(); j++) {
			if (contentLayout.getChildAt(j) instanceof WebPageView) {
				continue;
			}
			contentLayout.getChildAt(j).setVisibility(View.GONE);
		}
		
		// Back from schoolPage shows my apps and leaves this view in place, so the next visit
		// reuses it.
		currentPage = schoolPage;

	}


	public final void dismissPopup() {
		// Does nothing when no popup was created yet or the last one is already closed.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	public final void showPopup(SettingView settingView) {
		// A new full-screen popup is built on each call and replaces popupWindow, so dismissPopup
		// only reaches the latest one.
		ChoosePicSettingView choosePicSettingView = new ChoosePicSettingView(this,settingView);
		choosePicSettingView.setFocusable(true);
		choosePicSettingView.setFocusableInTouchMode(true);
		choosePicSettingView.setOnKeyListener(new HomeBackKeyListener(this));

		popupWindow = new PopupWindow(choosePicSettingView,
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, true);
		popupWindow.setFocusable(true);
		// PopupWindow needs a background drawable for outside touches and the back key to dismiss
		// it on older platform versions; the empty BitmapDrawable meets that need.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.getContentView().setOnTouchListener(new HomeTouchListener(this));

		try {
			// Anchored to the first child of the window's content frame; an exception while
			// showing is logged with an empty tag and the popup is not shown.
			popupWindow.showAtLocation(
					((ViewGroup) findViewById(android.R.id.content))
							.getChildAt(0), Gravity.CENTER, 0, 0);
		} catch (Exception e) {
			Log.e("", String.valueOf(e.getMessage()));
		}
	}

	public final void onVersionChecked(Integer sign, String appUrl, String appName, String newVersion, boolean initialStartup) {

		// The progress dialog is closed first, for every outcome.
		closeProgressDialog();
		// sign is unboxed for each comparison, so it must not be null; for 1 the prompt appears
		// only when URL, name and version are all non-empty, and confirming hands URL and name to
		// the download listener.
		if (sign == 1) {
			if (!TextUtils.isEmpty(appUrl) && !TextUtils.isEmpty(appName) && !TextUtils.isEmpty(newVersion)) {
				AlertDialog alertDialog = new AlertDialog.Builder(this)
						.setTitle("检测到新版本V" + newVersion + ",是否立即下载新版本?")
						.setIcon(android.R.drawable.ic_dialog_info)
						.setPositiveButton("确定", new DownloadUpdateDialogListener(this, appUrl, appName))
						.setNegativeButton("取消", new DismissDialogListener(this)).create();
				alertDialog.show();
			}
		} else if (sign == 0) {
			// 0 and -1 each produce their toast only when initialStartup is true; any other sign
			// does nothing beyond closing the dialog.
			if (initialStartup) {
				Toast.makeText(NewHomeActivity.this, "当前已是最新版本!", Toast.LENGTH_SHORT).show();
			}
		} else if ((sign == -1) && initialStartup) {
			Toast.makeText(NewHomeActivity.this, R.string.network_failed, Toast.LENGTH_SHORT).show();
		}
	}


	
	public final void showSettings() {
		titleBar.setTitleText("设置");
		titleBar.setBackIcon();
		// Back stays hidden and no back listener is set here; settingsPage is a root page whose
		// back press is taken by onKeyDown.
		titleBar.setBackVisibility(View.INVISIBLE);
		titleBar.setHomeVisibility(View.INVISIBLE);

		int i = 0;
		for (; i < contentLayout.getChildCount(); i++) {
			if (contentLayout.getChildAt(i) instanceof SettingView)
				break;
		}
		// Built once and kept: removeSecondaryViews spares SettingView, and onActivityResult
		// forwards requests 1001 to 1004 to this instance.
		if (i == contentLayout.getChildCount()) {
			settingsView = new SettingView(this);
			contentLayout.addView(settingsView, new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		}
		settingsView.bringToFront();
		settingsView.setVisibility(View.VISIBLE);
		currentPage = settingsPage;

		for (int j = 0; j < contentLayout.getChildCount(); j++) {
			if (contentLayout.getChildAt(j) instanceof SettingView) {
				continue;
			}
			contentLayout.getChildAt(j).setVisibility(View.GONE);
		}

		selectTab(settingsTab);
	}

	public final void showLicense() {
		titleBar.setTitleText("关于");
		titleBar.setBackIcon();
		titleBar.setBackVisibility(View.VISIBLE);
		titleBar.setHomeVisibility(View.INVISIBLE);

		titleBar.setBackClickListener(new NewHomeLicenseBackListener(this));
		// A new license page is loaded from the app's assets on each call; back from licensePage
		// returns to settings and removes it.
		licenseView = new WebViewLayout(this,
				"file:///android_asset/license.html");
		contentLayout.addView(licenseView, new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		licenseView.bringToFront();
		licenseView.setVisibility(View.VISIBLE);
		currentPage = licensePage;

		for (int j = 0; j < contentLayout.getChildCount(); j++) {
			if (contentLayout.getChildAt(j) instanceof WebViewLayout) {
				continue;
			}
			contentLayout.getChildAt(j).setVisibility(View.GONE);
		}
	}
	
	public final void showChangePassword() {
		titleBar.setTitleText("修改密码");
		titleBar.setBackIcon();
		titleBar.setBackVisibility(View.VISIBLE);
		titleBar.setHomeText("完成");
		titleBar.setHomeIcon(R.drawable.prev);
		titleBar.setHomeVisibility(View.VISIBLE);
		// Back and the home button each get their own listener; onBackPressed for
		// changePasswordPage returns to settings and removes this view.
		titleBar.setBackClickListener(new HomeToggleClickListener(this));
		titleBar.setHomeClickListener(new HomeCloseClickListener(this));
		changePasswordView = new QuanziStringReceiver(this);
		contentLayout.addView(changePasswordView, new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		changePasswordView.bringToFront();
		changePasswordView.setVisibility(View.VISIBLE);
		currentPage = changePasswordPage;

		for (int j = 0; j < contentLayout.getChildCount(); j++) {
			if (contentLayout.getChildAt(j) instanceof QuanziStringReceiver) {
				continue;
			}
			contentLayout.getChildAt(j).setVisibility(View.GONE);
		}
	}

	@Override
	public void onBackPressed() {
		// An open composer overlay takes precedence over page navigation: it is collapsed and
		// removed, and the four tab buttons are enabled again.
		if (overlayShown) {
			composer.a();
			contentLayout.removeView(overlayView);
			freshButton.setEnabled(true);
			noticeButton.setEnabled(true);
			arrangeButton.setEnabled(true);
			moreButton.setEnabled(true);
			overlayShown = false;
		} else {
			// Otherwise currentPage picks the target; most sub-pages first show the page behind
			// them and then remove their own view, so the view is already hidden when it is
			// removed.
			switch (currentPage) {
			case mainPage:
				exitApp();
				break;
			case settingsPage:
				exitApp();
				break;
			case licensePage:
				showSettings();
				contentLayout.removeView(licenseView);
				break;
			case changePasswordPage:
				showSettings();
				contentLayout.removeView(changePasswordView);
				break;
			case detailPage:
				// In navigation mode 2 the detail view's page index is saved to savedPage and the
				// message center is shown; in other modes only the view is removed and currentPage
				// stays at detailPage.
				this.detailView.setAnimation(AnimationUtils.loadAnimation(this,
						R.anim.slide_out_top));
				this.contentLayout.removeView(this.detailView);
				if(navigationMode == 2){
					this.savedPage = detailView.pageState.index;
					showMessageCenter();
				}
				break;
			case messagePage:
				showMyApps();
				contentLayout.removeView(messageListView);
				break;
			case messageDetailPage:
				showMessageCenter();
				contentLayout.removeView(messageDetailView);
				break;
			case unusedPage22:
				// Steps back through the web history first; only when there is none does it fall
				// back to the main view and remove the page.
				if (licenseView.canGoBack()) {
					licenseView.goBack();
					break;
				}
				showMainView();
				contentLayout.removeView(licenseView);
				break;
			case homeMenuPage:
				exitApp();
				break;
			case unusedPage24:
				// navigationMode 0 returns to the home tab, 1 to the main view, and any other
				// value does nothing.
				if (navigationMode == 0) {
					showHomeTab();
					break;
				}
				if (navigationMode == 1) {
					showMainView();
				}
				break;
			case unusedPage25:
				exitApp();
				break;
			case unusedPage26:
				if (navigationMode == 0) {
					showHomeTab();
					break;
				}
				if (navigationMode == 1) {
					showMainView();
				}
				break;
			case circleListPage:
				contentLayout.removeView(circleListView);
				showCircle();
				break;
			case appListPage:
				showMainView();
				contentLayout.removeView(appListView);
				break;
			case myAppsPage:
				exitApp();
				break;
			case appGridPage:
				// The list view is not removed here; showMyApps only hides it.
				showMyApps();
				break;
			case appDetailPage:
				// The detail view is not removed; showAppGrid adds a new list view and hides the
				// detail view.
				showAppGrid();
				break;
			case searchPage:
				showHomeTab();
				break;
			case circlePage:
				exitApp();
				break;
			case unusedPage37:
				showMyApps();
				break;
			case schoolPage:
				showMyApps();

				break;
			// Any page code without its own case exits the app.
			default:
				exitApp();

				break;
			}
		}
	}


	/**
	 * The HomePageView reused by showHomeTab; replaced when needsReload forces a rebuild.
	 */
	HomePageView loadingView;

	/**
	 * View that onBackPressed removes from contentLayout while overlayShown is true.
	 */
	View overlayView;

	/**
	 * Page views cached one per page class: most are set when their page method creates them and
	 * are read again by onBackPressed to remove the page being left.
	 */
	AppGridView2 myAppsView;
	AppListView appGridView;
	AppGridView appListView;
	GroupChooseView circleListView;
	AppDetailView2 appDetailView;
	SettingView settingsView;
	WebViewLayout licenseView;
	QuanziStringReceiver changePasswordView;
	/**
	 * Read by onBackPressed for detailPage, so it must be set before that page is reached.
	 */
	DetailView detailView;
	HomeListView messageListView;
	MainListView messageDetailView;
	RefreshListLayout messageView;
	AppListView2 circleView;
	MoreAppsView homeView;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((MyApplication) getApplication()).registerActivity(this);
		// 加载视图
		setContentView(R.layout.newhome);
		// 标题控制
		titleBar = (Title) findViewById(R.id.title_layout);
		titleBar.setBackVisibility(View.INVISIBLE);
		titleBar.setHomeVisibility(View.INVISIBLE);
		composer = (composerLayout) findViewById(R.id.test);

		// The four bottom buttons, each with an icon and a label; selectTab recolours them and
		// onBackPressed re-enables them after the overlay closes.
		this.freshButton = (RelativeLayout) findViewById(R.id.newhome_btn_fresh);
		this.freshImage = (ImageView) findViewById(R.id.newhome_img_fresh);
		this.freshText = (TextView) findViewById(R.id.newhome_fresh_text);
		this.noticeButton = (RelativeLayout) findViewById(R.id.newhome_btn_notice);
		this.noticeImage = (ImageView) findViewById(R.id.newhome_img_notice);
		this.noticeText = (TextView) findViewById(R.id.newhome_notice_text);
		this.arrangeButton = (RelativeLayout) findViewById(R.id.newhome_btn_arrange);
		this.arrangeImage = (ImageView) findViewById(R.id.newhome_img_arrange);
		this.arrangeText = (TextView) findViewById(R.id.newhome_arrange_text);
		this.moreButton = (RelativeLayout) findViewById(R.id.newhome_btn_more);
		this.moreImage = (ImageView) findViewById(R.id.newhome_img_more);
		this.moreText = (TextView) findViewById(R.id.newhome_more_text);
		this.contentLayout = (RelativeLayout) findViewById(R.id.newhome_pageview);

		// The app opens on the home page with the message tab, the same state showHomeTab
		// produces, without going through it.
		loadingView = new HomePageView(this);
		contentLayout.addView(loadingView, new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		currentPage = homeMenuPage;
		currentTab = messageTab;
		selectTab(currentTab);

		// Radius is two fifths of the screen width with the division done first: a width of 1080
		// gives 1080 / 5 = 216, times 2 = 432, and 1079 gives 215 * 2 = 430.
		int width = DeviceUtil.getScreenWidth(getApplicationContext());
		int radius = width / 5 * 2;
		Log.d("dev", "radious : " + radius);
		composer.setVisibility(View.INVISIBLE);
		// 首尾两个位置不放图标
		composer.a(new int[] { 0, R.drawable.poststatus_tab,
				R.drawable.postphoto_tab, R.drawable.postblog_tab,
				R.drawable.posttwitter_tab, 0 },composerLayout.b, radius);
		composer.a(new HomeNoOpClickListener(this));
		composer.a(new NewHomeMenuItemListener(this));

		// fresh button
		freshButton.setOnClickListener(new NewHomeMenuHomeTabListener(this));
		// notice button
		noticeButton.setOnClickListener(new NewHomeMenuCircleListener(this));
		// arrange button
		arrangeButton.setOnClickListener(new NewHomeMenuMyAppsListener(this));
		// more button
		moreButton.setOnClickListener(new NewHomeMenuSettingsListener(this));

		// the built-in apps go into the stored list before my apps reads it
		initLocalApps(this);

		// Push setup runs unless the isAcceptTips preference was stored as false; a missing
		// preference counts as true.
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		boolean isTipsAccept = true;
		if (sharedPreferences != null) {
			isTipsAccept = sharedPreferences.getBoolean(
					"isAcceptTips", true);
		}
		if (isTipsAccept) {
			XGPushConfig.enableDebug(this, true);

			// Registration uses the user's id as the account and idType as the tag, each only when
			// non-null; getCurrentUser itself must be non-null here.
			if (getCurrentUser().userId != null) {
				XGPushManager.registerPush(getApplicationContext(),
						getCurrentUser().userId);
			}
			if (getCurrentUser().idType != null) {
				XGPushManager.setTag(getApplicationContext(), getCurrentUser().idType);
			}

			Intent service = new Intent(getApplicationContext(),
					XGPushService.class);

			startService(service);
		}

		// pending-item notices: PullService polls for the logged-in user until logout stops it
		Intent pull = new Intent("com.ydszxy.donglin.appcenter.START_PULL_MESSAGE");
		// Restricting the intent to this package means only this app can receive the start
		// request.
		pull.setPackage(getPackageName());
		pull.putExtra("loginid", getCurrentUser().uuid);
		pull.putExtra("uid", getCurrentUser().userId);
		startService(pull);

		// Registered here and unregistered in onDestroy; each download-succeeded broadcast makes
		// the receiver call showMyApps.
		this.updateReceiver = new NewHomeActivity$UpdateReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.neusoft.edu.ydszxy.appdownload.SUCCEED");
		registerReceiver(this.updateReceiver, intentFilter);

		// Coming from the pull service opens my apps and then the list page on top, so back from
		// the list returns to my apps.
		if (getIntent().getBooleanExtra("fromPullService", false)) {
			showMyApps();
			showAppGrid();
		}

		// The update-check handler gets an empty message with what = 10000 after 100 ms, so it
		// runs after onCreate has returned.
		new NewHomeUpdateCheckHandler(this).sendEmptyMessageDelayed(
				10000, 100);
	}

	@Override
	protected void onDestroy() {
		// Must pair with the registerReceiver call in onCreate; unregistering here stops the
		// receiver from calling showMyApps on a destroyed activity.
		unregisterReceiver(updateReceiver);
		super.onDestroy();
	}

	/**
	 * Receives the detail view's page index when leaving detailPage in navigation mode 2.
	 */
	private int savedPage = 0;
	private int savedIndex = 0;

	/**
	 * True while the composer overlay is open; onBackPressed and clearOverlayFlag reset it.
	 */
	boolean overlayShown = false;
	
	ImageView freshImage;
	ImageView noticeImage;
	ImageView arrangeImage;
	ImageView moreImage;
	
	TextView freshText;
	TextView noticeText;
	TextView arrangeText;
	TextView moreText;
	
	
	RelativeLayout freshButton;
	RelativeLayout noticeButton;
	RelativeLayout arrangeButton;
	RelativeLayout moreButton;
	composerLayout composer;
	
	/**
	 * Lets code outside this class force the next showHomeTab to build a new HomePageView;
	 * showHomeTab clears it.
	 */
	public boolean needsReload = false;

	/**
	 * Parent of every page view; page methods keep one view class visible and set the others to
	 * GONE, and several pages are removed from it on back.
	 */
	RelativeLayout contentLayout;

	}
