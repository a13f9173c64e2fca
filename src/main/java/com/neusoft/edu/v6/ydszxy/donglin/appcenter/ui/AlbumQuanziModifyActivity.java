/*
 * Shows an edit form for an existing album, prefilled from an Album parsed out of the "album_json"
 * intent extra. Three two-choice radio groups (password, forward to trends, share) are set from
 * the album's flags, each with matching backgrounds and text colours. The album's viewPermission
 * is mapped to one of three visibility labels. The current choices live in passwordIndex,
 * trendsIndex, shareIndex and visibleIndex, and the listeners are built with this activity so they
 * can reach that state. onModifyResult handles the outcome of the edit: on success it sets result
 * code 100009 and finishes, otherwise it shows a toast and keeps the form open.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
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

/**
 * 修改相册界面
 */

public class AlbumQuanziModifyActivity extends BaseActivity {
    private Title titleView;
    private RelativeLayout contentLayout, addressLayout;
    RelativeLayout passwordLayout;

    EditText nameEdit, contentEdit, addressEdit, passwordEdit;
    /**
     * Placeholder only; onCreate replaces it with the application's current user before anything
     * reads it.
     */
    UserInfo user = new UserInfo();
    /**
     * For each of the three groups, 0 means the "no" button is checked and 1 means the "yes"
     * button is checked; any other album flag value falls back to 0.
     */
    int passwordIndex = 0;
    int trendsIndex = 0;
    int shareIndex = 0;
    /**
     * Index into visibleOptions, always 0, 1 or 2 once onCreate has run.
     */
    int visibleIndex;
    private Album album;
    String resourceId, userType;

    private RadioGroup passwordGroup, trendsGroup, shareGroup;
    RadioButton noPasswordButton, yesPasswordButton, noTrendsButton, yesTrendsButton,
            noShareButton, yesShareButton;
    /**
     * The order must match the viewPermission mapping in onCreate: 1 maps to index 0, 2 to index 1
     * and 4 to index 2.
     */
    String[] visibleOptions = new String[]{"所有人", "仅好友", "仅自己"};
    private ImageView backgroundImage;
    TextView memberContent;

