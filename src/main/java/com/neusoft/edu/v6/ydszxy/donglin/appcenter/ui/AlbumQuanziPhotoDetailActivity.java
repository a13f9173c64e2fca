/*
 * Displays one album photo's details in a list backed by BlogDetailAdapter3. onCreate reads the
 * ids from the intent and, when the network is available, starts AlbumQuanziPhotoDetailLoader with
 * the resource id, the current user's uuid and userId, and the user type; onPhotoLoaded then hands
 * the photo and user to the adapter. A delete action appears only when the "userId" extra matches
 * the current user. The comment and reply launchers open PostCommentFreshActivity using the loaded
 * mPhoto, and onActivityResult reloads the photo when a screen returns result code 1000001.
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
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.AlbumQuanziPhotoDetailLoader;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;

/**
 * 动态相册中图片详情界面
 */
public class AlbumQuanziPhotoDetailActivity extends BaseActivity {

    private Title titleView;
    private ListView listView;
    private BlogDetailAdapter3 adapter;
    /**
     * Set only in onPhotoLoaded; startCommentActivity and startReplyActivity dereference it, so
     * they need a photo to have been loaded first.
     */
    private Photo mPhoto;
    UserInfo user = new UserInfo();
    String resourceId = "", userType = "";
    String albumId = "";
    private String circleId = "";
    /**
     * userName is copied into the loaded photo's userDisplayName before the photo reaches the
     * adapter.
     */
    private String userName = "", userId;

    /**
     * 根据resourceId加载照片详情
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_center_list);

        // 获取登录时用户
        Intent intent = getIntent();
        user = ((MyApplication) getApplication()).loadCurrentUser();

        resourceId = intent.getStringExtra("resource_id");
        userName = intent.getStringExtra("user_name");
        userType = intent.getStringExtra("get_user_type");
        albumId = intent.getStringExtra("album_id");
        circleId = intent.getStringExtra("circle_id");
        userId = intent.getStringExtra("userId");

        titleView = (Title) findViewById(R.id.title_layout);
        titleView.setVisibility(View.VISIBLE);
        titleView.setTitleText("图片详情");
        titleView.setBackVisibility(View.VISIBLE);
        titleView.setBackClickListener(new PhotoDetailBackClickListener(
                AlbumQuanziPhotoDetailActivity.this));
        titleView.setHomeVisibility(View.INVISIBLE);
        listView = (ListView) findViewById(R.id.list_content);
        adapter = new BlogDetailAdapter3(AlbumQuanziPhotoDetailActivity.this);

        // When the network is unavailable, nothing is requested and no dialog is shown, so the
        // list stays empty.
        if (isNetworkAvailable(AlbumQuanziPhotoDetailActivity.this)) {
            new AlbumQuanziPhotoDetailLoader().execute(AlbumQuanziPhotoDetailActivity.this,
                    resourceId, user.uuid, user.userId, userType);
            // The dialog opened here is closed in onPhotoLoaded once the loader reports back.
            showProgressDialog(false);
        }

        // The delete action is hidden first and revealed only when the ownership check below
        // passes.
        titleView.setHomeVisibility(View.INVISIBLE);
        // 只有照片的所有者可以删除
        if (userId != null && (userId.equals(user.userId) || userId.equals(user.uuid))) {
            titleView.setHomeVisibility(View.VISIBLE);
            titleView.setHomeIcon(R.drawable.prev);
            titleView.setHomeText("删除");
            titleView.setHomeClickListener(new AlbumPhotoDeleteClickListener(
                    AlbumQuanziPhotoDetailActivity.this));
        }
    }

    /**
     * 加载照片
     */
    public final void onPhotoLoaded(boolean requestOk, Photo photo) {
        // A failed request only shows a toast; the screen stays open and the dialog is closed at
        // the end.
        if (!requestOk) {
            Toast.makeText(AlbumQuanziPhotoDetailActivity.this, "数据获取失败", Toast.LENGTH_SHORT)
                    .show();
        } else {
            // A successful request that returns no photo is treated as a deleted photo, and the
            // screen is left through onBackPressed.
            if (photo == null) {
                Toast.makeText(AlbumQuanziPhotoDetailActivity.this, "该照片已被用户删除",
                        Toast.LENGTH_SHORT).show();
                this.onBackPressed();
                return;
            } else {
                mPhoto = photo;
                if (mPhoto != null) {
                    mPhoto.userDisplayName = userName;
                    // The adapter is attached only once data exists, so the list shows nothing
                    // while loading.
                    listView.setAdapter(adapter);
                    adapter.setData(mPhoto, user);
                }
            }
        }
        this.closeProgressDialog();
    }

    /**
     * On success, result code 100008 tells the caller the photo was removed and the screen
     * finishes; on failure the screen stays open.
     */
    public final void onDeletePhotoResult(boolean requestOk, boolean result) {
        this.closeProgressDialog();
        if (requestOk && result) {
            setResult(100008);
            Toast.makeText(AlbumQuanziPhotoDetailActivity.this, "删除图片成功！", Toast.LENGTH_SHORT).show();
            this.finish();
        } else {
            Toast.makeText(AlbumQuanziPhotoDetailActivity.this, "删除图片失败，请稍后再试！",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the comment screen with an empty resource_id and the photo's resourceId as
     * module_pk_id, under request code 1000001.
     */
    public final void startCommentActivity() {
        Intent intent = new Intent();
        intent.setClass(AlbumQuanziPhotoDetailActivity.this, PostCommentFreshActivity.class);
        intent.putExtra("title", mPhoto.viewName);
        intent.putExtra("friend_id", mPhoto.creator);
        intent.putExtra("resource_id", "");
        intent.putExtra("module_pk_id", mPhoto.resourceId);
        intent.putExtra("fresh_type", "photo");
        intent.putExtra("action_type", "comment");
        intent.putExtra("album_type", "");
        intent.putExtra("circle_id", circleId);
        intent.putExtra("album_id", albumId);
        startActivityForResult(intent, 1000001);
        overridePendingTransition(R.anim.slide_in_top, R.anim.nothing);
    }

    /**
     * A reply passes the comment's own resourceId and author so the new text targets that comment,
     * while module_pk_id still points at the photo; this uses request code 1000002.
     */
    public final void startReplyActivity(Comment comment) {
        Intent intent = new Intent();
        intent.setClass(AlbumQuanziPhotoDetailActivity.this, PostCommentFreshActivity.class);
        intent.putExtra("title", comment.text);
        intent.putExtra("friend_id", comment.userId);
        intent.putExtra("resource_id", comment.resourceId);
        intent.putExtra("module_pk_id", mPhoto.resourceId);
        intent.putExtra("fresh_type", "photo");
        intent.putExtra("action_type", "reply");
        intent.putExtra("album_type", "");
        intent.putExtra("circle_id", circleId);
        intent.putExtra("album_id", albumId);
        startActivityForResult(intent, 1000002);
        overridePendingTransition(R.anim.slide_in_top, R.anim.nothing);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The reload depends on the returned result code being 1000001, regardless of which
        // request launched the screen; without the network an error dialog is shown instead.
        if (resultCode == 1000001) {
            if (this.isNetworkAvailable(getApplicationContext())) {
                new AlbumQuanziPhotoDetailLoader().execute(AlbumQuanziPhotoDetailActivity.this,
                        resourceId, user.uuid, user.userId, userType);
                showProgressDialog(false);
            } else {
                showNetworkErrorDialog();
            }
        }
    }
}
