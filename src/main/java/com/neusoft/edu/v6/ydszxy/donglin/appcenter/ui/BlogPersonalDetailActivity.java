/*
 * Shows one diary entry with its comments in a ListView through BlogDetailAdapter2. onCreate reads
 * the entry and creator ids from the intent, shows the edit and delete controls only to the
 * creator, and posts message 1000 to a handler. loadBlogDetail starts BlogDetailTask behind a
 * progress dialog. onBlogLoaded attaches the adapter once an entry arrives, and onBlogDeleted
 * reports the outcome and closes the screen. startComment and startReply open
 * PostCommentFreshActivity, and its result code 1000001 makes onActivityResult fetch the entry
 * again.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.neusoft.edu.social.Comment;
import com.neusoft.edu.a.talk.BlogDetail;
import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter.BlogDetailAdapter2;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.BlogDetailTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;

/**
 * app-center论坛详情主页面
 *
 */
public class BlogPersonalDetailActivity extends BaseActivity {

	/**
	 * Assigned in onCreate from the application; the ownership check, loadBlogDetail and
	 * onActivityResult all dereference it.
	 */
	UserInfo userInfo ;
	BlogDetail blog = new BlogDetail();
	private ListView listView;
	private BlogDetailAdapter2 commentAdapter;
	private Title titleBar;
	//日志编号
	String resourceId;
	//发起日志编号
	String creatorId;
	//日志信息
	String remark;
	//加载数据的handler
	private Handler handler = new BlogPersonalDetailHandler(this);

	//初始化Activity时候的事件
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_center_list);

		MyApplication app = (MyApplication)getApplication();
		userInfo = app.loadCurrentUser();

		Intent intent = getIntent();
		resourceId = intent.getStringExtra("resource_id");
		creatorId = intent.getStringExtra("creator_id");

		titleBar = (Title) findViewById(R.id.title_layout);
		titleBar.setVisibility(View.VISIBLE);
		titleBar.setTitleText("日志详情");
		titleBar.setBackVisibility(View.VISIBLE);
		titleBar.setBackClickListener(new BlogPersonalDetailBackListener(this));
		titleBar.setHomeVisibility(View.INVISIBLE);
		// Ownership is decided by comparing the creator id with the user's uuid, not userId; a
		// missing creator_id extra hides both edit and delete.
		if(creatorId != null && creatorId.equals(userInfo.uuid)) {
			titleBar.setHomeVisibility(View.VISIBLE);
			titleBar.setHomeIcon(R.drawable.plus);
			titleBar.setHomeText("编辑");
			titleBar.setHomeClickListener(new BlogPersonalDetailEditListener(this));
			findViewById(R.id.delete_layout).setVisibility(View.VISIBLE);
			findViewById(R.id.delete_layout).setOnClickListener(new BlogPersonalDetailRefreshListener(this));
		}

		listView = (ListView)findViewById(R.id.list_content);
		// The adapter is created here but set on the list only in onBlogLoaded, so the list stays
		// empty until an entry loads.
		commentAdapter = new BlogDetailAdapter2(this);
		// 加载数据
		handler.sendEmptyMessage(1000);
	}

	//加载日志详情
	static void loadBlogDetail(BlogPersonalDetailActivity activity) {
		// Static and given the activity explicitly, so it reads resourceId, creatorId and userInfo
		// through that reference; without a network no dialog opens and only the error dialog
		// appears.
		if (activity.isNetworkAvailable(activity.getApplicationContext())) {
			activity.showProgressDialog(false);
			new BlogDetailTask().execute(activity, activity.resourceId,
					activity.creatorId, activity.userInfo.userId,
					activity.userInfo.uuid);
		} else {
			activity.showNetworkErrorDialog();
		}
	}

	//论坛详情回复主题事件
	public final void startComment(BlogDetail blog) {
		Intent intent = new Intent();
		intent.setClass(BlogPersonalDetailActivity.this,
				PostCommentFreshActivity.class);
		intent.putExtra("title", blog.title);
		intent.putExtra("friend_id", blog.userId);
		// A top-level comment sends an empty resource id and request code 1000001, while
		// startReply sends the replied comment's own id and 1000002; both pass blog.resourceId13
		// as module_pk_id.
		intent.putExtra("resource_id", "");
		intent.putExtra("module_pk_id", blog.resourceId13);
		intent.putExtra("fresh_type", "blog");
		intent.putExtra("action_type", "comment");

		startActivityForResult(intent, 1000001);
		overridePendingTransition(R.anim.slide_in_top, R.anim.nothing);
	}

	//论坛回复主题
	public final void startReply(BlogDetail blog, Comment item) {
		Intent intent = new Intent();
		intent.setClass(BlogPersonalDetailActivity.this,
				PostCommentFreshActivity.class);
		intent.putExtra("title", item.text);
		intent.putExtra("friend_id", item.userId);
		intent.putExtra("resource_id", item.resourceId);
		intent.putExtra("module_pk_id", blog.resourceId13);
		intent.putExtra("fresh_type", "blog");
		intent.putExtra("action_type", "reply");

		startActivityForResult(intent, 1000002);
		overridePendingTransition(R.anim.slide_in_top, R.anim.nothing);
	}

	//论坛详情返回
	public final void onBlogLoaded(boolean isSucced, BlogDetail Blog) {
		closeProgressDialog();
		if (isSucced == false) {
			Toast.makeText(BlogPersonalDetailActivity.this, "数据获取失败",
					Toast.LENGTH_SHORT).show();
		} else {
			// A successful call that yields no entry is read as a deleted diary, so the screen
			// backs out instead of showing an empty list.
			if(Blog == null){
				Toast.makeText(BlogPersonalDetailActivity.this, "该日志已被删除" ,Toast.LENGTH_SHORT).show();
				onBackPressed();
			}else{
				blog = Blog;
				if (blog != null) {
					listView.setAdapter(commentAdapter);
					commentAdapter.setBlog(blog);
				}
			}
		}
	}

	//论坛删除事件
	public final void onBlogDeleted(boolean isSucced, boolean Deleted) {
		closeProgressDialog();
		if (isSucced) {
			if (Deleted) {
				Toast.makeText(BlogPersonalDetailActivity.this, "日志删除成功",
						Toast.LENGTH_SHORT).show();
				// Result code 1000001 is the one the list screens' onActivityResult reacts to, so
				// a list that launched this screen with request code 1000001 reloads after the
				// deletion.
				setResult(1000001);
				finish();
				overridePendingTransition(R.anim.nothing, R.anim.slide_out_top);
			} else
				Toast.makeText(BlogPersonalDetailActivity.this,
						"日志删除失败，请稍后再试！", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(BlogPersonalDetailActivity.this, R.string.network_failed, Toast.LENGTH_SHORT).show();
		}
	}

	//主页跳转详情返回事件
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// requestCode is ignored, so a 1000001 result from either comment or reply reloads the
		// entry; other result codes leave the screen unchanged.
		if (resultCode == 1000001) {
			if (isNetworkAvailable(getApplicationContext())) {
				new BlogDetailTask().execute(BlogPersonalDetailActivity.this,
						resourceId, creatorId, userInfo.userId, userInfo.uuid);
				showProgressDialog(false);
			}else{
				showNetworkErrorDialog();
			}
		}
	}
}