    /**
     * 修改相册
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.album_create);
        user = ((MyApplication) getApplication()).loadCurrentUser();
        Intent intent = getIntent();
        String album_json = intent.getStringExtra("album_json");
        resourceId = intent.getStringExtra("resource_id");
        userType = intent.getStringExtra("get_user_type");
        // Without the extra, album stays null and every control falls back to its default: "no" in
        // all groups and the first visibility label.
        if (album_json != null) {
            album = new Album();
            try {
                // If parsing throws, the exception is only printed and album stays non-null, so
                // the form is filled from whatever fields it holds rather than from the defaults.
                album.hydrate(new JSONObject(album_json));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        titleView = (Title) findViewById(R.id.title_layout);
        titleView.setVisibility(View.VISIBLE);
        titleView.setTitleText("编辑相册");
        titleView.setBackVisibility(View.VISIBLE);
        titleView.setBackClickListener(new ModifyBackClickListener(AlbumQuanziModifyActivity.this));
        titleView.setHomeVisibility(View.VISIBLE);
        titleView.setHomeText("完成");
        titleView.setHomeIcon(R.drawable.prev);
        // The submit listener receives this activity itself and is attached to the title view as a
        // whole.
        titleView.setOnClickListener(new ModifySubmitClickListener(AlbumQuanziModifyActivity.this));
        Resources resource = getResources();
        // White marks the text of the selected button and the hover colour marks the unselected
        // one; both are also passed to the group listeners so they can restyle later selections
        // the same way.
        ColorStateList colorStateList1 = (ColorStateList) resource
                .getColorStateList(R.color.white);
        ColorStateList colorStateList2 = (ColorStateList) resource
                .getColorStateList(R.color.bottom_menu_hover);
        nameEdit = (EditText) findViewById(R.id.edit_album_name);
        addressLayout = (RelativeLayout) findViewById(R.id.album_address_layout);
        addressEdit = (EditText) findViewById(R.id.edit_album_address);
        contentLayout = (RelativeLayout) findViewById(R.id.album_content_layout);
        contentEdit = (EditText) findViewById(R.id.edit_album_content);
        passwordLayout = (RelativeLayout) findViewById(R.id.edit_password_layout);
        passwordEdit = (EditText) findViewById(R.id.edit_album_password);
        // The password input and its radio row are both hidden, so the password choice is shown
        // here but cannot be changed.
        passwordLayout.setVisibility(View.GONE);
        findViewById(R.id.password_radio_layout).setVisibility(View.GONE);
        backgroundImage = (ImageView) findViewById(R.id.login_input_bg_4);
        memberContent = (TextView) findViewById(R.id.album_member_content);
        passwordGroup = (RadioGroup) findViewById(R.id.passwordgroup);
        noPasswordButton = (RadioButton) findViewById(R.id.no_password);
        yesPasswordButton = (RadioButton) findViewById(R.id.yes_password);
        trendsGroup = (RadioGroup) findViewById(R.id.trendsgroup);
        noTrendsButton = (RadioButton) findViewById(R.id.no_trends);
        yesTrendsButton = (RadioButton) findViewById(R.id.yes_trends);
        shareGroup = (RadioGroup) findViewById(R.id.sharegroup);
        noShareButton = (RadioButton) findViewById(R.id.no_share);
        yesShareButton = (RadioButton) findViewById(R.id.yes_share);

        // Each text field is filled only when the album has that value, so a missing field keeps
        // the layout's own text.
        if (album != null && album.name != null) {
            nameEdit.setText(album.name);
        }
        if (album != null && album.description != null) {
            contentEdit.setText(album.description);
        }
        if (album != null && album.site != null) {
            addressEdit.setText(album.site);
        }
        // 进行是否密码设置的状态显示
        if (album != null) {
            // The checked button gets the "_p" background and white text, and the other gets "_n"
            // and the hover colour. For example, isPassword 1 checks the yes button and sets
            // passwordIndex to 1.
            switch (album.isPassword) {
                case 0:
                    noPasswordButton.setChecked(true);
                    passwordIndex = 0;
                    noPasswordButton.setBackgroundResource(R.drawable.tag_three_first_p);
                    yesPasswordButton.setBackgroundResource(R.drawable.tag_three_third_n);
                    noPasswordButton.setTextColor(colorStateList1);
                    yesPasswordButton.setTextColor(colorStateList2);
                    break;
                case 1:
                    yesPasswordButton.setChecked(true);
                    passwordIndex = 1;
                    noPasswordButton.setBackgroundResource(R.drawable.tag_three_first_n);
                    yesPasswordButton.setBackgroundResource(R.drawable.tag_three_third_p);
                    noPasswordButton.setTextColor(colorStateList2);
                    yesPasswordButton.setTextColor(colorStateList1);
                    break;
                // Any value other than 0 or 1 is displayed and stored as "no".
                default:
                    noPasswordButton.setChecked(true);
                    passwordIndex = 0;
                    noPasswordButton.setBackgroundResource(R.drawable.tag_three_first_p);
                    yesPasswordButton.setBackgroundResource(R.drawable.tag_three_third_n);
                    noPasswordButton.setTextColor(colorStateList1);
                    yesPasswordButton.setTextColor(colorStateList2);
                    break;
            }
            // 进行是否转发到动态设置的状态显示
            switch (album.isSend) {
                case 0:
                    noTrendsButton.setChecked(true);
                    trendsIndex = 0;
                    noTrendsButton.setBackgroundResource(R.drawable.tag_three_first_p);
                    yesTrendsButton.setBackgroundResource(R.drawable.tag_three_third_n);
                    noTrendsButton.setTextColor(colorStateList1);
                    yesTrendsButton.setTextColor(colorStateList2);
                    break;
                case 1:
                    yesTrendsButton.setChecked(true);
                    trendsIndex = 1;
                    noTrendsButton.setBackgroundResource(R.drawable.tag_three_first_n);
                    yesTrendsButton.setBackgroundResource(R.drawable.tag_three_third_p);
                    noTrendsButton.setTextColor(colorStateList2);
                    yesTrendsButton.setTextColor(colorStateList1);
                    break;
                default:
                    noTrendsButton.setChecked(true);
                    trendsIndex = 0;
                    noTrendsButton.setBackgroundResource(R.drawable.tag_three_first_p);
                    yesTrendsButton.setBackgroundResource(R.drawable.tag_three_third_n);
                    noTrendsButton.setTextColor(colorStateList1);
                    yesTrendsButton.setTextColor(colorStateList2);
                    break;
            }

            // 进行是否让其他相册分享的状态显示
            switch (album.shareType) {
                case 0:
                    noShareButton.setChecked(true);
                    shareIndex = 0;
                    noShareButton.setBackgroundResource(R.drawable.tag_three_first_p);
                    yesShareButton.setBackgroundResource(R.drawable.tag_three_third_n);
                    noShareButton.setTextColor(colorStateList1);
                    yesShareButton.setTextColor(colorStateList2);
                    break;
                case 1:
                    yesShareButton.setChecked(true);
                    shareIndex = 1;
                    noShareButton.setBackgroundResource(R.drawable.tag_three_first_n);
                    yesShareButton.setBackgroundResource(R.drawable.tag_three_third_p);
                    noShareButton.setTextColor(colorStateList2);
                    yesShareButton.setTextColor(colorStateList1);
                    break;
                default:
                    noShareButton.setChecked(true);
                    shareIndex = 0;
                    noShareButton.setBackgroundResource(R.drawable.tag_three_first_p);
                    yesShareButton.setBackgroundResource(R.drawable.tag_three_third_n);
                    noShareButton.setTextColor(colorStateList1);
                    yesShareButton.setTextColor(colorStateList2);
                    break;
            }
        } else {
            // No album was supplied, so all three groups start on "no" with their indexes set to
            // 0.
            noPasswordButton.setChecked(true);
            passwordIndex = 0;
            noPasswordButton.setBackgroundResource(R.drawable.tag_three_first_p);
            yesPasswordButton.setBackgroundResource(R.drawable.tag_three_third_n);
            noPasswordButton.setTextColor(colorStateList1);
            yesPasswordButton.setTextColor(colorStateList2);
            noTrendsButton.setChecked(true);
            trendsIndex = 0;
            noTrendsButton.setBackgroundResource(R.drawable.tag_three_first_p);
            yesTrendsButton.setBackgroundResource(R.drawable.tag_three_third_n);
            noTrendsButton.setTextColor(colorStateList1);
            yesTrendsButton.setTextColor(colorStateList2);
            noShareButton.setChecked(true);
            shareIndex = 0;
            noShareButton.setBackgroundResource(R.drawable.tag_three_first_p);
            yesShareButton.setBackgroundResource(R.drawable.tag_three_third_n);
            noShareButton.setTextColor(colorStateList1);
            yesShareButton.setTextColor(colorStateList2);
        }

        /** 设置 是否加密、是否转发到动态和是否分享的状态显示的监听 **/
        passwordGroup.setOnCheckedChangeListener(new ModifyModeCheckListener(
                AlbumQuanziModifyActivity.this, colorStateList1, colorStateList2));
        trendsGroup.setOnCheckedChangeListener(new ModifyFirstTabCheckListener(
                AlbumQuanziModifyActivity.this, colorStateList1, colorStateList2));
        shareGroup.setOnCheckedChangeListener(new ModifySecondTabCheckListener(
                AlbumQuanziModifyActivity.this, colorStateList1, colorStateList2));

