/*
 * Shows one photo with its comments in a list. onCreate reads the resource, album, user-name and
 * user-id extras, shows a delete button only for the photo's own user, and starts
 * AlbumPhotoDetailLoader when the network is available. onPhotoLoaded is the loader callback that
 * stores the photo and passes it to BlogDetailAdapter3. startComment and startReply open
 * PostCommentFreshActivity with request codes 1000001 and 1000002. onActivityResult reloads the
 * photo when the returned result code is 1000001, and showDeleteResult finishes with result
 * 100008, the code AlbumPersonalListActivity reacts to by reloading.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.neusoft.edu.album.Photo;
import com.neusoft.edu.social.Comment;
import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter.BlogDetailAdapter3;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.AlbumPhotoDetailLoader;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;

public class AlbumPhotoDetailActivity extends BaseActivity {

    private Title titleBar;

    UserInfo userInfo = new UserInfo();

    private ListView listView;
    private BlogDetailAdapter3 photoAdapter;

    private Photo photoDetail;
    String resourceId;
    String albumId;
    private String userName;
    private String userId;

    /**
     * Requires photoDetail to be set by a successful onPhotoLoaded; until then, reading its fields
     * throws a NullPointerException.
     */
    public final void startComment() {
	Intent intent = new Intent();
	intent.setClass(this, PostCommentFreshActivity.class);
	intent.putExtra("title", photoDetail.viewName);
	intent.putExtra("friend_id", photoDetail.creator);
	// An empty resource_id marks a new top-level comment, whereas startReply passes the replied-to
	// comment's resourceId.
	intent.putExtra("resource_id", "");
	intent.putExtra("module_pk_id", photoDetail.resourceId);
	intent.putExtra("fresh_type", "photo");
	intent.putExtra("action_type", "comment");
	intent.putExtra("album_type", "");
	intent.putExtra("circle_id", "");
	intent.putExtra("album_id", albumId);
	startActivityForResult(intent, 1000001);
	overridePendingTransition(R.anim.slide_in_top, R.anim.nothing);
    }

    public final void startReply(Comment comment) {
	Intent intent = new Intent();
	intent.setClass(this, PostCommentFreshActivity.class);
	intent.putExtra("title", comment.text);
	intent.putExtra("friend_id", comment.userId);
	intent.putExtra("resource_id", comment.resourceId);
	intent.putExtra("module_pk_id", photoDetail.resourceId);
	intent.putExtra("fresh_type", "photo");
	intent.putExtra("action_type", "reply");
	intent.putExtra("album_type", "");
	intent.putExtra("circle_id", "");
	intent.putExtra("album_id", albumId);
	startActivityForResult(intent, 1000002);
	overridePendingTransition(R.anim.slide_in_top, R.anim.nothing);
    }

    /**
     * A failed load only shows a toast and leaves the list as it was. A successful load with a
     * null photo means the photo was removed, so the screen goes back and returns before reaching
     * closeProgressDialog.
     */
    public final void onPhotoLoaded(boolean success, Photo photo) {
	if (!success) {
	    Toast.makeText(this, "数据获取失败", Toast.LENGTH_SHORT).show();
	} else {
	    if (photo == null) {
		Toast.makeText(this, "该照片已被用户删除", Toast.LENGTH_SHORT).show();
		onBackPressed();
		return;
	    }
	    photoDetail = photo;
	    if (photoDetail != null) {
		// The display name is overwritten with the "user_name" extra, which is null when the
		// launching intent did not supply it.
		photoDetail.userDisplayName = userName;
		listView.setAdapter(photoAdapter);
		photoAdapter.setData(photoDetail, userInfo);
	    }
	}
	closeProgressDialog();
    }

    public final void showDeleteResult(boolean success, boolean deleted) {
	closeProgressDialog();
	if (success && deleted) {
	    setResult(100008);
	    Toast.makeText(this, "删除图片成功！", Toast.LENGTH_SHORT).show();
	    finish();
	} else {
	    Toast.makeText(this, "删除图片失败，请稍后再试！", Toast.LENGTH_SHORT).show();
	}
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	// Only the result code is checked, not the request code, so a reply screen started with
	// 1000002 also triggers a reload if it returns 1000001.
	if (resultCode == 1000001) {
	    if (isNetworkAvailable(getApplicationContext())) {
		new AlbumPhotoDetailLoader().execute(this, resourceId, userInfo.uuid, userInfo.userId);
		showProgressDialog(false);
	    } else {
		showNetworkErrorDialog();
	    }
	}
    }

    @Override
    public void onCreate(Bundle bundle) {
	super.onCreate(bundle);
	setContentView(R.layout.app_center_list);
	Intent intent = getIntent();
	userInfo = ((MyApplication) getApplication()).loadCurrentUser();
	resourceId = intent.getStringExtra("resource_id");
	albumId = intent.getStringExtra("album_id");
	userName = intent.getStringExtra("user_name");
	userId = intent.getStringExtra("userId");

	titleBar = (Title) findViewById(R.id.title_layout);
	titleBar.setVisibility(View.VISIBLE);
	titleBar.setTitleText("图片详情");
	titleBar.setBackVisibility(View.VISIBLE);
	titleBar.setBackClickListener(new BackClickListener(this));
	titleBar.setHomeVisibility(View.INVISIBLE);
	// The extra userId is compared with the current user's uuid, not with its userId; a missing
	// extra leaves the delete button hidden.
	if (userId != null && userId.equals(userInfo.uuid)) {
	    titleBar.setHomeVisibility(View.VISIBLE);
	    titleBar.setHomeIcon(R.drawable.prev);
	    titleBar.setHomeText("删除");
	    titleBar.setHomeClickListener(new DeletePhotoClickListener(this));
	}

	listView = (ListView) findViewById(R.id.list_content);

	photoAdapter = new BlogDetailAdapter3(this);
	// Without a network connection nothing is loaded and no error dialog is shown, which differs
	// from the reload path in onActivityResult.
	if (isNetworkAvailable(this)) {
	    new AlbumPhotoDetailLoader().execute(this, resourceId, userInfo.uuid, userInfo.userId);
	    showProgressDialog(false);
	}
    }
}
