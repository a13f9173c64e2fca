/*
 * Shows one lost-and-found post whose fields arrive as Intent extras, and lets the user act on it.
 * onCreate copies the extras into a LostItem, fills in the avatar, goods name and remark, picks
 * the icon by infoType and styles the txt_finish_info label by status. The show…Dialog methods ask
 * for confirmation and hand the infoId to listener classes. The matching on…Result callbacks close
 * the progress dialog and report the outcome by toast; on success with willOpen set, they also set
 * result 10003, the code LostMyListActivity.onActivityResult reloads on.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.app.AlertDialog;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.edu.lostfound.LostItem;
import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;

/**
 * 失物招领详情页面
 */
public class LostInfoDetailActivity extends BaseActivity {
	private Title title;
	/**
	 * Built in onCreate from the extras; the result callbacks later overwrite its status.
	 */
	LostItem lostInfo;
	UserInfo user;
	public final void showDeleteDialog(String infoId) {
		// Confirming passes infoId to LostReplyConfirmListener, and cancelling goes to
		// LostReplyCancelListener; this method only asks and sends nothing itself.
		new AlertDialog.Builder(LostInfoDetailActivity.this).setTitle("确认删除该失物招领信息?")
				.setPositiveButton("确定", new LostReplyConfirmListener(this, infoId)).setNegativeButton("取消", new LostReplyCancelListener(this)).create().show();
	}

	/**
	 * willOpen only matters on success: postSuccess true with willOpen false just closes the
	 * progress dialog, leaving the page open with no toast.
	 */
	public final void onDeleteResult(boolean postSuccess, boolean willOpen) {
		closeProgressDialog();
		if (postSuccess) {
			if (willOpen) {
				Toast.makeText(this, "你已成功将该信息删除！", Toast.LENGTH_SHORT).show();
				// 10003 matches the resultCode that LostMyListActivity.onActivityResult answers by
				// reloading page 1, provided the request code was 10001.
				setResult(10003);
				finish();
			}
		} else {
			Toast.makeText(this, R.string.network_failed, Toast.LENGTH_SHORT).show();
		}
	}
	
	public final void showHandleDialog(String infoId) {
		new AlertDialog.Builder(LostInfoDetailActivity.this).setTitle("确认处理您捡到的失物招领信息?")
				.setPositiveButton("确定", new LostCloseConfirmListener(this, infoId)).setNegativeButton("取消", new LostCloseCancelListener(this)).create().show();
	}

