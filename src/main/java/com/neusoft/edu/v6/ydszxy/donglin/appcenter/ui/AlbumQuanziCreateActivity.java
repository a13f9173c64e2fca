/*
 * Builds the form for creating a circle album. The address, description, password and
 * password-choice rows are hidden, and each of the three radio groups starts on its first, "no"
 * button with its mode field at 0. Each group's listener gets the white and hover color lists so
 * it can restyle the buttons on a change, and taps on the access background go to
 * PermissionChoiceClickListener. onCreateResult closes the progress dialog and, on success,
 * returns 100008, the code AlbumQuanziListActivity.onActivityResult answers with a reload.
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

public class AlbumQuanziCreateActivity extends BaseActivity {

	private Title titleBar;
	private RadioGroup passwordGroup;
	RadioButton noPasswordRadio; 
	RadioButton yesPasswordRadio ; 
	private  RadioGroup trendsGroup;
	RadioButton noTrendsRadio; 
	RadioButton yesTrendsRadio ; 
	private  RadioGroup shareGroup;
	RadioButton noShareRadio; 
	RadioButton yesShareRadio ; 
	EditText albumNameEdit;
	private  RelativeLayout addressLayout;
	private EditText addressEdit ;
	private RelativeLayout contentLayout;
	private EditText contentEdit ;
	RelativeLayout passwordLayout;
	EditText passwordEdit ;
	private ImageView bgImage;
	TextView memberText;
	/**
	 * Overwritten in onCreate by the user loaded from MyApplication.
	 */
	UserInfo userInfo = new UserInfo();
	/**
	 * Index into accessOptions; it starts at 0, the everyone option.
	 */
	int selectedIndex;
	String circleId;
	/**
	 * Mode flags for the password, trends and share groups; 0 matches the "no" button that
	 * onCreate checks.
	 */
	int passwordMode = 0;
	int trendsMode = 0;
	int shareMode = 0;
	String getUserType;
	/**
	 * Access labels shown in memberText: everyone, friends only, only me.
	 */
	String[] accessOptions = {"所有人","仅好友","仅自己"};

	
	 /** Called when the activity is first created. */
    @Override
   	public void onCreate(Bundle savedInstanceState) {
   		super.onCreate(savedInstanceState);
   		setContentView(R.layout.album_create);
   		userInfo =  ((MyApplication)getApplication()).loadCurrentUser();
   		circleId = getIntent().getStringExtra("circle_id");
   		getUserType = getIntent().getStringExtra("get_user_type");
   		titleBar = (Title) findViewById(R.id.title_layout);
   		titleBar.setVisibility(View.VISIBLE);
   		titleBar.setTitleText("创建相册");
   		titleBar.setBackVisibility(View.VISIBLE);
   		titleBar.setBackClickListener(new QuanziCreateBackClickListener(this));
   		titleBar.setHomeVisibility(View.VISIBLE);
   		titleBar.setHomeText("创建");
   		titleBar.setHomeIcon(R.drawable.plus);
   		// The submit listener is attached to the title bar view itself rather than through
   		// setHomeClickListener, so it receives clicks on the bar that no child consumes.
   		titleBar.setOnClickListener(new QuanziCreateSubmitListener(this));

   		Resources resource = (Resources) getResources();
   		// Two color lists shared by all three groups: white for the checked button's text and the
   		// hover color for the unchecked one.
   		ColorStateList white = (ColorStateList)resource.getColorStateList(R.color.white);
   		ColorStateList bottom = (ColorStateList)resource.getColorStateList(R.color.bottom_menu_hover);
   		albumNameEdit = (EditText) findViewById(R.id.edit_album_name);
   		 addressLayout= (RelativeLayout) findViewById(R.id.album_address_layout);
   		addressEdit = (EditText) findViewById(R.id.edit_album_address);
   		addressLayout.setVisibility(android.view.View.GONE);
   		contentLayout= (RelativeLayout) findViewById(R.id.album_content_layout);
   		contentEdit = (EditText) findViewById(R.id.edit_album_content);
   		contentLayout.setVisibility(android.view.View.GONE);
   		passwordLayout= (RelativeLayout) findViewById(R.id.edit_password_layout);
   		passwordEdit = (EditText) findViewById(R.id.edit_album_password);
   		passwordLayout.setVisibility(android.view.View.GONE);
   		// The password radio row is hidden as well, so passwordGroup stays on its no-password
   		// default.
   		findViewById(R.id.password_radio_layout).setVisibility(android.view.View.GONE);
   		bgImage = (ImageView) findViewById(R.id.login_input_bg_4);
   		memberText = (TextView) findViewById(R.id.album_member_content);
   		passwordGroup = (RadioGroup) findViewById(R.id.passwordgroup); 
   		noPasswordRadio = (RadioButton) findViewById(R.id.no_password);
   		yesPasswordRadio = (RadioButton) findViewById(R.id.yes_password);
   		// Each group is set to its first button with the pressed left-tag background, and its
   		// other button gets the normal right-tag background. The change listeners are attached
   		// only afterwards, so these initial setChecked calls reach no listener.
   		noPasswordRadio.setChecked(true);
   		passwordMode = 0;
   		noPasswordRadio.setBackgroundResource(R.drawable.tag_three_first_p);
   		yesPasswordRadio.setBackgroundResource(R.drawable.tag_three_third_n);
   		noPasswordRadio.setTextColor(white);
		yesPasswordRadio.setTextColor(bottom);
   		trendsGroup = (RadioGroup) findViewById(R.id.trendsgroup); 
   		noTrendsRadio= (RadioButton) findViewById(R.id.no_trends);
   		yesTrendsRadio = (RadioButton) findViewById(R.id.yes_trends);
   		noTrendsRadio.setChecked(true);
   		trendsMode = 0;
   		noTrendsRadio.setBackgroundResource(R.drawable.tag_three_first_p);
   		yesTrendsRadio.setBackgroundResource(R.drawable.tag_three_third_n);
   		noTrendsRadio.setTextColor(white);
   		yesTrendsRadio.setTextColor(bottom);
   		shareGroup = (RadioGroup) findViewById(R.id.sharegroup); 
   		noShareRadio= (RadioButton) findViewById(R.id.no_share);
   		yesShareRadio = (RadioButton) findViewById(R.id.yes_share);
   		noShareRadio.setChecked(true);
   		shareMode = 0;
   		noShareRadio.setBackgroundResource(R.drawable.tag_three_first_p);
   		yesShareRadio.setBackgroundResource(R.drawable.tag_three_third_n);
   		noShareRadio.setTextColor(white);
		yesShareRadio.setTextColor(bottom);
		passwordGroup.setOnCheckedChangeListener(new QuanziCreateModeCheckedListener(this,white,bottom));
		trendsGroup.setOnCheckedChangeListener(new QuanziCreateTypeCheckedListener(this,white,bottom));
		shareGroup.setOnCheckedChangeListener(new QuanziCreateVisibilityCheckedListener(this,white,bottom));
		selectedIndex = 0;
		memberText.setText(accessOptions[selectedIndex]);
		bgImage.setOnClickListener(new PermissionChoiceClickListener(this));
   	}

	/**
	 * A server refusal and a failed request show the same failure toast, through the application
	 * context, and leave the form open.
	 */
	public final void onCreateResult(boolean onSuccess, boolean result) {
		closeProgressDialog();
		if (onSuccess) {
			if (result) {
				setResult(100008);
				Toast.makeText(this, "创建相册成功！", Toast.LENGTH_SHORT).show();
				finish();
			} else {
				Toast.makeText(getApplicationContext(), "创建相册失败，请稍后再试！", Toast.LENGTH_SHORT).show();
			} 
		} else {
			Toast.makeText(getApplicationContext(), "创建相册失败，请稍后再试！",
					Toast.LENGTH_SHORT).show();
		}
	}
}
