/*
 * Shows one circle activity's details and lets its organizer add photos or delete the activity.
 * onCreate reads the ids from the launching intent, fills placeholder text and starts a
 * QuanziActivityDetailTask. onDetailLoaded then fills the views from the first event. For photos,
 * showPopup leads to openCamera or openGallery, and onActivityResult decodes the picked image at
 * reduced size. saveBitmap re-encodes it into cameraDir and starts a QuanziActivitiesDetailTask
 * upload, and onUploadResult reloads the details on success. The fields imagePath, photoFile,
 * resourceId, userType and currentUser carry state between these steps, and photoFile is kept
 * across recreation through the saved instance state.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.edu.social.Comment;
import com.neusoft.edu.activity.request.EventInfo;
import com.neusoft.edu.activity.request.EventPageWithPoster;
import com.neusoft.edu.activity.request.EventPhoto;
import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter.ImageGridAdapter;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.CommonUtil;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.QuanziActivitiesDetailTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.QuanziActivityDetailTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.ChoosePicView;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The public view fields are assigned once in onCreate and later filled by onDetailLoaded, so
 * onCreate must run before any detail result arrives.
 */
public class QuanziActivitiesDetailActivity extends BaseActivity {
	private Title title;
	public TextView nameText;
	public TextView introduceText;
	public TextView typeText;
	public TextView endTimeText;
	public TextView unitText;
	public TextView addressText;
	public TextView joinNumberText;
	public TextView interestNumberText;
	public RelativeLayout commentButton;
	/**
	 * Id of the shown activity from the "resource_id" extra; it is sent with every detail load and
	 * every photo upload.
	 */
	String resourceId;
	private String activityName;
	private String activityType;
	/**
	 * Taken from the "activity_user_id" extra and passed unchanged as the sixth argument of every
	 * detail load.
	 */
	private String activityUserId;
	public LinearLayout commentLayout;
	public ImageView avatarImage;
	public GridView imageGrid;
	public RelativeLayout picLayout;
	/**
	 * Besides being forwarded to the detail task, it picks the upload page type in saveBitmap.
	 */
	String userType;// "2" 表示团队
	/**
	 * First event of the most recently loaded page; it stays null until a load returns at least
	 * one event.
	 */
	EventInfo detail;
	private String circleId;
	/**
	 * Replaced in onCreate by the stored user; its uuid serves as the request token and is
	 * compared with the organizer id and with comment authors.
	 */
	UserInfo currentUser=new UserInfo();
	private RelativeLayout createLayout;
	private PopupWindow popupWindow;
	/**
	 * Path of the re-encoded JPEG to upload; onActivityResult sets it before calling saveBitmap,
	 * and saveBitmap uploads only when it is non-empty.
	 */
	private String imagePath;
	/**
	 * Target file the camera app writes into; it is saved in the instance state because this
	 * activity may be recreated while the camera is open.
	 */
	private File photoFile;
	/**
	 * Holds both camera originals and the re-encoded copies that get uploaded; mkdirs is called
	 * before each pick, so it need not exist beforehand.
	 */
	private static final File cameraDir = new File(Environment
			.getExternalStorageDirectory()
			+ "/.digitalcampus/Camera");
	/**
	 * Writes the bitmap as a quality-90 JPEG to path, then uploads imagePath; both callers pass
	 * imagePath as path, so the file just written is the one uploaded. The upload is skipped with
	 * a network error dialog when offline.
	 */
	private void saveBitmap(Bitmap picBitmap, String path) {
		File file = new File(path);
		try {
			FileOutputStream outputStream = new FileOutputStream(file);
			picBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 上传
		if (imagePath != null && !imagePath.equals("")) {
			if (isNetworkAvailable(getApplicationContext())) {

				String token = currentUser.uuid;
				// Example: userType null or "1" keeps "unit", and only "2" switches to "group".
				String pageType = "unit";
				if (userType != null && userType.equals("2")) {
					pageType = "group";
				}
				// Arguments in order are the activity, file path, uuid token, user id, activity
				// id, page type and circle id; the progress dialog stays up until onUploadResult
				// closes it.
				new QuanziActivitiesDetailTask().execute(
						QuanziActivitiesDetailActivity.this, imagePath, token, currentUser.userId, resourceId,
						pageType, circleId);
				showProgressDialog();
			} else {
				showNetworkErrorDialog();
			}
		}
	}
	
	/**
	 * Builds a full-screen popup with ChoosePicView each time it is called, replacing the
	 * popupWindow reference so dismissPopup closes the newest one.
	 */
	public final void showPopup() {
		ChoosePicView chooseView = new ChoosePicView(
				QuanziActivitiesDetailActivity.this);
		// 这里要设置focus,否则菜单无法响应keydown
		chooseView.setFocusable(true);
		chooseView.setFocusableInTouchMode(true);
		chooseView.setOnKeyListener(new QuanziDetailBackKeyListener(
				QuanziActivitiesDetailActivity.this));
		popupWindow = new PopupWindow(chooseView, LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT, true);
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.getContentView().setOnTouchListener(new QuanziDetailTouchListener(QuanziActivitiesDetailActivity.this));
		// Anchored at the centre of the first child of the content root; a failure to show is only
		// logged.
		try {
			popupWindow.showAtLocation(
					((ViewGroup) findViewById(android.R.id.content))
							.getChildAt(0), Gravity.CENTER, 0, 0);
		} catch (Exception e) {
			Log.e("", e.getMessage());
		}

	}
	

	/**
	 * An upload counts as successful only when flag is true and the result text matches the exact
	 * success string. Success reloads the details with the same arguments as onCreate so the new
	 * photo shows up; any other outcome only shows a failure toast.
	 */
	public final void onUploadResult(boolean flag, EventPhoto eventPhoto) {
		closeProgressDialog();
		if (flag && eventPhoto != null && eventPhoto.result != null&&eventPhoto.result.equals("上传成功。")) {
			new QuanziActivityDetailTask().execute(
					QuanziActivitiesDetailActivity.this, resourceId, currentUser.uuid, currentUser.userId, userType,
					activityUserId,"1");
			showProgressDialog(false);
			Toast.makeText(getApplicationContext(), "照片上传成功", Toast.LENGTH_SHORT)
					.show();
		} else {
			Toast.makeText(getApplicationContext(), "照片上传失败，请稍后再试！",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * When flag is false, only a toast is shown. A null page, a null or empty event list, or a
	 * null first event leaves the screen unchanged. In every case the progress dialog is closed at
	 * the end.
	 */
	public final void onDetailLoaded(boolean flag, EventPageWithPoster eventPage) {
		if (!flag) {
			Toast.makeText(QuanziActivitiesDetailActivity.this, "数据获取失败",
					Toast.LENGTH_SHORT).show();
		} else {
			if (eventPage != null && eventPage.events != null) {
				if (!eventPage.events.isEmpty() && eventPage.events.get(0) != null) {
					detail = (EventInfo) eventPage.events.get(0);
					// 如果是活动创建者
					if (detail.organizerId != null&&detail.organizerId.equals(currentUser.uuid)) {
						title.setHomeVisibility(View.VISIBLE);
						title.setHomeIcon(R.drawable.prev);
						title.setHomeText("编辑");
						title.setOnClickListener(new QuanziDetailEditListener(QuanziActivitiesDetailActivity.this));
						findViewById(R.id.bottom_btn_layout).setVisibility(View.VISIBLE);
						RelativeLayout reloadLayout = (RelativeLayout) findViewById(R.id.upload_photo_layout);
						reloadLayout.setVisibility(View.VISIBLE);
						reloadLayout
								.setOnClickListener(new QuanziDetailRefreshListener(
										QuanziActivitiesDetailActivity.this));
						createLayout = (RelativeLayout) findViewById(R.id.create_layout);
						createLayout.setVisibility(View.VISIBLE);
						createLayout
								.setOnClickListener(new QuanziDetailDeleteDialogListener(
										QuanziActivitiesDetailActivity.this));
					}
					// 获取活动的基本信息
					avatarImage.setImageResource(R.drawable.album_loading);
					// 加载图片
					if (detail.photo160 != null && !detail.photo160.equals("")&&!detail.photo160.equals("null")) {
						((MyApplication) getApplication()).getSmallImageCache()
								.loadImage(detail.photo160, avatarImage,
								R.drawable.album_loading);
					}
					nameText.setText(detail.eventName);
					introduceText.setText(detail.introduction);
					typeText.setText("【" + detail.typeName + "】");
					endTimeText.setText(detail.endTimeText);
					addressText.setText(detail.place);
					unitText.setText(detail.unit);
					// The counts arrive as strings, so a null or empty value is shown as 0.
					if (detail.joinCount != null && !detail.joinCount.equals("")) {
						joinNumberText.setText(detail.joinCount + "人要参加");
					} else {
						joinNumberText.setText("0人要参加");
					}
					if (detail.interestCount != null && !detail.interestCount.equals("")) {
						interestNumberText.setText(detail.interestCount + "人感兴趣");
					} else {
						interestNumberText.setText("0人感兴趣");
					}
					if (detail.photos != null&&detail.photos.size()>0) {
					
							picLayout.setVisibility(View.VISIBLE);
							// The grid becomes a single row with one column per photo, sized to
							// (itemWidth + 10) times the count. For example, an item width of 240
							// px and 3 photos give a 750 px wide grid with 3 columns and 10 px
							// spacing.
							int itemWidth = (int) getResources().getDimension(R.dimen.dp_size_120);
							ImageGridAdapter imageGridAdapter = new ImageGridAdapter(
									QuanziActivitiesDetailActivity.this,
									detail.photos);
							int totalCount = imageGridAdapter.getCount();
							LinearLayout.LayoutParams parmas = new LinearLayout.LayoutParams(
									(itemWidth + 10) * totalCount, LinearLayout.LayoutParams.WRAP_CONTENT);
							// 去掉点击时的选中背景
							imageGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
							imageGrid.setLayoutParams(parmas);
							imageGrid.setColumnWidth(itemWidth);
							imageGrid.setHorizontalSpacing(10);
							imageGrid.setStretchMode(GridView.NO_STRETCH);
							imageGrid.setNumColumns(totalCount);
							imageGrid.setAdapter(imageGridAdapter);
							imageGrid.setHorizontalScrollBarEnabled(false);
							imageGrid
									.setOnItemClickListener(new QuanziDetailImageClickListener(
											QuanziActivitiesDetailActivity.this));
						
					} else {
						picLayout.setVisibility(View.GONE);
					}
					// The comment rows are rebuilt from scratch on each load, and removeAllViews
					// keeps a reload from appending duplicates.
					if (detail.comments != null) {
						if (detail.comments.items != null){
							commentLayout.removeAllViews();
							commentLayout.setVisibility(View.VISIBLE);
							for(int i=0;i<detail.comments.items.size();i++) {
								Comment item = detail.comments.items.get(i);
								View view = getLayoutInflater().inflate(R.layout.blog_detail_comment_item,
										null);
								QuanziDetailViewHolder holder = new QuanziDetailViewHolder(QuanziActivitiesDetailActivity.this, view);
								((MyApplication) getApplication()).getSmallImageCache()
										.loadImage(item.headSrc, holder.avatarView);

								String userName = item.userName;
								// The current user's own comments are shown under the name "我"
								// instead of their user name.
								if (item.userId.equals(getCurrentUser().uuid)) {
									userName = "我";
								}

								holder.timeView.setText(CommonUtil
										.formatRelativeTime(item.time));
								holder.nameView.setText(userName);
								holder.infoView.setText(Html.fromHtml(item.text));
								holder.timeView.setText(CommonUtil
										.formatRelativeTime(item.time));
								// 自己发表的评论不可回复
								if (getCurrentUser().uuid.equals(
										item.userId)) {
									holder.replyView.setVisibility(View.GONE);
								} else {
									holder.replyView.setVisibility(View.VISIBLE);
								}
								holder.replyView.setVisibility(View.GONE);
								commentLayout.addView(view);
							}
							
							((TextView) findViewById(R.id.txt_blog_item_lcomment))
							.setText(detail.comments.items.size() + "条评论");
						}else{
							// A missing item list is treated like having no comments: the list is
							// hidden and the counter shows zero.
							commentLayout.removeAllViews();
							commentLayout.setVisibility(View.GONE);
							((TextView) findViewById(R.id.txt_blog_item_lcomment))
							.setText("0条评论");
						}
						
					}else{
						commentLayout.removeAllViews();
						commentLayout.setVisibility(View.GONE);
						((TextView) findViewById(R.id.txt_blog_item_lcomment))
						.setText("0条评论");
					}
				}
			}

		}
		closeProgressDialog();
	}

	/**
	 * Deletion succeeds only when both flags are true. The activity then finishes with result code
	 * 100008 so the launching screen receives it through its onActivityResult.
	 */
	public final void onDeleteResult(boolean flag,boolean isYes) {
		closeProgressDialog();
		if (flag && isYes) {
			setResult(100008);
			Toast.makeText(
					QuanziActivitiesDetailActivity.this,
					"删除活动成功！",
					Toast.LENGTH_SHORT).show();
			finish();
		} else {
			Toast.makeText(
					QuanziActivitiesDetailActivity.this,
					"删除活动失败，请稍后再试！",
					Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Does nothing when no popup has been created yet or the current one is already hidden.
	 */
	public final void dismissPopup() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();

		}
	}
	
	/**
	 * Asks for any image through a system chooser with request code 1002; the picked image is
	 * later re-encoded into cameraDir, which is why the directory is created here.
	 */
	public final void openGallery() {
		dismissPopup();

		try {
			cameraDir.mkdirs();
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			startActivityForResult(
					Intent.createChooser(intent, getString(R.string.app_name)),
					1002);
		} catch (ActivityNotFoundException e2) {
			Toast.makeText(getApplicationContext(), "未发现可用相册应用",
					Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Requires mounted external storage. Passing photoFile as EXTRA_OUTPUT makes the camera write
	 * the full-size image there, and request code 1001 routes the result back to the camera branch
	 * of onActivityResult.
	 */
	public final void openCamera() {
		dismissPopup();

		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			try {
				cameraDir.mkdirs();
				photoFile = new File(cameraDir, createImageFileName());
				Intent it = new Intent(
						android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
				it.putExtra(android.provider.MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(photoFile));
				startActivityForResult(it, 1001);
			} catch (ActivityNotFoundException e1) {
				Toast.makeText(getApplicationContext(), "未发现可用相机应用",
						Toast.LENGTH_SHORT).show();
			}

		} else {
			Toast.makeText(getApplicationContext(), "SD卡不可用",
					Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Builds names such as IMG_yyyy-MM-dd_HH_mm_ss.jpg from the current time, so two calls within
	 * the same second return the same name.
	 */
	private static String createImageFileName() {

		String currentTime;
		long current = System.currentTimeMillis();
		Date date = new Date(current);
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"'IMG'_yyyy-MM-dd_HH_mm_ss");

		currentTime = dateFormat.format(date);
		return currentTime + ".jpg";
	}
	/**
	 * Two independent checks: result code 1000001 or 100008 from a child screen triggers a reload,
	 * and RESULT_OK then dispatches on the request code.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == 1000001||resultCode ==100008) {
			// 重新加载活动详情
			if (isNetworkAvailable(getApplicationContext())) {
				new QuanziActivityDetailTask().execute(
						QuanziActivitiesDetailActivity.this, resourceId, currentUser.uuid, currentUser.userId,userType,
						activityUserId,"1");
				showProgressDialog(false);
			} else {
				showNetworkErrorDialog();
			}
		}
		
		if (resultCode == RESULT_OK) {
			ContentResolver resolver = getContentResolver();
			switch (requestCode) {
			case 1001:
				// A fresh name is built here; if it falls in the same second as photoFile's name,
				// saveBitmap writes over the camera original at that path.
				imagePath = cameraDir + "/" + createImageFileName();
				Log.e("dev", imagePath);
				InputStream input;
				try {
					input = new FileInputStream(photoFile);
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = false;
					options.inSampleSize = 3; // 按采样率缩小图片，减少内存占用
					Bitmap bitmapPhoto = BitmapFactory.decodeStream(input,
							null, options);
					saveBitmap(bitmapPhoto, imagePath);
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				break;
			case 1002:
				// The gallery image is read through the content resolver, and the re-encoded copy
				// goes into cameraDir so the upload always works from a local file path.
				Uri originalUri = data.getData(); // 获得图片的uri
				try {
					InputStream cursor = resolver
							.openInputStream(originalUri);
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = false;
					options.inSampleSize = 3;
					Bitmap bitmap = BitmapFactory.decodeStream(cursor, null,
							options);
					imagePath = cameraDir + "/"
							+ createImageFileName();
					saveBitmap(bitmap, imagePath);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		}
	}
	/**
	 * Stores photoFile under "photo_file", the same key onCreate reads back, so a camera result
	 * after recreation still finds the file.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		saveFile(outState, "photo_file", photoFile);
	}
	/**
	 * Content is set before any findViewById, and the user is loaded before the first task needs
	 * its uuid. Name and type from the intent are shown at once until the details arrive. Offline,
	 * the first load is skipped without any dialog.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		photoFile = savedFile(savedInstanceState, "photo_file");
		setContentView(R.layout.activities_detail);
		Intent intent = getIntent();
		currentUser=((MyApplication)getApplication()).loadCurrentUser();
		resourceId = intent.getStringExtra("resource_id");
		activityName = intent.getStringExtra("name");
		activityType = intent.getStringExtra("type");
		activityUserId = intent.getStringExtra("activity_user_id");
		circleId = intent.getStringExtra("circle_id");
		userType = intent.getStringExtra("get_user_type");
		title = (Title) findViewById(R.id.title_layout);
		title.setVisibility(View.VISIBLE);
		title.setTitleText("活动详情");
		// 0 is the value of View.VISIBLE, so the back button is shown.
		title.setBackVisibility(0);
		title.setBackClickListener(new QuanziDetailBackListener(this));
		title.setHomeVisibility(View.INVISIBLE);
		avatarImage = (ImageView) findViewById(R.id.img_avatar);
		nameText = (TextView) findViewById(R.id.name_text);
		introduceText = (TextView) findViewById(R.id.introduce_text);
		 typeText = (TextView) findViewById(R.id.type_text);
		 endTimeText = (TextView) findViewById(R.id.end_time_text);
		 unitText = (TextView) findViewById(R.id.unit_text);
		 addressText = (TextView) findViewById(R.id.address_text);
		 joinNumberText = (TextView) findViewById(R.id.join_number_text);
		 interestNumberText = (TextView) findViewById(R.id.interest_number_text);
		 commentButton = (RelativeLayout) findViewById(R.id.btn_comment);
		 imageGrid = (GridView) findViewById(R.id.layout_img_gridview);
		 picLayout = (RelativeLayout) findViewById(R.id.activity_pic_layout);
		 commentLayout=(LinearLayout) findViewById(R.id.comment_layout);
		 // The comment button and its divider are hidden on this screen.
		 findViewById(R.id.btn_comment_divide).setVisibility(View.GONE);
		 commentButton.setVisibility(View.GONE);
		 nameText.setText(activityName);
			if (activityType != null && !activityType.equals("")) {
				typeText.setText("【" + activityType + "】");
			}
			
			if(isNetworkAvailable(QuanziActivitiesDetailActivity.this)){
				new QuanziActivityDetailTask().execute(
						QuanziActivitiesDetailActivity.this, resourceId, currentUser.uuid,currentUser.userId,
						userType,activityUserId,"1");
				showProgressDialog(false);
			}
	}

}
