/*
 * Shows the pre-login screen: a title bar, a page container and four bottom tabs for home, intro,
 * map and login, with one page at a time visible in the container. The show methods build or reuse
 * a page view, add it to pageContainer, hide every other child, record pageState and call
 * selectTab to restyle the title and tabs. The app list and app detail pages stack on top of home,
 * and back-key handling uses pageState to unwind them. The root states (login, map, message, home)
 * instead need two back presses within two seconds to exit. Lifecycle callbacks are forwarded to
 * the map view once it exists.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.AppCenterView;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.AppDetailView;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.ListViewFragment;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.LoginView;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.MapHeaderView;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.WebPageView;

/**
 * 登录前的主界面，通过底部标签切换页面
 */
public class BeforeLoginActivity extends BaseActivity {
    /*私有属性*/
    /** 底部Tab:首页：应用中心 */
	final int tabHome = 1;
	/** 底部Tab:学校简介 */
	final int tabIntro = 2;
	/** 底部Tab:校园交通 */
	final int tabMap = 3;
	/** 底部Tab:登录 */
	final int tabLogin = 4;
	
	/**
	 * Holds one of the tab constants 1 to 4. It is overwritten by every selectTab call and by
	 * onCreate before the first one.
	 */
	private int selectedTab = tabHome;
	
	/*页面状态编号*/
	final int stateIntro = 100001;
	final int stateMap = 100002;
	final int stateMessage = 100003;
	/**
	 * The page states use values 100001 to 100006, so they can never collide with the tab numbers
	 * 1 to 4. pageState stays 0 until onCreate sets it.
	 */
	final int stateHome = 100004;
	final int stateAppList = 100005;
	final int stateAppDetail = 100006;
	
	// 应用中心展示视图
	private AppCenterView homeView;  
	/** webView活动视图 */
	WebPageView messageView;
	/**
	 * Stays null until showMapView first runs. The lifecycle overrides test it before touching its
	 * map view.
	 */
	MapHeaderView webAppView;
	
	/*当前页面状态*/
	int pageState;
	
	//登录页视图
	LoginView introView;
	
	//应用列表视图
	ListViewFragment appListView;
	//应用详细信息查看
	AppDetailView appDetailView;
	
	
    /*控件列表*/
    Title titleBar;
    /**
     * All page views are stacked in this layout with MATCH_PARENT. Visibility and z-order decide
     * which page shows.
     */
    RelativeLayout pageContainer;
   
    /**
     * Each tab has a container, an icon and a label. selectTab sets the selected icon to its _p
     * drawable and the others to _n, and gives the selected label the hover colour.
     */
    RelativeLayout freshButton;
    ImageView freshIcon;
    TextView freshText;
    
    RelativeLayout noticeButton;
    ImageView noticeIcon;
    TextView noticeText;
    
    RelativeLayout arrangeButton;
    ImageView arrangeIcon;
    TextView arrangeText;
    
    RelativeLayout moreButton;
    ImageView moreIcon;
    TextView moreText;

    /*构造函数*/
    public BeforeLoginActivity() {
        super();
    }

   
 // 返回键按下的时间
 	private long lastBackPressTime = 0;     
    /*私有方法*/
    // 重载按键事件，在主页面按两次返回键退出
 	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

