/*
 * Shows one friend's details and lets the user remove the friend or toggle the often-contact flag.
 * onCreate rebuilds a FriendBrief from intent extras and fills the name, unit, avatar and flag
 * icon at once. It blanks phone, mail and birthday, then starts FriendCardDetailTask with a
 * progress dialog. Each result callback here first closes that dialog. The friend field is shared
 * with the listener classes, and once onCreate has run its isOften holds only "1" or "0".
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.edu.friend.FriendBrief;
import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.FriendCardDetailTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.FriendInfoTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;

/**
 * 显示好友详细信息
 */
public class FriendDetailActivity extends BaseActivity {

	/**
	 * Built in onCreate from the launching intent's extras; onOftenResult updates its isOften so
	 * the icon and later toggles read the same value.
	 */
	FriendBrief friend;
	/**
	 * Filled only by a successful onFriendInfoLoaded and stays null until then.
	 */
	com.neusoft.edu.friend.UserInfo friendInfo;
	/**
	 * Logged-in user whose uuid and userId go into every task started here.
	 */
	UserInfo currentUser;

	private Title titleBar;
	
	private ImageView avatarView;
	private ImageView phoneView;
	private ImageView mailView;
	private ImageView oftenView;
	private TextView nameView;
	private TextView depView;
	private TextView phoneText;
	private TextView mailText;
	private TextView birthdayText;
	private Button deleteButton;

	public final void showDeleteDialog() {
		// Both buttons receive this activity, so the listener classes act on it.
		AlertDialog alertDialog = new AlertDialog.Builder(FriendDetailActivity.this)
		.setTitle("确认解除好友关系?")
		.setPositiveButton("确定", new FriendDetailConfirmListener(this))
		.setNegativeButton("取消", new FriendDetailCancelListener(this))
		.create();
		alertDialog.show();

	}

	/**
	 * Sends the current user's uuid and userId with the friend's id and random value, and shows
	 * the progress dialog that onFriendInfoLoaded closes.
	 */
	public final void loadFriendInfo(String friendId, String _friend_random) {

		new FriendInfoTask().execute(this, friendId, currentUser.uuid, _friend_random, currentUser.userId);
		this.showProgressDialog();
	}

