/*
 * Shows one campus activity's detail screen and lets its organizer edit it, add photos or delete
 * it. onCreate reads the resource id, name, type and organizer id from the launching intent and
 * starts an ActivitiesDetailTask. The task's result comes back through showActivityDetail, which
 * fills the fields, adds the organizer-only controls, and builds the photo row and the comment
 * list. Photos picked from the gallery or taken with the camera are downscaled, saved as JPEG
 * under cameraDir and uploaded by ActivitiesDetailTask2, whose reply reaches onUploadPhotoResult.
 * Result codes 1000001 and 100008 from child screens trigger a fresh detail request.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.edu.activity.request.EventInfo;
import com.neusoft.edu.activity.request.EventPage;
import com.neusoft.edu.activity.request.EventPhoto;
import com.neusoft.edu.social.Comment;
import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter.ImageGridAdapter;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.ActivitiesDetailTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.ActivitiesDetailTask2;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.CommonUtil;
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

public class ActivitiesDetailActivity extends BaseActivity {

	public TextView nameText;
	public TextView introduceText;
	public TextView typeText;
	public TextView endTimeText;
	public TextView unitText;
	public TextView addressText;
	public TextView joinNumberText;
	public TextView interestNumberText;
	public RelativeLayout commentButton;
	public LinearLayout commentLayout;
	public RelativeLayout activityPicLayout;
	public ImageView avatarView;
	public GridView imageGridView;

	/**
	 * Replaced in onCreate by the application's stored user; its uuid and userId go with every
	 * request this screen sends.
	 */
	UserInfo currentUser = new UserInfo();
	String resourceId;
	/**
	 * Stays null until showActivityDetail gets a first event, and startComment and startReply read
	 * it, so they depend on a successful load.
	 */
	EventInfo activityInfo;

	private Title titleBar;
	private String activityName;
	private String activityType;
	private String activityUserId;

	private PopupWindow photoPopup;
	private RelativeLayout createLayout;

	/**
	 * Shared destination for both photo paths; pickImageFromGallery and captureImage call mkdirs
	 * on it before use.
	 */
	private static final File cameraDir = new File(
			Environment.getExternalStorageDirectory()
					+ "/.digitalcampus/Camera");
	/**
	 * File the camera app writes the full-size shot into; set in captureImage, read back under
	 * request code 1001, and kept in the saved instance state so it survives recreation of this
	 * activity.
	 */
	private File captureFile;
	/**
	 * Path of the downscaled copy; it must be set before saveBitmap runs, because the upload there
	 * reads this field rather than its parameter.
	 */
	private String imagePath;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// comment posted or activity edited: fetch the activity detail again
		if (resultCode == 1000001 || resultCode == 100008) {

			// Repeats the request from onCreate with the same arguments, so the whole screen,
			// comments included, is rebuilt by showActivityDetail.
			if (isNetworkAvailable(getApplicationContext())) {
				new ActivitiesDetailTask().execute(this, resourceId,
						currentUser.uuid, "1", currentUser.userId,
						activityUserId);
				showProgressDialog(false);
			} else {
				showNetworkErrorDialog();
			}

		} else if (resultCode == Activity.RESULT_OK) {
			// Needed only for the gallery case, where the image arrives as a content URI rather
			// than a file.
			ContentResolver resolver = getContentResolver();

			// 1002 comes from pickImageFromGallery and 1001 from captureImage.
			switch (requestCode) {
			// 如果是直接从相册获取
			case 1002:
				Uri originalUri = data.getData(); // 获得图片的URI
				try {
					// inSampleSize asks the decoder to subsample; BitmapFactory rounds values that
					// are not powers of two down, so 3 acts as 2 and a 3000x2000 picture decodes
					// as 1500x1000.
					Options options = new Options();
					options.inJustDecodeBounds = false;
					options.inSampleSize = 3; // 图片大小缩小1/inSampleSize
					Bitmap bm = BitmapFactory.decodeStream(
							resolver.openInputStream(originalUri), null,
							options);
					// The gallery image is copied into cameraDir under a fresh timestamp name; the
					// original stays where it was.
					imagePath = cameraDir + "/" + createImageFileName();
					saveBitmap(bm, imagePath);

				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}

				break;

			case 1001:
				// The camera path decodes the full-size file in captureFile and writes a smaller
				// second copy at imagePath; only that copy is uploaded.
				imagePath = cameraDir + "/" + createImageFileName();
				Log.e("zhm", imagePath + "");
				InputStream in;
				try {
					in = new FileInputStream(captureFile);

					Options opts = new Options();
					opts.inJustDecodeBounds = false;
					opts.inSampleSize = 3; // 图片大小缩小1/inSampleSize
					Bitmap bitmap = BitmapFactory.decodeStream(in, null, opts);
					saveBitmap(bitmap, imagePath);
					// Closed after decoding; an exception thrown before this line skips the close
					// and is only logged.
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}

				break;
			default:
				break;
			}
		}

	}

	/**
	 * Writes the bitmap as JPEG at quality 90, then starts the upload of imagePath. Any exception
	 * from writing is only logged, so the upload step still runs afterwards.
	 */
	private void saveBitmap(Bitmap bit, String path) {
		File f = new File(path);
		FileOutputStream os = null;
		try {
			os = new FileOutputStream(f);
			// A null bitmap from a failed decode throws here and lands in the catch below.
			bit.compress(Bitmap.CompressFormat.JPEG, 90, os);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closing sits in finally so the file handle is released whether or not compress
			// succeeded.
			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// upload the saved image
		if (imagePath != null && !imagePath.equals("")) {
			if (isNetworkAvailable(getApplicationContext())) {

				// Arguments are activity, file path, uuid, userId and resource id; the outcome
				// arrives in onUploadPhotoResult, which closes the dialog opened next.
				new ActivitiesDetailTask2().execute(ActivitiesDetailActivity.this, imagePath,
						currentUser.uuid, currentUser.userId,
						resourceId);
				showProgressDialog();
			} else {
				showNetworkErrorDialog();
			}
		}

	}

	/**
	 * Builds "IMG_" plus the date and the time to the second, with ".jpg" appended; two calls
	 * within the same second return the same name.
	 */
	private static String createImageFileName() {
		Date now = new Date(System.currentTimeMillis());

		SimpleDateFormat formatter = new SimpleDateFormat(
				"'IMG'_yyyy-MM-dd_HH_mm_ss");
		String dateString = formatter.format(now);
		StringBuilder sb = new StringBuilder();
		sb.append(dateString).append(".jpg");
		return sb.toString();
	}



	/**
	 * The key "capture_file" must match the one read back in onCreate, or a camera result after
	 * recreation has no file to open.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		saveFile(outState, "capture_file", captureFile);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restored first so that a camera result delivered right after recreation can still find
		// the shot.
		captureFile = savedFile(savedInstanceState, "capture_file");

		setContentView(R.layout.activities_detail);
		// 获取intent
		Intent intent = getIntent();
		currentUser = ((MyApplication) getApplication()).loadCurrentUser();
		resourceId = intent.getStringExtra("resource_id");
		activityName = intent.getStringExtra("name");
		activityType = intent.getStringExtra("type");
		activityUserId = intent.getStringExtra("activity_user_id");
		// 设置Title
		titleBar = (Title) findViewById(R.id.title_layout);
		titleBar.setVisibility(View.VISIBLE);
		titleBar.setTitleText("活动详情");
		titleBar.setBackVisibility(View.VISIBLE);
		titleBar.setBackClickListener(new ActivitiesBackListener(this));
		titleBar.setHomeVisibility(View.INVISIBLE);// 暂时活动初始时不可编辑
		// 初始化各个控件
		// 头像
		avatarView = (ImageView) findViewById(R.id.img_avatar);
		// 名称
		nameText = (TextView) findViewById(R.id.name_text);
		// 简介
		introduceText = (TextView) findViewById(R.id.introduce_text);
		// 分类标签
		typeText = (TextView) findViewById(R.id.type_text);
		// 结束时间
		endTimeText = (TextView) findViewById(R.id.end_time_text);
		// 单位
		unitText = (TextView) findViewById(R.id.unit_text);
		// 地址
		addressText = (TextView) findViewById(R.id.address_text);
		// 参与人数
		joinNumberText = (TextView) findViewById(R.id.join_number_text);
		// 感兴趣人数
		interestNumberText = (TextView) findViewById(R.id.interest_number_text);
		commentButton = (RelativeLayout) findViewById(R.id.btn_comment);
		imageGridView = (GridView) findViewById(R.id.layout_img_gridview);
		activityPicLayout = (RelativeLayout) findViewById(R.id.activity_pic_layout);
		commentLayout = (LinearLayout) findViewById(R.id.comment_layout);

		// 设置监听器
		// 点击发表评论按钮
		commentButton.setOnClickListener(new ActivitiesDetailRefreshClickListener(this));

		// 设置不可编辑的部分内容
		nameText.setText(activityName);
		// The bracketed type appears only when the intent carried one; showActivityDetail later
		// overwrites it with the server's type name.
		if (activityType != null && !activityType.equals("")) {
			typeText.setText("【" + activityType + "】");
		}

		// 获取数据
		if (isNetworkAvailable(ActivitiesDetailActivity.this)) {
			// Offline, no dialog is shown here, unlike onActivityResult; the screen then keeps
			// only the name and type from the intent.
			new ActivitiesDetailTask().execute(this, resourceId, currentUser.uuid,
					"1", currentUser.userId, activityUserId);
			showProgressDialog(false);
		}
	}



	/**
	 * Opens the posting screen in reply mode: resource_id is the comment's own id and module_pk_id
	 * the activity's. It uses request code 1000002, but onActivityResult reloads only on result
	 * codes 1000001 and 100008.
	 */
	public final void startReply(Comment commentInfo) {
		Intent intent = new Intent();
		intent.setClass(this, PostCommentFreshActivity.class);
		intent.putExtra("title",
				commentInfo.text);
		intent.putExtra("friend_id",
				commentInfo.userId);
		intent.putExtra("resource_id",
				commentInfo.resourceId);
		intent.putExtra("module_pk_id",
				activityInfo.resourceId);
		intent.putExtra("fresh_type",
				"activity");
		intent.putExtra("action_type",
				"reply");
		this.startActivityForResult(intent,
				1000002);
		this.overridePendingTransition(R.anim.slide_in_top, R.anim.nothing);
	}

	/**
	 * Top-level comment: resource_id is empty and friend_id is the organizer, in contrast to
	 * startReply.
	 */
	public final void startComment() {
		Intent intent = new Intent();
		intent.setClass(this, PostCommentFreshActivity.class);
		intent.putExtra("title", activityInfo.eventName);
		intent.putExtra("friend_id",
				activityInfo.organizerId);
		intent.putExtra("resource_id", "");
		intent.putExtra("module_pk_id",
				activityInfo.resourceId);
		intent.putExtra("fresh_type",
				"activity");
		intent.putExtra("action_type",
				"comment");
		this.startActivityForResult(intent,
				1000001);
		this.overridePendingTransition(R.anim.slide_in_top, R.anim.nothing);
	}

	/**
	 * Callback of ActivitiesDetailTask. Only the first event in the page is used, and the progress
	 * dialog is closed on every branch, including failure and an empty page.
	 */
	public final void showActivityDetail(boolean runStatus,
			EventPage activityPage) {

		if (!runStatus) {
			Toast.makeText(ActivitiesDetailActivity.this, "数据获取失败",
					Toast.LENGTH_SHORT).show();
		} else if (activityPage != null && activityPage.events != null
				&& activityPage.events.get(0) != null) {
			activityInfo = (EventInfo) activityPage.events.get(0);
			// 如果当前登录人为活动组织者则创建删除和编辑按钮
			if (activityInfo.organizerId != null
					&& activityInfo.organizerId.equals(currentUser.uuid)) {
				titleBar.setHomeVisibility(View.VISIBLE);
				titleBar.setHomeIcon(R.drawable.prev);
				titleBar.setHomeText("编辑");
				// The edit listener is attached to the whole title bar, not only to its home
				// button.
				titleBar.setOnClickListener(new ActivitiesDetailEditListener(this));
				findViewById(R.id.bottom_btn_layout).setVisibility(
						View.VISIBLE);
				// 上传照片按钮
				RelativeLayout uploadPhotoButton = (RelativeLayout) findViewById(R.id.upload_photo_layout);
				uploadPhotoButton.setVisibility(View.VISIBLE);
				uploadPhotoButton.setOnClickListener(new ActivitiesDetailClickListener(this));
				// 删除按钮
				createLayout = (RelativeLayout) findViewById(R.id.create_layout);
				createLayout.setVisibility(View.VISIBLE);
				createLayout.setOnClickListener(new ActivitiesDetailDeleteClickListener(this));
			}

			// 显示头像
			avatarView.setImageResource(R.drawable.album_loading);
			// Besides null and empty, the literal text "null" is treated as no avatar, leaving the
			// loading placeholder.
			if (activityInfo.photo160 != null
					&& !activityInfo.photo160.equals("")
					&& !activityInfo.photo160.equals("null")) {
				((MyApplication) getApplication()).getSmallImageCache().displayImage(
						activityInfo.photo160, avatarView,
						R.drawable.album_loading);
			}
			// 名称
			nameText.setText(activityInfo.eventName);
			// 简介
			introduceText.setText(activityInfo.introduction);
			// 分类标签
			typeText.setText("【" + activityInfo.typeName + "】");
			// 结束时间
			endTimeText.setText(activityInfo.endTimeText);
			// 地址
			addressText.setText(activityInfo.place);
			// 单位
			unitText.setText(activityInfo.unit);
			// 参与人数
			if (activityInfo.joinCount != null
					&& !activityInfo.joinCount.equals("")) {
				// Counts arrive as strings; a missing or empty value shows as zero.
				joinNumberText.setText(new StringBuilder(
						String.valueOf(activityInfo.joinCount)).append("人要参加")
						.toString());
			} else {
				joinNumberText.setText("0人要参加");
			}
			// 感兴趣人数
			if (activityInfo.interestCount != null
					&& !activityInfo.interestCount.equals("")) {
				interestNumberText.setText(new StringBuilder(
						String.valueOf(activityInfo.interestCount))
						.append("人感兴趣").toString());
			} else {
				interestNumberText.setText("0人感兴趣");
			}

			// 加载图片
			if (activityInfo.photos != null && activityInfo.photos.size() > 0) {
				activityPicLayout.setVisibility(View.VISIBLE);
				// The grid is sized to hold all photos in one row, for example 3 photos at 120 px
				// give 3 * (120 + 10) = 390 px, with one column per image.
				int image_width = (int) this.getResources().getDimension(
						R.dimen.dp_size_120);
				ImageGridAdapter imageAdapter = new ImageGridAdapter(this,
						activityInfo.photos);
				// 计算图片显示Layout宽度
				int numOfImage = imageAdapter.getCount();

				LayoutParams lp = new LayoutParams(numOfImage
						* (image_width + 10), LayoutParams.WRAP_CONTENT);
				imageGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
				imageGridView.setLayoutParams(lp);
				imageGridView.setColumnWidth(image_width);
				imageGridView.setHorizontalSpacing(10);
				imageGridView.setStretchMode(GridView.NO_STRETCH);
				// One column per photo keeps the grid to a single row.
				imageGridView.setNumColumns(numOfImage);
				imageGridView.setAdapter(imageAdapter);
				imageGridView.setHorizontalScrollBarEnabled(false);
				imageGridView
						.setOnItemClickListener(new VoteDetailImageItemClickListener(
								this));
			} else {
				activityPicLayout.setVisibility(View.GONE);
			}

			// 加载评论
			if (activityInfo.comments != null
					&& activityInfo.comments.items != null) {
				// Cleared first so that a reload after posting or uploading does not append the
				// rows a second time.
				commentLayout.removeAllViews();
				commentLayout.setVisibility(View.VISIBLE);
				for (int i = 0; i < activityInfo.comments.items.size(); i++) {
					Comment commentInfo = activityInfo.comments.items.get(i);

					View view = getLayoutInflater().inflate(
							R.layout.blog_detail_comment_item, null);
					ActivitiesViewHolder commentItemHolder = new ActivitiesViewHolder(this,
							view);
					((MyApplication) getApplication()).getSmallImageCache().displayImage(
							commentInfo.headSrc,
							commentItemHolder.avatarView);

					String name = commentInfo.userName;
					// Compares the comment author's userId with the current user's uuid; on a
					// match the author is shown as "我".
					if (commentInfo.userId.equals(getCurrentUser().uuid)) {
						name = "我";
					}
					commentItemHolder.timeView
							.setText(CommonUtil
									.formatRelativeTime(commentInfo.time));
					commentItemHolder.nameView.setText(name);
					commentItemHolder.infoView.setText(Html
							.fromHtml(commentInfo.text));
					commentItemHolder.timeView
							.setText(CommonUtil
									.formatRelativeTime(commentInfo.time));
					// 自己的评论不显示回复按钮
					if (getCurrentUser().uuid.equals(commentInfo.userId)) {
						commentItemHolder.replyView.setVisibility(View.GONE);
					} else {
						commentItemHolder.replyView.setVisibility(View.VISIBLE);
					}
					// 回复评论
					commentItemHolder.replyView
							.setOnClickListener(new ActivitiesDetailClickListener2(this,
									commentInfo));
					commentLayout.addView(view);
				}
				// The count label uses the number of comments the server returned in this page.
				TextView tt = (TextView) findViewById(R.id.txt_blog_item_lcomment);
				tt.setText(new StringBuilder(String
						.valueOf(activityInfo.comments.items.size())).append("条评论"));
			} else {
				commentLayout.removeAllViews();
				commentLayout.setVisibility(View.GONE);
				TextView tt = (TextView) findViewById(R.id.txt_blog_item_lcomment);
				tt.setText(new StringBuilder(String.valueOf(0)).append("条评论"));
			}
		}

		// 关闭加载进度条
		closeProgressDialog();
	}

	/**
	 * 上传照片结果
	 * @param succeed 是否成功
	 * @param photoResult 返回结果
	 */
	public final void onUploadPhotoResult(boolean succeed,
			EventPhoto photoResult) {

		// 关闭加载进度条
		closeProgressDialog();

		// Success requires both the task's flag and an exact match of the server's result text;
		// anything else shows the failure toast.
		if (!succeed || photoResult == null || photoResult.result == null
				|| !photoResult.result.equals("上传成功。")) {
			Toast.makeText(getApplicationContext(), "照片上传失败，请稍后再试！",
					Toast.LENGTH_SHORT).show();
		} else {
			// 请求活动详情
			new ActivitiesDetailTask().execute(this, resourceId, currentUser.uuid,
					"1", currentUser.userId, activityUserId);
			showProgressDialog(false);

			Toast.makeText(getApplicationContext(), "照片上传成功",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Deletion results come here. On success, result code 100008 is set before finish so the
	 * calling screen receives it; the same code triggers a reload in this class's own
	 * onActivityResult.
	 */
	public final void onDeleteActivityResult(boolean succeed,
			boolean deleteResult) {
		closeProgressDialog();
		if (succeed && deleteResult) {
			setResult(100008);
			Toast.makeText(ActivitiesDetailActivity.this, "删除活动成功！", Toast.LENGTH_SHORT).show();
			finish();
		} else {
			Toast.makeText(ActivitiesDetailActivity.this, "删除活动失败，请稍后再试！",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Shows ChoosePicView full screen as a focusable popup. The key and touch listeners can
	 * dismiss it, and the background drawable is set so that outside touches take effect. It is
	 * anchored to the first child of the content view, and any exception is only logged.
	 */
	public final void showPhotoPopup() {
		ChoosePicView view = new ChoosePicView(this);
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		view.setOnKeyListener(new ActivitiesDetailKeyListener(this));
		// 创建一个PopupWindow对象
		photoPopup = new PopupWindow(view, android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT, true);
		photoPopup.setFocusable(true);
		photoPopup.setBackgroundDrawable(new BitmapDrawable());
		photoPopup.setOutsideTouchable(true);
		photoPopup.getContentView().setOnTouchListener(new ActivitiesDetailTouchListener(this));
		try {
			photoPopup.showAtLocation(
					((ViewGroup) this.findViewById(android.R.id.content))
							.getChildAt(0), Gravity.CENTER, 0, 0);
		} catch (Exception e) {
			Log.e("", e.getMessage());
		}
	}

	public final void dismissPhotoPopup() {
		// Guarded so the callers that pick or capture a photo can call it whether or not the popup
		// is showing.
		if (photoPopup != null && photoPopup.isShowing()) {
			photoPopup.dismiss();
		}
	}

	/**
	 * Creates cameraDir first because the result handler writes the downscaled copy there. The
	 * chooser is titled with the app name, and request code 1002 routes the result to the gallery
	 * branch.
	 */
	public final void pickImageFromGallery() {
		dismissPhotoPopup();
		try {
			// open camera dir, if not exist create it
			cameraDir.mkdirs();
			Intent getImageByalumIntent = new Intent(Intent.ACTION_GET_CONTENT);
			getImageByalumIntent.setType("image/*");
			startActivityForResult(
					Intent.createChooser(getImageByalumIntent,
							getString(R.string.app_name)), 1002);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(getApplicationContext(), "未发现可用相册应用",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Needs mounted external storage, since the camera writes straight into captureFile through
	 * EXTRA_OUTPUT. For that reason, branch 1001 reads the file and never the returned intent.
	 */
	public final void captureImage() {
		dismissPhotoPopup();
		String state = Environment.getExternalStorageState();
		// 判断SD卡是否存在
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			try {
				// open camera dir, if not exist create it
				cameraDir.mkdirs();
				// 创建图片文件
				captureFile = new File(cameraDir, createImageFileName());
				Intent intent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				// 照片保存到指定的文件
				intent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(captureFile));
				startActivityForResult(intent, 1001);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(getApplicationContext(), "未发现可用相机应用",
						Toast.LENGTH_SHORT).show();
			}
		} else {
			// 因为这里使用的是系统照相机，如果没有SD卡数据无法保存
			Toast.makeText(getApplicationContext(), "SD卡不可用",
					Toast.LENGTH_SHORT).show();
		}
	}
}
