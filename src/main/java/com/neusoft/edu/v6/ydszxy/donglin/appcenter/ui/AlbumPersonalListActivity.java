/*
 * Shows two album lists in a ViewPager under a two-tab title bar; the left tab is labeled friends'
 * albums and the right tab my albums. onCreate builds the pager over empty lists and, when the
 * network is available, starts AlbumPersonalDetailLoader and shows a progress dialog.
 * onAlbumsLoaded is the loader callback: it merges the returned pages, then rebuilds the adapter,
 * rebinds the listeners, restores currentTab and sends message 0 to the handler. The lists, the
 * page numbers and the hasMore flags are package-visible fields that are shared with the adapter,
 * the listeners and the handler, each of which is built with this activity.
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
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.AlbumPersonalDetailLoader;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;

import java.util.ArrayList;
import java.util.List;

public class AlbumPersonalListActivity extends BaseActivity {
	
	Title titleBar;
	ViewPager viewPager;
	private AlbumPagerAdapter pagerAdapter;
	
	boolean hasMoreAlbums;
	List albums = new ArrayList();
	boolean hasMoreFriendAlbums;
	List friendAlbums = new ArrayList();
	
	int albumPage;
	int friendAlbumPage;
	boolean firstLoad;
	UserInfo userInfo;
	int currentTab;
	Handler handler;
	
	/**
	 * Paging starts at page 1, and firstLoad stays true until the first callback. The handler is
	 * created here so it exists before onCreate sends its first message.
	 */
	public AlbumPersonalListActivity() {
		albumPage = 1;
		friendAlbumPage = 1;
		firstLoad = true;
		userInfo = new UserInfo();
		handler = new AlbumPersonalListHandler(this);
	}
	
	final void bindListeners() {
		viewPager.setOnPageChangeListener(new AlbumPersonalPageListener(this));
		titleBar.setTabCheckListener(new AlbumPersonalTypeListener(this));
	}
	
	/**
	 * Index 0 highlights the left tab and 1 the right tab. Any other value highlights the left tab
	 * but is still passed unchanged to setCurrentItem, so index 2 shows the left tab while
	 * requesting pager item 2.
	 */
	static void selectTab(AlbumPersonalListActivity activity, int index) {
		if (index == 0) {
			activity.titleBar.selectLeftTab();
		} else if (index == 1) {
			activity.titleBar.selectRightTab();
		} else {
			activity.titleBar.selectLeftTab();
		}
		activity.viewPager.setCurrentItem(index);
	}
	
	final void setupPager() {
		pagerAdapter = new AlbumPagerAdapter(this);
		viewPager.setAdapter(pagerAdapter);
	}
	
	public final void onAlbumsLoaded(boolean success, AlbumSet albumSet) {
		firstLoad = false;
		if (success) {
			// The page number comes from the response, not from the request. Page 1 replaces the
			// list so a refresh does not duplicate entries, while later pages are appended. Note
			// that albums is filled from friendsAlbums and friendAlbums from myAlbums.
			if (albumSet != null) albumPage = albumSet.friendsAlbums.pageNo;
			if (albumPage == 1) {
				albums = new ArrayList();
			}
			if (albumSet != null && albumSet.friendsAlbums.albums != null
					&& albumSet.friendsAlbums.albums.size() > 0) {
				// Assumes 10 items per page. For example, with pageNo 2 and totalCount 25, 20
				// items are counted as loaded and hasMoreAlbums becomes true; with totalCount 20
				// it becomes false. A page with no albums leaves the flag unchanged.
				int loadedCount = albumPage * 10;
				albums.addAll(albumSet.friendsAlbums.albums);
				if (albumSet.friendsAlbums.totalCount > loadedCount)
					hasMoreAlbums = true;
				else
					hasMoreAlbums = false;
			}
			if (albumSet != null) friendAlbumPage = albumSet.myAlbums.pageNo;
			if (friendAlbumPage == 1) {
				friendAlbums = new ArrayList();
			}
			if (albumSet != null && albumSet.myAlbums.albums != null
					&& albumSet.myAlbums.albums.size() > 0) {
				// Same 10-per-page rule for the second list: with pageNo 1 and totalCount 10,
				// hasMoreFriendAlbums becomes false.
				int loadedCount = friendAlbumPage * 10;
				friendAlbums.addAll(albumSet.myAlbums.albums);
				if (albumSet.myAlbums.totalCount > loadedCount)
					hasMoreFriendAlbums = true;
				else
					hasMoreFriendAlbums = false;
			}
		} else {
			Toast.makeText(this, R.string.network_failed, Toast.LENGTH_SHORT).show();
		}
		// A new adapter is built after every callback, success or failure, and only then is
		// currentTab reapplied.
		setupPager();
		bindListeners();
		viewPager.setCurrentItem(currentTab);
		handler.sendEmptyMessage(0);
		closeProgressDialog();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 100008 switches to the right tab and reloads both lists from page 1.
		if (resultCode == 100008) {
			currentTab = 1;
			// Page 1 is passed explicitly, so the callback replaces both lists instead of
			// appending to them.
			new AlbumPersonalDetailLoader().execute(this, userInfo.uuid, userInfo.userFullname, 1, userInfo.userId);
			showProgressDialog(false);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.huati_list_main);
		userInfo = ((MyApplication)getApplication()).loadCurrentUser();
		currentTab = 0;
		titleBar = (Title)findViewById(R.id.title_layout);
		titleBar.setTitleText("相册");
		titleBar.setTitleVisibility(View.INVISIBLE);
		titleBar.setTabVisibility(View.VISIBLE);
		titleBar.setLeftTabText("好友相册");
		titleBar.setRightTabText("我的相册");
		titleBar.setBackClickListener(new AlbumPersonalBackListener(this));
		titleBar.setBackVisibility(View.VISIBLE);
		titleBar.setHomeVisibility(View.VISIBLE);
		titleBar.setHomeIcon(R.drawable.plus);
		titleBar.setHomeText("新建");
		titleBar.setHomeClickListener(new AlbumPersonalAddListener(this));
		viewPager = (ViewPager)findViewById(R.id.mViewPager);
		
		// The pager is shown with empty lists before the loader starts, so the tabs appear even if
		// loading fails or the network is down.
		setupPager();
		bindListeners();
		albums = new ArrayList();
		friendAlbums = new ArrayList();
		viewPager.setCurrentItem(currentTab);
		handler.sendEmptyMessage(0);
		// Without a network connection no load is started and no progress dialog is opened, so
		// onAlbumsLoaded is never called.
		if (isNetworkAvailable(getApplicationContext())) {
			new AlbumPersonalDetailLoader().execute(this, userInfo.uuid, userInfo.userFullname, albumPage, userInfo.userId);
			showProgressDialog(false);
		} else {
			showNetworkErrorDialog();
		}
	}
}