	/**
	 * Unlike onDeleteResult, this keeps the page open: besides the toast and result, it updates
	 * lostInfo in place and redraws the icon and finish label.
	 */
	public final void onHandleResult(boolean postSuccess, boolean willOpen) {
		closeProgressDialog();
		Resources resource = getResources();
		// blue is loaded from R.color.white and gray from new_text_gray_normal; each branch below
		// uses one of them for the label text.
		ColorStateList blue = resource.getColorStateList(R.color.white);
	
		ColorStateList gray = resource.getColorStateList(R.color.new_text_gray_normal);
		if (postSuccess) {
			if (willOpen) {
				Toast.makeText(this, "你已成功处理该信息！", Toast.LENGTH_SHORT).show();
				setResult(10003);
				// status is set to "1" before the checks below, so each infoType branch takes its
				// 已处理 path, with gray text and a transparent background.
				lostInfo.status = "1";
				// An infoType other than "0" or "1" leaves the icon and label as they were.
				if (lostInfo.infoType.equals("0")) {
					((ImageView) findViewById(R.id.img_lost_icon)).setBackgroundResource(R.drawable.ico_lost);
					if(lostInfo.status.equals("0")){
					((TextView) findViewById(R.id.txt_finish_info))
					.setText("完成");
					((TextView) findViewById(R.id.txt_finish_info))
					.setTextColor(blue);
					((TextView) findViewById(R.id.txt_finish_info))
					.setBackgroundResource(R.drawable.btn_blue);
					((TextView) findViewById(R.id.txt_finish_info))
					.setOnClickListener(new LostDetailShowThirdListener(this));
					}else {
						((TextView) findViewById(R.id.txt_finish_info))
						.setText("已处理");
						((TextView) findViewById(R.id.txt_finish_info))
						.setTextColor(gray);
						((TextView) findViewById(R.id.txt_finish_info))
						.setBackgroundColor(Color.TRANSPARENT);
					}
				}else if (lostInfo.infoType.equals("1")) {
					((ImageView) findViewById(R.id.img_lost_icon)).setBackgroundResource(R.drawable.ico_pick);
					if(lostInfo.status.equals("0")){
						((TextView) findViewById(R.id.txt_finish_info))
						.setText("完成");
						((TextView) findViewById(R.id.txt_finish_info))
						.setTextColor(blue);
						((TextView) findViewById(R.id.txt_finish_info))
						.setBackgroundResource(R.drawable.btn_blue);
						((TextView) findViewById(R.id.txt_finish_info))
						.setOnClickListener(new LostDetailHideListener(this));
					}else {
						((TextView) findViewById(R.id.txt_finish_info))
						.setText("已处理");
						((TextView) findViewById(R.id.txt_finish_info))
						.setTextColor(gray);
						((TextView) findViewById(R.id.txt_finish_info))
						.setBackgroundColor(Color.TRANSPARENT);
					}
				}
			}
		} else {
			// On failure lostInfo keeps its status and the label is not touched.
			Toast.makeText(this, R.string.network_failed, Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * The title asks about an item the user lost; confirming passes infoId to
	 * LostDeleteConfirmListener.
	 */
	public final void showGiveUpDialog(String infoId) {
		new AlertDialog.Builder(LostInfoDetailActivity.this).setTitle("确认处理您丢失的失物招领信息?")
				.setPositiveButton("确定", new LostDeleteConfirmListener(this, infoId)).setNegativeButton("取消", new LostDeleteCancelListener(this)).create().show();
	}

	/**
	 * Follows onHandleResult step for step, differing only in the listener classes named in the
	 * status "0" branches.
	 */
	public final void onGiveUpResult(boolean postSuccess, boolean willOpen) {
		closeProgressDialog();
		Resources resource = getResources();
		ColorStateList blue = resource.getColorStateList(R.color.white);
	
		ColorStateList gray = resource.getColorStateList(R.color.new_text_gray_normal);
		if (postSuccess) {
			if (willOpen) {
				Toast.makeText(this, "你已成功处理该信息！", Toast.LENGTH_SHORT).show();
				setResult(10003);
				// As in onHandleResult, setting status to "1" here makes the checks below pick the
				// 已处理 styling.
				lostInfo.status = "1";
				if (lostInfo.infoType.equals("0")) {
					((ImageView) findViewById(R.id.img_lost_icon)).setBackgroundResource(R.drawable.ico_lost);
					if(lostInfo.status.equals("0")){
					((TextView) findViewById(R.id.txt_finish_info))
					.setText("完成");
					((TextView) findViewById(R.id.txt_finish_info))
					.setTextColor(blue);
					((TextView) findViewById(R.id.txt_finish_info))
					.setBackgroundResource(R.drawable.btn_blue);
					((TextView) findViewById(R.id.txt_finish_info))
					.setOnClickListener(new LostDetailShowAltListener(this));
					}else {
						((TextView) findViewById(R.id.txt_finish_info))
						.setText("已处理");
						((TextView) findViewById(R.id.txt_finish_info))
						.setTextColor(gray);
						((TextView) findViewById(R.id.txt_finish_info))
						.setBackgroundColor(Color.TRANSPARENT);
					}
				}else if (lostInfo.infoType.equals("1")) {
					((ImageView) findViewById(R.id.img_lost_icon)).setBackgroundResource(R.drawable.ico_pick);
					if(lostInfo.status.equals("0")){
						((TextView) findViewById(R.id.txt_finish_info))
						.setText("完成");
						((TextView) findViewById(R.id.txt_finish_info))
						.setTextColor(blue);
						((TextView) findViewById(R.id.txt_finish_info))
						.setBackgroundResource(R.drawable.btn_blue);
						((TextView) findViewById(R.id.txt_finish_info))
						.setOnClickListener(new LostDetailHideAltListener(this));
					}else {
						((TextView) findViewById(R.id.txt_finish_info))
						.setText("已处理");
						((TextView) findViewById(R.id.txt_finish_info))
						.setTextColor(gray);
						((TextView) findViewById(R.id.txt_finish_info))
						.setBackgroundColor(Color.TRANSPARENT);
					}
				}
			}
		} else {
			Toast.makeText(this, R.string.network_failed, Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When isFromOnrestore returns true, nothing below runs: no layout is set and lostInfo
		// stays null.
		if (!(this.isFromOnrestore(savedInstanceState))) {
			setContentView(R.layout.lost_info_detail_page);
			user = ((MyApplication) getApplication()).loadCurrentUser();
			
			// getStringExtra returns null for a missing key, and infoType and status are later
			// compared with equals, so LOST_INFO_TYPE and LOST_STATUS must be supplied.
			lostInfo = new LostItem();
			lostInfo.goodsName = getIntent().getStringExtra("LOST_GOODS_NAME");
			lostInfo.remark = getIntent().getStringExtra("LOST_GOODS_REMARK");
			lostInfo.date = getIntent().getStringExtra("LOST_INFO_DATE");
			lostInfo.infoId = getIntent().getStringExtra("LOST_INFO_ID");
			lostInfo.infoType = getIntent().getStringExtra("LOST_INFO_TYPE");
			lostInfo.userAvatar = getIntent().getStringExtra("LOST_INFO_USER_AVATAR");
			lostInfo.userId = getIntent().getStringExtra("LOST_INFO_USER_ID");
			lostInfo.replyTime = getIntent().getStringExtra("LOST_REPLY_TIME");
			lostInfo.status = getIntent().getStringExtra("LOST_STATUS");
			lostInfo.userName = getIntent().getStringExtra("LOSTINFOUSERNAME");
			Resources resource = getResources();
			ColorStateList blue = resource.getColorStateList(R.color.white);
		
			ColorStateList gray = resource.getColorStateList(R.color.new_text_gray_normal);
			((ImageView) findViewById(R.id.img_avatar)).setImageResource(R.drawable.icon);
			if (lostInfo.userAvatar != null && !lostInfo.userAvatar.equals("") && !lostInfo.userAvatar.equals("null")) {
				((MyApplication) getApplication()).getSmallImageCache().loadImage(lostInfo.userAvatar, (ImageView) findViewById(R.id.img_avatar), R.drawable.album_loading);
			}
			((TextView) findViewById(R.id.txt_lost_info))
			.setText(lostInfo.remark);
			((TextView) findViewById(R.id.txt_name))
			.setText(lostInfo.goodsName);
			// infoType "0" uses ico_lost and "1" uses ico_pick. With status "0" the label reads 完成
			// on a btn_blue background and becomes clickable; otherwise it reads 已处理 in gray with
			// no click listener set.
			if (lostInfo.infoType.equals("0")) {
				((ImageView) findViewById(R.id.img_lost_icon)).setBackgroundResource(R.drawable.ico_lost);
				if(lostInfo.status.equals("0")){
				((TextView) findViewById(R.id.txt_finish_info))
				.setText("完成");
				((TextView) findViewById(R.id.txt_finish_info))
				.setTextColor(blue);
				((TextView) findViewById(R.id.txt_finish_info))
				.setBackgroundResource(R.drawable.btn_blue);
				((TextView) findViewById(R.id.txt_finish_info))
				.setOnClickListener(new LostDetailShowListener(this));
				}else {
					((TextView) findViewById(R.id.txt_finish_info))
					.setText("已处理");
					((TextView) findViewById(R.id.txt_finish_info))
					.setTextColor(gray);
					((TextView) findViewById(R.id.txt_finish_info))
					.setBackgroundColor(Color.TRANSPARENT);
				}
			}else if (lostInfo.infoType.equals("1")) {
				((ImageView) findViewById(R.id.img_lost_icon)).setBackgroundResource(R.drawable.ico_pick);
				if(lostInfo.status.equals("0")){
					((TextView) findViewById(R.id.txt_finish_info))
					.setText("完成");
					((TextView) findViewById(R.id.txt_finish_info))
					.setTextColor(blue);
					((TextView) findViewById(R.id.txt_finish_info))
					.setBackgroundResource(R.drawable.btn_blue);
					((TextView) findViewById(R.id.txt_finish_info))
					.setOnClickListener(new LostDetailHideThirdListener(this));
				}else {
					((TextView) findViewById(R.id.txt_finish_info))
					.setText("已处理");
					((TextView) findViewById(R.id.txt_finish_info))
					.setTextColor(gray);
					((TextView) findViewById(R.id.txt_finish_info))
					.setBackgroundColor(Color.TRANSPARENT);
				}
			}
			((Button) findViewById(R.id.btn_delete)).setOnClickListener(new LostDetailRefreshListener(this));
			// The title keeps only the back control; the home control is hidden.
			title = (Title) findViewById(R.id.title_layout);
			title.setVisibility(View.VISIBLE);
			title.setTitleText("失物招领详情");
			title.setBackVisibility(View.VISIBLE);
			title.setBackClickListener(new LostDetailBackListener(this));
			title.setHomeVisibility(View.INVISIBLE);
		}
	}
}
