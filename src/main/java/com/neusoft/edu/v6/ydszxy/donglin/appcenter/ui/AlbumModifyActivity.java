/*
 * Lets the user edit an existing album. onCreate parses the album from the launching intent's
 * "album_json" extra and fills the form from it: the text fields, the three yes/no radio pairs and
 * the viewer-permission label. The current choices are kept in package-visible fields: the edit
 * texts, passwordChoice, trendsChoice, shareChoice and memberIndex. The back, save, radio-group
 * and permission listeners are each given this activity, so they can reach those fields.
 * showModifyResult is the completion callback; it closes the progress dialog and then either
 * finishes with result 100009 or shows a failure toast and keeps the form open.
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

import com.neusoft.edu.album.Album;
import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;

import org.json.JSONException;
import org.json.JSONObject;

public class AlbumModifyActivity extends BaseActivity {
	
	private Title titleBar;
	
	/**
	 * Starts as an empty placeholder; onCreate replaces it with the user returned by
	 * loadCurrentUser before any other code reads it.
	 */
	UserInfo userInfo = new UserInfo();
	
	private Album album;
	String resourceId;
	
    EditText albumNameEdit;
	private RelativeLayout addressLayout;
	EditText addressEdit;
	private RelativeLayout contentLayout;
	EditText contentEdit;
	RelativeLayout passwordLayout;
	EditText passwordEdit;
	private RadioGroup passwordGroup;
	RadioButton noPasswordButton;
	RadioButton yesPasswordButton;
	/**
	 * 0 means the "no" button of the pair is checked and 1 means "yes"; onCreate sets it, and the
	 * no/yes rule also holds for trendsChoice and shareChoice.
	 */
	int passwordChoice = 0; 
	private RadioGroup trendsGroup;
	RadioButton noTrendsButton;
	RadioButton yesTrendsButton;
	int trendsChoice = 0; 
	private RadioGroup shareGroup;
	RadioButton noShareButton;
	RadioButton yesShareButton;
	int shareChoice = 0; 
	
	private ImageView memberImage;
	TextView memberText;
	/**
	 * Labels shown in memberText, indexed by memberIndex: everyone, friends only, only me.
	 */
	String[] memberOptions = {"所有人", "仅好友", "仅自己"};
	/**
	 * Kept within 0..2 by the viewPermission mapping in onCreate, so memberOptions[memberIndex]
	 * never goes out of bounds.
	 */
	int memberIndex;
	
	/**
	 * Both flags must be true; a request that succeeded but reports nothing modified is still
	 * treated as a failure, and the form stays open for another attempt.
	 */
	public final void showModifyResult(boolean success, boolean modified) {
		closeProgressDialog();
		if (success && modified) {
			setResult(100009);
			Toast.makeText(this, "修改相册成功！", Toast.LENGTH_SHORT).show();
			finish();
		} else {
			Toast.makeText(getApplicationContext(), "修改相册失败，请稍后再试！",
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.album_create);
		userInfo = ((MyApplication) getApplication()).loadCurrentUser();
		String album_json = getIntent().getStringExtra("album_json");
		resourceId = getIntent().getStringExtra("resource_id");
		// Without the extra, album stays null and every section below falls back to its defaults.
		// A malformed string is only logged, and album is then left non-null, so the field checks
		// below read the Album object instead of taking the null defaults.
		if (album_json != null) {
			album = new Album();
			try {
				album.hydrate(new JSONObject(album_json));
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}

		titleBar = (Title) findViewById(R.id.title_layout);
		titleBar.setVisibility(View.VISIBLE);
		titleBar.setTitleText("编辑相册");
		titleBar.setBackVisibility(View.VISIBLE);
		titleBar.setBackClickListener(new AlbumModifyBackListener(this));
		titleBar.setHomeVisibility(View.VISIBLE);
		titleBar.setHomeText("完成");
		titleBar.setHomeIcon(R.drawable.prev);
		titleBar.setOnClickListener(new AlbumModifySaveListener(this));

		Resources resources = getResources();
		// Inside each pair, the checked button gets white text and the other gets menuColor; both
		// colors are also handed to the group listeners.
		ColorStateList colorWhite = resources.getColorStateList(R.color.white);
		ColorStateList menuColor = resources
				.getColorStateList(R.color.bottom_menu_hover);

		albumNameEdit = (EditText) findViewById(R.id.edit_album_name);

		addressLayout = (RelativeLayout) findViewById(R.id.album_address_layout);
		addressEdit = (EditText) findViewById(R.id.edit_album_address);
		contentLayout = (RelativeLayout) findViewById(R.id.album_content_layout);
		contentEdit = (EditText) findViewById(R.id.edit_album_content);
		passwordLayout = (RelativeLayout) findViewById(R.id.edit_password_layout);
		passwordEdit = (EditText) findViewById(R.id.edit_album_password);
		// The password row starts hidden for every album, including one whose isPassword is 1.
		passwordLayout.setVisibility(View.GONE);
		
		memberImage = (ImageView) findViewById(R.id.login_input_bg_4);
		memberText = (TextView) findViewById(R.id.album_member_content);

		passwordGroup = (RadioGroup) findViewById(R.id.passwordgroup);
		noPasswordButton = (RadioButton) findViewById(R.id.no_password);
		yesPasswordButton = (RadioButton) findViewById(R.id.yes_password);

		trendsGroup = (RadioGroup) findViewById(R.id.trendsgroup);
		noTrendsButton = (RadioButton) findViewById(R.id.no_trends);
		yesTrendsButton = (RadioButton) findViewById(R.id.yes_trends);

		shareGroup = (RadioGroup) findViewById(R.id.sharegroup);
		noShareButton = (RadioButton) findViewById(R.id.no_share);
		yesShareButton = (RadioButton) findViewById(R.id.yes_share);

		// Each text field is filled only when its source string is non-null; otherwise it keeps
		// whatever the layout provides.
		if (album != null && album.name != null) {
			albumNameEdit.setText(album.name);
		}

		if (album != null && album.description != null) {
			contentEdit.setText(album.description);
		}

		if (album != null && album.site != null) {
			addressEdit.setText(album.site);
		}

		if (album != null) {
			// Only 1 selects "yes" (first_n/third_p backgrounds, white text on the yes button). 0
			// and any other value select "no", so isPassword 2 ends up with noPasswordButton
			// checked and passwordChoice 0.
			switch (album.isPassword) {
			case 0:
				noPasswordButton.setChecked(true);
				passwordChoice = 0;
				noPasswordButton
						.setBackgroundResource(R.drawable.tag_three_first_p);
				yesPasswordButton
						.setBackgroundResource(R.drawable.tag_three_third_n);
				noPasswordButton.setTextColor(colorWhite);
				yesPasswordButton.setTextColor(menuColor);
				break;
			case 1:
				yesPasswordButton.setChecked(true);
				passwordChoice = 1;
				noPasswordButton
						.setBackgroundResource(R.drawable.tag_three_first_n);
				yesPasswordButton
						.setBackgroundResource(R.drawable.tag_three_third_p);
				noPasswordButton.setTextColor(menuColor);
				yesPasswordButton.setTextColor(colorWhite);
				break;
			default:
				noPasswordButton.setChecked(true);
				passwordChoice = 0;
				noPasswordButton
						.setBackgroundResource(R.drawable.tag_three_first_p);
				yesPasswordButton
						.setBackgroundResource(R.drawable.tag_three_third_n);
				noPasswordButton.setTextColor(colorWhite);
				yesPasswordButton.setTextColor(menuColor);
				break;
			}
			// Uses the same 1-is-yes and everything-else-is-no rule as isPassword, here applied to
			// isSend and trendsChoice.
			switch (album.isSend) {
			case 0:
				noTrendsButton.setChecked(true);
				trendsChoice = 0;
				noTrendsButton
						.setBackgroundResource(R.drawable.tag_three_first_p);
				yesTrendsButton
						.setBackgroundResource(R.drawable.tag_three_third_n);
				noTrendsButton.setTextColor(colorWhite);
				yesTrendsButton.setTextColor(menuColor);
				break;
			case 1:
				yesTrendsButton.setChecked(true);
				trendsChoice = 1;
				noTrendsButton
						.setBackgroundResource(R.drawable.tag_three_first_n);
				yesTrendsButton
						.setBackgroundResource(R.drawable.tag_three_third_p);
				noTrendsButton.setTextColor(menuColor);
				yesTrendsButton.setTextColor(colorWhite);
				break;
			default:
				noTrendsButton.setChecked(true);
				trendsChoice = 0;
				noTrendsButton
						.setBackgroundResource(R.drawable.tag_three_first_p);
				yesTrendsButton
						.setBackgroundResource(R.drawable.tag_three_third_n);
				noTrendsButton.setTextColor(colorWhite);
				yesTrendsButton.setTextColor(menuColor);
				break;
			}
			// Uses the same rule again for shareType and shareChoice.
			switch (album.shareType) {
			case 0:
				noShareButton.setChecked(true);
				shareChoice = 0;
				noShareButton.setBackgroundResource(R.drawable.tag_three_first_p);
				yesShareButton.setBackgroundResource(R.drawable.tag_three_third_n);
				noShareButton.setTextColor(colorWhite);
				yesShareButton.setTextColor(menuColor);
				break;
			case 1:
				yesShareButton.setChecked(true);
				shareChoice = 1;
				noShareButton.setBackgroundResource(R.drawable.tag_three_first_n);
				yesShareButton.setBackgroundResource(R.drawable.tag_three_third_p);
				noShareButton.setTextColor(menuColor);
				yesShareButton.setTextColor(colorWhite);
				break;
			default:
				noShareButton.setChecked(true);
				shareChoice = 0;
				noShareButton.setBackgroundResource(R.drawable.tag_three_first_p);
				yesShareButton.setBackgroundResource(R.drawable.tag_three_third_n);
				noShareButton.setTextColor(colorWhite);
				yesShareButton.setTextColor(menuColor);
				break;
			}
		} else {
			// With no album, all three pairs start on "no" and every choice field is 0.
			noPasswordButton.setChecked(true);
			passwordChoice = 0;
			noPasswordButton.setBackgroundResource(R.drawable.tag_three_first_p);
			yesPasswordButton
					.setBackgroundResource(R.drawable.tag_three_third_n);
			noPasswordButton.setTextColor(colorWhite);
			yesPasswordButton.setTextColor(menuColor);

			noTrendsButton.setChecked(true);
			trendsChoice = 0;
			noTrendsButton.setBackgroundResource(R.drawable.tag_three_first_p);
			yesTrendsButton.setBackgroundResource(R.drawable.tag_three_third_n);
			noTrendsButton.setTextColor(colorWhite);
			yesTrendsButton.setTextColor(menuColor);

			noShareButton.setChecked(true);
			shareChoice = 0;
			noShareButton.setBackgroundResource(R.drawable.tag_three_first_p);
			yesShareButton.setBackgroundResource(R.drawable.tag_three_third_n);
			noShareButton.setTextColor(colorWhite);
			yesShareButton.setTextColor(menuColor);
		}

		// The listeners are attached only after the setChecked calls above, so setting the initial
		// state does not trigger them.
		passwordGroup
				.setOnCheckedChangeListener(new AlbumModifyVisibilityListener(
						this, colorWhite, menuColor));
		trendsGroup.setOnCheckedChangeListener(new AlbumModifyTypeListener(this, colorWhite,
				menuColor));
		shareGroup.setOnCheckedChangeListener(new AlbumModifyStyleListener(this, colorWhite,
				menuColor));

		// Map the album's permission flag (1, 2, 4) to an index into memberOptions
		if (album != null) {
			// Any value other than 1, 2 or 4, for example 0 or 3, falls back to index 0, the
			// "everyone" label.
			switch (album.viewPermission) {
			case 1:
				memberIndex = 0;
				break;
			case 2:
				memberIndex = 1;
				break;
			case 4:
				memberIndex = 2;
				break;
			default:
				memberIndex = 0;
				break;
			}
		} else {
			memberIndex = 0;
		}

		memberText.setText(memberOptions[memberIndex]);
		// The permission chooser is opened from the image, not from the text, and the listener
		// gets this activity so it can update memberIndex and memberText.
		memberImage.setOnClickListener(new AlbumModifyPermissionDialog(this));
	}
}
