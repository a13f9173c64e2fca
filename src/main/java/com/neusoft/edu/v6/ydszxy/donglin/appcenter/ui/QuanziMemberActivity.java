/*
 * Shows the members of one circle in up to four grids (admins, members, invited and pending
 * approval), filled from a QuanziMemberLoadTask result. onCreate inflates circle_member_main_view
 * once and hides all four sections. It then starts the task with the circle id and user type from
 * the intent and the current user's uuid and userId from the application. The task hands its four
 * pages to showMembers, which makes each non-empty section visible, sizes its grid and re-attaches
 * the inflated view. A pull reruns the same task through onFooterRefresh, while onHeaderRefresh
 * only ends the refresh; the invited and pending grids appear only when the current user's uuid is
 * among the admins.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.neusoft.edu.group.GroupApplicant;
import com.neusoft.edu.group.GroupLeaguerPage;
import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter.CircleMemberAdapter;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.QuanziMemberLoadTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.FooterRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.HeaderRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.MyGridView;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.PullToRefreshView;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;

public class QuanziMemberActivity extends BaseActivity implements
		HeaderRefreshListener, FooterRefreshListener {

	private LinearLayout listContainer;
	private PullToRefreshView refreshView;
	private Context context;
	private String userType;
	private View memberView;
	private LinearLayout adminLayout;
	private MyGridView adminGrid;
	private LinearLayout memberLayout;
	private MyGridView memberGrid;
	private LinearLayout invitedLayout;
	private MyGridView invitedGrid;
	private LinearLayout approveLayout;
	private MyGridView approveGrid;
	private String circleId;
	/**
	 * Replaced in onCreate by the user loaded from the application; the empty instance only gives
	 * the field an object until then.
	 */
	private UserInfo userInfo = new UserInfo();
	/**
	 * These four hold the last pages passed to showMembers; each is overwritten even with null, so
	 * they always reflect the latest result.
	 */
	GroupLeaguerPage approveData;
	GroupLeaguerPage invitedData;
	GroupLeaguerPage memberData;

	GroupLeaguerPage adminData;

	@Override
	public final void onHeaderRefresh() {
		// Ends the refresh without loading anything; reloading is done in onFooterRefresh.
		refreshView.onFooterRefreshComplete();
	}

	public final void showMembers(boolean isSuccess, GroupLeaguerPage adminData2,
			GroupLeaguerPage memberData2, GroupLeaguerPage invitedData2,
			GroupLeaguerPage approveData2) {
		// Both refresh indicators are closed first, whichever pull started the load and whether or
		// not it failed.
		refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();
		// The result is used if the task reports success or if any one of the four pages came
		// back, so a partial result still renders; the failure toast appears only when nothing
		// arrived.
		if (isSuccess || adminData2 != null || memberData2 != null
				|| invitedData2 != null || approveData2 != null) {
			this.adminData = adminData2;
			this.memberData = memberData2;
			this.invitedData = invitedData2;
			this.approveData = approveData2;
			// invited and pending members are only shown to circle admins
			boolean bIsAdmin=false;
			// Compares every admin entry's userId with the current user's uuid; entries with a
			// null userId are skipped, and the loop keeps going after a match.
			if (adminData != null&&adminData.members!=null&& adminData.members.size()>0) {
				for (int i = 0; i < adminData.members.size(); i++) {

					if(((GroupApplicant) adminData.members.get(i)).userId!=null){
						if(userInfo.uuid.equals(((GroupApplicant) adminData.members.get(i)).userId))
						{
							bIsAdmin=true;
						}
					}
				}
			}
			// Sections are only ever switched to visible here; a section shown by an earlier load
			// stays visible with its old adapter if the new page is empty.
			if (adminData != null&&adminData.members!=null&& adminData.members.size()>0) {
				adminLayout.setVisibility(View.VISIBLE);
				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);
				// Four columns share the screen width, and the grid is as wide as its item count
				// times a column: a 1080 px screen gives 270 px columns, and 6 admins give a grid
				// 1620 px wide.
				int columnWidth = (dm.widthPixels) / 4;
				CircleMemberAdapter circleMemberAdapter = new CircleMemberAdapter(
						context);
				circleMemberAdapter.setItems(adminData.members);
				int totalWidth = circleMemberAdapter.getCount() * columnWidth;
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
						totalWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
				adminGrid.setLayoutParams(param);
				adminGrid.setColumnWidth(columnWidth);
				adminGrid.setHorizontalSpacing(0);
				adminGrid.setVerticalSpacing(0);
				adminGrid.setStretchMode(GridView.NO_STRETCH);
				adminGrid.setNumColumns(4);
				adminGrid.setAdapter(circleMemberAdapter);
				adminGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
				// Each section has its own click listener class, each given this activity.
				adminGrid
						.setOnItemClickListener(new QuanziMemberPanelOneItemClickListener(
								this));
			}
			if (memberData != null&&memberData.members!=null&& memberData.members.size()>0) {
				memberLayout.setVisibility(View.VISIBLE);
				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);
				int columnWidth = (dm.widthPixels) / 4;
				CircleMemberAdapter circleMemberAdapter = new CircleMemberAdapter(
						context);
				circleMemberAdapter.setItems(memberData.members);
				int totalWidth = circleMemberAdapter.getCount() * columnWidth;
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
						totalWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
				memberGrid.setLayoutParams(param);
				memberGrid.setColumnWidth(columnWidth);
				memberGrid.setHorizontalSpacing(0);
				memberGrid.setVerticalSpacing(0);
				memberGrid.setStretchMode(GridView.NO_STRETCH);
				memberGrid.setNumColumns(4);
				memberGrid.setAdapter(circleMemberAdapter);
				memberGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
				memberGrid
						.setOnItemClickListener(new QuanziMemberPanelTwoItemClickListener(
								this));
			}
			// Besides being non-empty, the invited page also needs bIsAdmin.
			if (invitedData != null&&invitedData.members!=null&& invitedData.members.size()>0 && bIsAdmin) {
				invitedLayout.setVisibility(View.VISIBLE);
				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);
				int columnWidth = (dm.widthPixels) / 4;
				CircleMemberAdapter circleMemberAdapter = new CircleMemberAdapter(
						context);
				circleMemberAdapter.setItems(invitedData.members);
				int totalWidth = circleMemberAdapter.getCount() * columnWidth;
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
						totalWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
				invitedGrid.setLayoutParams(param);
				invitedGrid.setColumnWidth(columnWidth);
				invitedGrid.setHorizontalSpacing(0);
				invitedGrid.setVerticalSpacing(0);
				invitedGrid.setStretchMode(GridView.NO_STRETCH);
				invitedGrid.setNumColumns(4);
				invitedGrid.setAdapter(circleMemberAdapter);
				invitedGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
				invitedGrid
						.setOnItemClickListener(new QuanziMemberPanelThreeItemClickListener(
								this));
			}
			if (approveData != null&&approveData.members!=null && approveData.members.size()>0 && bIsAdmin) {
				approveLayout.setVisibility(View.VISIBLE);
				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);
				int columnWidth = (dm.widthPixels) / 4;
				CircleMemberAdapter circleMemberAdapter = new CircleMemberAdapter(
						context);
				circleMemberAdapter.setItems(approveData.members);
				int totalWidth = circleMemberAdapter.getCount() * columnWidth;
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
						totalWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
				approveGrid.setLayoutParams(param);
				approveGrid.setColumnWidth(columnWidth);
				approveGrid.setHorizontalSpacing(0);
				approveGrid.setVerticalSpacing(0);
				approveGrid.setStretchMode(GridView.NO_STRETCH);
				approveGrid.setNumColumns(4);
				approveGrid.setAdapter(circleMemberAdapter);
				approveGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
				approveGrid
						.setOnItemClickListener(new QuanziMemberPanelFourItemClickListener(
								this));
			}
			// The inflated view is removed and added back so the container holds exactly one copy
			// of it after each load.
			listContainer.removeAllViews();
			listContainer.addView(memberView);
		} else {
			Toast.makeText(context, R.string.network_failed, Toast.LENGTH_SHORT)
					.show();
		}
		// The progress dialog is closed on both the success and the failure path.
		closeProgressDialog();
	}

	@Override
	public final void onFooterRefresh() {
		// Reloads all four pages with the same arguments as the first load in onCreate, but with
		// no network check and no progress dialog.
		new QuanziMemberLoadTask().execute(this, circleId, userType,
				userInfo.uuid, userInfo.userId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When isFromOnrestore reports a restore from saved state, this method sets up none of the
		// views or fields below and starts no load.
		if (!isFromOnrestore(savedInstanceState)) {
			setContentView(R.layout.pull_refresh_scrollview);

			context = this;

			userInfo = ((MyApplication) this.getApplication()).loadCurrentUser();

			Intent intent = this.getIntent();
			circleId = intent.getStringExtra("circle_id");
			userType = intent.getStringExtra("get_user_type");

			Title titlebar = (Title) this.findViewById(R.id.title_layout);
			titlebar.setVisibility(View.VISIBLE);
			titlebar.setTitleText("圈子成员");
			titlebar.setBackVisibility(View.VISIBLE);
			titlebar.setBackClickListener(new QuanziMemberBackClickListener(
					this));
			titlebar.setHomeVisibility(View.INVISIBLE);

			listContainer = (LinearLayout) findViewById(R.id.fresh_list_view);
			this.refreshView = ((PullToRefreshView) this
					.findViewById(R.id.fresh_list_refresh_view));
			// This activity serves as both listeners; the casts pick which interface each setter
			// receives.
			this.refreshView
					.setOnFooterRefreshListener((HeaderRefreshListener) this);
			this.refreshView
					.setOnHeaderRefreshListener((FooterRefreshListener) this);
			this.refreshView.setFooterVisibility(View.GONE);
			listContainer.removeAllViews();
			// Inflated without a parent; it is attached to listContainer at the end of onCreate
			// and re-attached by showMembers.
			memberView = this.getLayoutInflater().inflate(
					R.layout.circle_member_main_view, null);

			adminLayout = (LinearLayout) memberView
					.findViewById(R.id.admin_layout);
			adminGrid = (MyGridView) memberView.findViewById(R.id.admin_gridview);
			memberLayout = (LinearLayout) memberView
					.findViewById(R.id.member_layout);
			memberGrid = (MyGridView) memberView.findViewById(R.id.member_gridview);
			invitedLayout = (LinearLayout) memberView
					.findViewById(R.id.invited_layout);
			invitedGrid = (MyGridView) memberView.findViewById(R.id.invited_gridview);
			approveLayout = (LinearLayout) memberView
					.findViewById(R.id.approve_layout);
			approveGrid = (MyGridView) memberView.findViewById(R.id.approve_gridview);
			// All four sections start hidden; showMembers reveals only those that have data.
			adminLayout.setVisibility(View.GONE);
			memberLayout.setVisibility(View.GONE);
			invitedLayout.setVisibility(View.GONE);
			approveLayout.setVisibility(View.GONE);

			// Without a network the task is not started, but the hidden sections are still
			// attached below.
			if (isNetworkAvailable(context)) {
				QuanziMemberLoadTask loadTask = new QuanziMemberLoadTask();
				loadTask.execute(this, circleId, userType, userInfo.uuid,
						userInfo.userId);
				showProgressDialog(true);
			} else {
				showNetworkErrorDialog();
			}
			listContainer.addView(memberView);
		}
	}
}
