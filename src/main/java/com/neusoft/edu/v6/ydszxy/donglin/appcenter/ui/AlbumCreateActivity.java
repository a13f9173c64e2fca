/*
 * Create-album form: onCreate loads the current user, sets up the title bar with back and create
 * listeners, and hides the address, content and password sections. Each of the three radio groups
 * (password, trends, share) starts on its "no" button with index 0, and the member label starts at
 * memberLabels[0]. The checked-change listeners get both colours so they can restyle the buttons.
 * onCreateResult closes the progress dialog and either finishes with result code 100008 or reports
 * failure and stays open.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;

/**
 * 创建相册
 * 
 */
public class AlbumCreateActivity extends BaseActivity {

	EditText nameEdit;
	private RelativeLayout addressLayout; // 相册地址布局
	private EditText addressEdit; // 相册地址
	private RelativeLayout contentLayout; // 相册内容布局
	private EditText contentEdit; // 相册内容
	RelativeLayout passwordLayout; // 密码布局
	EditText passwordEdit; // 相册密码
	TextView memberText; // 成员文本框
	private RadioGroup passwordGroup; // 是否加密分组
	RadioButton noPasswordButton; // 不加密按钮
	RadioButton yesPasswordButton; // 加密按钮
	private RadioGroup trendsGroup;
	RadioButton noTrendsButton;
	RadioButton yesTrendsButton;
	private RadioGroup shareGroup; // 是否允许转发分组
	RadioButton noShareButton; // 不允许转发按钮
	RadioButton yesShareButton; // 允许转发按钮
	private ImageView memberIcon; // 成员图标
	private Title titleBar; // 标题栏
	UserInfo userInfo = new UserInfo(); // 用户信息
	int passwordIndex = 0; // 加密选项
	int trendsIndex = 0;
	int shareIndex = 0; // 允许转发选项
	int memberIndex; // 成员选项
	/**
	 * Indexed by memberIndex, which onCreate starts at 0 ("所有人").
	 */
	String[] memberLabels = {"所有人", "仅好友", "仅自己"};

	/**
	 * 创建相册
	 * 
	 * @param success
	 *            操作结果
	 * @param result
	 *            创建结果
	 */
	public final void onCreateResult(boolean success, boolean result) {
		// Closed before the branch, so the dialog ends on both success and failure.
		this.closeProgressDialog();
		if (success && result) {
			// 创建相册成功
			setResult(100008);
			// On failure the screen stays open, so the entered album data can be submitted again.
			Toast.makeText(this, "创建相册成功！", Toast.LENGTH_SHORT).show();
					
			this.finish();
		} else {
			Toast.makeText(this.getApplicationContext(), "创建相册失败，请稍后再试！",
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.album_create);
		userInfo = ((MyApplication) this.getApplication())
				.loadCurrentUser();
		titleBar = (Title) this.findViewById(R.id.title_layout);
		titleBar.setVisibility(View.VISIBLE);
		titleBar.setTitleText("创建相册");
		titleBar.setBackVisibility(View.VISIBLE);
		titleBar.setBackClickListener(new AlbumCreateBackClickListener(this));
		titleBar.setHomeVisibility(View.VISIBLE);
		titleBar.setHomeText("创建");
		titleBar.setHomeIcon(R.drawable.plus);
		titleBar.setOnClickListener(new AlbumCreateSubmitListener(this));
		// In this method color1 goes on the checked button and color2 on the unchecked one, and
		// the same pair is handed to each group's listener.
		Resources resource = this.getResources();
		ColorStateList color1 = resource.getColorStateList(R.color.white);
		ColorStateList color2 = resource.getColorStateList(R.color.bottom_menu_hover);
		nameEdit = (EditText) this.findViewById(R.id.edit_album_name);
		addressLayout = (RelativeLayout) this
				.findViewById(R.id.album_address_layout);
		addressEdit = (EditText) this.findViewById(R.id.edit_album_address);
		// The address and content rows are hidden from the start, and nothing in this method shows
		// them again.
		addressLayout.setVisibility(View.GONE);
		contentLayout = (RelativeLayout) this
				.findViewById(R.id.album_content_layout);
		contentEdit = (EditText) this.findViewById(R.id.edit_album_content);
		contentLayout.setVisibility(View.GONE);
		passwordLayout = (RelativeLayout) this
				.findViewById(R.id.edit_password_layout);
		passwordEdit = (EditText) this.findViewById(R.id.edit_album_password);
		// Hidden to match the default "no password" choice made just below.
		passwordLayout.setVisibility(View.GONE);
		memberIcon = (ImageView) this.findViewById(R.id.login_input_bg_4);
		memberText = (TextView) this.findViewById(R.id.album_member_content);
		passwordGroup = (RadioGroup) this.findViewById(R.id.passwordgroup);
		noPasswordButton = (RadioButton) this.findViewById(R.id.no_password);
		yesPasswordButton = (RadioButton) this.findViewById(R.id.yes_password);
		// The default checks are set before the listeners are attached at the end, so these
		// setChecked calls don't trigger them. That is why each button's background and colour are
		// set by hand here.
		noPasswordButton.setChecked(true);
		passwordIndex = 0;
		noPasswordButton.setBackgroundResource(R.drawable.tag_three_first_p);
		yesPasswordButton.setBackgroundResource(R.drawable.tag_three_third_n);
		noPasswordButton.setTextColor(color1);
		yesPasswordButton.setTextColor(color2);
		trendsGroup = (RadioGroup) this.findViewById(R.id.trendsgroup);
		noTrendsButton = (RadioButton) this.findViewById(R.id.no_trends);
		yesTrendsButton = (RadioButton) this.findViewById(R.id.yes_trends);
		noTrendsButton.setChecked(true);
		trendsIndex = 0;
		noTrendsButton.setBackgroundResource(R.drawable.tag_three_first_p);
		yesTrendsButton.setBackgroundResource(R.drawable.tag_three_third_n);
		noTrendsButton.setTextColor(color1);
		yesTrendsButton.setTextColor(color2);
		shareGroup = (RadioGroup) this.findViewById(R.id.sharegroup);
		noShareButton = (RadioButton) this.findViewById(R.id.no_share);
		yesShareButton = (RadioButton) this.findViewById(R.id.yes_share);
		noShareButton.setChecked(true);
		shareIndex = 0;
		noShareButton.setBackgroundResource(R.drawable.tag_three_first_p);
		yesShareButton.setBackgroundResource(R.drawable.tag_three_third_n);
		noShareButton.setTextColor(color1);
		yesShareButton.setTextColor(color2);
		// The three groups use different listener classes but receive the same colour pair.
		passwordGroup
				.setOnCheckedChangeListener(new AlbumCreateCheckedChangeListener(
						this, color1, color2));
		trendsGroup.setOnCheckedChangeListener(new AlbumCreateTypeListener(this,
				color1, color2));
		shareGroup.setOnCheckedChangeListener(new AlbumCreateStyleListener(this,
				color1, color2));
		memberIndex = 0;
		// Must follow the assignment of memberIndex; 0 is in range for the three labels.
		memberText.setText(memberLabels[memberIndex]);
		memberIcon.setOnClickListener(new AlbumCreatePermissionDialog(this));
	}

}
