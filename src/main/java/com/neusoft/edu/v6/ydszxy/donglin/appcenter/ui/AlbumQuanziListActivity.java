/*
 * Lists a circle's albums on two pager tabs: circle albums on the left and the viewer's own albums
 * on the right. It shows a create button when the management check allows it. onCreate builds an
 * empty pager first and starts AlbumQuanziDetailLoader. onAlbumsLoaded merges both album sets page
 * by page, then rebuilds the adapter, rebinds listeners and restores currentTab. A 100008 result
 * from a child screen switches to the right tab and reloads.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Toast;

import com.neusoft.edu.album.AlbumSet;
import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.AlbumQuanziDetailLoader;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.ManagerResultTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;

import java.util.ArrayList;
import java.util.List;

public class AlbumQuanziListActivity extends BaseActivity {
	int currentTab;
	/**
	 * albums holds friendsAlbums for the left tab; photos holds the albums from myAlbums for the
	 * right tab.
	 */
	List albums = new ArrayList();
	List photos = new ArrayList();
	int albumPage = 1;
	int photoPage = 1;
	String getUserType;
	boolean hasMoreAlbums;
	boolean hasMorePhotos;
	boolean firstLoad = true;
	ViewPager viewPager ;
	private AlbumQuanziPagerAdapter pagerAdapter;
	Title titleBar;
	UserInfo userInfo = new UserInfo();
	String circleId;
	/**
	 * Each set has its own page merge: page 1 starts a fresh list, later pages append, and more
	 * remain while totalCount exceeds page*10 (page 1 with 12 albums gives 12 > 10). The pager is
	 * rebuilt and the tab restored even on failure, and the dialog is closed last.
	 */
	public final void onAlbumsLoaded(boolean onSuccess, AlbumSet albumSet) {
		firstLoad = false;
		if (onSuccess) {
			if (albumSet != null) albumPage = albumSet.friendsAlbums.pageNo;
			if(albumPage==1){
				this.albums = new ArrayList();
			}
			if (albumSet != null && albumSet.friendsAlbums.albums != null	&& albumSet.friendsAlbums.albums.size() > 0) {
				int temp = albumPage*10;
				this.albums.addAll(albumSet.friendsAlbums.albums);//把现在获取到的数据跟上一页的数据进行整合
				if (albumSet.friendsAlbums.totalCount > temp)
					hasMoreAlbums = true;
				else
					hasMoreAlbums = false;
			}

			if (albumSet != null) photoPage = albumSet.myAlbums.pageNo;
			if(photoPage==1){
				this.photos = new ArrayList();
			}
			if (albumSet != null && albumSet.myAlbums.albums != null	&& albumSet.myAlbums.albums.size() > 0) {
				int temp = photoPage*10;
				this.photos.addAll(albumSet.myAlbums.albums);
				if (albumSet.myAlbums.totalCount > temp)
					hasMorePhotos = true;
				else
					hasMorePhotos = false;
			}
		} else {
			Toast.makeText(this, R.string.network_failed, Toast.LENGTH_SHORT).show();
		}
		setupPager();
		bindListeners();
		viewPager.setCurrentItem(currentTab);
		handler.sendEmptyMessage(0);
		closeProgressDialog();
	}


	Handler handler = new AlbumQuanziRefreshHandler(this);

	final void bindListeners() {
		viewPager.setOnPageChangeListener(new AlbumQuanziPageChangeListener(this));
		titleBar.setTabCheckListener(new AlbumQuanziTabCheckedListener(this));
	}

	// 切换标题栏的标签并显示对应的页
	static void selectTab(AlbumQuanziListActivity activity, int index) {
		// Index 1 selects the right tab; any other index selects the left.
		if (index == 1) {
			activity.titleBar.selectRightTab();
		} else {
			activity.titleBar.selectLeftTab();
		}
		activity.viewPager.setCurrentItem(index);
	}

	final void setupPager() {
		pagerAdapter = new AlbumQuanziPagerAdapter(this);
		viewPager.setAdapter(pagerAdapter);
	}

	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		super.onActivityResult(arg0, arg1, arg2);
		if (arg1 == 100008) {
			// Switches to the right tab, which the pager shows once onAlbumsLoaded runs; the
			// reload passes the current albumPage rather than 1.
			currentTab = 1;
			new AlbumQuanziDetailLoader().execute(this,circleId, userInfo.userId,userInfo.uuid,userInfo.userFullname,albumPage,getUserType);
			showProgressDialog(false);
			return;			
		}
	}

    @Override
   	public void onCreate(Bundle savedInstanceState) {
   		super.onCreate(savedInstanceState);
   		setContentView(R.layout.huati_list_main);
   		userInfo =  ((MyApplication)getApplication()).loadCurrentUser();
   		Intent intent = getIntent();
   		circleId = intent.getStringExtra("circle_id");
   		getUserType = intent.getStringExtra("get_user_type");
   		currentTab = 0;
		titleBar = (Title) findViewById(R.id.title_layout);
		titleBar.setTitleText("相册");
		titleBar.setTitleVisibility(View.INVISIBLE);
		titleBar.setTabVisibility(View.VISIBLE);
		titleBar.setLeftTabText("圈子的相册");
		titleBar.setRightTabText("我的相册");
		titleBar.setBackClickListener(new ListBackClickListener(this));
		titleBar.setBackVisibility(View.VISIBLE);
		titleBar.setHomeVisibility(View.INVISIBLE);
		titleBar.setHomeIcon(R.drawable.plus);
		titleBar.setHomeText("新建");
		titleBar.setHomeClickListener(new ListEmptyClickListener(this));
		viewPager = (ViewPager) findViewById(R.id.mViewPager);
		// The pager is set up with empty lists so the tabs exist before the first load returns.
		setupPager();
		bindListeners();
		albums = new ArrayList();
		photos = new ArrayList();
		viewPager.setCurrentItem(currentTab);
		handler.sendEmptyMessage(0);
		if (isNetworkAvailable(getApplicationContext())) {
			new AlbumQuanziDetailLoader().execute(this,circleId, userInfo.userId,userInfo.uuid,userInfo.userFullname,albumPage,getUserType);

			showProgressDialog(false);
		} else {
			showNetworkErrorDialog();
		}
		// A get_user_type of "2" checks management rights for group albums; anything else,
		// including null, checks unit albums. This request is not gated on the network check.
		if(getUserType != null&&getUserType.equals("2")){
			new ManagerResultTask().execute(this,userInfo.userId,circleId,"groupAlbum");
		}else{
			new ManagerResultTask().execute(this,userInfo.userId,circleId,"unitAlbum");
		}
		
	}


	@Override
	public void do_manager_result(boolean success, boolean allow_delete, boolean def){
		// The create button appears when either flag is true, whatever success says, and its
		// ListCreateClickListener replaces the ListEmptyClickListener set in onCreate; otherwise
		// the button stays hidden.
		if( allow_delete || def){
			titleBar.setHomeVisibility(View.VISIBLE);
			titleBar.setHomeIcon(R.drawable.plus);
			titleBar.setHomeText("新建");
			titleBar.setHomeClickListener(new ListCreateClickListener(this));
		}else{
			titleBar.setHomeVisibility(View.INVISIBLE);
		}
		
	}
}