    	// Only back-key down events are intercepted. Every other key goes straight to the
    	// superclass.
    	if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
                // These four states are the root pages. On them the back key is consumed here, so
                // the exit rule applies before any page-stack unwinding.
                if (pageState == stateIntro || 
                		pageState == stateMap || 
                		pageState == stateMessage || 
                		pageState == stateHome) {
                	// The first press stores the time and shows the toast. For example, a press at
                	// T and another at T+1500 ms gives a difference of 1500, which is not over
                	// 2000, so all activities are finished. A second press at T+2500 instead shows
                	// the toast again and restarts the window. A difference of exactly 2000 also
                	// exits.
                	if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                		Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                		lastBackPressTime = System.currentTimeMillis();
                	} else {
                		((MyApplication)getApplication()).finishAllActivities();
                	}
                    // Returning true consumes the event, so the superclass never sees back presses
                    // on a root page.
                    return true;
                } 
    	}
        // The list and detail states reach the superclass handling here.
        return super.onKeyDown(keyCode, event);
    }

	// 选择菜单按钮
	private void selectTab(int selectedTab){
		// Every tab first hides the back and home buttons. The cases repeat this, so title text
		// and colours are the only real differences between them.
		this.selectedTab = selectedTab;
		this.titleBar.setVisibility(View.VISIBLE);
		this.titleBar.setBackVisibility(View.INVISIBLE);
		this.titleBar.setHomeVisibility(View.INVISIBLE);
		Resources resources = this.getResources();
		ColorStateList colorNormal = resources.getColorStateList(R.color.bottom_menu_normal);
		ColorStateList colorHover = resources.getColorStateList(R.color.bottom_menu_hover);
		// An unknown value takes the default branch. It leaves the title text and tab colours
		// unchanged but still stores the value in selectedTab.
		switch (selectedTab) {
		case tabHome:// 选中首页
			this.titleBar.setBackVisibility(View.INVISIBLE);
			this.titleBar.setHomeVisibility(View.INVISIBLE);
			this.titleBar.setTitleText("应用中心");
			this.freshText.setTextColor(colorHover);
			this.noticeText.setTextColor(colorNormal);
			this.arrangeText.setTextColor(colorNormal);
			this.moreText.setTextColor(colorNormal);
			this.freshIcon.setBackgroundResource(R.drawable.newhome_main_btn_p);
			this.noticeIcon.setBackgroundResource(R.drawable.newhome_intro_btn_n);
			this.arrangeIcon.setBackgroundResource(R.drawable.newhome_map_btn_n);
			this.moreIcon.setBackgroundResource(R.drawable.newhome_setting_btn_n);
			break;
		case tabIntro:// 选中简介
			
			this.titleBar.setBackVisibility(View.INVISIBLE);
			this.titleBar.setHomeVisibility(View.INVISIBLE);
			this.titleBar.setTitleText("学校简介");
			this.freshText.setTextColor(colorNormal);
			this.noticeText.setTextColor(colorHover);
			this.arrangeText.setTextColor(colorNormal);
			this.moreText.setTextColor(colorNormal);
			this.freshIcon.setBackgroundResource(R.drawable.newhome_main_btn_n);
			this.noticeIcon.setBackgroundResource(R.drawable.newhome_intro_btn_p);
			this.arrangeIcon.setBackgroundResource(R.drawable.newhome_map_btn_n);
			this.moreIcon.setBackgroundResource(R.drawable.newhome_setting_btn_n);
			break;
		case tabMap:// 选中地图
			
			this.titleBar.setBackVisibility(View.INVISIBLE);
			this.titleBar.setHomeVisibility(View.INVISIBLE);
			this.titleBar.setTitleText("校园交通");
			this.freshText.setTextColor(colorNormal);
			this.noticeText.setTextColor(colorNormal);
			this.arrangeText.setTextColor(colorHover);
			this.moreText.setTextColor(colorNormal);
			this.freshIcon.setBackgroundResource(R.drawable.newhome_main_btn_n);
			this.noticeIcon.setBackgroundResource(R.drawable.newhome_intro_btn_n);
			this.arrangeIcon.setBackgroundResource(R.drawable.newhome_map_btn_p);
			this.moreIcon.setBackgroundResource(R.drawable.newhome_setting_btn_n);
			break;
		case tabLogin:// 选中登录
			this.titleBar.setBackVisibility(View.INVISIBLE);
			this.titleBar.setHomeVisibility(View.INVISIBLE);
			this.titleBar.setTitleText("登录");
			this.freshText.setTextColor(colorNormal);
			this.noticeText.setTextColor(colorNormal);
			this.arrangeText.setTextColor(colorNormal);
			this.moreText.setTextColor(colorHover);
			this.freshIcon.setBackgroundResource(R.drawable.newhome_main_btn_n);
			this.noticeIcon.setBackgroundResource(R.drawable.newhome_intro_btn_n);
			this.arrangeIcon.setBackgroundResource(R.drawable.newhome_map_btn_n);
			this.moreIcon.setBackgroundResource(R.drawable.newhome_setting_btn_p);
			break;
		default:
			break;
		}

	}

	/**
	 * 显示学校简介网页，已存在时提到最前
	 */
	static void showMessageView(BeforeLoginActivity activity) {
		// Checks for an existing WebPageView by type anywhere in the container rather than by
		// checking the messageView field.
		boolean notAdded = true;
		for (int i = 0; i < activity.pageContainer.getChildCount(); i++) {
			if (activity.pageContainer.getChildAt(i) instanceof WebPageView) {
				notAdded = false;
				break;
			}
		}
		// The first call creates the web page and adds it on top. Later calls reuse messageView,
		// bring it to the front and make it visible again after an earlier hide.
		if (notAdded) {
			activity.messageView = new WebPageView(activity, "http://www.university.example/w_msg.p");
			activity.pageContainer.addView(activity.messageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		} else {
			activity.messageView.bringToFront();
			activity.messageView.setVisibility(View.VISIBLE);
		}
		//隐藏其他视图
		for (int i = 0; i < activity.pageContainer.getChildCount(); i++) {
			// Every child that is not a WebPageView is hidden, including any list or detail page
			// left in the container.
			View view = activity.pageContainer.getChildAt(i);
			if (!(view instanceof WebPageView)) {
				view.setVisibility(View.GONE);
			}
		}
		activity.pageState = activity.stateMessage;
		// The message page is marked with the intro tab, tabIntro.
		activity.selectTab(activity.tabIntro);
	}

	/**
	 * 显示校园地图
	 */
	static void showMapView(BeforeLoginActivity activity) {
		// The map view is rebuilt when it has never been made or is no longer a child of
		// pageContainer. Otherwise the existing instance is reused and raised.
		if (activity.webAppView == null || activity.webAppView.getParent() != activity.pageContainer) {
			activity.webAppView = new MapHeaderView(activity);
			activity.pageContainer.addView(activity.webAppView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		} else {
			activity.webAppView.bringToFront();
			activity.webAppView.setVisibility(View.VISIBLE);
		}
		//隐藏其他视图
		for (int i = 0; i < activity.pageContainer.getChildCount(); i++) {
			View view = activity.pageContainer.getChildAt(i);
			if (!(view instanceof MapHeaderView)) {
				view.setVisibility(View.GONE);
			}
		}
		// stateMap is one of the root states, so back presses here follow the double-press exit
		// rule.
		activity.pageState = activity.stateMap;
		activity.selectTab(activity.tabMap);
	}

	/**
	 * 显示登录页，已存在时提到最前
	 */
	static void showLoginView(BeforeLoginActivity activity) {
		// Uses the same find-by-type-then-reuse pattern as showMessageView, here for LoginView.
		boolean notAdded = true;
		for (int i = 0; i < activity.pageContainer.getChildCount(); i++) {
			if (activity.pageContainer.getChildAt(i) instanceof LoginView) {
				notAdded = false;
				break;
			}
		}
		// onCreate has already added a LoginView, so after start-up this branch only runs if that
		// view has been removed.
		if (notAdded) {
			activity.introView = new LoginView(activity);
			activity.pageContainer.addView(activity.introView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		} else {
			activity.introView.bringToFront();
			activity.introView.setVisibility(View.VISIBLE);
		}
		//隐藏其他视图
		for (int i = 0; i < activity.pageContainer.getChildCount(); i++) {
			View view = activity.pageContainer.getChildAt(i);
			if (!(view instanceof LoginView)) {
				view.setVisibility(View.GONE);
			}
		}
		// The login page is recorded as stateIntro but highlights the login tab.
		activity.pageState = activity.stateIntro;
		activity.selectTab(activity.tabLogin);
	}

	/**
     * 显示应用中心首页
     */
    final void showHomeView() {
    	//生成应用中心视图
    	pageContainer.removeView(homeView);
    	// Unlike the other tabs, home is always rebuilt: the previous homeView is removed first,
    	// so only one AppCenterView stays in the container.
    	homeView = new AppCenterView(BeforeLoginActivity.this);
    	//加入页面
    	pageContainer.addView(homeView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    //隐藏其他视图
		int childCount = pageContainer.getChildCount();
		// childCount is read once, which holds because this loop only changes visibility and never
		// adds or removes children.
		for (int i = 0; i < childCount; i++) {
	    	View view = pageContainer.getChildAt(i);
	    	if (!(view instanceof AppCenterView)) {
	    		view.setVisibility(View.GONE);
	    	}
		}
		
		// stateHome is a root state, so after returning here from the app list, back presses start
		// the exit countdown.
		pageState = stateHome;
		selectTab(tabHome);
 	}
    
    /** 
     * 清除多余视图
     */
    public final void clearTransientViews() {
    	// 倒序遍历，移除视图后不会跳过下一个
    	for (int i = pageContainer.getChildCount() - 1; i >= 0; i--) {
        	// The four root page types are kept and every other child is removed. That covers app
        	// list and app detail views and anything else added to the container.
        	View view = pageContainer.getChildAt(i);
        	if (view instanceof LoginView || 
        			view instanceof MapHeaderView || 
        			view instanceof WebPageView ||
        			view instanceof AppCenterView) {
        	} else {
        		pageContainer.removeView(view);
        	}
    	}
    }

	
    /**
     * 显示应用详细信息
     * 
     */
    public final void showAppDetail(String appData){
  		// Sets up the title bar for the detail page, with a back button handled by
  		// RemoveSecondViewListener.
  		this.titleBar.setTitleText("应用详情");
		this.titleBar.setBackVisibility(View.VISIBLE);
		this.titleBar.setHomeVisibility(View.INVISIBLE);
		this.titleBar.setBackClickListener(new RemoveSecondViewListener(this));
    	// A new detail view is built from appData on every call, and the field keeps only the
    	// latest one. onBackPressed removes that view.
    	appDetailView = new AppDetailView(BeforeLoginActivity.this , appData);
    	pageContainer.addView(appDetailView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// addView already places the new child last. Raising it and forcing it visible is done
		// before the hide loop skips it.
		appDetailView.bringToFront();
		appDetailView.setVisibility(View.VISIBLE);
		pageState = stateAppDetail;
		//隐藏其他视图
		int childCount = pageContainer.getChildCount();
		// Every non-detail child is hidden, including the list page underneath, so returning needs
		// showAppList to rebuild it.
		for (int i = 0; i < childCount; i++) {
	    	View view = pageContainer.getChildAt(i);
	    	if (!(view instanceof AppDetailView)) {
	    		view.setVisibility(View.GONE);
	    	}
		}
    }
    
    
    /**
     * 显示应用列表
     * 
     */
    public final void showAppList(){
  		// The title is set twice and only the later "应用列表" text remains visible.
  		this.titleBar.setTitleText("应用详情");
		this.titleBar.setBackVisibility(View.VISIBLE);
		this.titleBar.setHomeVisibility(View.INVISIBLE);
		// The back button here uses RemoveFirstViewListener, while the detail page uses
		// RemoveSecondViewListener.
		this.titleBar.setBackClickListener(new RemoveFirstViewListener(this));
		this.titleBar.setTitleText("应用列表");
    	// A new list view is made on each call and replaces the appListView reference.
    	appListView = new ListViewFragment(BeforeLoginActivity.this);
    	pageContainer.addView(appListView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		//隐藏其他视图
		int childCount = pageContainer.getChildCount();
		for (int i = 0; i < childCount; i++) {
	    	View view = pageContainer.getChildAt(i);
	    	if (!(view instanceof ListViewFragment)) {
	    		view.setVisibility(View.GONE);
	    	}
		}
		// Unlike the tab pages, the list and detail pages do not call selectTab, so the bottom tab
		// highlight keeps the last tab chosen.
		pageState = stateAppList ;
    }
    
    
 // 返回事件
	@Override
	public void onBackPressed() {
		// The four root states and any unknown state call exitApp. Only the list and detail states
		// step back one page.
		switch (pageState) {
		
		case stateIntro:
			exitApp();
			break;
		case stateMap:
			exitApp();
			break;
		case stateMessage:
			exitApp();
			break;
		case stateHome:
			exitApp();
			break;
		case stateAppList:
			// The home page is rebuilt and shown first. Then the list view that appListView still
			// refers to is removed.
			showHomeView();
			pageContainer.removeView(appListView);
			break;
		case stateAppDetail:
			// showAppList adds a fresh list and sets pageState to stateAppList before the old
			// detail view is removed. The next back press then goes from list to home.
			showAppList();
			pageContainer.removeView(appDetailView);
			break;
		default :
			exitApp();
			break;
			
		}
		return;
	}

    /*公有方法*/
	/** 生命周期 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Registers with MyApplication so that finishAllActivities in onKeyDown can close this
		// activity too.
		super.onCreate(savedInstanceState);
		// 注册本页面对象至全局引用
        ((MyApplication) this.getApplication()).registerActivity(this); 
        // 设置布局
		setContentView(R.layout.before_login);

		// 设置菜单
		this.titleBar = (Title) this.findViewById(R.id.title_layout);

		// The title bar starts with no back or home button, because the first page is a root page.
		this.titleBar.setBackVisibility(View.INVISIBLE);
		this.titleBar.setHomeVisibility(View.INVISIBLE);

		// 获取底部菜单次序按钮
		this.freshButton = (RelativeLayout) this.findViewById(R.id.newhome_btn_fresh);
		// All tab widgets must be found before selectTab runs below, because it dereferences every
		// icon and label.
		this.freshIcon = (ImageView) this.findViewById(R.id.newhome_img_fresh);
		this.freshText = (TextView) this.findViewById(R.id.newhome_fresh_text);
		
		this.noticeButton = (RelativeLayout) this.findViewById(R.id.newhome_btn_notice);
		this.noticeIcon = (ImageView) this.findViewById(R.id.newhome_img_notice);
		this.noticeText = (TextView) this.findViewById(R.id.newhome_notice_text);
		
		this.arrangeButton = (RelativeLayout) this.findViewById(R.id.newhome_btn_arrange);
		this.arrangeIcon = (ImageView) this.findViewById(R.id.newhome_img_arrange);
		this.arrangeText = (TextView) this.findViewById(R.id.newhome_arrange_text);
		
		this.moreButton = (RelativeLayout) this.findViewById(R.id.newhome_btn_more);
		this.moreIcon = (ImageView) this.findViewById(R.id.newhome_img_more);
		this.moreText = (TextView) this.findViewById(R.id.newhome_more_text);
		
		// 获取页面容器
		this.pageContainer = (RelativeLayout) this.findViewById(R.id.newhome_pageview);
		
		// 显示数据
		this.freshText.setText("首页");
		this.noticeText.setText("简介");
		this.arrangeText.setText("地图");
		this.moreText.setText("登录");
		// The login page is the first page shown. It is added directly here instead of through
		// showLoginView.
		this.introView = new LoginView(BeforeLoginActivity.this);
		this.pageContainer.addView(introView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// 显示登录页
		this.pageState = stateIntro;
		// Sets the start state to the login tab before styling the tabs.
		selectedTab = tabLogin;
		selectTab(selectedTab);

		// Each bottom button gets its own listener object holding this activity. The listeners for
		// the second to fourth tabs are named by position.
		this.freshButton.setOnClickListener(new LoginClickListener(this));
		this.noticeButton.setOnClickListener(new BeforeLoginFirstListener(this));
		this.arrangeButton.setOnClickListener(new BeforeLoginSecondListener(this));
		this.moreButton.setOnClickListener(new BeforeLoginThirdListener(this));

	}

	@Override
	protected void onDestroy() {
		// The map's view and marker are released only if the map page was ever opened, before the
		// activity itself is torn down.
		if (this.webAppView != null) {
			this.webAppView.mapView.onDestroy();
			this.webAppView.markerIcon.recycle();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Pause and resume are passed on to the map view so that it follows the activity
		// lifecycle.
		if (this.webAppView != null) {
			this.webAppView.mapView.onPause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		if (this.webAppView != null) {
			this.webAppView.mapView.onResume();
		}
		super.onResume();
	}

}
