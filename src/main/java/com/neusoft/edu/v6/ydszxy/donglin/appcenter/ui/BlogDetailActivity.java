/*
 * Shows one discussion topic as a list and offers actions to comment, reply, edit or delete it.
 * onCreate reads the topic identifiers from the intent, shows the edit and delete controls only to
 * the topic's creator, and then triggers loading through messageHandler. BlogDetailLoadTask
 * reports back through onPostLoaded, which fills BlogDetailAdapter. The comment and reply screens
 * both run as PostCommentFreshActivity, and a result code of 1000001 from them reloads the topic
 * and passes the same code on to this activity's caller. onDeleteResult handles the outcome of a
 * delete and closes the screen on success.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.neusoft.edu.social.Comment;
import com.neusoft.edu.a.talk.TalkDetail;
import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter.BlogDetailAdapter;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.BlogDetailLoadTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;

/** 话题详情页面 */
public class BlogDetailActivity extends BaseActivity {
	// 控件列表
	private Title titleBar;
	/**
	 * The adapter is created in onCreate but is attached to contentList only after the first
	 * successful load.
	 */
	private BlogDetailAdapter detailAdapter;
	private ListView contentList;
	
	// 参数列表
	UserInfo currentUser;
	/**
	 * These values come from the starting intent and are sent to every load task. bufferedText is
	 * not set in this class.
	 */
	String circleId, resourceId, userType, bufferedText;
	/**
	 * Starts as an empty TalkDetail and is replaced by each successful load.
	 */
	TalkDetail post = new TalkDetail();
	// 消息处理器
	private Handler messageHandler = new BlogDetailHandler(this);

