/*
 * Shows a friend's home page: a header with the friend's avatar and name and a one-entry app grid,
 * followed by a pull-to-refresh list of the friend's feed items with photos, text and up to three
 * comment previews. onCreate reads the friend id and name from the Intent, loads the current user
 * and starts QuanziDetailPageTask with this activity as its first argument. onTopicInfoLoaded
 * stores the topic info and the first page of feeds, and onFeedListLoaded merges later pages into
 * feeds by position. Both callbacks end in buildContent, which clears contentLayout and inflates
 * every row again from feeds. endTime and feedCount are shared between the callbacks and the
 * refresh handlers and set the size of the next request.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.social.AppItem;
import com.neusoft.edu.social.Comment;
import com.neusoft.edu.social.FeedItem;
import com.neusoft.edu.social.FeedList;
import com.neusoft.edu.social.TopicInfoResult;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class QuanziDetailFriendActivity extends BaseActivity implements HeaderRefreshListener, FooterRefreshListener {
	
	private String friendName ;	// 好友名
	private String friendId ;	// 好友ID
	Context context ;	//保存Activity上下文
	
	// 列表内容布局
	private LinearLayout contentLayout;

	// 下拉刷新View
	private PullToRefreshView pullToRefreshView ;
	
	// 上一次请求时间点
	private String endTime;
	// 消息数量
	private int feedCount;
	// 当前条目数量
	int currentCount;
	int commentPosition;
	/**
	 * 用户信息
	 */
	UserInfo user = new UserInfo();
	
	/**
	 * Raw list holding FeedItem objects, read by index in buildContent and rewritten slot by slot
	 * in onFeedListLoaded.
	 */
	private List feeds = new ArrayList();
	
	/**
	 * 头
	 */
	private Title title;
	/**
	 * Bound in buildContent to the app grid and the two arrow images, so it is null until the
	 * first build.
	 */
	private SyncHorizontalScrollView syncScrollView;
	private ImageView leftArrow;
	private ImageView rightArrow;
	
	/**
	 * 主要内容
	 */
	private TopicInfoResult topicInfo ;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// When isFromOnrestore reports true for the saved state, the method returns before
		// setContentView, so no views are looked up and no load task is started.
		if (isFromOnrestore(savedInstanceState)) {
			return;
		}
		
		setContentView(R.layout.pull_refresh_scrollview);
		
		Intent intent = getIntent();
		friendId = intent.getStringExtra("friend_id");
		friendName = intent.getStringExtra("friend_name");
		
		context = this ;
		// The user's uuid and userId are passed to every load task, so they must be loaded before
		// any request is made.
		user = ((MyApplication)getApplication()).loadCurrentUser();
		
		/**
		 * 标题栏设置
		 */
		title = (Title)findViewById(R.id.title_layout);
		title.setTitleText("好友主页");
		title.setBackClickListener(new FriendDetailBackClickListener(this));
		title.setBackVisibility(View.VISIBLE);
		title.setHomeVisibility(View.INVISIBLE);
		// 列表内容
		contentLayout = (LinearLayout) findViewById(R.id.fresh_list_view);		
		// 下拉刷新
		pullToRefreshView = (PullToRefreshView) findViewById(R.id.fresh_list_refresh_view);
		pullToRefreshView.setOnFooterRefreshListener(this);
		pullToRefreshView.setOnHeaderRefreshListener(this);
		
		if(isNetworkAvailable(context)){
			// The task gets the activity, the friend id, the uuid and the userId in that order;
			// the progress dialog opened next is closed by onTopicInfoLoaded or onFeedListLoaded.
			new QuanziDetailPageTask().execute(this, friendId,user.uuid,user.userId);
			showProgressDialog();
		}else{
			showNetworkErrorDialog();
		}
    }
	
	// 建立列表
	private void buildContent(){
		
		// Every call rebuilds the whole page from feeds, so header views and rows are never reused
		// between loads.
		contentLayout.removeAllViews();
		LayoutInflater _LayoutInflater = getLayoutInflater(); 
		View topView = _LayoutInflater.inflate(R.layout.quanzi_detail_main_top, null);
		
		ImageView backButton = (ImageView) topView.findViewById(R.id.back_btn);
		ImageView userAvatarView = (ImageView) topView.findViewById(R.id.user_avatar);
		ImageView welcomeView = (ImageView) topView.findViewById(R.id.welcome);
		welcomeView.setImageResource(R.drawable.homepage_bg_1);	
		// A circular crop of the bundled head icon is shown first and stays when topicInfo has no
		// usable avatar or the avatar string is not a valid URL.
		userAvatarView.setImageBitmap(BitmapUtil.toCircle(BitmapFactory.decodeResource(getResources(), R.drawable.head_icon)));
		
		TextView friendNameView = (TextView) topView.findViewById(R.id.quanzi_name);
		TextView authorNameView = (TextView) topView.findViewById(R.id.quanzi_friend_unit);
		friendNameView.setText(friendName);
		
		authorNameView.setVisibility(View.GONE);
		
		//显示好友头像
		if(topicInfo!=null && topicInfo.avatar!=null && !topicInfo.avatar .equals("") && !topicInfo.avatar .equals("null")){
			try {
				BitmapUtil.loadBitmapAsync(new URL(topicInfo.avatar),new FriendAvatarLoadCallback(this,userAvatarView));
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
		}
		
		backButton.setOnClickListener(new FriendDetailBackButtonListener(this));
		
		// layout_img starts hidden; it is the same view that is bound as syncScrollView further
		// down.
		topView.findViewById(R.id.layout_img).setVisibility(View.GONE);
		
		GridView gridView = (GridView)topView.findViewById(R.id.layout_img_gridview);
		
		DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;     // 屏幕宽度（像素）
        // Each app cell gets a quarter of the screen width; on a 1080-pixel-wide screen a cell is
        // 270 pixels wide.
        int itemWidth = width/4;
		
		List list = new ArrayList();
		AppItem item = new AppItem();
		item.appId = "123123123";
		item.appName = "日志";
		// sortIndex carries a drawable resource id here rather than an ordering value.
		item.sortIndex = R.drawable.quanzi_album_icon;
		list.add(item);
		
		QuanziAppAdapter adapter =new QuanziAppAdapter(context);
		adapter.setItems(list);
		int length = adapter.getCount();
        // The grid is exactly as wide as its cells (count times itemWidth), so one item gives a
        // single 270-pixel grid in the example above; setNumColumns(length) keeps every cell on
        // one row.
        gridView.setLayoutParams(new LinearLayout.LayoutParams(length*itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        gridView.setColumnWidth(itemWidth); 
        gridView.setHorizontalSpacing(0); 
        gridView.setVerticalSpacing(0); 
        gridView.setStretchMode(GridView.NO_STRETCH);  
        gridView.setNumColumns(length); 
        gridView.setAdapter(adapter);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setOnItemClickListener(new FriendItemClickListener(this));
        
        syncScrollView = (SyncHorizontalScrollView)topView.findViewById(R.id.layout_img);
        leftArrow = (ImageView) topView.findViewById(R.id.iv_nav_left);
        rightArrow = (ImageView) topView.findViewById(R.id.iv_nav_right);
        // The right arrow is hidden before bindViews is called.
        rightArrow.setVisibility(View.GONE);
        syncScrollView.bindViews(gridView, leftArrow, rightArrow,this);
		
		contentLayout.addView(topView);
		
		if(feeds != null && feeds.size() > 0) {
			for (int i = 0; i < feeds.size(); i ++) {
				// 内容项容器
				final FeedItem _Item = (FeedItem) feeds.get(i);
				View streamView = _LayoutInflater.inflate(
						R.layout.stream_item, null);
				
				FriendFeedViewHolder holder = new FriendFeedViewHolder(this, streamView);
				
				/**
				 * 样式修改
				 */
				//判断feed信息类型
				if("uploadPicture".equals(_Item.freshType)){
					//上传照片信息
					holder.imageLayout.setVisibility(View.VISIBLE);
				}else{
					//其它信息
					holder.imageLayout.setVisibility(View.GONE);
				}
				// The comment button is shown only for these seven feed types; any other type, or
				// a null freshType, hides it.
				if("uploadPicture".equals(_Item.freshType)||
						"conversation".equals(_Item.freshType)||
						"microblog".equals(_Item.freshType)||
						"vote".equals(_Item.freshType)||
						"state".equals(_Item.freshType)||
						"log".equals(_Item.freshType)||
						"activity".equals(_Item.freshType)){
					//显示评论布局
					holder.commentButton.setVisibility(View.VISIBLE);
				}else{
					//隐藏评论布局
					holder.commentButton.setVisibility(View.GONE);
				}
				// Each listener gets the feed item and its index i in feeds, so the index stays
				// tied to the item's position in the list.
				holder.commentButton.setOnClickListener(new FriendCommentClickListener(this,_Item,i));
				
				holder.commentLayout1.setOnClickListener(new FriendReplyFirstClickListener(this,_Item,i));
				holder.commentLayout2.setOnClickListener(new FriendReplySecondClickListener(this,_Item,i));
				holder.commentLayout3.setOnClickListener(new FriendReplyThirdClickListener(this,_Item,i));
				
				
				// 姓名
				if (!TextUtils.isEmpty(_Item.userName) && !"null".equals(_Item.userName)) {
					holder.nameText.setText(_Item.userName);
				}
				
				// 图片
				final int imageWidth = (int) context.getResources().getDimension(R.dimen.dp_size_80);
				
				if("uploadPicture".equals(_Item.freshType)){
				   
					FriendPhotoClickListener listener = new FriendPhotoClickListener(this,_Item);
					
				    try{
				    	// The single image view is used when albumPhoto2 is empty, or when
				    	// albumPhoto1 is set and albumPhoto2 is null; every other case uses the
				    	// two-column cover grid.
				    	if((_Item.albumPhoto1 != null && !_Item.albumPhoto1.equals("")&& _Item.albumPhoto2 == null)||
				    			_Item.albumPhoto2.equals("")){
				    		holder.photoGrid.setVisibility(View.GONE);
			   				holder.singlePhotoImage.setVisibility(View.VISIBLE);
			   				((MyApplication) ((Activity)context).getApplication()).getSmallImageCache()
							.displayImage(_Item.albumPhoto1, holder.singlePhotoImage,R.drawable.album_loading);
						    holder.singlePhotoImage.setOnClickListener(listener);
			   			}else{
			   				holder.photoGrid.setVisibility(View.VISIBLE);
			   				holder.singlePhotoImage.setVisibility(View.GONE);
			   				List<String> picList = new ArrayList<String>();
			   				// Only non-empty photo URLs go into picList, so the grid can hold zero
			   				// to four covers; albumPhotoNum is passed along as well.
			   				if(_Item.albumPhoto1 != null && !_Item.albumPhoto1.equals("")){
			   					picList.add(_Item.albumPhoto1);
			   				}
			   				if(_Item.albumPhoto2 != null && !_Item.albumPhoto2.equals("")){
			   					picList.add(_Item.albumPhoto2);
			   				}
			   				if(_Item.albumPhoto3 != null && !_Item.albumPhoto3.equals("")){
			   					picList.add(_Item.albumPhoto3);
			   				}
			   				if(_Item.albumPhoto4 != null && !_Item.albumPhoto4.equals("")){
			   					picList.add(_Item.albumPhoto4);
			   				}
			   				CoverGridAdapter coverAdapter = new CoverGridAdapter(context,picList,_Item.albumPhotoNum);
			   				
			   				// More than two covers need two rows: with a 160-pixel imageWidth the
			   				// grid is 326 by 332 pixels, and with two or fewer it is 326 by 166.
			   				// The width fits two columns plus the 6-pixel spacing.
			   				if(coverAdapter.getCount()>2){
			   					RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(imageWidth *2 + 6,(imageWidth +6)*2);
			   				    holder.photoGrid.setLayoutParams(params);
			   				}else{
								RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(imageWidth *2 + 6,(imageWidth +6) * 1);
			   					holder.photoGrid.setLayoutParams(params);
			   				}
		   				    holder.photoGrid.setColumnWidth(imageWidth); 
		   				    holder.photoGrid.setHorizontalSpacing(6); 
		   				    holder.photoGrid.setVerticalSpacing(6); 
		   				    holder.photoGrid.setStretchMode(GridView.NO_STRETCH);  
		   				    holder.photoGrid.setNumColumns(2); 
		   				    holder.photoGrid.setAdapter(coverAdapter);
		   				    holder.photoGrid.setHorizontalScrollBarEnabled(false);
		   				    holder.photoGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		   				    holder.photoGrid.setOnItemClickListener(new FriendFeedItemClickListener(this,_Item));
			   			}
			   		} catch(Exception e) {
			   			
			   			// Any exception while laying out the photos is caught and logged under the
			   			// tag "StreamAdapter", and the row is still built.
			   			Log.e("StreamAdapter", e.getMessage());
			   		}
					
				}else{
					//信息文字部分
					if(!TextUtils.isEmpty(_Item.text)){
						holder.dateInfoText.setVisibility(View.VISIBLE);
						// This local String shadows the context field only inside this block; the
						// comment code below still uses the Context field.
						String context = _Item.text;
					    holder.dateInfoText.setText(Html.fromHtml(context));
					}else{
						// Clearing the background and text as well as hiding the view keeps an
						// empty item from leaving a visible band.
						holder.dateInfoText.setBackgroundDrawable(null);
						holder.dateInfoText.setVisibility(View.GONE);
						holder.dateInfoText.setText(null);
					}
				}
				
				// 信息说明
				String _InfoText = _Item.title;
				//判断feed信息类型
				if("uploadPicture".equals(_Item.freshType)){
					//上传照片信息
					_InfoText = "上传了"+_Item.albumPhotoNum+"张照片至："+ "<font color=\"#5A5341\">"+_Item.title + "</font>";;
				}
				if("activity".equals(_Item.freshType)){
					_InfoText = "发起了活动 " + "<font color=\"#5A5341\">"+_Item.title + "</font>";;
				}
				if("vote".equals(_Item.freshType)){
					_InfoText = "发起了投票 " + "<font color=\"#5A5341\">"+_Item.title + "</font>";;
				}
				// State and microblog items also put the item text into dateInfoText in a dark
				// font, overriding what the text branch above set.
				if("state".equals(_Item.freshType)){
					_InfoText = "<font color=\"#999999\">更新了状态</font>";
					holder.dateInfoText.setVisibility(View.VISIBLE);
					String context = "<font color=\"#111111\">"+_Item.text+"</font>";
					holder.dateInfoText.setText(Html.fromHtml(context,null,null));
				}
				if("log".equals(_Item.freshType)){
					_InfoText = "发布了日志 " + "<font color=\"#5A5341\">"+_Item.title + "</font>";;
				}
				if("microblog".equals(_Item.freshType)){
					_InfoText = "<font color=\"#999999\">发表了微博</font>";
					holder.dateInfoText.setVisibility(View.VISIBLE);
					String context = "<font color=\"#111111\">"+_Item.text+"</font>";
					holder.dateInfoText.setText(Html.fromHtml(context,null,null));
				}
				holder.infoText.setText(Html.fromHtml(_InfoText));
				//绘制用户头像
				//设置默认头像
				holder.avatarImage.setImageResource(R.drawable.head_icon);
				//加载用户图片网络地址
				if(_Item.userAvatar != null && !_Item.userAvatar .equals("") && !_Item.userAvatar .equals("null")){
					((MyApplication) ((Activity)context).getApplication()).getSmallImageCache().displayImage(_Item.userAvatar, holder.avatarImage, R.drawable.head_icon);
				}
				// 时间及来源
				holder.contentText.setText(CommonUtil.formatRelativeTime(_Item.createTime));
				
				// 设置评论
				if(_Item.comments != null && _Item.comments.items!=null){
					
				// Between one and three comments fill that many preview rows in order; zero
				// comments, and more than three (the default case), hide the whole comment area.
				int commentCount = _Item.comments.items.size();
				// A placeholder that each non-empty case replaces with the real comment before
				// use.
				Comment comment = new Comment();
				
				switch(commentCount){
				   case 0:holder.commentLayout.setVisibility(View.GONE); break;
				   case 1:{
					   comment = ((Comment)_Item.comments.items.get(0));
					   holder.commentLayout.setVisibility(View.VISIBLE);
					   /*
					    * 评论设置
					    */
					   holder.commentLayout1.setVisibility(View.VISIBLE);
					   holder.commentLayout2.setVisibility(View.GONE);
					   holder.commentLayout3.setVisibility(View.GONE);
					   
					   // Each preview renders the user name and a non-breaking space in one
					   // string-resource colour, then the comment text in another.
					   holder.commentName1.setText(Html.fromHtml("<font color=\"" + context.getString(R.string.stream_org_title_color_text) + "\">" 
					   + comment.userName + "&nbsp;" + "</font>" + "<font color=\""+context.getString(R.string.stream_org_name_color_text)+"\">" + comment.text + "</font>"));
					   
					   break;  
				   }
				   
				   case 2:{
					   holder.commentLayout.setVisibility(View.VISIBLE);
					   /*
					    * 评论设置
					    */
					   holder.commentLayout1.setVisibility(View.VISIBLE);
					   holder.commentLayout2.setVisibility(View.VISIBLE);
					   holder.commentLayout3.setVisibility(View.GONE);
					   
					   comment = ((Comment)_Item.comments.items.get(0));
					   holder.commentName1.setText(Html.fromHtml("<font color=\""+context.getString(R.string.stream_org_title_color_text)+"\">"+
							   comment.userName+"&nbsp;"+"</font>"+"<font color=\""+context.getString(R.string.stream_org_name_color_text)+"\">"+ comment.text  + "</font>"));
					   
					   comment = (Comment)_Item.comments.items.get(1);
					   
					   holder.commentName2.setText(Html.fromHtml("<font color=\""+context.getString(R.string.stream_org_title_color_text)+"\">"+
							   comment.userName+"&nbsp;"+"</font>"+"<font color=\""+context.getString(R.string.stream_org_name_color_text)+"\">"+ comment.text  + "</font>"));
					   
					   break;
				   }
				   
				   case 3:{
					   holder.commentLayout.setVisibility(View.VISIBLE);
					   /*
					    * 评论设置
					    */
					   holder.commentLayout1.setVisibility(View.VISIBLE);
					   holder.commentLayout2.setVisibility(View.VISIBLE);
					   holder.commentLayout3.setVisibility(View.VISIBLE);
					   
					   comment = ((Comment)_Item.comments.items.get(0));
					   holder.commentName1.setText(Html.fromHtml("<font color=\""+context.getString(R.string.stream_org_title_color_text)+"\">"+
							   comment.userName+"&nbsp;"+"</font>"+"<font color=\""+context.getString(R.string.stream_org_name_color_text)+"\">"+ comment.text  + "</font>"));
					   
					   comment = (Comment)_Item.comments.items.get(1);
					   
					   holder.commentName2.setText(Html.fromHtml("<font color=\""+context.getString(R.string.stream_org_title_color_text)+"\">"+
							   comment.userName+"&nbsp;"+"</font>"+"<font color=\""+context.getString(R.string.stream_org_name_color_text)+"\">"+ comment.text  + "</font>"));
					   
					   comment = (Comment)_Item.comments.items.get(2);
					   
					   holder.commentName3.setText(Html.fromHtml("<font color=\""+context.getString(R.string.stream_org_title_color_text)+"\">"+
							   comment.userName+"&nbsp;"+"</font>"+"<font color=\""+context.getString(R.string.stream_org_name_color_text)+"\">"+ comment.text  + "</font>"));
					   
					   break;
				   } 
				   default: holder.commentLayout.setVisibility(View.GONE);break;
				}
				
				// The count text uses the full comment list size, so it stays correct when more
				// than three comments exist.
				holder.commentCountText.setText("查看所有"+_Item.comments.items.size()+"条评论");
				}else{
					holder.commentLayout.setVisibility(View.GONE);
				}
				
				// 点击跳转
				holder.streamLayout.setOnClickListener(new FriendFeedClickListener(this,_Item));
				
				contentLayout.addView(streamView);
			}
		} else {
			// When feeds is null or empty, a single no-data row follows the header.
			View streamView = _LayoutInflater.inflate(
					R.layout.no_data_list_item, null);

			// 没有数据
			contentLayout.addView(streamView);
		}
	}
	
	@Override
	public final void onHeaderRefresh() {
		
		// 末尾时间点
		String _EndTime = "";
		// A null endTime is sent as an empty string.
		if (endTime != null) {

			_EndTime = endTime;
		}
		
		// 请求数量
		int _Count = 10;
		
		// The request asks for ten more than the current count, with a minimum of 20: feedCount 25
		// asks for 35, and feedCount 10 or less asks for 20.
		if (feedCount > 10) {
			_Count = feedCount;
		}
		_Count += 10;
		
		QuanziDetailLoadTask task = new QuanziDetailLoadTask();
		task.execute(this,friendId, user.uuid, user.userId, _EndTime, _Count);
		
	}
	
	// 刷新完成
	public final void onFeedListLoaded(boolean success, FeedList result) {

		// Both the header and footer indicators are completed, whichever gesture started the load,
		// and this happens before success is checked.
		closeProgressDialog();
		
		pullToRefreshView.onHeaderRefreshComplete();
		pullToRefreshView.onFooterRefreshComplete();
		// 请求完成
		if (success) {
			
			int count = result.count;
			
			// 首页数据时重置列表
			if (count == 10) {
				
				feeds = new ArrayList();
			}
			if(result !=null && result.feeds != null&& result.feeds.size() > 0){
				
				endTime = result.endTime;
				feedCount = result.count;
				
				// 结果长度
				for (int i = count - 10; i < count; i ++) {
	
					if (feeds.size() > i && feeds.get(i) != null) {
						
						feeds.remove(i);
						feeds.add(i, (FeedItem) result.feeds.get(i % 10));
					} else if (result.feeds.size() > i % 10){
						
						feeds.add((FeedItem) result.feeds.get(i % 10));
					}
				}
			}
			// The page is rebuilt after any successful result, even when no feeds came back, so an
			// empty first page shows the no-data row.
			buildContent();
			
		// 失败
		} else {
			
			Toast.makeText(context, R.string.network_failed, Toast.LENGTH_SHORT).show();
		}
	}
	
	// 刷新完成
	public final void onTopicInfoLoaded(boolean success, TopicInfoResult result) {
		// 请求完成
		if (success) {
			
			// topicInfo must be set before buildContent, which shows the friend avatar from
			// topicInfo.avatar.
			topicInfo = result ;
			// The first page replaces feeds outright instead of merging by position.
			feeds = new ArrayList();
			feeds.addAll(result.feeds);
			endTime = result.endTime;
			// Setting feedCount to 10 makes the next header refresh request 20 items.
			feedCount = 10;
			buildContent();
			
		// 失败
		} else {
			
			Toast.makeText(context, R.string.network_failed, Toast.LENGTH_SHORT).show();
		}
		
		// The dialog closes after the success or failure handling, unlike onFeedListLoaded, which
		// closes it first.
		closeProgressDialog();
	}
	
	@Override
	public final void onFooterRefresh() {
		QuanziDetailLoadTask task = new QuanziDetailLoadTask();
		// Always asks for 10 items with an empty end time, the page size that onFeedListLoaded
		// treats as the first page.
		task.execute(this, friendId, user.uuid, user.userId, "",10);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent int_ ){
		
		// Only a returning screen's result code 1000001 triggers a reload; all other results are
		// ignored.
		if (resultCode == 1000001){
			if(isNetworkAvailable(getApplicationContext())){
				if(isNetworkAvailable(context)){
					showProgressDialog(false);
					// The size is the current count rounded up to the next multiple of ten, plus a
					// full page when it is already one: 23 becomes 30, 20 becomes 30, and 0
					// becomes 10.
					int size = currentCount % 10;
					size = 10 - size;
					size = size + currentCount;
					String time = endTime != null ? endTime : "";
					QuanziDetailLoadTask task = new QuanziDetailLoadTask();
					task.execute(this, friendId, user.uuid, user.userId, time, size);
				}
				else{
					// Both refresh indicators are reset before the error dialog, so a pending pull
					// gesture does not stay in its loading state.
					pullToRefreshView.onHeaderRefreshComplete();
					pullToRefreshView.onFooterRefreshComplete();
					showNetworkErrorDialog();
				}
			}
			else{
				showNetworkErrorDialog();
			}
		}
	}
	
	
}
