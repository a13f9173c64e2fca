/*
 * Builds the visitor home screen: a grid of apps above a horizontally scrolling ad banner with one
 * dot view per ad. The constructor inflates the layout, wires the grid and gallery to their
 * adapters and listeners, then calls loadAppList. loadAppList reads the visitor's apps from the
 * database, numbers them, appends an app-center entry with appId "-100" as the last item, and
 * rebuilds the ad gallery. The click, long-click and reorder listeners in this package read and
 * change appList directly and call loadAppList again after every database write, so appList is the
 * shared state.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.neusoft.edu.a.app.AppInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter.BannerAdapter;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter.LocalAppAdapter;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.database.AppDatabaseHelper;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.BeforeLoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A RelativeLayout whose children come from inflating a layout into itself; it must be created
 * with a BeforeLoginActivity context.
 */
public final class AppCenterView extends RelativeLayout{
	//应用网格及其适配器
	GridView gridView;
	LocalAppAdapter gridAdapter;
	BeforeLoginActivity activity;
    /**
     * Shared AppInfo list that the grid listeners index by position; loadAppList replaces it and
     * ends it with the app-center entry.
     */
    List appList = new ArrayList();
    // 广告列表
    List adList = new ArrayList();
    //广告横向滚动
    private com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.MainScreenAdvGallery adGallery;
    private BannerAdapter adAdapter;
    // 广告小圆点布局
    LinearLayout flagLayout;
    /**
     * Count of ads, reset to adList.size() on each loadAppList.
     */
    int adCount = 1;
    /*app click and longpress listeners*/
 	private AdapterView.OnItemClickListener itemClickListener = new AppItemClickListener2(this);
 	private AdapterView.OnItemLongClickListener itemLongClickListener = new AppItemLongClickListener2(this);
 	public AppCenterView(Context context) {
 		super(context);
 		// The cast requires a BeforeLoginActivity context; any other context throws
 		// ClassCastException here.
 		activity = (BeforeLoginActivity) context;
 		LayoutInflater inflater = (LayoutInflater) context.getSystemService(
 				Context.LAYOUT_INFLATER_SERVICE);
 		// Inflating with this view as root attaches the layout's children, which initViews then
 		// looks up by id, so this must run first.
 		inflater.inflate(R.layout.before_app_main_grid,
 				this);
 		initViews();
 	}
 	// 初始化广告gallery
 	private void initAdGallery() {
 		adGallery = (MainScreenAdvGallery) findViewById(R.id.ad_card_flipper);
 		adAdapter = new BannerAdapter(activity, adList);
 		adGallery.setAdapter(adAdapter);
 		// The selection is moved only when there are at least two ads; with zero or one ad the
 		// gallery keeps its first item.
 		if (adList != null && adList.size() != 0 && adList.size() != 1) {
 			adGallery.setSelection(3000);
 		}

 		flagLayout = (LinearLayout) findViewById(R.id.gallery_flag_layout);
 		flagLayout.removeAllViews();
 		flagLayout.removeAllViews();
 		// One dot view is inflated per ad, e.g. three ads give three dots; the layout is cleared
 		// first so a reload does not add duplicates.
 		for (int i = 0; i < adList.size(); i++) {
 			LayoutInflater inflater = (LayoutInflater) activity
 					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
 			View flagView = inflater.inflate(
 					R.layout.gallary_brands_flag_layout, null);
 			flagLayout.addView(flagView);
 		}
 	}
 	private void initViews() {
 		//--------------------应用模块---------------------------
 		gridView = (GridView) findViewById(R.id.gridView1);
 		// Starts with an empty list; loadAppList supplies the real items at the end of initViews.
 		gridAdapter = new LocalAppAdapter(activity,
						new ArrayList());
 		gridView.setAdapter(gridAdapter);
 		gridView.setOnItemClickListener(itemClickListener);
 		gridView.setOnItemLongClickListener(itemLongClickListener);

 		// ---------------------广告模块---------------------------
 		adGallery = (MainScreenAdvGallery) findViewById(R.id.ad_card_flipper);
 		// At construction adList is still empty, so this adapter shows nothing until loadAppList
 		// replaces adList and initAdGallery builds a new adapter.
 		adAdapter = new BannerAdapter(activity, adList);
 		adGallery.setAdapter(adAdapter);

 		flagLayout = (LinearLayout) findViewById(R.id.gallery_flag_layout);
 		flagLayout.removeAllViews();
 		flagLayout.removeAllViews();
 		for (int i = 0; i < adList.size(); i++) {
 			LayoutInflater inflater = (LayoutInflater) activity
 					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
 			View flagView = inflater.inflate(
 					R.layout.gallary_brands_flag_layout, null);
 			flagLayout.addView(flagView);
 		}

 		adGallery.setOnItemClickListener(new com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.AdItemClickListener(
 				this));
 		adGallery.setOnItemSelectedListener(new GalleryDotListener(this));
 		adGallery.setOnTouchListener(new NoOpTouchListener(this));


 		//载入各类消息列表
 		loadAppList();

 	}
	/**
	 * Rebuilds appList and the ad banner from scratch; the delete and move listeners call it after
	 * each database write so the grid shows the saved state.
	 */
	public final void loadAppList(){
		//读取访客的APP列表
		AppDatabaseHelper.getInstance(activity,"LocalAppInfo", 1);
		appList = AppDatabaseHelper.getAppInfoListByUser("visitor_user_id");
		if(appList != null && appList.size() > 0 ){
			// Numbers apps by their returned order, e.g. three apps get index 0, 1 and 2; the move
			// listeners later shift these values.
			for(int i = 0 ; i < appList.size() ; i++){
				((AppInfo)appList.get(i)).index = i;
			}
		}
		//列表末尾的应用中心入口
		AppInfo netMapApp = new AppInfo();
		// Appended last, so listeners detect it as position size() - 1; it gets no type or index
		// here.
		netMapApp.appId = "-100";
		netMapApp.name = "应用中心";
		appList.add(netMapApp);
		//将数据添加到appAdapter中
		gridAdapter.setItems(appList);
		//轮播广告信息
		adList = new ArrayList();
		// Three fixed entries, so adCount becomes 3 and initAdGallery takes its multi-ad branch.
		adList.add("145145");
		adList.add("123123");
		adList.add("3213121");
		//广告列表里的广告总数
		adCount = adList.size();
		//初始化广告gallery
		initAdGallery();
	}
}