        // 可见权限值 1、2、4 对应 visibleOptions 的下标
        if (album != null) {
            // For example, viewPermission 4 gives visibleIndex 2 and the label "仅自己". Values such
            // as 0 or 3 fall to the default and show the first label.
            switch (album.viewPermission) {
                case 1:
                    visibleIndex = 0;
                    break;
                case 2:
                    visibleIndex = 1;
                    break;
                case 4:
                    visibleIndex = 2;
                    break;
                default:
                    visibleIndex = 0;
                    break;
            }
        } else {
            visibleIndex = 0;
        }
        // visibleIndex is always 0 to 2 here, so this array access stays in range.
        memberContent.setText(visibleOptions[visibleIndex]);
        // 点击修改可见范围
        backgroundImage.setOnClickListener(new ModifyPermissionClickListener(
                AlbumQuanziModifyActivity.this));
    }

    /**
     * 根据返回结果进行不同的操作
     */
    public final void onModifyResult(boolean requestOk, boolean result) {
        // The progress dialog is closed before the outcome is checked, so it goes away on both
        // success and failure.
        closeProgressDialog();
        // Success needs both a completed request and a positive result; if either is false the
        // activity stays open so the user can submit again.
        if (requestOk && result) {
            // The caller can check for result code 100009 to learn that the album changed.
            setResult(100009);
            Toast.makeText(AlbumQuanziModifyActivity.this, "修改相册成功！", Toast.LENGTH_SHORT).show();
            this.finish();
        } else {
            Toast.makeText(getApplicationContext(), "修改相册失败，请稍后再试！", Toast.LENGTH_SHORT).show();
        }
    }
}