	/**
	 * On success keeps the result and shows its mobile, email and birthday; on failure the three
	 * fields keep the blanks set in onCreate and a network-failure toast appears.
	 */
	public final void onFriendInfoLoaded(boolean success, com.neusoft.edu.friend.UserInfo info) {
		this.closeProgressDialog();
		if (success) {
			
			this.friendInfo = info;		
			phoneText.setText(this.friendInfo.mobile);
			mailText.setText(this.friendInfo.email);
			birthdayText.setText(this.friendInfo.birthday);

		} else {
			Toast.makeText(this, R.string.network_failed, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Only a true server result shows the toast, sets result code 100010 for the caller and closes
	 * the page; a successful call that returns false shows nothing and leaves the page open.
	 */
	public final void onDeleteResult(boolean success, boolean result) {
		this.closeProgressDialog();
		if (success) {

			if (result) {
				Toast.makeText(this, "你已成功将该好友删除！", Toast.LENGTH_SHORT).show();
				setResult(100010);
				finish();
			}
		} else {
			Toast.makeText(this, R.string.network_failed, Toast.LENGTH_SHORT).show();
		}

	}
	
	/**
	 * Applies the new flag only when it is exactly "1" or "0"; any other value leaves
	 * friend.isOften as it was, and the icon is then redrawn from it, falling back to "0" and the
	 * closed icon if it is null or unknown.
	 */
	public final void onOftenResult(boolean success,boolean result,String _is_often) {
		this.closeProgressDialog();
		if (success) {
			if (result) {
				if (_is_often!=null&&_is_often.equals("1")) {
					friend.isOften = "1";
				} else if (_is_often!=null&&_is_often.equals("0")) {
					friend.isOften = "0";
				}
				if(friend.isOften!=null&&friend.isOften.equals("1")){
					oftenView.setBackgroundResource(R.drawable.often_open);
				}else if(friend.isOften!=null&&friend.isOften.equals("0")){
					oftenView.setBackgroundResource(R.drawable.often_close);
				}else {
					friend.isOften = "0";
					oftenView.setBackgroundResource(R.drawable.often_close);
				}
			}

		} else {
			Toast.makeText(this, R.string.network_failed, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.friend_detail_page);
		
		Intent intent = this.getIntent();
		friend = new FriendBrief();
		friend.avatarSId = intent.getStringExtra("AVATAR_S_ID");
		friend.isOften = intent.getStringExtra("IS_OFTEN");
		friend.userId = intent.getStringExtra("USER_ID");
		friend.userName = intent.getStringExtra("USER_NAME");
		friend.idNumber = intent.getStringExtra("ID_NUMBER");
		friend.numbers = intent.getStringExtra("NUMBERS");
		friend.unitName = intent.getStringExtra("UNIT_NAME");

		currentUser = ((MyApplication) getApplication()).loadCurrentUser();

		titleBar = (Title) findViewById(R.id.title_layout);
		titleBar.setTitleText("好友详情");
		titleBar.setBackClickListener(new FriendDetailBackListener(this));
		titleBar.setBackVisibility(View.VISIBLE);
		titleBar.setHomeVisibility(View.INVISIBLE);

		avatarView = (ImageView) findViewById(R.id.img_avatar);
		phoneView = (ImageView) findViewById(R.id.img_phone);
		mailView = (ImageView) findViewById(R.id.img_mail);
		oftenView = (ImageView) findViewById(R.id.btn_change_often);
		
		nameView = (TextView) findViewById(R.id.txt_name);
		depView = (TextView) findViewById(R.id.txt_dep);
		phoneText = (TextView) findViewById(R.id.txt_phone);
		mailText = (TextView) findViewById(R.id.txt_mail);
		birthdayText = (TextView) findViewById(R.id.txt_birthday);
		deleteButton = (Button) findViewById(R.id.btn_delete);


		nameView.setText(friend.userName);
		if (friend.unitName == null) {
			depView.setText("");
		} else {
			depView.setText(friend.unitName);
		}
		// Sets the default icon before any cache load; the load is skipped when the avatar id is
		// null, empty or the text "null", so the default stays.
		avatarView.setImageResource(R.drawable.icon);// reset first
		if (friend.avatarSId != null && !friend.avatarSId.equals("")
				&& !friend.avatarSId.equals("null")) {

			MyApplication myApp = (MyApplication) this.getApplication();
			myApp.getSmallImageCache().loadImage(friend.avatarSId, avatarView, R.drawable.head_icon);
		}

		// 拨打电话
		phoneView.setOnClickListener(new FriendDetailDialListener(this));
		// 发送邮件
		mailView.setOnClickListener(new FriendDetailMailListener(this));
		// 删除好友
		deleteButton.setOnClickListener(new FriendDetailActionListener(this));
		
		// Normalizes the flag from the intent: "1" shows the open icon, while "0" or anything else
		// (e.g. null or "2") shows the closed icon and stores "0".
		if(friend.isOften!=null&&friend.isOften.equals("1")){
			oftenView.setBackgroundResource(R.drawable.often_open);
		}else if(friend.isOften!=null&&friend.isOften.equals("0")){
			oftenView.setBackgroundResource(R.drawable.often_close);
		}else {
			friend.isOften = "0";
			oftenView.setBackgroundResource(R.drawable.often_close);
		}
		oftenView.setOnClickListener(new FriendDetailFlagToggleListener(this));
		
		phoneText.setText("");
		mailText.setText("");
		birthdayText.setText("");

		// Without a network only the error dialog is shown and no task runs, so the detail fields
		// stay blank.
		if (!isNetworkAvailable(this)) {

			this.showNetworkErrorDialog();
		} else {

			new FriendCardDetailTask().execute(this, currentUser.uuid,
					friend.userId, currentUser.userId);
			this.showProgressDialog();
		}
	}
}