	private String creatorId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 显示视图
		this.setContentView(R.layout.app_center_list);
		// 初始化变量
		this.currentUser = ((MyApplication)this.getApplication()).loadCurrentUser();
		// Any missing extra becomes null and is passed to the load task as it is.
		this.circleId = this.getIntent().getStringExtra("circle_id");
		this.resourceId = this.getIntent().getStringExtra("resource_id");
		this.userType = this.getIntent().getStringExtra("get_user_type");
		this.creatorId = this.getIntent().getStringExtra("creator_id");
		// 设置导航条
		this.titleBar = (Title) this.findViewById(R.id.title_layout);
		this.titleBar.setVisibility(View.VISIBLE);
		this.titleBar.setTitleText("话题详情");
		this.titleBar.setBackVisibility(View.VISIBLE);
		this.titleBar.setBackClickListener(new BlogDetailBackListener(this));
		this.titleBar.setHomeVisibility(View.INVISIBLE);
		// The user counts as the owner when creatorId matches either the uuid or the userId of the
		// current user. A null creatorId never matches, so owner controls stay hidden.
		if (this.creatorId != null && (this.creatorId.equals(this.currentUser.uuid) || this.creatorId.equals(this.currentUser.userId))) {
			this.titleBar.setHomeVisibility(View.VISIBLE);
			this.titleBar.setHomeIcon(R.drawable.plus);
			this.titleBar.setHomeText("编辑");
	        this.titleBar.setHomeClickListener(new BlogDetailEditListener(this));
	        // The delete area is shown and wired only for the owner. It uses
	        // BlogDetailSubmitListener.
	        this.findViewById(R.id.delete_layout).setVisibility(View.VISIBLE);
	        this.findViewById(R.id.delete_layout).setOnClickListener(new BlogDetailSubmitListener(this));
		}
		// 初始化变量
		this.contentList = (ListView) this.findViewById(R.id.list_content);
		// The adapter is built before message 1000 is sent, so it exists before the load result
		// arrives.
		this.detailAdapter = new BlogDetailAdapter(this);
		this.messageHandler.sendEmptyMessage(1000);
	}

	// 加载话题详情
	static void loadPost(BlogDetailActivity activity) {
		// Without a network connection no task starts, and the user sees the network error dialog.
		if (activity.isNetworkAvailable(activity.getApplicationContext())) {
			activity.showProgressDialog(false);
			// The task gets the activity, followed by circleId, resourceId, the user's uuid and
			// userId, and userType, in that order. onActivityResult repeats the same order.
			new BlogDetailLoadTask().execute(activity, activity.circleId, activity.resourceId, activity.currentUser.uuid, activity.currentUser.userId, activity.userType);
		} else {
			activity.showNetworkErrorDialog();
		}
	}
	
	// 添加评论
	public final void startCommentActivity(TalkDetail talk) {
		// A comment targets the topic author, using the topic title and an empty resource_id. A
		// reply targets the comment's author and passes comment.resourceId. Both carry
		// resourceId12 as module_pk_id.
		Intent intent = new Intent();
		intent.setClass(this, PostCommentFreshActivity.class);
		intent.putExtra("title", talk.title);
		intent.putExtra("friend_id", talk.talkUserId);
		intent.putExtra("resource_id", "");
		intent.putExtra("module_pk_id", talk.resourceId12);
		intent.putExtra("fresh_type", "conversation");
		intent.putExtra("action_type", "comment");
		intent.putExtra("circle_id", talk.circleId);
		// Request code 1000001 marks a comment and 1000002 marks a reply. onActivityResult checks
		// only the result code, so both paths reload the same way.
		this.startActivityForResult(intent, 1000001);
		this.overridePendingTransition(R.anim.slide_in_top, R.anim.nothing);
	}

	// 添加回复
	public final void startReplyActivity(TalkDetail talk, Comment comment) {
		Intent intent = new Intent();
		intent.setClass(this, PostCommentFreshActivity.class);
		intent.putExtra("title", comment.text);
		intent.putExtra("friend_id", comment.userId);
		intent.putExtra("resource_id", comment.resourceId);
		intent.putExtra("module_pk_id", talk.resourceId12);
		intent.putExtra("fresh_type", "conversation");
		intent.putExtra("action_type", "reply");
		intent.putExtra("circle_id", talk.circleId);
		this.startActivityForResult(intent, 1000002);
		this.overridePendingTransition(R.anim.slide_in_top, R.anim.nothing);
	}

	/**
	 * The progress dialog is always closed first. After that there are three outcomes: a
	 * connection failure keeps the current content, a null result means the topic was deleted and
	 * leaves the screen, and any other result replaces post and refreshes the list.
	 */
	public final void onPostLoaded(boolean isConnectSuccess, TalkDetail result) {
		this.closeProgressDialog();
		
		if(!isConnectSuccess) {
			Toast.makeText(BlogDetailActivity.this, "数据获取失败", Toast.LENGTH_SHORT).show();
		} else if (result == null) {
			Toast.makeText(BlogDetailActivity.this, "该话题已被删除", Toast.LENGTH_SHORT).show();
			this.onBackPressed();
		} else {
			// setAdapter runs on every successful load, including reloads after a comment.
			this.post = result;
			if (this.post != null) {
				//设置listview的Item控件
				this.contentList.setAdapter(this.detailAdapter);
				//加载适配器
				this.detailAdapter.setBlogDetail(this.post);
			}
		}
	}

	/**
	 * Only a connected, successful delete sets result 1000001 and closes the screen. The other two
	 * cases show different toasts and stay on the page.
	 */
	public final void onDeleteResult(boolean isConnectSuccess, boolean isDeleteSuccess) {
		this.closeProgressDialog();
		if(isConnectSuccess) {
			if (isDeleteSuccess) {
				Toast.makeText(BlogDetailActivity.this, "话题删除成功", Toast.LENGTH_SHORT).show();
				// Result 1000001 is the same code this activity checks from its own child screens,
				// so the caller can react to the deleted topic.
				this.setResult(1000001);
				this.finish();
				this.overridePendingTransition(R.anim.nothing, R.anim.slide_out_top);
			} else {
				Toast.makeText(BlogDetailActivity.this, "话题删除失败，请稍后再试！", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(BlogDetailActivity.this, R.string.network_failed, Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 1000001 triggers a reload. Any other result, including a cancel, leaves
		// the page unchanged.
		if(resultCode == 1000001) {
			if(this.isNetworkAvailable(this.getApplicationContext())) {
				this.showProgressDialog(false);
	    		new BlogDetailLoadTask().execute(this, this.circleId, this.resourceId, this.currentUser.uuid, this.currentUser.userId, this.userType);
	    		// Passing 1000001 on tells the caller that this topic changed while it was open.
	    		this.setResult(1000001);
			} else {
				this.showNetworkErrorDialog();
			}
		}
	}
}
