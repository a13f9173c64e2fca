/*
 * Shows one contact's card. The name comes from the friend_name extra at once; phone, mail,
 * birthday, department and avatar appear once FriendCardDetailTask's result reaches
 * showCardDetail. onCreate first fills placeholder text, so each field reads 未填写 or stays blank
 * until a usable value replaces it. It also wires the phone and mail icons to listeners that
 * receive this activity. friendCard holds the loaded details and stays null until a successful
 * result.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.FriendCardDetailTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;

/**
 * 个人卡片详细页面
 */
public class FriendCardDetailActivity extends BaseActivity {

	private Title title;

	private UserInfo appConfig;

	String friendName;

	String friendId;

	com.neusoft.edu.friend.UserInfo friendCard;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Setup runs only when isFromOnrestore reports false for this bundle. Otherwise no layout
		// is set, no extras are read and no request starts.
		if (!isFromOnrestore(savedInstanceState)) {
			setContentView(R.layout.friend_card_detail_page);
			appConfig = ((MyApplication) getApplication()).loadCurrentUser();

			friendName = getIntent().getStringExtra("friend_name");
			// The friend_id extra is the id sent with the detail request; friendName alone is
			// shown before the load.
			friendId = getIntent().getStringExtra("friend_id");
			Log.d("FriendCardDetail",friendId);
			((TextView) findViewById(R.id.txt_phone)).setText("手机：未填写");
			((TextView) findViewById(R.id.txt_mail)).setText("邮箱：未填写");
			((TextView) findViewById(R.id.txt_dep)).setText("");
			((TextView) findViewById(R.id.txt_birthday))
					.setText("生日：未填写");

			title = (Title) findViewById(R.id.title_layout);
			title.setVisibility(View.VISIBLE);
			title.setTitleText("联系人详情");
			title.setBackVisibility(View.VISIBLE);
			title.setBackClickListener(new FriendCardDetailBackListener(this));
			title.setHomeVisibility(View.INVISIBLE);

			((TextView) findViewById(R.id.txt_name)).setText(friendName);

			((ImageView) findViewById(R.id.img_phone))
					.setOnClickListener(new FriendCardDialListener(this));
			((ImageView) findViewById(R.id.img_mail))
					.setOnClickListener(new FriendCardMailListener(this));

			// Without a network only the placeholders and the name are shown.
			if (isNetworkAvailable(this)) {
				new FriendCardDetailTask().execute(this, appConfig.uuid, friendId, appConfig.userId);
				showProgressDialog();
			} else {
				showNetworkErrorDialog();
			}
		}
	}

	/**
	 * 显示个人卡片数据
	 * 
	 * @param result
	 *            数据OK
	 * @param cardDetail
	 *            个人详细信息数据
	 */
	public final void showCardDetail(boolean result, com.neusoft.edu.friend.UserInfo cardDetail) {
		closeProgressDialog();
		if (result) {
			// cardDetail must be non-null when result is true, because its fields are read without
			// a check. The default icon is set first so it shows while the small-image cache loads
			// avatarSId into the same view.
			friendCard = cardDetail;
			// Each field replaces its placeholder only when it is non-empty and not the literal
			// text "null".
			if (!TextUtils.isEmpty(cardDetail.mobile)
					&& !"null".equals(cardDetail.mobile))
				((TextView) findViewById(R.id.txt_phone)).setText("手机："
						+ cardDetail.mobile);
			if (!TextUtils.isEmpty(cardDetail.email)
					&& !"null".equals(cardDetail.email))
				((TextView) findViewById(R.id.txt_mail)).setText("邮箱：" + cardDetail.email);
			if (!TextUtils.isEmpty(cardDetail.birthday)
					&& !"null".equals(cardDetail.birthday))
				((TextView) findViewById(R.id.txt_birthday)).setText("生日："
						+ cardDetail.birthday);

			((ImageView) findViewById(R.id.img_avatar))
					.setImageResource(R.drawable.icon);

			((MyApplication) getApplication()).getSmallImageCache()
					.loadImage(cardDetail.avatarSId, ((ImageView) findViewById(R.id.img_avatar)));

			// Department has no label prefix, so a missing unitName leaves the field blank.
			if (!TextUtils.isEmpty(cardDetail.unitName)
					&& !"null".equals(cardDetail.unitName))
				((TextView) findViewById(R.id.txt_dep)).setText(cardDetail.unitName);

		} else {
			// On failure the placeholders stay and friendCard keeps its earlier value.
			Toast.makeText(this, R.string.network_failed, Toast.LENGTH_SHORT)
					.show();
		}
	}
}
