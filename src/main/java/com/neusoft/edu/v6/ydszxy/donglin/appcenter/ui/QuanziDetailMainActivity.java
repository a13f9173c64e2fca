/*
 * Shows a circle's home page: a header with the circle's avatar, its name and a sideways-scrolling
 * menu grid, then the circle's feed items with up to three comments each. All of these rows are
 * inflated into one LinearLayout inside a pull-to-refresh view. onCreate reads the circle id,
 * name, user type and circle type from the launching Intent, loads the current user and starts
 * QuanziMainLoadTask, whose result comes back in onDetailLoaded. Pulling down, pulling up, or a
 * child activity returning result code 1000001 each start QuanziDetailLoader, whose result comes
 * back in onStreamLoaded and is merged into streamItems by position. On success both callbacks
 * call populateList, which rebuilds every row from streamItems and detailData.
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.social.AppItem;
import com.neusoft.edu.social.CircleHomeResult;
import com.neusoft.edu.social.Comment;
import com.neusoft.edu.social.FeedItem;
import com.neusoft.edu.social.FeedList;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter.CoverGridAdapter;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter.QuanziAppAdapter;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.QuanziDetailLoader;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.QuanziMainLoadTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.BitmapUtil;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.CommonUtil;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.FooterRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.HeaderRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.PullToRefreshView;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.SyncHorizontalScrollView;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class QuanziDetailMainActivity extends BaseActivity implements HeaderRefreshListener, FooterRefreshListener 
{
	Context context;
	private LinearLayout listLayout;
	private PullToRefreshView refreshView;
	/**
	 * Raw list of FeedItem objects that populateList renders; onDetailLoaded replaces it
	 * wholesale, while onStreamLoaded merges into it slot by slot.
	 */
	private List streamItems = new ArrayList();
	private CircleHomeResult detailData;
	/**
	 * The endTime of the last successful load; header refresh and the child-activity reload send
	 * it as the cursor, or "" while it is still null.
	 */
	private String lastCursor;
	/**
	 * The result.count of the last stream load that returned feeds, or 10 after the detail load;
	 * onHeaderRefresh grows its request limit from it.
	 */
	private int totalCount;
	String quanziId;
	private String quanziName;
	String userType;
	String circleType;
	private SyncHorizontalScrollView scrollView;
    private ImageView navLeft;
    private ImageView navRight;
	/**
	 * Read only in onActivityResult, where it is rounded up to a multiple of ten to size the
	 * reload.
	 */
	int loadedCount;
	private Title titleBar;
	/**
	 * Replaced in onCreate by the application's current user; its uuid and userId are sent with
	 * every loader request.
	 */
	UserInfo user = new UserInfo();
	
	/**
	 * 刷新消息
	 */
	private void populateList() 
	{
		// Stays true unless streamItems holds at least one item; while true, the "no data" row is
		// appended after the header.
		boolean isNoContent = true;
		// Every call rebuilds the whole list, so the header and each feed row are inflated again
		// and no views are reused between refreshes.
		listLayout.removeAllViews();
		
		
		LayoutInflater inflater = getLayoutInflater();
		 View topView = inflater.inflate(R.layout.quanzi_detail_main_top, null);
		 ImageView backBtn = (ImageView)topView.findViewById(R.id.back_btn);
		 ImageView quanziAvatar = (ImageView)topView.findViewById(R.id.user_avatar);
		 ImageView welcome = (ImageView)topView.findViewById(R.id.welcome);
		 welcome.setImageResource(R.drawable.homepage_bg_2);
		 
		// The bundled header image, cropped to a circle, is the avatar placeholder; it stays if
		// there is no logo or the logo URL is malformed.
		Bitmap img = BitmapFactory.decodeResource(getResources(),
				R.drawable.uum_header);
		img = BitmapUtil.toCircle(img);
		quanziAvatar.setImageBitmap(img);
		
		 
		TextView quanziNameText = (TextView)topView.findViewById(R.id.quanzi_name);
		TextView joinNumText = (TextView)topView.findViewById(R.id.quanzi_friend_unit);
		
		quanziNameText.setText(quanziName);
		joinNumText.setVisibility(View.GONE);
		
		// A logo that is null, empty or the literal text "null" is skipped; otherwise it is
		// fetched asynchronously and the callback receives the avatar ImageView to fill. A
		// malformed URL is only printed.
		if(detailData != null && detailData.logo != null && 
				!detailData.logo.equals("") && !detailData.logo.equals("null"))
		{
			try {
				URL logoPath = new URL(detailData.logo);
				QuanziDetailAvatarCallback avatarCallback = new QuanziDetailAvatarCallback(this, quanziAvatar);
				BitmapUtil.loadBitmapAsync(logoPath, avatarCallback);
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
		}
		
		backBtn.setOnClickListener(new QuanziDetailBackClickListener(this));
		
		 GridView gridview = (GridView) topView.findViewById(R.id.layout_img_gridview);
		 
		 
//		 小图列表
		 DisplayMetrics dm = new DisplayMetrics();
	        getWindowManager().getDefaultDisplay().getMetrics(dm);
	        // Each menu cell is a quarter of the screen width, so four entries fit on screen at
	        // once and the rest are reached by scrolling sideways.
	        final int mItemWidth = dm.widthPixels / 4;

	        // Seven fixed entries are always added; sortIndex holds each entry's drawable resource
	        // id for its icon, and the whole list is handed to the click listener.
	        List<AppItem> menuItems = new ArrayList<AppItem>();;
	        AppItem item0 = new AppItem();
	        item0.appId = "123123123";
	        item0.appName = "话题";
	        item0.sortIndex = R.drawable.quanzi_diary_icon;
	        
	        AppItem item1 = new AppItem();
	        item1.appId = "234234234";
	        item1.appName = "相册";
	        item1.sortIndex = R.drawable.quanzi_album_icon;
	        
	        AppItem item2 = new AppItem();
	        item2.appId = "345345345";
	        item2.appName = "公告";
	        item2.sortIndex = R.drawable.announce;
	        
	        AppItem item3 = new AppItem();
	        item3.appId = "456456456";
	        item3.appName = "投票";
	        item3.sortIndex = R.drawable.vote;
	        
	        AppItem item4 = new AppItem();
	        item4.appId = "567567567";
	        item4.appName = "活动";
	        item4.sortIndex = R.drawable.quanzi_activity_icon;
	        
	        AppItem item5 = new AppItem();
	        item5.appId = "101010101";
	        item5.appName = "成员";
	        item5.sortIndex = R.drawable.member;
	        
	        AppItem item6 = new AppItem();
	        item6.appId = "202020202";
	        item6.appName = "日程";
	        item6.sortIndex = R.drawable.schedule;
	        
	        
	        menuItems.add(item0);
	        menuItems.add(item1);
	        menuItems.add(item2);
	        menuItems.add(item3);
	        menuItems.add(item4);
	        menuItems.add(item5);
	        menuItems.add(item6);
	        
	        // Circle type "1" appends two more entries, giving nine instead of seven.
	        if(circleType != null && circleType.equals("1"))
	        {
		        AppItem item7 = new AppItem();
		        item7.appId = "678678678";
		        item7.appName = "办公电话";
		        item7.sortIndex = R.drawable.officetel;
		        
		        AppItem item8 = new AppItem();
		        item8.appId = "789789789";
		        item8.appName = "你问我答";
		        item8.sortIndex = R.drawable.qa;
		              
		        menuItems.add(item7);
		        menuItems.add(item8);
		        
	        }            

	        // The adapter count sizes the grid as a single row: its width is count × mItemWidth
	        // with one column per entry and no spacing or stretching. For example, nine entries on
	        // a 1080-pixel-wide screen give 9 × 270 = 2430 pixels.
	        QuanziAppAdapter adapter = new QuanziAppAdapter(context);
	        adapter.setItems(menuItems);


	        // 计算图片列表的宽
	        int cnt = adapter.getCount();
	        // 计算图片的宽
	        gridview.setLayoutParams(new LinearLayout.LayoutParams(mItemWidth * cnt, LinearLayout.LayoutParams.WRAP_CONTENT));
	        gridview.setColumnWidth(mItemWidth);
	        gridview.setHorizontalSpacing(0);
	        gridview.setVerticalSpacing(0);
	        gridview.setStretchMode(GridView.NO_STRETCH);
	        gridview.setNumColumns(cnt);
	        gridview.setAdapter(adapter);
	        gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
	        gridview.setOnItemClickListener(new QuanziDetailMenuItemListener(this, menuItems));
	     
            // 滚动列表视图
            scrollView = (SyncHorizontalScrollView) topView.findViewById(R.id.layout_img);
            navLeft = (ImageView) topView.findViewById(R.id.iv_nav_left);
            navRight = (ImageView) topView.findViewById(R.id.iv_nav_right);    


            // The arrow images come from the freshly inflated header, so the scroll view is
            // re-bound to the new grid and arrows on every rebuild.
            scrollView.bindViews(gridview, navLeft, navRight, this);
		
		
		// The header is always the first child, added before any feed row or the empty
		// placeholder.
		listLayout.addView(topView);
		
		if (streamItems != null && streamItems.size() > 0) 
		{
			
			isNoContent = false;
			for (int i = 0; i < streamItems.size(); i++) 
			{
				// streamItems is a raw List, so each element is cast to FeedItem here.
				final FeedItem item = (FeedItem) streamItems.get(i);
				View convertView = getLayoutInflater().inflate(R.layout.stream_item,null);
				QuanziDetailViewHolder2 viewHolder = new QuanziDetailViewHolder2(this,convertView);
		
				// Only picture uploads show the image area; all other feed types hide it.
				if ("uploadPicture".equals(item.freshType)) 
				{
					viewHolder.imageLayout.setVisibility(View.VISIBLE);
				} 
				else 
				{
					viewHolder.imageLayout.setVisibility(View.GONE);
				}
		
				// The comment button is shown only for these seven freshType values and hidden for
				// any other value, including null.
				if ("uploadPicture".equals(item.freshType)
						|| "conversation".equals(item.freshType)
						|| "microblog".equals(item.freshType)
						|| "vote".equals(item.freshType)
						|| "state".equals(item.freshType)
						|| "log".equals(item.freshType)
						|| "activity".equals(item.freshType)) 
				{
					viewHolder.commentButton.setVisibility(View.VISIBLE);
				} 
				else 
				{
					viewHolder.commentButton.setVisibility(View.GONE);
				}
		
				// Listeners are attached even when the button or comment line is hidden; each gets
				// the item and its index i in streamItems.
				viewHolder.commentButton.setOnClickListener(new QuanziDetailCommentClickListener(this, item, i));
				viewHolder.commentLayout1.setOnClickListener(new QuanziDetailReplyFirstListener(this, item, i));
				viewHolder.commentLayout2.setOnClickListener(new QuanziDetailReplySecondListener(this, item, i));
				viewHolder.commentLayout3.setOnClickListener(new QuanziDetailReplyThirdListener(this, item, i));
		
				// When the user name is empty or the text "null", the name view keeps whatever the
				// layout gives it.
				if (!TextUtils.isEmpty(item.userName) && !"null".equals(item.userName)) 
				{
					viewHolder.nameText.setText(item.userName);
				}
		
				// Size of one photo cell, used below for both the grid's column width and its
				// overall dimensions.
				int photoWidth = (int) context.getResources().getDimension(R.dimen.dp_size_80);
		
				if ("uploadPicture".equals(item.freshType)) 
				{
					final QuanziDetailPhotoClickListener photoClickListener = new QuanziDetailPhotoClickListener(this, item);
					try 
					{
						// 只有一张照片时单独显示，否则用网格显示
						if (!(item.albumPhoto1 != null && !item.albumPhoto1.equals("") && (item.albumPhoto2 == null || item.albumPhoto2.equals("")))) 
						{
							viewHolder.photoGrid.setVisibility(View.VISIBLE);
							viewHolder.singlePhotoImage.setVisibility(View.GONE);
							
							// Up to four non-empty URLs are collected in order; empty slots are
							// skipped, so a photo 3 without a photo 2 lands second.
							List<String> photoUrlList = new ArrayList<String>();
		
							if (item.albumPhoto1 != null && !item.albumPhoto1.equals("")) 
							{
								photoUrlList.add(item.albumPhoto1);
							}
		
							if (item.albumPhoto2 != null && !item.albumPhoto2.equals("")) 
							{
								photoUrlList.add(item.albumPhoto2);
							}
		
							if (item.albumPhoto3 != null && !item.albumPhoto3.equals("")) 
							{
								photoUrlList.add(item.albumPhoto3);
							}
		
							if (item.albumPhoto4 != null && !item.albumPhoto4.equals("")) 
							{
								photoUrlList.add(item.albumPhoto4);
							}
		
							CoverGridAdapter coverAdapter = new CoverGridAdapter(context, photoUrlList,item.albumPhotoNum);
							
							// When the adapter reports more than two cells, the grid is two rows
							// tall, otherwise one. With photoWidth 240 pixels it is 486 × 492 or
							// 486 × 246: two columns plus 6 pixels of spacing wide, and
							// (photoWidth + 6) per row.
							if (coverAdapter.getCount() > 2) 
							{
								RelativeLayout.LayoutParams layParams0 = new RelativeLayout.LayoutParams(photoWidth * 2 + 6,(photoWidth + 6) * 2);
								viewHolder.photoGrid.setLayoutParams(layParams0);
							} 
							else 
							{
								RelativeLayout.LayoutParams layParams0 = new RelativeLayout.LayoutParams(photoWidth * 2 + 6,(photoWidth + 6) * 1);
								viewHolder.photoGrid.setLayoutParams(layParams0);
							}
		
							viewHolder.photoGrid.setColumnWidth(photoWidth);
							viewHolder.photoGrid.setHorizontalSpacing(6);
							viewHolder.photoGrid.setVerticalSpacing(6);
							viewHolder.photoGrid.setStretchMode(GridView.NO_STRETCH);
							viewHolder.photoGrid.setNumColumns(2);
		
							viewHolder.photoGrid.setAdapter(coverAdapter);
							viewHolder.photoGrid.setHorizontalScrollBarEnabled(false);
							viewHolder.photoGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
							// Taps on grid cells go to MainFeedItemClickListener, while the single
							// image uses the photo listener created above.
							viewHolder.photoGrid.setOnItemClickListener(new MainFeedItemClickListener(this,item));
						} 
						else 
						{
							// A single photo is shown through the application's small-image cache,
							// with a loading drawable until it arrives.
							viewHolder.photoGrid.setVisibility(View.GONE);
							viewHolder.singlePhotoImage.setVisibility(View.VISIBLE);
		
							((MyApplication) ((Activity) context).getApplication()).getSmallImageCache().displayImage(item.albumPhoto1,viewHolder.singlePhotoImage, R.drawable.album_loading);
							viewHolder.singlePhotoImage.setOnClickListener(photoClickListener);
		
						}
		
					} 
					catch (Exception e) 
					{
						// Any exception while setting up photos is only logged, and the row is
						// still added below.
						Log.e("StreamAdapter", e.getMessage());
					}
		
				} 
				else if (!TextUtils.isEmpty(item.text)) 
				{
					// For non-picture items, the text is rendered as HTML in the info line.
					viewHolder.infoText.setVisibility(View.VISIBLE);
					String textNotice = item.text;
		
					viewHolder.infoText.setText(Html.fromHtml(textNotice));
		
				} 
				else 
				{
					// With no text, the info line's background and text are cleared and the line
					// is hidden.
					viewHolder.infoText.setBackgroundDrawable(null);
					viewHolder.infoText.setVisibility(View.GONE);
					viewHolder.infoText.setText(null);
				}
		
				// The title is rewritten per freshType: an action prefix, then the original title
				// in a #5A5341 font tag. For example, an upload with albumPhotoNum 3 and title "X"
				// becomes 上传了3张照片至： followed by a coloured X.
				String title = item.title;
		
				if ("uploadPicture".equals(item.freshType)) 
				{
					title = "上传了" + item.albumPhotoNum + "张照片至："+ "<font color=\"#5A5341\">" + title +"</font>";
		
				}
		
				if ("activity".equals(item.freshType)) 
				{
					title = "发起了活动 "+ "<font color=\"#5A5341\">" + title +"</font>";
					
				}
		
				if ("vote".equals(item.freshType)) 
				{
					title = "发起了投票 "+ "<font color=\"#5A5341\">" + title +"</font>";
				}
		
				// State and microblog items replace the title with fixed grey text and re-render
				// item.text in a dark font tag. This runs after the text branch above, so it
				// overrides what that branch set.
				if ("state".equals(item.freshType)) 
				{
					title = "<font color=\"#999999\">更新了状态</font>";
					viewHolder.infoText.setVisibility(View.VISIBLE);
					String textNotice = "<font color=\"#111111\">" + item.text + "</font>";
		
					viewHolder.infoText.setText(Html.fromHtml(textNotice, null, null));
		
				}
		
				if ("log".equals(item.freshType)) 
				{
					title = "发布了日志 "+ "<font color=\"#5A5341\">" + title +"</font>";
				}
		
				if ("microblog".equals(item.freshType)) 
				{
					title = "<font color=\"#999999\">发表了微博</font>";
					viewHolder.infoText.setVisibility(View.VISIBLE);
					String textNotice = "<font color=\"#111111\">" + item.text + "</font>";
		
					viewHolder.infoText.setText(Html.fromHtml(textNotice, null, null));
		
				}
				viewHolder.contentText.setText(Html.fromHtml(title));
		
				// The default head icon is set first, so any row without a usable avatar URL
				// (null, empty or "null") keeps it.
				viewHolder.avatarImage.setImageResource(R.drawable.head_icon);
		
				if (item.userAvatar != null && !item.userAvatar.equals("") && !item.userAvatar.equals("null")) 
				{
					((MyApplication) ((Activity) context).getApplication()).getSmallImageCache().displayImage(item.userAvatar,viewHolder.avatarImage,R.drawable.head_icon);
				}
		
				// The creation time is shown relative to now by CommonUtil.
				viewHolder.dataInfoText.setText(CommonUtil.formatRelativeTime(item.createTime));
		
				// Zero to three comments show that many lines. More than three falls to the
				// default case, which hides the whole comment area. Each line is the name plus a
				// non-breaking space, then the text, in two colours taken from string resources.
				if (item.comments != null && item.comments.items != null) 
				{
					int size = item.comments.items.size();
					// Only a placeholder; every case that reads comment first replaces it with an
					// element of the list.
					Comment comment = new Comment();
					String name, text;
		
					switch (size) 
					{
					case 0:
						viewHolder.commentLayout.setVisibility(View.GONE);
						break;
					case 1:
						comment = (Comment) item.comments.items.get(0);
						viewHolder.commentLayout.setVisibility(View.VISIBLE);
						viewHolder.commentLayout1.setVisibility(View.VISIBLE);
						viewHolder.commentLayout2.setVisibility(View.GONE);
						viewHolder.commentLayout3.setVisibility(View.GONE);
		
						name = comment.userName;
						text = comment.text;
		
						viewHolder.nameText1.setText(Html.fromHtml("<font color=\""+ context.getString(R.string.stream_org_title_color_text)	+ "\">" + name+ "&nbsp;</font>" + "<font color=\""	+ context.getString(R.string.stream_org_name_color_text) + "\">"+ text + "</font>"));
		
						break;
					case 2:
						viewHolder.commentLayout.setVisibility(View.VISIBLE);
						viewHolder.commentLayout1.setVisibility(View.VISIBLE);
						viewHolder.commentLayout2.setVisibility(View.VISIBLE);
						viewHolder.commentLayout3.setVisibility(View.GONE);
		
						comment = (Comment) item.comments.items.get(0);
		
						name = comment.userName;
						text = comment.text;
		
						viewHolder.nameText1.setText(Html.fromHtml("<font color=\""+ context.getString(R.string.stream_org_title_color_text)	+ "\">" + name+ "&nbsp;</font>" + "<font color=\""	+ context.getString(R.string.stream_org_name_color_text) + "\">"+ text + "</font>"));
		
						comment = (Comment) item.comments.items.get(1);
		
						name = comment.userName;
						text = comment.text;
		
						viewHolder.nameText2.setText(Html.fromHtml("<font color=\""+ context.getString(R.string.stream_org_title_color_text)	+ "\">" + name+ "&nbsp;</font>" + "<font color=\""	+ context.getString(R.string.stream_org_name_color_text) + "\">"+ text + "</font>"));
		
						break;
					case 3:
						viewHolder.commentLayout.setVisibility(View.VISIBLE);
						viewHolder.commentLayout1.setVisibility(View.VISIBLE);
						viewHolder.commentLayout2.setVisibility(View.VISIBLE);
						viewHolder.commentLayout3.setVisibility(View.VISIBLE);
		
						comment = (Comment) item.comments.items.get(0);
		
						name = comment.userName;
						text = comment.text;

						viewHolder.nameText1.setText(Html.fromHtml("<font color=\""+ context.getString(R.string.stream_org_title_color_text)	+ "\">" + name+ "&nbsp;</font>" + "<font color=\""	+ context.getString(R.string.stream_org_name_color_text) + "\">"+ text + "</font>"));
		
						comment = (Comment) item.comments.items.get(1);
		
						name = comment.userName;
						text = comment.text;
		
						viewHolder.nameText2.setText(Html.fromHtml("<font color=\""+ context.getString(R.string.stream_org_title_color_text)	+ "\">" + name+ "&nbsp;</font>" + "<font color=\""	+ context.getString(R.string.stream_org_name_color_text) + "\">"+ text + "</font>"));
		
						comment = (Comment) item.comments.items.get(2);
		
						name = comment.userName;
						text = comment.text;
		
						viewHolder.nameText3.setText(Html.fromHtml("<font color=\""	+ context.getString(R.string.stream_org_title_color_text)	+ "\">" + name+ "&nbsp;</font>" + "<font color=\""	+ context.getString(R.string.stream_org_name_color_text) + "\">"+ text + "</font>"));
		
						break;
					default:
						viewHolder.commentLayout.setVisibility(View.GONE);
						break;
					}
		
					// The count label uses the full list size, and is set even when the default
					// case has hidden the comment area.
					viewHolder.freshCommentNum.setText("查看所有" + item.comments.items.size() + "条评论");
		
				} 
				else 
				{
		
					// Without a comment list, the area is hidden and the count label keeps its
					// inflated text.
					viewHolder.commentLayout.setVisibility(View.GONE);
		
				}
		
				// Tapping anywhere on the row's main layout opens the feed item through its own
				// listener.
				viewHolder.streamLayout.setOnClickListener(new QuanziDetailFeedClickListener(this, item));
		
				listLayout.addView(convertView);
			}
		}
		

		// 列表为空进行提示无新消息
		if (isNoContent) 
		{
			// The placeholder row follows the header, so the menu stays visible when there are no
			// feed items.
			View nodatalist = getLayoutInflater().inflate(R.layout.no_data_list_item, null);
			listLayout.addView(nodatalist);
		}

	}

	/**
	 * Re-requests everything loaded so far plus ten more: limit is max(10, totalCount) + 10. For
	 * example, totalCount 30 asks for 40, and totalCount 0 or 10 asks for 20.
	 */
	@Override
	public final void onHeaderRefresh() 
	{
		String cursor = "";
		if (lastCursor != null) 
		{
			cursor = lastCursor;
		}

		int limit = 10;
		if (totalCount > 10) 
		{
			limit = totalCount;
		}
		
		limit += 10;
		(new QuanziDetailLoader()).execute(this, quanziId, userType, user.uuid, user.userId, cursor, limit);
	}
	
	/**
	 * Receives QuanziDetailLoader results; it closes the dialog and ends both refresh indicators
	 * whether or not the load succeeded.
	 */
	public final void onStreamLoaded(boolean isSuccessful, FeedList result) 
	{
		closeProgressDialog();
		refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();

		if (isSuccessful) 
		{
			// result.count marks the end of a ten-slot window: indices count − 10 to count − 1 are
			// filled from feeds.get(i % 10). For example, count 20 fills slots 10–19 from feeds
			// 0–9. An occupied slot is replaced in place; otherwise the feed, if present, is
			// appended at the end.
			int limit = result.count;

			// A count of exactly 10 restarts the list empty before the window is filled.
			if (result.count == 10)
			{
				streamItems = new ArrayList();
			}
			
			if (result != null && result.feeds != null	&& result.feeds.size() > 0) 
			{
				// The cursor and total update only when feeds is non-empty, but the list is
				// rebuilt either way.
				lastCursor = result.endTime;
				totalCount = result.count;
			
				for (int i = limit - 10; i < limit; i++) 
				{
					if (streamItems.size() > i && streamItems.get(i) != null) 
					{
						streamItems.remove(i);
						streamItems.add(i, (FeedItem) result.feeds.get(i % 10));
					}
					else
					{
						if (result.feeds.size() > (i % 10)) 
						{
							streamItems.add((FeedItem) result.feeds.get(i % 10));
						}
					}

				}
			}

			populateList();

		} 
		else 
		{
			// On failure only a toast is shown; streamItems and the rows on screen are left as
			// they were.
			Toast.makeText(context, R.string.network_failed,Toast.LENGTH_SHORT).show();
		}
	}
		
	
	/**
	 * Receives the initial circle load: on success, detailData and streamItems are replaced by the
	 * result, and totalCount becomes 10, so the next header refresh asks for 20.
	 */
	public final void onDetailLoaded(boolean isSuccessful, CircleHomeResult result) 
	{
		closeProgressDialog();
		
		if (isSuccessful) 
		{
			detailData = result;
			streamItems = new ArrayList();
			streamItems.addAll(result.feeds);
			lastCursor = result.endTime;
			int limit = 10;
			totalCount = limit;
			populateList();
		} 
		else 
		{
			Toast.makeText(context, R.string.network_failed,Toast.LENGTH_SHORT).show();
		}
	}
	
	
	/**
	 * Always requests the first ten items with an empty cursor. When the result's count is 10,
	 * onStreamLoaded restarts the list from those ten.
	 */
	@Override
	public final void onFooterRefresh() 
	{		
		(new QuanziDetailLoader()).execute(this, quanziId, userType, user.uuid, user.userId, "", 10);

	}
	
	/**
	 * Only result code 1000001 triggers a reload; any other result is ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		if(resultCode == 1000001)
		{		
			
			// With no network, the error dialog is shown and nothing is loaded.
			if (!isNetworkAvailable(getApplicationContext())) 
			{
				showNetworkErrorDialog();
				return;
			}

			if (isNetworkAvailable(context)) 
			{
				showProgressDialog(false);
				// The limit rounds loadedCount up to the next multiple of ten, adding a full ten
				// when it is already a multiple. For example, 23 gives 7 + 23 = 30, 20 gives 10 +
				// 20 = 30, and 0 gives 10.
				int cnt = loadedCount % 10;
				int limit = 10 - cnt;
				limit += loadedCount;

				String cursor = "";
				
				if (lastCursor != null) 
				{
					cursor = lastCursor;
				}
				
				(new QuanziDetailLoader()).execute(this, quanziId, userType, user.uuid, user.userId, cursor, limit);

			} else {
				// Ends any pull gesture still in progress before showing the error dialog.
				refreshView.onHeaderRefreshComplete();
				refreshView.onFooterRefreshComplete();

				showNetworkErrorDialog();
			}
			
		}
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// When this returns true, the rest is skipped, so no layout, fields or listeners are set
		// up in this call.
		if (isFromOnrestore(savedInstanceState))
			return;
		setContentView(R.layout.pull_refresh_scrollview);
		Intent intent = getIntent();
		quanziId = intent.getStringExtra("quanzi_id");
		quanziName = intent.getStringExtra("quanzi_name");
		userType = intent.getStringExtra("get_user_type");
		circleType = intent.getStringExtra("circle_type");
		
		// populateList and the toast calls use this field, so it is set before any load can call
		// back.
		context = this;
		// Must run before a loader starts, because every request sends user.uuid and user.userId.
		user = ((MyApplication) getApplication()).loadCurrentUser();

		titleBar = (Title) findViewById(R.id.title_layout);

		// 设置头部标题
		titleBar.setTitleText("圈子主页");

		// 添加【返回】按钮监听
		titleBar.setBackClickListener(new MainDetailBackClickListener(this));
		titleBar.setBackVisibility(View.VISIBLE);
		titleBar.setHomeVisibility(View.INVISIBLE);

		listLayout = (LinearLayout) findViewById(R.id.fresh_list_view);
		refreshView = (PullToRefreshView) findViewById(R.id.fresh_list_refresh_view);
		// This activity handles both pull directions: onHeaderRefresh and onFooterRefresh.
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);


		// The first load goes through QuanziMainLoadTask, whose result reaches onDetailLoaded.
		// Without a network, only the error dialog is shown and no list is built.
		if (isNetworkAvailable(context)) 
		{
			(new QuanziMainLoadTask()).execute(this, quanziId, userType, user.uuid, user.userId);
			showProgressDialog();

		} else 
		{
			showNetworkErrorDialog();
		}

	}

}
