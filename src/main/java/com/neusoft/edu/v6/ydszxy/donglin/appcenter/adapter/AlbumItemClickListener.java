/*
 * Opens the photo list of a feed item's album when any cell of that item's album grid is tapped.
 * The item and the adapter, whose context starts the activity, are fixed at construction, and a
 * tap only acts when the item's freshType is "uploadPicture". Two checks pick the target: whether
 * the current user owns the item, and whether the item has a non-empty circleId. The circleId
 * check chooses AlbumQuanziPhotoListActivity over AlbumPhotoListActivity, and the two checks
 * together set the tab_type sent along.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.neusoft.edu.social.FeedItem;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.BaseActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.AlbumPhotoListActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.AlbumQuanziPhotoListActivity;

/**
 * 相册点击跳转照片列表界面监听事件
 *
 */
final class AlbumItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * Supplies the context, which must be a BaseActivity because the owner check casts it.
	 */
	final AlbumAdapter adapter;
	private final FeedItem item;
	AlbumItemClickListener(AlbumAdapter _adapter, FeedItem feedItem) {
		adapter = _adapter;
		item = feedItem;
	}
	
	/**
	 * The clicked position and id are ignored, so every cell opens the same album. A null
	 * item.userId never equals the current user's id and falls to the non-owner branch.
	 */
	public final void onItemClick(AdapterView parent, View v, int position, long id) {
		if("uploadPicture".equals(item.freshType)) {
			if(((BaseActivity) adapter.context).getCurrentUser().userId.equals(item.userId)) {
				if(item.circleId != null && !item.circleId.equals("")) {
					Intent intent = new Intent();
					intent.setClass(adapter.context, AlbumQuanziPhotoListActivity.class);
					intent.putExtra("album_name", item.title);
					intent.putExtra("album_id", item.appId);
					intent.putExtra("user_name", item.userName);
					intent.putExtra("user_avater", item.albumPhoto1);	
					intent.putExtra("tab_type", "my");
					intent.putExtra("get_user_type", item.circleType);	
					intent.putExtra("circle_id", item.circleId);
					intent.putExtra("creator_id", item.userId);
					adapter.context.startActivity(intent);
				}
				else {
					Intent intent = new Intent();
					intent.setClass(adapter.context, AlbumPhotoListActivity.class);
					intent.putExtra("album_name", item.title);
					intent.putExtra("album_id", item.appId);
					// Only this branch takes the display name from the current user's full name
					// instead of item.userName.
					intent.putExtra("user_name",((BaseActivity) adapter.context).getCurrentUser().userFullname);
					intent.putExtra("user_avater", item.albumPhoto1);	
					intent.putExtra("tab_type", "my");					
					intent.putExtra("creator_id", item.userId);
					adapter.context.startActivity(intent);
				}
			}
			else {
				if(item.circleId != null && !item.circleId.equals("")) {
					Intent intent = new Intent();
					intent.setClass(adapter.context, AlbumQuanziPhotoListActivity.class);
					intent.putExtra("album_name", item.title);
					intent.putExtra("album_id", item.appId);
					intent.putExtra("user_name", item.userName);
					intent.putExtra("user_avater", item.albumPhoto1);	
					// Non-owners get "all" for circle albums but "friends" for personal ones,
					// while the owner gets "my" in both cases.
					intent.putExtra("tab_type", "all");
					intent.putExtra("get_user_type", item.circleType);	
					intent.putExtra("circle_id", item.circleId);					
					intent.putExtra("creator_id", item.userId);
					adapter.context.startActivity(intent);
				}
				else {
					Intent intent = new Intent();
					intent.setClass(adapter.context, AlbumPhotoListActivity.class);
					intent.putExtra("album_name", item.title);
					intent.putExtra("album_id", item.appId);
					intent.putExtra("user_name", item.userName);
					intent.putExtra("user_avater", item.albumPhoto1);		
					intent.putExtra("tab_type", "friends");					
					intent.putExtra("creator_id", item.userId);
					adapter.context.startActivity(intent);
				}
			}

		}
	}
}
