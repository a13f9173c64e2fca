/*
 * Routes a tap on a feed entry to the screen that matches its freshType, starting it from the
 * adapter's context. "uploadPicture" entries open an album photo list, chosen the same way as in
 * AlbumItemClickListener: by owner or not, and by circle album or personal album. "conversation"
 * entries open BlogDetailActivity and "log" entries open BlogPersonalDetailActivity. "activity"
 * entries, and any other freshType, start nothing. The entry and the adapter are captured at
 * construction, so one listener serves one entry.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.content.Intent;
import android.view.View;

import com.neusoft.edu.social.FeedItem;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.BaseActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.AlbumPhotoListActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.AlbumQuanziPhotoListActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.BlogDetailActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.BlogPersonalDetailActivity;

/**
 * 动态点击跳转详情界面监听事件
 *
 */
final class FeedClickListener implements View.OnClickListener {
	/**
	 * Its context must be a BaseActivity, since the upload branch casts it to read the current
	 * user.
	 */
	final AlbumAdapter adapter;
	private final FeedItem item;

	FeedClickListener(AlbumAdapter _adapter, FeedItem feedItem) {
		adapter = _adapter;
		item = feedItem;
	}

	/**
	 * freshType is compared with the literal on the left, so a null freshType matches no branch
	 * and the tap does nothing.
	 */
	public final void onClick(View view) {
		if ("uploadPicture".equals(item.freshType)) {
			if (((BaseActivity) adapter.context).getCurrentUser().userId.equals(item.userId)) {
				// A circleId that is null or empty means a personal album; any other value adds
				// circle_id and get_user_type and opens the circle album screen.
				if (item.circleId != null && !item.circleId.equals("")) {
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
				} else {
					Intent intent = new Intent();
					intent.setClass(adapter.context, AlbumPhotoListActivity.class);
					intent.putExtra("album_name", item.title);
					intent.putExtra("album_id", item.appId);
					// The owner's own personal album is labelled with the current user's full
					// name; the other three album branches pass item.userName.
					intent.putExtra("user_name", ((BaseActivity) adapter.context).getCurrentUser().userFullname);
					intent.putExtra("user_avater", item.albumPhoto1);
					intent.putExtra("tab_type", "my");
					intent.putExtra("creator_id", item.userId);
					adapter.context.startActivity(intent);
				}
			} else {
				if (item.circleId != null && !item.circleId.equals("")) {
					Intent intent = new Intent();
					intent.setClass(adapter.context, AlbumQuanziPhotoListActivity.class);
					intent.putExtra("album_name", item.title);
					intent.putExtra("album_id", item.appId);
					intent.putExtra("user_name", item.userName);
					intent.putExtra("user_avater", item.albumPhoto1);
					intent.putExtra("tab_type", "all");
					intent.putExtra("get_user_type", item.circleType);
					intent.putExtra("circle_id", item.circleId);
					intent.putExtra("creator_id", item.userId);
					adapter.context.startActivity(intent);
				} else {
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

		} else if ("activity".equals(item.freshType)) {
			// 活动类型不跳转
		} else if ("conversation".equals(item.freshType)) {
			Intent intent = new Intent();
			intent.setClass(adapter.context, BlogDetailActivity.class);
			// The item's appId is sent as resource_id here and in the log branch, the same value
			// the album branches send as album_id.
			intent.putExtra("circle_id", item.circleId);
			intent.putExtra("resource_id", item.appId);
			intent.putExtra("get_user_type", item.circleType);
			adapter.context.startActivity(intent);

		} else if ("log".equals(item.freshType)) {
			Intent intent = new Intent();
			intent.setClass(adapter.context, BlogPersonalDetailActivity.class);
			intent.putExtra("resource_id", item.appId);
			intent.putExtra("creator_id", item.userId);
			adapter.context.startActivity(intent);
		}

	}
}
