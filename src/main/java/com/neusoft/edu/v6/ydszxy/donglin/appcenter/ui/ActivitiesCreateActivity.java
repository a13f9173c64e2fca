/*
 * Form screen for creating an event: name, place (a URL hint when create_type is "online"), unit,
 * description, start and end times, a type and a membership rule chosen from fixed option arrays,
 * and a poster image. For the image, a chooser popup leads to the camera (request 1001) or the
 * gallery (request 1002). onActivityResult then decodes the picture downsampled, writes a JPEG
 * copy under cameraDir and uploads it with ActivitiesSaveTask, and onUploadResult shows the
 * returned thumbnail. Full-screen wheel popups edit startCalendar or endCalendar, and the
 * onStartTimeSet and onEndTimeSet callbacks keep start no later than end. photoFile is carried
 * across recreation through the saved-state bundle.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.edu.activity.request.EventPhoto;
import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.ActivitiesSaveTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.ChoosePicView;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.DateTimeWheelView;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ActivitiesCreateActivity extends BaseActivity{

	private Title titleBar;
	EditText nameEdit;
	EditText placeEdit;
	EditText unitEdit;
	TextView startTimeText;
	TextView endTimeText;
	TextView typeText;
	TextView memberText;
	
	UserInfo userInfo = new UserInfo();
	
	private SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm");
	private Calendar startCalendar;
	
	private Calendar endCalendar;
	
	private Date startTime;
	
	private Date endTime;

	private PopupWindow datePopup;
	
	private ImageView startTimeIcon;
	
	private ImageView endTimeIcon;
	
	private PopupWindow photoPopup;

	/**
	 * Hidden, dot-prefixed directory on external storage that holds both camera captures and the
	 * processed copies that get uploaded.
	 */
	private static final File cameraDir = new File(
			Environment.getExternalStorageDirectory()
					+ "/.digitalcampus/Camera");

	/**
	 * File the camera app is told to write into; read back when request 1001 returns.
	 */
	private File photoFile;
	
	private ImageView inputBg2;
	
	private ImageView inputBg4;
	
	private ImageView iconImage;
	
	/**
	 * Path of the processed JPEG; saveAndUpload only uploads when this is non-empty.
	 */
	private String imagePath;
	
	/**
	 * Set only when an upload reports success.
	 */
	EventPhoto uploadResult;
	
	String createType;
	
	EditText contentEdit;
	
	String[] memberOptions = { "校内外任何人都能参加", "仅校内人参加", "需要邀请才能参加" };
	String[] typeOptions = { "演出", "讲座", "展览", "聚会", "公益", "其他" };
	
	/**
	 * Indices into typeOptions and memberOptions; both start at the first entry.
	 */
	int typeIndex;
	int memberIndex;

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps the capture target so onCreate can restore it if the activity is recreated while
		// the camera app is in front.
		saveFile(outState, "photo_file", photoFile);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restored before anything else so a pending camera result can still find the captured
		// file.
		photoFile = savedFile(savedInstanceState, "photo_file");
		setContentView(R.layout.activities_create);
		
		createType = getIntent().getStringExtra("create_type"); 
		userInfo = ((MyApplication) getApplication()).loadCurrentUser();
		titleBar = (Title) findViewById(R.id.title_layout);

		titleBar.setVisibility(View.VISIBLE);
		titleBar.setTitleText("创建活动");
		titleBar.setBackVisibility(View.VISIBLE);
		titleBar.setBackClickListener(new ActivitiesCreateBackListener(this));

		titleBar.setHomeVisibility(View.VISIBLE);
		titleBar.setHomeText("创建");
		titleBar.setHomeIcon(R.drawable.plus);

		// The listener is attached to the whole title bar rather than to a single button.
		titleBar.setOnClickListener(new ActivityCreateClickListener2(this));

		nameEdit = (EditText) findViewById(R.id.edit_activity_name);
		placeEdit = (EditText) findViewById(R.id.edit_activity_place);
		unitEdit = (EditText) findViewById(R.id.edit_activity_unit);
		contentEdit = (EditText) findViewById(R.id.edit_activity_content_info);
		startTimeText = (TextView) findViewById(R.id.start_time_content);
		endTimeText = (TextView) findViewById(R.id.end_time_content);
		typeText = (TextView) findViewById(R.id.activity_type_content);
		memberText = (TextView) findViewById(R.id.activity_member_content);
		
		iconImage = (ImageView) findViewById(R.id.activities_icon_img);
		
		startTimeIcon = (ImageView) findViewById(R.id.img_start_time);
		endTimeIcon = (ImageView) findViewById(R.id.img_end_time);
		inputBg2 = (ImageView) findViewById(R.id.login_input_bg_2);
		inputBg4 = (ImageView) findViewById(R.id.login_input_bg_4);
		

		startCalendar = Calendar.getInstance();
		startTime = startCalendar.getTime();
		startTimeText.setText(dateFormat.format(startTime));

		// default end time is ten days after the start time
		endCalendar = Calendar.getInstance();
		// The default end is 10 × 24 × 3600 × 1000 = 864,000,000 ms after the start. The final
		// long factor makes the last multiplication long.
		endCalendar.setTimeInMillis(startTime.getTime() + 10 * 24 * 3600 * 1000l);
		endTime = endCalendar.getTime();
		endTimeText.setText(dateFormat.format(endTime));

		// The constant comes first in the check so a missing extra (null) falls to the place hint.
		if (createType != null && createType.equals("online")) {
			placeEdit.setHint("请输入活动网址");
		}else {
			placeEdit.setHint("请输入活动地点");
		}
		
		startTimeIcon.setOnClickListener(new ActivitiesCreateClickListener(this));
		endTimeIcon.setOnClickListener(new ActivitiesCreateClickListener2(this));
		iconImage.setOnClickListener(new ActivitiesCreatePhotoListener(this));

		typeIndex = 0;
		memberIndex = 0;
		
		typeText.setText(typeOptions[typeIndex]);
		memberText.setText(memberOptions[memberIndex]);
		
		inputBg2.setOnClickListener(new ActivityTypeChooserListener(this));
		inputBg4.setOnClickListener(new ActivitiesCreateOptionsListener(this));
		
	}

	public final void showPhotoPopup() {

		View mainView = new ChoosePicView(this);
		mainView.setFocusable(true);
		mainView.setFocusableInTouchMode(true);

		mainView.setOnKeyListener(new ActivitiesCreateBackKeyListener(this));
		// The popup fills the screen and is focusable, so the key listener attached above receives
		// key events.
		photoPopup = new PopupWindow(mainView,
				android.view.ViewGroup.LayoutParams.FILL_PARENT,
				android.view.ViewGroup.LayoutParams.FILL_PARENT, true);
		photoPopup.setFocusable(true);
		photoPopup.setBackgroundDrawable(new BitmapDrawable());
		photoPopup.setOutsideTouchable(true);
		photoPopup.getContentView().setOnTouchListener(
				new CreateActivityTouchListener(this));
		// The popup is anchored on the first child of the content frame. A failure to show is only
		// logged.
		try {
			photoPopup.showAtLocation(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), Gravity.CENTER, 0,
					0);
		} catch (Exception e) {
			Log.e("", e.getMessage());
		}

	}
	
	public final void dismissPhotoPopup() {

		if (photoPopup != null && photoPopup.isShowing()) {
			photoPopup.dismiss();
		}
	}
	
	/**
	 * The flag picks which calendar the wheel edits and is also passed to the view so its result
	 * can be routed to the start or end callback.
	 */
	public final void showDatePicker(boolean starTime) {

		DateTimeWheelView mainView;
		if (starTime) {
			mainView = new DateTimeWheelView(this, startCalendar, starTime);
		} else {
			mainView = new DateTimeWheelView(this, endCalendar, starTime);
		}
		mainView.setFocusable(true);
		mainView.setFocusableInTouchMode(true);

		mainView.setOnKeyListener(new ActivitiesCreateKeyListener(this));
		datePopup = new PopupWindow(mainView,
				android.view.ViewGroup.LayoutParams.FILL_PARENT,
				android.view.ViewGroup.LayoutParams.FILL_PARENT, true);
		datePopup.getContentView().setOnClickListener(new ActivityCreateClickListener(this, mainView));
		datePopup.setFocusable(true);
		datePopup.showAtLocation(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), Gravity.CENTER, 0,
				0);

	}

	public final void dismissDatePicker() {

		if (datePopup != null && datePopup.isShowing()) {
			datePopup.dismiss();
		}
	}
	
	/**
	 * Capture is only attempted when external storage is mounted. EXTRA_OUTPUT makes the camera
	 * write the full image into photoFile instead of returning a thumbnail.
	 */
	public final void takePhoto() {
		dismissPhotoPopup();
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {

			try {
				cameraDir.mkdirs();
				photoFile = new File(cameraDir, createPhotoFileName());
				File photoFile = this.photoFile;
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
				startActivityForResult(intent, 1001);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(getApplicationContext(), "未发现可用相机应用",
						Toast.LENGTH_SHORT).show();
			}

		} else {
			Toast.makeText(getApplicationContext(), "SD卡不可用",
					Toast.LENGTH_SHORT).show();
		}

	}
	
	/**
	 * The quoted 'IMG' is literal, so names read IMG_ followed by date and time with underscores,
	 * plus .jpg. Resolution is one second, so two calls within the same second give the same name.
	 */
	private static String createPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"'IMG'_yyyy-MM-dd_HH_mm_ss");
		return dateFormat.format(date) + ".jpg";
	}

	/**
	 * Creates cameraDir up front because the picked image is later re-saved there.
	 */
	public final void pickFromGallery() {
		dismissPhotoPopup();
		try {
			cameraDir.mkdirs();
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			startActivityForResult(Intent.createChooser(intent,
					getString(R.string.app_name)), 1002);

		} catch (ActivityNotFoundException e) {
			Toast.makeText(getApplicationContext(), "未发现可用相册应用",
					Toast.LENGTH_SHORT).show();
		}

	}
	
	@SuppressWarnings("resource")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored, leaving the current poster unchanged.
		if (resultCode == RESULT_OK) {
			InputStream inputStream;
			switch (requestCode) {
			// Reads the file the camera filled, asking the decoder to subsample by 3 to cut
			// memory. The processed copy gets a new timestamped name, separate from photoFile.
			case 1001:
				imagePath = cameraDir + "/" + createPhotoFileName();
				Log.e("zhm", imagePath);
				try {
					inputStream = new FileInputStream(photoFile);
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = false;
					options.inSampleSize = 3;
					Bitmap temp = BitmapFactory.decodeStream(inputStream, null,
							options);
					saveAndUpload(temp, imagePath);
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}

				break;
			// Gallery images arrive as a content Uri, so they are opened through the
			// ContentResolver rather than as a file.
			case 1002:
				ContentResolver resolver = getContentResolver();
				Uri uri = data.getData();
				try {
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = false;
					options.inSampleSize = 3;
					Bitmap temp = BitmapFactory.decodeStream(resolver
							.openInputStream(uri), null, options);
					imagePath = cameraDir + "/" + createPhotoFileName();
					saveAndUpload(temp, imagePath);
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
	 * Writes the bitmap as a JPEG at quality 90, then uploads the file at the imagePath field,
	 * which callers set equal to path. The task gets this activity, the path, the user's uuid and
	 * userId, and an empty string. Without a network, an error dialog is shown instead and nothing
	 * is sent.
	 */
	private void saveAndUpload(Bitmap bitmap, String path) {
		File file = new File(path);
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (imagePath != null && !imagePath.equals("")) {
			if (isNetworkAvailable(getApplicationContext())) {
				// 上传至服务器
				new ActivitiesSaveTask().execute(this, imagePath,
						userInfo.uuid, userInfo.userId, "");
				showProgressDialog();
			} else {
				showNetworkErrorDialog();
			}

		}
	}

	/**
	 * Success requires the flag, a result object and the exact server text "上传成功。". The 160-size
	 * photo is then shown in the icon through the small-image cache, with haibao as the
	 * placeholder.
	 */
	public final void onUploadResult(boolean isSuccess, EventPhoto result) {
		closeProgressDialog();
		if (isSuccess && result != null && result.result != null
				&& result.result.equals("上传成功。")) {
			uploadResult = result;
			if (uploadResult.completePhotoId160 != null
					&& !uploadResult.completePhotoId160.equals("")) {
				MyApplication application = (MyApplication) getApplication();
				application.getSmallImageCache()
						.displayImage(uploadResult.completePhotoId160,
								iconImage, R.drawable.haibao);
			}
			Toast
					.makeText(getApplicationContext(), "照片上传成功",
							Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(getApplicationContext(), "照片上传失败，请稍后再试！",
					Toast.LENGTH_SHORT).show();
		}

	}
	
	/**
	 * A start equal to the end is accepted. In both branches startCalendar is reset to the last
	 * accepted startTime. For example, with end 10:00, picking 10:30 is rejected and the wheel's
	 * calendar reverts to the previous start.
	 */
	public final void onStartTimeSet(Calendar calendar) {

		if (calendar.getTime().getTime() <= endTime.getTime()) {
			startTime = calendar.getTime();
			startTimeText.setText(dateFormat.format(startTime));
		} else {
			Toast.makeText(this, "起始时间不能大于结束时间！", Toast.LENGTH_SHORT).show();
		}
		startCalendar.setTimeInMillis(startTime.getTime());

		dismissDatePicker();

	}

	/**
	 * Mirrors onStartTimeSet: an end equal to the start is accepted, and a rejected pick restores
	 * endCalendar to the previous endTime.
	 */
	public final void onEndTimeSet(Calendar calendar) {

		if (calendar.getTime().getTime() >= startTime.getTime()) {
			endTime = calendar.getTime();
			endTimeText.setText(dateFormat.format(endTime));
		} else {
			Toast.makeText(this, "结束时间不能小于起始时间！", Toast.LENGTH_SHORT).show();
		}
		endCalendar.setTimeInMillis(endTime.getTime());

		dismissDatePicker();

	}
	
	/**
	 * On success, result code 100008 is returned to the caller before finishing. On failure the
	 * form stays open so the user can retry.
	 */
	public final void onCreateResult(boolean isSuccess, boolean result) {
		closeProgressDialog();
		if (isSuccess && result) {
			setResult(100008);
			Toast.makeText(this, "创建活动成功，等待管理员审核！",
					Toast.LENGTH_SHORT).show();
			finish();
			
		} else {
			Toast.makeText(getApplicationContext(), "创建活动失败，请稍后再试！",
					Toast.LENGTH_SHORT).show();
		}

	}
}
