/*
 * Shows one vote's details and lets the user cast or delete it. onCreate reads the vote id, text
 * flag and avatar path from the intent, loads the current user and, when online, starts
 * VoteDetailLoadTask. The loaded vote arrives in showVoteDetail, which fills the header, uses
 * canVote to decide whether options are selectable and the vote button shown, and gives the
 * creator a delete action. onVoteResult and onDeleteVoteResult report those actions: a successful
 * vote reloads the details, and a successful delete returns result code 100008 and closes the
 * screen.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.vote.VoteInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter.VoteOptionAdapter;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.VoteDetailLoadTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;

public class VoteDetailActivity extends BaseActivity {

	private Title titleBar;
	public ListView optionsList;
	public VoteOptionAdapter optionAdapter;

	public TextView nameText;
	public TextView startTimeText;
	public TextView endTimeText;
	public TextView voteNameText;
	public TextView introduceText;
	public TextView voteNumberText;
	public TextView residueTimeText;
	public Button voteButton;

	/**
	 * Set only by showVoteDetail and null until the first successful load.
	 */
	VoteInfo voteDetail;
	public ImageView avatarView;

	/**
	 * Vote id read from the resource_id extra and reused for every reload.
	 */
	String resourceId = null;
	UserInfo loginUser = new UserInfo();
	private String isText;
	/**
	 * Avatar path from the user_avater extra, appended to voteDetail.avatarUrl when shown.
	 */
	private String avatarUrl;

	/**
	 * Sets a ListView's height to the sum of its rows: each row is built through the adapter and
	 * measured, then dividers and 10 extra pixels are added. Example: three rows of 40px with 2px
	 * dividers give 120 + 2*2 + 10 = 134. Returns early when no adapter is set.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取ListView对应的Adapter
		Adapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}

		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
			// listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			if (listItem != null) {
				// Passing 0 for both specs measures the row in UNSPECIFIED mode, with no size
				// limit.
				listItem.measure(0, 0); // 计算子项View的宽高
				totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
			}
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers sit only between rows, hence count minus one.
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1)) + 10;
		listView.setLayoutParams(params);
	}

	/**
	 * Starts from true and turns false if any restriction rule matches the vote and the logged-in
	 * user. Every rule needs a non-null field equal to a given code, so missing fields never block
	 * voting.
	 */
	private boolean canVote() {

		boolean enableAction = true;

		// limitOne "1" blocks a user whose isJoin is "1"; limitOne "2" applies the same check to
		// isJoinToday instead.
		if (voteDetail.limitOne != null && voteDetail.limitOne.equals("1")) {
			if (voteDetail.isJoin != null && voteDetail.isJoin.equals("1")) {
				enableAction = false;
			}
		}
		if (voteDetail.limitOne != null && voteDetail.limitOne.equals("2")) {
			if (voteDetail.isJoinToday != null
					&& voteDetail.isJoinToday.equals("1")) {
				enableAction = false;
			}
		}

		// With limitGirl "1", userSex "0" or "2" blocks the vote; with limitBoy "1", userSex "0"
		// or "1" blocks it. Example: limitBoy "1" with userSex "2" still allows voting.
		if (voteDetail.limitGirl != null && voteDetail.limitGirl.equals("1")) {
			if (loginUser.userSex != null && loginUser.userSex.equals("0")) {
				enableAction = false;
			}
		}

		if (voteDetail.limitBoy != null && voteDetail.limitBoy.equals("1")) {
			if (loginUser.userSex != null && loginUser.userSex.equals("0")) {
				enableAction = false;
			}
		}

		if (voteDetail.limitGirl != null && voteDetail.limitGirl.equals("1")) {
			if (loginUser.userSex != null && loginUser.userSex.equals("2")) {
				enableAction = false;
			}
		}

		if (voteDetail.limitBoy != null && voteDetail.limitBoy.equals("1")) {
			if (loginUser.userSex != null && loginUser.userSex.equals("1")) {
				enableAction = false;
			}
		}

		if (loginUser.typeBelong != null) {
			Log.d("", loginUser.typeBelong);
		}

		// With limitTeacher "1", typeBelong "2" or "3" blocks the vote; with limitStudent "1",
		// typeBelong "1" or "3" blocks it.
		if (voteDetail.limitTeacher != null
				&& voteDetail.limitTeacher.equals("1")) {
			if (loginUser.typeBelong != null
					&& loginUser.typeBelong.equals("3")) {
				enableAction = false;
			}

		}
		if (voteDetail.limitTeacher != null
				&& voteDetail.limitTeacher.equals("1")) {
			if (loginUser.typeBelong != null
					&& loginUser.typeBelong.equals("2")) {
				enableAction = false;
			}

		}
		if (voteDetail.limitStudent != null
				&& voteDetail.limitStudent.equals("1")) {
			if (loginUser.typeBelong != null
					&& loginUser.typeBelong.equals("3")) {
				enableAction = false;
			}

		}
		if (voteDetail.limitStudent != null
				&& voteDetail.limitStudent.equals("1")) {
			if (loginUser.typeBelong != null
					&& loginUser.typeBelong.equals("1")) {
				enableAction = false;
			}

		}
		return enableAction;
	}

	/**
	 * Callback for the detail load: a false first flag only shows the fetch-failure toast, while a
	 * true one stores voteInfo and fills the screen. The progress dialog is closed on both paths.
	 */
	public final void showVoteDetail(boolean errorOccurred, VoteInfo voteInfo) {
		if (!errorOccurred) {

			Toast.makeText(this, "数据获取失败", Toast.LENGTH_SHORT).show();
		} else {
			this.voteDetail = voteInfo;
			// Only the vote's creator, matched by uuid, gets the title bar's home button turned
			// into a delete action.
			if (voteDetail != null && voteDetail.voteCreator.equals(loginUser.uuid)) {
				titleBar.setHomeVisibility(View.VISIBLE);
				titleBar.setHomeIcon(R.drawable.prev);
				titleBar.setHomeText("删除");

				titleBar.setHomeClickListener(new VoteDeleteClickListener2(
						VoteDetailActivity.this));

			}

			// An empty path or the literal text "null" skips loading, which keeps the placeholder
			// image set in onCreate.
			if (avatarUrl != null && !avatarUrl.equals("")
					&& !avatarUrl.equals("null")) {
				MyApplication application = (MyApplication) getApplication();
				application.getSmallImageCache().displayImage(
						voteDetail.avatarUrl + avatarUrl, avatarView,
						R.drawable.head_icon);
			}
			nameText.setText(voteDetail.userName);
			startTimeText.setText(voteDetail.createTime);
			endTimeText.setText(voteDetail.endTime);
			voteNameText.setText(voteDetail.voteName);
			introduceText.setText(voteDetail.voteIntro);
			voteNumberText.setText(voteDetail.countPerson + "人投票");
			residueTimeText.setText("剩余：" + voteDetail.remainingTime);
			// Without candidates the options list and vote button keep their laid-out state.
			if (voteDetail != null && voteDetail.candidates != null
					&& voteDetail.candidates.size() > 0) {
				// An expired vote builds the adapter with selection disabled and leaves the vote
				// button untouched. voteOptions must parse as an integer, or Integer.valueOf
				// throws.
				if (voteDetail.remainingTime != null
						&& voteDetail.remainingTime.equals("已过期")) {
					optionAdapter = new VoteOptionAdapter(VoteDetailActivity.this,
							voteDetail.candidates, Integer
									.valueOf(voteDetail.voteOptions), false);
				} else {
					optionAdapter = new VoteOptionAdapter(VoteDetailActivity.this,
							voteDetail.candidates, Integer
									.valueOf(voteDetail.voteOptions), canVote());
					// canVote reads only fields already set, so this second call gives the same
					// answer as the one given to the adapter.
					if (canVote()) {
						voteButton.setVisibility(View.VISIBLE);
						voteButton.setOnClickListener(new VoteSubmitClickListener2(
								VoteDetailActivity.this));

					} else {
						voteButton.setVisibility(View.GONE);
					}
				}

				optionsList.setAdapter(optionAdapter);
				optionsList.setVisibility(View.VISIBLE);
				VoteDetailHandler2 voteDetallHandler2 = new VoteDetailHandler2(
						VoteDetailActivity.this);
				// Message 10000 reaches VoteDetailHandler2 100 ms after the adapter is attached.
				voteDetallHandler2.sendEmptyMessageDelayed(10000, 100);

			}
		}
		closeProgressDialog();
	}

	/**
	 * Both flags must be true for success. Result code 100008 makes
	 * VoteMainListActivity.onActivityResult reload its lists on tab 2, and then this screen
	 * closes.
	 */
	public final void onDeleteVoteResult(boolean networkOk, boolean deleteOk) {
		closeProgressDialog();
		if (networkOk && deleteOk) {
			setResult(100008);
			Toast.makeText(VoteDetailActivity.this, "删除投票成功！",
					Toast.LENGTH_SHORT).show();
			VoteDetailActivity.this.finish();
		} else {
			Toast.makeText(VoteDetailActivity.this, "删除投票失败，请稍后再试！",
					Toast.LENGTH_SHORT).show();

		}
	}

	/**
	 * On success the details are fetched again with the same arguments as in onCreate, so the
	 * counts and the canVote state refresh. The reopened progress dialog is closed by
	 * showVoteDetail.
	 */
	public final void onVoteResult(boolean networkOk, boolean voteOk) {
		closeProgressDialog();
		if (networkOk && voteOk) {
			Toast.makeText(VoteDetailActivity.this, "投票成功！", Toast.LENGTH_SHORT)
					.show();
			new VoteDetailLoadTask().execute(this, resourceId, loginUser.uuid,
					isText, loginUser.userId);
			showProgressDialog(false);

		} else {
			Toast.makeText(VoteDetailActivity.this, "投票失败，请稍后再试！",
					Toast.LENGTH_SHORT).show();

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vote_detail);
		Intent intent = getIntent();
		// Replaced before the load task starts, because the task takes its uuid and userId, and
		// canVote later reads userSex and typeBelong.
		loginUser = ((MyApplication) getApplication()).loadCurrentUser();
		resourceId = intent.getStringExtra("resource_id");
		isText = intent.getStringExtra("is_text");
		avatarUrl = intent.getStringExtra("user_avater");
		titleBar = (Title) findViewById(R.id.title_layout);
		titleBar.setVisibility(View.VISIBLE);
		titleBar.setTitleText("投票详情");
		titleBar.setBackVisibility(View.VISIBLE);
		titleBar.setBackClickListener(new VoteDetailBackListener2(
				VoteDetailActivity.this));

		titleBar.setHomeVisibility(View.INVISIBLE);

		avatarView = (ImageView) findViewById(R.id.img_avatar);
		avatarView.setImageResource(R.drawable.album_loading);

		nameText = (TextView) findViewById(R.id.name_text);
		startTimeText = (TextView) findViewById(R.id.start_time_text);
		endTimeText = (TextView) findViewById(R.id.end_time_text);
		voteNameText = (TextView) findViewById(R.id.vote_name);
		introduceText = (TextView) findViewById(R.id.introduce_text);
		voteNumberText = (TextView) findViewById(R.id.vote_number);
		residueTimeText = (TextView) findViewById(R.id.vote_residue_time);
		optionsList = (ListView) findViewById(R.id.vote_options_list);
		voteButton = (Button) findViewById(R.id.vote_btn);
		// When offline, nothing is loaded and no dialog is shown, so the views keep their layout
		// defaults.
		boolean network_Valibale = this.isNetworkAvailable(this);
		if (network_Valibale) {
			new VoteDetailLoadTask().execute(this, resourceId, loginUser.uuid,
					isText, loginUser.userId);
			showProgressDialog(false);

		}
	}

}
