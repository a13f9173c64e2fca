/*
 * Shows one circle vote's details and lets the current user vote, or delete the vote if they
 * created it. onCreate reads the resource, circle, user-type and text-flag extras, binds the views
 * and, when the network is up, starts VoteDetailTask2 behind a progress dialog. The task reports
 * back through onDetailLoaded, which fills the views, builds the option adapter and decides
 * whether the vote button shows. onVoteResult reruns the same task after a successful vote so the
 * counts refresh, and onDeleteResult hands result code 100008 back to the caller before finishing.
 * voteDetail is set only by a successful load, so canVote needs that load first.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.os.Bundle;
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
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.VoteDetailTask2;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;

/**
 * 圈子投票详情
 */
public class QuanziVoteDetailActivity extends BaseActivity {

  private Title titleBar;

  /**
   * Replaced in onCreate by the user the application has stored; the empty object only covers
   * access before that.
   */
  UserInfo currentUser = new UserInfo();
  String resourceId;
  /**
   * Passed unchanged to VoteDetailTask2 on every load and reload.
   */
  private String isText;
  /**
   * Avatar path that is appended to voteDetail.avatarUrl; it is skipped when null, empty or the
   * literal text "null".
   */
  private String userAvatar;
  String circleId;
  String userType;

  // 头像
  public ImageView avatarImage;
  // 用户名字
  public TextView nameText;
  // 开始时间
  public TextView startTimeText;
  // 结束时间
  public TextView endTimeText;
  // 投票名称
  public TextView voteNameText;
  // 投票简介
  public TextView introduceText;
  // 投票人数
  public TextView voteNumberText;
  // 投票剩余时间
  public TextView residueTimeText;
  // 投票按钮
  public Button voteButton;
  // vote options list view
  public ListView optionsList;

  /**
   * Null until onDetailLoaded receives a successful result.
   */
  VoteInfo voteDetail;

  public VoteOptionAdapter optionAdapter;

