/*
 * Shows the signed-in user's own profile page: a header with avatar, name, unit and a two-entry
 * menu grid, followed by one view per feed entry with type-specific text, photos and up to three
 * comments. onCreate starts QuanziDetailPageTask, and the two pull gestures start
 * QuanziDetailLoadTask; each task is handed this activity along with the user's ids.
 * onTopicInfoLoaded replaces the feed list, while onFeedListLoaded merges a ten-entry page into
 * it. Both callbacks update streamItems, cursor and loadedCount, then call renderStream, which
 * rebuilds the whole container from scratch. onActivityResult reloads the list when a child screen
 * returns result code 1000001.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter.CoverGridAdapter;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter.QuanziAppAdapter;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.QuanziDetailLoadTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.QuanziDetailPageTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.BitmapUtil;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.CommonUtil;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.FooterRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.HeaderRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.PullToRefreshView;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.SyncHorizontalScrollView;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;
import com.neusoft.edu.social.AppItem;
import com.neusoft.edu.social.Comment;
import com.neusoft.edu.social.FeedItem;
import com.neusoft.edu.social.FeedList;
import com.neusoft.edu.social.TopicInfoResult;
import com.neusoft.edu.model.user.UserInfo;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class QuanziDetailMyselfActivity  extends  BaseActivity implements HeaderRefreshListener,FooterRefreshListener{
	/**
	 * Vertical container that renderStream empties and refills on every render: the header first,
	 * then one inflated view per feed entry.
	 */
	private LinearLayout streamContainer;
	private TopicInfoResult profile;
	/**
	 * Raw list of FeedItem in display order; the renderer casts each element to FeedItem, so only
	 * FeedItem objects may be added.
	 */
	private List streamItems = new ArrayList();
	
	Context context;
	private PullToRefreshView refreshView;
	
	/**
	 * Paging boundary taken from the endTime of the last response and sent as the endTime argument
	 * of later loads; an empty string is sent while it is null.
	 */
	private String cursor;
	/**
	 * The count of the last page response; onTopicInfoLoaded sets it to 10, and onFooterRefresh
	 * uses it to size the next request.
	 */
	private int loadedCount;
	/**
	 * Only read in onActivityResult, where it is rounded up to the next multiple of ten to give
	 * the reload limit.
	 */
	int itemCount ; 
	/**
	 * Replaced in onCreate by the application's current user; its uuid (passed twice) and userId
	 * are the user arguments of every load task.
	 */
	UserInfo session = new UserInfo();
	private Title titleBar;
	
	private ImageView navLeft;
	private ImageView navRight;
	private SyncHorizontalScrollView albumScroll;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When isFromOnrestore reports a restore, onCreate stops right after super, so no layout
		// is set and no load starts in that call.
		if(isFromOnrestore(savedInstanceState)) return;
		// 设置布局文件
		setContentView(R.layout.pull_refresh_scrollview);
		this.context = this;
		// Must run before the task starts below, because the task arguments are read from this
		// session.
		this.session = ((MyApplication) getApplication()).loadCurrentUser();

		titleBar = (Title) findViewById(R.id.title_layout);
		titleBar.setTitleText("个人主页");
		titleBar.setBackClickListener(new QuanziDetailMyselfBackListener(this));
		titleBar.setBackVisibility(View.VISIBLE);
		titleBar.setHomeVisibility(View.INVISIBLE);

		streamContainer = (LinearLayout) findViewById(R.id.fresh_list_view);
		refreshView = (PullToRefreshView) findViewById(R.id.fresh_list_refresh_view);
		// The activity handles both gestures itself: pulling up calls onFooterRefresh and pulling
		// down calls onHeaderRefresh.
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);

		// 判断是否联网，若联网则读取数据，否则显示提示
		if (isNetworkAvailable(context)) {
			new QuanziDetailPageTask().execute(this, session.uuid, this.session.uuid, this.session.userId);
			// The dialog is closed again by closeProgressDialog in onTopicInfoLoaded and
			// onFeedListLoaded.
			showProgressDialog();
		} else {
			showNetworkErrorDialog();
		}
	}
	
	
	/**
	 * 呈现时间流底层框架
	 */
	private void renderStream() {
		// Without clearing first, every reload would stack a second header and a duplicate copy of
		// each entry below the old ones.
		streamContainer.removeAllViews();
		// 时间流头部
		View mainTopLayout = getLayoutInflater().inflate(R.layout.quanzi_detail_main_top, null);
		// 返回按钮
		ImageView backBtn = (ImageView) mainTopLayout.findViewById(R.id.back_btn);
		// 用户头像
		ImageView avatarImage = (ImageView) mainTopLayout.findViewById(R.id.user_avatar);
		// 背景欢迎动画
		ImageView welcomeImage = (ImageView) mainTopLayout.findViewById(R.id.welcome);
		
		welcomeImage.setImageResource(R.drawable.homepage_bg_1);
		
		Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.head_icon);
		// Shows the bundled head icon, cut to a circle, as a placeholder; the download below
		// replaces it only when the profile has a usable avatar URL.
		avatarImage.setImageBitmap(BitmapUtil.toCircle(bm));
		
		// 好友昵称与所属单位
		TextView friendNameText = (TextView) mainTopLayout.findViewById(R.id.quanzi_name);
		TextView friendUnitText = (TextView) mainTopLayout.findViewById(R.id.quanzi_friend_unit);
		RelativeLayout btnLayout = (RelativeLayout) mainTopLayout.findViewById(R.id.btn_layout);
		// The button row is hidden on this page.
		btnLayout.setVisibility(View.GONE);
		// 好友昵称与所属单位赋值
		friendNameText.setText(this.session.userFullname);
		friendUnitText.setText(this.session.unitName);
		// 下载显示头像
		if ((profile != null) && (profile.avatar != null) && (!profile.avatar.equals("")) && (!profile.avatar.equals("null"))) {
			try {

				URL protaitUrl = new URL(this.profile.avatar);
				BitmapUtil.loadBitmapAsync(protaitUrl,new QuanziDetailMyselfAvatarCallback(this,avatarImage));
			} catch (MalformedURLException e) {

				// A malformed URL is only printed, and the placeholder avatar stays.
				e.printStackTrace();
			}
		}
		// 返回按钮鼠标点击事件
		backBtn.setOnClickListener(new QuanziDetailBackClickListener2(this));

		// 菜单 GridView
		GridView gridview = (GridView) mainTopLayout.findViewById(R.id.layout_img_gridview);
		// ------------------
		// 获得屏幕的宽
		DisplayMetrics metric = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metric);
		int screem_width = metric.widthPixels;

		// Each menu cell is a quarter of the screen width, e.g. 1080 px wide gives 270 px cells.
		int width = screem_width / 4;
		List<AppItem> menuItems = new ArrayList();

		// 日志
		AppItem rzItem = new AppItem();
		rzItem.appId = "123123123";
		rzItem.appName = "日志";
		// sortIndex carries the drawable resource id used for this entry's icon.
		rzItem.sortIndex = R.drawable.quanzi_diary_icon;
		// 日志 end
		// 相册
		AppItem xcItem = new AppItem();
		xcItem.appId = "234234234";
		xcItem.appName = "相册";
		xcItem.sortIndex = R.drawable.quanzi_album_icon;
		// 相册 end
		menuItems.clear();

		menuItems.add(rzItem);
		menuItems.add(xcItem);
		
		QuanziAppAdapter qzAdapter = new QuanziAppAdapter(context);
		qzAdapter.setItems(menuItems);
		int qzAppCount = qzAdapter.getCount();

		// The grid is exactly as wide as its cells, e.g. 270 × 2 = 540 px, so both entries sit in
		// one row with no stretching.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width * qzAppCount, LinearLayout.LayoutParams.WRAP_CONTENT);
		gridview.setLayoutParams(params);
		
		gridview.setColumnWidth(width);
		gridview.setHorizontalSpacing(0);
		gridview.setVerticalSpacing(0);
		gridview.setStretchMode(GridView.NO_STRETCH);
		// One column per item keeps the grid to a single horizontal row.
		gridview.setNumColumns(qzAppCount);

		gridview.setAdapter(qzAdapter);
		gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));

		// The listener receives the same list given to the adapter, so a clicked position maps to
		// the matching entry.
		gridview.setOnItemClickListener(new QuanziDetailMenuItemClickListener(this,menuItems));
		// ------------------

		albumScroll = (SyncHorizontalScrollView) mainTopLayout.findViewById(R.id.layout_img);
		navLeft = (ImageView) mainTopLayout.findViewById(R.id.iv_nav_left);
		navRight = (ImageView) mainTopLayout.findViewById(R.id.iv_nav_right);
		// The right arrow starts hidden; both arrows and the grid are handed to the scroll view
		// below.
		navRight.setVisibility(View.GONE);
		// 滑动条流动
		albumScroll.bindViews(gridview, navLeft, navRight, this);
		streamContainer.addView(mainTopLayout);

		// 呈现基本布局view

		if ((streamItems != null) && (streamItems.size() > 0)) {
			// 主体
			for (int i = 0; i < streamItems.size(); i++) {
				FeedItem item = (FeedItem) streamItems.get(i);

				// layout
				View itemLayout = getLayoutInflater().inflate(R.layout.stream_item, null);
				QuanziItemViewHolder viewHolder = new QuanziItemViewHolder(this, itemLayout);
				/*------------add photo layout ---------------*/
				if ("uploadPicture".equals(item.freshType))
					viewHolder.photoLayout.setVisibility(View.VISIBLE);
				else
					viewHolder.photoLayout.setVisibility(View.GONE);
				
				/*--------------end-----------*/

				if (("uploadPicture".equals(item.freshType))
						|| ("conversation".equals(item.freshType))
						|| ("microblog".equals(item.freshType))
						|| ("vote".equals(item.freshType))
						|| ("state".equals(item.freshType))
						|| ("log".equals(item.freshType))
						|| ("activity".equals(item.freshType))) {
					// 评论按钮
					viewHolder.commentButton.setVisibility(View.VISIBLE);
				} else {
					// 评论按钮
					viewHolder.commentButton.setVisibility(View.GONE);
				}

				// Each listener is given the entry and its index i in streamItems.
				viewHolder.commentButton.setOnClickListener(new CommentFreshClickListener(this, item, i));/*评论按钮*/

				// 点击评论后进入详细界面
				viewHolder.commentLayout1.setOnClickListener(new ReplyFirstCommentClickListener(this, item, i));
				viewHolder.commentLayout2.setOnClickListener(new ReplySecondCommentClickListener(this, item, i));
				viewHolder.commentLayout3.setOnClickListener(new ReplyThirdCommentClickListener(this, item, i));
				// 添加姓名
				if ((!TextUtils.isEmpty(item.userName)) && (!"null".equals(item.userName))) {
					viewHolder.nameText.setText(item.userName);
				}
				// 获取图片尺寸
				int size = (int) this.context.getResources().getDimension(R.dimen.dp_size_80);

				// 是否是九宫格相册
				if (("uploadPicture".equals(item.freshType))) {
					// 单张大图或相册监听事件
					AlbumOpenClickListener onAlbumClick = new AlbumOpenClickListener(this, item);
					try {
						// 是否是只上传一张图片
						if (((item.albumPhoto1 != null) && (!item.albumPhoto1.equals("")))
								&& ((item.albumPhoto2 == null) || (item.albumPhoto2 .equals("")))) {
							/*
							 * 单张大图
							 */
							// 显示单张大图
							viewHolder.photoGrid.setVisibility(View.GONE);
							viewHolder.singlePhotoImage.setVisibility(View.VISIBLE);
							//显示大图
							((MyApplication)((Activity)context).getApplication()).getSmallImageCache().displayImage(item.albumPhoto1, viewHolder.singlePhotoImage,R.drawable.album_loading);
							//放大图事件
							viewHolder.singlePhotoImage.setOnClickListener(onAlbumClick);
							// 单张大图 END

						} else {

							// 显示九宫格相册
							viewHolder.photoGrid.setVisibility(View.VISIBLE);
							viewHolder.singlePhotoImage.setVisibility(View.GONE);

							// Collects up to four photo URLs and skips null or empty ones; the
							// adapter is also given albumPhotoNum.
							List imageList = new ArrayList();

							// 页面显示九宫格 START
							if ((item.albumPhoto1 != null) && (!item.albumPhoto1.equals(""))) {
								imageList.add(item.albumPhoto1);
							}
							if ((item.albumPhoto2 != null) && (!item.albumPhoto2.equals(""))) {
								imageList.add(item.albumPhoto2);
							}
							if ((item.albumPhoto3 != null) && (!item.albumPhoto3.equals(""))) {
								imageList.add(item.albumPhoto3);
							}
							if ((item.albumPhoto4 != null) && (!item.albumPhoto4.equals(""))) {
								imageList.add(item.albumPhoto4);
							}
							CoverGridAdapter coverGridAdapter = new CoverGridAdapter(this.context, imageList, item.albumPhotoNum);
							
							int count = coverGridAdapter.getCount();
							// Height follows the adapter count: with size 160 and more than two
							// cells the grid is 330 × 340 (two rows), otherwise 330 × 170; the
							// width 2 × size + 10 fits two columns with a 10 px gap.
							if (count > 2) {
								
								RelativeLayout.LayoutParams Ps = new RelativeLayout.LayoutParams(size * 2 +10 , (size + 10)*2);
								viewHolder.photoGrid.setLayoutParams(Ps);
							} else {

								RelativeLayout.LayoutParams Ps = new RelativeLayout.LayoutParams(size * 2 +10, (size + 10) * 1);
								viewHolder.photoGrid.setLayoutParams(Ps);
							}

							viewHolder.photoGrid.setColumnWidth(size);
							viewHolder.photoGrid.setHorizontalSpacing(10);
							viewHolder.photoGrid.setVerticalSpacing(10);
							viewHolder.photoGrid.setStretchMode(GridView.NO_STRETCH);
							viewHolder.photoGrid.setNumColumns(2);

							viewHolder.photoGrid.setAdapter(coverGridAdapter);
							viewHolder.photoGrid.setHorizontalScrollBarEnabled(false);
							viewHolder.photoGrid .setSelector(new ColorDrawable(Color.TRANSPARENT));
							viewHolder.photoGrid.setOnItemClickListener(new QuanziDetailMyselfPhotoClickListener(this,item));
							// 相册九宫格 end 
						}
					} catch (Exception ex) {
						// Any failure while setting up the photos is only logged, and the entry is
						// still added below.
						Log.e("StreamAdapter", ex.getMessage());
					}
				} else {
					// For non-photo entries, item.text is rendered as HTML; when it is empty, the
					// text view is cleared and hidden.
					if (!TextUtils.isEmpty(item.text)) {

						viewHolder.contentText.setVisibility(View.VISIBLE);
						String contentMsg = item.text;
						
						viewHolder.contentText.setText(Html.fromHtml(contentMsg));

					} else {
						viewHolder.contentText.setBackgroundDrawable(null);
						viewHolder.contentText.setVisibility(View.GONE);
						viewHolder.contentText.setText(null);
					}

				}
				// The info line starts from the title, and the type checks below may wrap it in a
				// prefix, e.g. uploadPicture with 3 photos and title X gives "上传了3张照片至：" followed
				// by X in a dark colour.
				String content = item.title;

				// 单图 多图添加相册
				if ("uploadPicture".equals(item.freshType)) {
					content = "上传了" + item.albumPhotoNum + "张照片" + "至：" + "<font color=\"#5A5341\">" + content + "</font>";
				}

				// 活动
				if ("activity".equals(item.freshType)) {
					content = "发起了活动 " + "<font color=\"#5A5341\">" + content + "</font>";
				}

				// 投票
				if ("vote".equals(item.freshType)) {
					content = "发起了投票 " + "<font color=\"#5A5341\">" + content + "</font>";
				}

				// 状态
				if ("state".equals(item.freshType)) {
					// State and microblog entries replace the title with a grey label and force
					// the content view visible with item.text, overriding the branch above.
					content = "<font color=\"#999999\">" + "更新了状态</font>";
					viewHolder.contentText.setVisibility(View.VISIBLE);
					String textMsg = "<font color=\"#111111\">" + item.text + "</font>";
					viewHolder.contentText.setText(Html.fromHtml(textMsg, null, null));

				}

				// 日志
				if ("log".equals(item.freshType)) {
					content = "发布了日志 " + "<font color=\"#5A5341\">" + content + "</font>";
				}// 微博
				if ("microblog".equals(item.freshType)) {
					content = "<font color=\"#999999\">" + "发表了微博</font>";
					viewHolder.contentText.setVisibility(View.VISIBLE);
					String textMsg = "<font color=\"#111111\">" + item.text + "</font>";
					viewHolder.contentText.setText(Html.fromHtml(textMsg, null, null));

				}

				viewHolder.infoText.setText(Html.fromHtml(content));

				// Resets to the default icon first, so the entry keeps it when the URL is missing
				// or the text "null".
				viewHolder.avatarImage.setImageResource(R.drawable.head_icon);
				if ((item.userAvatar != null)
						&& (!item.userAvatar.equals(""))
						&& (!item.userAvatar.equals("null"))) {
					((MyApplication)((Activity)context).getApplication()).getSmallImageCache().displayImage(item.userAvatar, viewHolder.avatarImage,R.drawable.head_icon);

				}
				viewHolder.dataInfoText.setText(CommonUtil.formatRelativeTime(item.createTime));

				int commentCount = 0;

				// With no comment list, the whole comment area is hidden.
				if ((item.comments != null) && (item.comments.items != null)) {
					commentCount = item.comments.items.size();

					Comment comment1 = new Comment();
					Comment comment2 = null;
					Comment comment3 = null;

					// Zero comments hide the area; one to three show exactly that many rows; more
					// than three also hide the area through the default branch.
					switch (commentCount) {
					case 0:
						viewHolder.commentLayout.setVisibility(View.GONE);
						break;
					case 1:
						comment1 = (Comment) item.comments.items.get(0);
						viewHolder.commentLayout.setVisibility(View.VISIBLE);
						viewHolder.commentLayout1.setVisibility(View.VISIBLE);
						viewHolder.commentLayout2.setVisibility(View.GONE);
						viewHolder.commentLayout3.setVisibility(View.GONE);
						// Each row renders the commenter's name followed by a non-breaking space
						// in the title colour, then the comment text in the second colour, both
						// colours read from string resources.
						viewHolder.commentName1Text.setText(Html.fromHtml(
								"<font color=\"" +
										context.getString(R.string.stream_org_title_color_text)
										+ "\">" +
										comment1.userName + "&nbsp;</font>" +
										"<font color=\"" +
										context.getString(R.string.stream_org_name_color_text)
										+ "\">" +
										comment1.text + "</font>"));

						break;
					case 2:
						viewHolder.commentLayout.setVisibility(View.VISIBLE);
						viewHolder.commentLayout1.setVisibility(View.VISIBLE);
						viewHolder.commentLayout2.setVisibility(View.VISIBLE);
						viewHolder.commentLayout3.setVisibility(View.GONE);
						comment1 = (Comment) item.comments.items.get(0);
						viewHolder.commentName1Text.setText(Html.fromHtml(
								"<font color=\"" +
										context.getString(R.string.stream_org_title_color_text)
										+ "\">" +
										comment1.userName + "&nbsp;</font>" +
										"<font color=\""
										+ context.getString(R.string.stream_org_name_color_text)
										+ "\">" +
										comment1.text + "</font>"));
						comment2 = (Comment) item.comments.items.get(1);
						viewHolder.commentName2Text.setText(Html.fromHtml(
								"<font color=\""
										+ context.getString(R.string.stream_org_title_color_text)
										+ "\">" +
										comment2.userName + "&nbsp;</font>" +
										"<font color=\"" +
										context.getString(R.string.stream_org_name_color_text)
										+ "\">" +
										comment2.text + "</font>"));

						break;
					case 3:
						viewHolder.commentLayout.setVisibility(View.VISIBLE);
						viewHolder.commentLayout1.setVisibility(View.VISIBLE);
						viewHolder.commentLayout2.setVisibility(View.VISIBLE);
						viewHolder.commentLayout3.setVisibility(View.VISIBLE);
						comment1 = (Comment) item.comments.items.get(0);
						viewHolder.commentName1Text.setText(Html.fromHtml(
								"<font color=\"" +
										context.getString(R.string.stream_org_title_color_text)
										+ "\">" +
										comment1.userName + "&nbsp;</font>" +
										"<font color=\""
										+ context.getString(R.string.stream_org_name_color_text)
										+ "\">" +
										comment1.text + "</font>"));
						comment2 = (Comment) item.comments.items.get(1);
						viewHolder.commentName2Text.setText(Html.fromHtml(
								"<font color=\""
										+ context.getString(R.string.stream_org_title_color_text)
										+ "\">" +
										comment2.userName + "&nbsp;</font>" +
										"<font color=\"" +
										context.getString(R.string.stream_org_name_color_text)
										+ "\">" +
										comment2.text + "</font>"));
						comment3 = (Comment) item.comments.items.get(2);
						viewHolder.commentName3Text.setText(Html.fromHtml(
								"<font color=\""
										+ context.getString(R.string.stream_org_title_color_text)
										+ "\">" +
										comment3.userName + "&nbsp;</font>" +
										"<font color=\"" +
										context.getString(R.string.stream_org_name_color_text)
										+ "\">" +
										comment3.text + "</font>"));

						break;
					default:
						viewHolder.commentLayout.setVisibility(View.GONE);
						break;
					}

					// The summary uses the full list size, so it still reads e.g. 5 even when the
					// rows are hidden for more than three comments.
					viewHolder.freshCommentNumText.setText("查看所有" +
							item.comments.items.size() + "条评论");
				} else {
					viewHolder.commentLayout.setVisibility(View.GONE);
				}

				// A click anywhere on the entry goes to a listener built with this entry.
				viewHolder.streamLayout.setOnClickListener(new QuanziDetailMyselfFeedClickListener(this,item));
				// 加入容器
				streamContainer.addView(itemLayout);

			}
		} else {
			View noDataItem = getLayoutInflater().inflate(R.layout.no_data_list_item, null);
			streamContainer.addView(noDataItem);
		}
	}
	
	/**
	 * 上拉加载更多
	 */
	@Override
	public final void onFooterRefresh() {
        // The last cursor bounds the next page; before any response sets it, an empty string is
        // sent.
        String endTime = "";
        if (this.cursor != null) {
            endTime = this.cursor;
        }

        int limit = 10;

        // The limit is max(10, loadedCount) plus 10: after the first load (loadedCount 10) it asks
        // for 20, and after a response with count 30 it asks for 40.
        if (this.loadedCount > limit) {
            limit = this.loadedCount;
        }

        new QuanziDetailLoadTask().execute(new Object[]{this, this.session.uuid, this.session.uuid, this.session.userId, endTime, Integer.valueOf(limit + 10)});
    }

	/**
	 * Ends the dialog and both refresh animations first, whether or not the load succeeded.
	 */
	public final void onFeedListLoaded(boolean success, FeedList feeds) {
		closeProgressDialog();
		refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();
		int count = 0;

		if (success) {
			count = feeds.count;

			// 下拉刷新
			if (count == 10) {
				this.streamItems = new ArrayList();
			}
			if ((feeds != null) && (feeds.feeds != null) && (feeds.feeds.size() > 0)) {
				this.cursor = feeds.endTime;
				this.loadedCount = feeds.count;

				// 上拉刷新
				for (int i = count - 10; i < count; i++) {
					if ((this.streamItems.size() > i) && (this.streamItems.get(i) != null)) {
						this.streamItems.remove(i);
						this.streamItems.add(i,(FeedItem) feeds.feeds.get(i % 10));
					} else if (feeds.feeds.size() > (i % 10)) {
						this.streamItems.add((FeedItem) feeds.feeds.get(i% 10));
					}
				}
			}
			// Re-renders even when the page was empty, so the list shown matches streamItems.
			renderStream();
		} else {
			// On failure only a toast is shown, and the list and cursor are kept.
			Toast.makeText(this.context, R.string.network_failed, Toast.LENGTH_SHORT).show();
		}

	}
	/**
	 * 首页查询回调函数
	 * @param success 是否成功
	 * @param profile 数据
	 * */
	public final void onTopicInfoLoaded(boolean success, TopicInfoResult profile) {
		if (success) {
			// Stored so that renderStream can load the profile avatar.
			this.profile = profile;
			this.streamItems = new ArrayList();
			this.streamItems.addAll(profile.feeds);
			this.cursor = profile.endTime;
			// Marks ten entries as loaded, so the next footer load requests 20.
			this.loadedCount = 10;
			renderStream();
		} else {
			// 0 is the value of Toast.LENGTH_SHORT.
			Toast.makeText(this.context, R.string.network_failed, 0).show();
		}
	
		closeProgressDialog();
		return;
	}
	
	/**
     * 下拉刷新
     */
	@Override
    public final void onHeaderRefresh() {
        // Pull-down asks for the first 10 entries with no cursor; a response whose count is 10
        // then resets the list in onFeedListLoaded.
        new QuanziDetailLoadTask().execute(new Object[]{this, this.session.uuid, this.session.uuid, this.session.userId, "", Integer.valueOf(10)});
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Only result code 1000001 triggers a reload; any other result is ignored.
		if (resultCode == 1000001) {
			// Network availability is checked first with the application context and then with the
			// activity context; each failing check shows the network error dialog.
			if (isNetworkAvailable(getApplicationContext())) {
				if (isNetworkAvailable(context)) {
					showProgressDialog(false);
					// Rounds itemCount up to the next multiple of ten, e.g. 23 gives fix 3 and
					// limit 7 + 23 = 30, and 0 gives 10.
					int fix = itemCount % 10;
					int limit = 10 - fix;
					limit += itemCount;
					String endTime = this.cursor != null ? this.cursor : "";
					new QuanziDetailLoadTask().execute(new Object[]{this, this.session.uuid, this.session.uuid, this.session.userId, endTime, Integer.valueOf(limit)});
				} else {
					// Stops any running pull animations before the error dialog appears, since no
					// load will complete them.
					refreshView.onHeaderRefreshComplete();
					refreshView.onFooterRefreshComplete();
					showNetworkErrorDialog();
				}
			} else {
				showNetworkErrorDialog();
			}
		}
	}
}