  /**
   * Sizes the list so it shows every row without scrolling itself. It builds each row from the
   * adapter, measures it with unspecified specs (measure(0, 0)) and adds up the heights. Example:
   * 3 rows of 60px with a 2px divider give 180 + 2*2 + 10 = 194. A list with no adapter is left
   * unchanged.
   */
  public static void measureListHeight(ListView listView) {
    // 获取ListView对应的Adapter
    Adapter listAdapter = listView.getAdapter();
    if (listAdapter == null) {
      return;
    }

    // listAdapter.getCount()返回数据项的数目
    int count = listAdapter.getCount();
    int totalHeight = 0;
    for (int i = 0; i < count; i++) {
      // No recycled view is passed, so each row is inflated fresh only to be measured.
      View listItem = listAdapter.getView(i, null, listView);
      if (listItem != null) {
        // 计算子项View的宽高
        listItem.measure(0, 0);
        // 统计所有子项的总高度
        totalHeight += listItem.getMeasuredHeight();
      }
    }

    ViewGroup.LayoutParams params = listView.getLayoutParams();
    // 子项总高度加上分隔线高度，再多留10
    params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1))
        + 10;
    listView.setLayoutParams(params);
  }

  /*
   * 判断当前用户 是否有 投票权限
   */
  private boolean canVote() {
    boolean canVote = true;
    // 限制一次 及 今日仅限一次
    if (voteDetail.limitOne != null && voteDetail.limitOne.equals("1")
        && voteDetail.isJoin.equals("1")) {// 限制一次
      {
        canVote = false;
      }
    }
    if (voteDetail.limitOne != null && voteDetail.limitOne.equals("2")
        && voteDetail.isJoinToday.equals("1")) {// 每日限制一次
      {
        canVote = false;
      }
    }

    // 按性别限制
    if (voteDetail.limitGirl != null && voteDetail.limitGirl.equals("1")
        && currentUser.userSex != null && currentUser.userSex.equals("0")) {
      canVote = false;
    }

    if (voteDetail.limitBoy != null && voteDetail.limitBoy.equals("1")
        && currentUser.userSex != null && currentUser.userSex.equals("0")) {
      canVote = false;
    }

    if (voteDetail.limitGirl != null && voteDetail.limitGirl.equals("1")
        && currentUser.userSex != null && currentUser.userSex.equals("2")) {
      canVote = false;
    }

    if (voteDetail.limitBoy != null && voteDetail.limitBoy.equals("1")
        && currentUser.userSex != null && currentUser.userSex.equals("1")) {
      canVote = false;
    }

    // 按用户类型限制
    if (voteDetail.limitTeacher != null
        && voteDetail.limitTeacher.equals("1") && currentUser.typeBelong != null
        && currentUser.typeBelong.equals("3")) {
      canVote = false;
    }

    if (voteDetail.limitTeacher != null
        && voteDetail.limitTeacher.equals("1") && currentUser.typeBelong != null
        && currentUser.typeBelong.equals("2")) {
      canVote = false;
    }

    if (voteDetail.limitStudent != null
        && voteDetail.limitStudent.equals("1") && currentUser.typeBelong != null
        && currentUser.typeBelong.equals("3")) {
      canVote = false;
    }

    if (voteDetail.limitStudent != null
        && voteDetail.limitStudent.equals("1") && currentUser.typeBelong != null
        && currentUser.typeBelong.equals("1")) {
      canVote = false;
    }

    return canVote;
  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.vote_detail);

    Intent intent = getIntent();
    // The user's uuid and userId go into every detail request and are also matched against the
    // vote's creator.
    currentUser = ((MyApplication) getApplication()).loadCurrentUser();
    resourceId = intent.getStringExtra("resource_id");
    isText = intent.getStringExtra("is_text");
    userAvatar = intent.getStringExtra("user_avater");
    circleId = intent.getStringExtra("circle_id");
    userType = intent.getStringExtra("get_user_type");

    titleBar = (Title) findViewById(R.id.title_layout);
    titleBar.setVisibility(View.VISIBLE);
    titleBar.setTitleText("投票详情");
    titleBar.setBackVisibility(View.VISIBLE);
    titleBar.setBackClickListener(new VoteDetailBackListener(this));
    titleBar.setHomeVisibility(View.INVISIBLE);

    avatarImage = (ImageView) findViewById(R.id.img_avatar);
    avatarImage.setImageResource(R.drawable.album_loading);

    nameText = (TextView) findViewById(R.id.name_text);
    startTimeText = (TextView) findViewById(R.id.start_time_text);
    endTimeText = (TextView) findViewById(R.id.end_time_text);
    voteNameText = (TextView) findViewById(R.id.vote_name);
    introduceText = (TextView) findViewById(R.id.introduce_text);
    voteNumberText = (TextView) findViewById(R.id.vote_number);
    residueTimeText = (TextView) findViewById(R.id.vote_residue_time);
    voteButton = (Button) findViewById(R.id.vote_btn);
    optionsList = (ListView) findViewById(R.id.vote_options_list);

    // Offline, nothing loads and no dialog appears, so the screen keeps its placeholder avatar and
    // empty texts.
    if (isNetworkAvailable(QuanziVoteDetailActivity.this)) {
      new VoteDetailTask2().execute(this, currentUser.uuid, resourceId, currentUser.userId,
          circleId, userType, isText);
      // onDetailLoaded closes this dialog on both success and failure.
      showProgressDialog(false);
    }
  }

  /**
   * Callback from VoteDetailTask2. On failure it shows only a toast, and the previously loaded
   * detail and views stay as they were.
   */
  public final void onDetailLoaded(boolean success, VoteInfo voteDetail) {

    if (!success) {
      Toast.makeText(this, "数据获取失败", Toast.LENGTH_SHORT).show();
    } else {
      this.voteDetail = voteDetail;
      if (userAvatar != null && !userAvatar.equals("") && !userAvatar.equals("null")) {
        // 加载头像
        ((MyApplication) getApplication()).getSmallImageCache().loadImage(
            voteDetail.avatarUrl + userAvatar, avatarImage, R.drawable.head_icon);
      }

      // The delete action appears in the title bar only when the vote's creator equals the user's
      // uuid or userId. Its listener leads to onDeleteResult.
      if (voteDetail != null
          && (voteDetail.voteCreator.equals(currentUser.uuid) || voteDetail.voteCreator
              .equals(currentUser.userId))) {
        titleBar.setHomeVisibility(View.VISIBLE);
        titleBar.setHomeIcon(R.drawable.prev);
        titleBar.setHomeText("删除");
        titleBar.setHomeClickListener(new VoteDeleteClickListener(this));
      }

      nameText.setText(voteDetail.userName);
      startTimeText.setText(voteDetail.createTime);
      endTimeText.setText(voteDetail.endTime);
      voteNameText.setText(voteDetail.voteName);
      introduceText.setText(voteDetail.voteIntro);
      voteNumberText.setText(voteDetail.countPerson + "人投票");
      residueTimeText.setText("剩余：" + voteDetail.remainingTime);

      // The adapter, the button decision and the delayed message all happen only when there is at
      // least one candidate.
      if (voteDetail != null && voteDetail.candidates != null && voteDetail.candidates.size() > 0) {

        // 判断投票是否已过期
        if (voteDetail.remainingTime != null && voteDetail.remainingTime.equals("已过期")) {
          optionAdapter =
              new VoteOptionAdapter(this, voteDetail.candidates,
                  Integer.valueOf(voteDetail.voteOptions), false);
        } else {
          optionAdapter =
              new VoteOptionAdapter(this, voteDetail.candidates,
                  Integer.valueOf(voteDetail.voteOptions), canVote());
          // The same canVote rules decide both whether the adapter takes choices and whether the
          // submit button shows.
          if (canVote()) {
            voteButton.setVisibility(View.VISIBLE);
            voteButton.setOnClickListener(new VoteSubmitClickListener(this));
          } else {
            voteButton.setVisibility(View.GONE);
          }
        }
        optionsList.setAdapter(optionAdapter);
        optionsList.setVisibility(View.VISIBLE);
        // Posts what-code 10000 to VoteDetailHandler after 100 ms, once the adapter is in place.
        VoteDetailHandler reLayoutVoteList = new VoteDetailHandler(this);
        reLayoutVoteList.sendEmptyMessageDelayed(10000, 100);
      }
    }
    closeProgressDialog();
  }

  /**
   * Success needs both the request and the server result to be true. On success the detail is
   * reloaded, so the counts and the canVote decision reflect the new vote.
   */
  public final void onVoteResult(boolean success, boolean voteResult) {
    closeProgressDialog();
    if (success && voteResult) {
      Toast.makeText(this, "投票成功！", Toast.LENGTH_SHORT).show();
      new VoteDetailTask2().execute(this, currentUser.uuid, resourceId, currentUser.userId,
          circleId, userType, isText);
      showProgressDialog(false);
    } else {
      Toast.makeText(this, "投票失败，请稍后再试！", Toast.LENGTH_SHORT).show();
    }

  }

  public final void onDeleteResult(boolean success, boolean deleteResult) {
    closeProgressDialog();
    if (success && deleteResult) {
      // 100008 is the code QuanziVoteListActivity.onActivityResult checks before reloading page 1.
      setResult(100008);
      Toast.makeText(this, "删除投票成功！", Toast.LENGTH_SHORT).show();
      finish();
    } else {
      Toast.makeText(this, "删除投票失败，请稍后再试！", Toast.LENGTH_SHORT).show();
    }
  }
}
