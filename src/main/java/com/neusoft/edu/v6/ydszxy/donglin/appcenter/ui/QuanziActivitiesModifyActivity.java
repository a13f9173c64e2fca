/*
 * Edits an existing circle activity. onCreate parses the activity JSON from the intent and fills
 * the form, the two time labels, the type and join-range labels and the poster image from it.
 * Missing times fall back to now and to ten days later. Start and end times are changed through a
 * wheel picker popup and kept in matched Date and Calendar pairs, and setStartTime and setEndTime
 * reject a start after the end. A new poster comes from the camera or the gallery through
 * startActivityForResult, is downscaled, written as JPEG under cameraDir and passed to
 * ActivitiesSaveTask. onModifyDone closes the progress dialog and reports success with result code
 * 100008.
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

import org.json.JSONException;
import org.json.JSONObject;

public class QuanziActivitiesModifyActivity extends BaseActivity{
	/**
	 * 标题组件
	 */
	private Title title;

	private String circleId;
	String userType;
	/**
	 * 输入框
	 */
	EditText nameEdit, placeEdit, unitEdit, contentEdit;

	/**
	 * 显示时间、类型等
	 */
	TextView startTimeText, endTimeText, typeText, memberText;

	private ImageView inputBgTwo, inputBgFour;

	private ImageView iconImage, startTimeIcon, endTimeIcon;

	/**
	 * startDate and endDate hold the accepted times, and startCalendar and endCalendar mirror them
	 * to seed the picker, so each pair must be updated together.
	 */
	private Date startDate, endDate;

	private Calendar startCalendar, endCalendar;

	private PopupWindow datePopup;

	/**
	 * memberIndex indexes joinRangeOptions and typeIndex indexes typeOptions; onCreate keeps them
	 * within 0-2 and 0-5.
	 */
	int memberIndex, typeIndex;

	private PopupWindow photoPopup;

	/**
	 * Target file the camera app writes to; it is saved in onSaveInstanceState and restored in
	 * onCreate, so it survives the activity being recreated while the camera is open.
	 */
	private File cameraFile;

	/**
	 * Formats both time labels to minute precision.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	private static final File cameraDir = new File(
			Environment.getExternalStorageDirectory() + "/.digitalcampus/Camera");

	private String imagePath;

	com.neusoft.edu.activity.request.EventInfo activity;

	com.neusoft.edu.activity.request.EventPhoto imageInfo;

	UserInfo userInfo = new UserInfo();

	/**
	 * Becomes "online" only when the activity's lineType is "1"; it switches the place field
	 * between a web address hint and a location hint.
	 */
	String activityMode="0";
	
	/**
	 * Labels indexed by the assistType codes 0, 1 and 2.
	 */
	String[] joinRangeOptions = new String[] { "校内外任何人都能参加",
			"仅校内人参加",
			"需要邀请才能参加"};

	/**
	 * Labels indexed by the eventType codes 0 to 5.
	 */
	String[] typeOptions = new String[] { "演出","讲座", "展览", "聚会", "公益", "其他" };

	/**
	 * Writes bmp to filePath as JPEG at quality 90, then uploads the file named by the imagePath
	 * field, which both callers set to filePath just before the call, together with the user's
	 * uuid and userId, and shows a progress dialog. A failed write is only logged. An offline
	 * device gets the network error dialog instead of an upload.
	 */
	private void saveAndUpload(Bitmap bmp, String filePath) {

		File savedFile = new File(filePath);
		try {
			FileOutputStream out = new FileOutputStream(savedFile);
			bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (imagePath != null && !imagePath.equals("")) {
			if (isNetworkAvailable(getApplicationContext())) {
				new ActivitiesSaveTask().execute(
						QuanziActivitiesModifyActivity.this, imagePath, userInfo.uuid,
						userInfo.userId,"");
				showProgressDialog();
			} else {
				showNetworkErrorDialog();
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		saveFile(outState, "camera_file", cameraFile);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores cameraFile first, so a camera result that arrives after recreation still finds
		// the photo.
		cameraFile = savedFile(savedInstanceState, "camera_file");
		setContentView(R.layout.activities_create);
		
		String jsonString = getIntent().getStringExtra("activity_json");
		circleId = getIntent().getStringExtra("circle_id");
		userType = getIntent().getStringExtra("get_user_type");
		// Without activity_json, activity stays null and every field below uses its default. A
		// JSON parse failure is only logged, and activity is kept rather than reset to null.
		if (jsonString != null) {
			activity = new com.neusoft.edu.activity.request.EventInfo();
			try {
				activity.hydrate(new JSONObject(jsonString));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		userInfo = ((MyApplication) getApplication()).loadCurrentUser();
		
		imageInfo = new com.neusoft.edu.activity.request.EventPhoto();
		
		title = (Title) findViewById(R.id.title_layout);
		title.setVisibility(View.VISIBLE);
		title.setTitleText("编辑活动");
		title.setBackVisibility(View.VISIBLE);
		title.setBackClickListener(new QuanziModifyBackListener(this));
		title.setHomeVisibility(View.VISIBLE);
		title.setHomeText("完成");
		title.setHomeIcon(R.drawable.prev);
		// Submitting is wired to a click on the title view.
		title.setOnClickListener(new QuanziModifySubmitListener(this));

		// 活动名称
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
		inputBgTwo = (ImageView) findViewById(R.id.login_input_bg_2);
		inputBgFour = (ImageView) findViewById(R.id.login_input_bg_4);
		
		if(activity!=null&&activity.lineType!=null&&activity.lineType.equals("1")){
			activityMode="online";
		}

		// A start time of 0 or less counts as unset and uses the current moment.
		if (activity != null && activity.startTime > 0) {
			startDate = new Date(activity.startTime);
			startCalendar = Calendar.getInstance();
			startCalendar.setTime(startDate);
			startTimeText.setText(dateFormat.format(startDate));
		} else {
			startCalendar = Calendar.getInstance();
			startDate = startCalendar.getTime();
			startTimeText.setText(dateFormat.format(startDate));
		}
		if (activity != null && activity.endTime > 0) {
			endDate = new Date(activity.endTime);
			endCalendar = Calendar.getInstance();
			endCalendar.setTime(endDate);
			endTimeText.setText(dateFormat.format(endDate));
		} else {
			endCalendar = Calendar.getInstance();
			// 864000000 ms is 10 days (10 × 86,400,000), so a missing end time defaults to ten
			// days after the start set above.
			endCalendar.setTimeInMillis(startDate.getTime() + 864000000);
			endDate = endCalendar.getTime();
			endTimeText.setText(dateFormat.format(endDate));
		}
		
		if(activityMode!=null&&activityMode.equals("online")){
			placeEdit.setHint("请输入活动网址");
		}else{
			placeEdit.setHint("请输入活动地点");
		}
		
		startTimeIcon.setOnClickListener(new QuanziModifyEnableListener(this));
		
		endTimeIcon.setOnClickListener(new QuanziModifyDisableListener(this));
			

		iconImage.setOnClickListener(new QuanziModifyRefreshListener(this));

		
		// assistType "1" and "2" map to the same index, and "0", null or any other code map to 0,
		// so the label lookup below never goes out of range.
		if (activity != null && activity.assistType != null&&!activity.assistType.equals("0")) {
			if (activity.assistType.equals("1")) {
				memberIndex = 1;
			} else if (activity.assistType.equals("2")) {
				memberIndex = 2;
			} else {
				memberIndex = 0;
			}
		} else {
			memberIndex = 0;
		}

		// eventType "1" to "5" map to the same index and anything else maps to 0; for example "3"
		// shows 展览.
		if (activity != null && activity.eventType != null&&!activity.eventType.equals("0")) {
			if (activity.eventType.equals("1")) {
				typeIndex = 1;
			} else if (activity.eventType.equals("2")) {
				typeIndex = 2;
			} else if (activity.eventType.equals("3")) {
				typeIndex = 3;
			} else if (activity.eventType.equals("4")) {
				typeIndex = 4;
			} else if (activity.eventType.equals("5")) {
				typeIndex = 5;
			} else {
				typeIndex = 0;
			}
		} else {
			typeIndex = 0;
		}

		typeText.setText(typeOptions[typeIndex]);
		memberText.setText(joinRangeOptions[memberIndex]);

		if (activity != null && activity.eventName != null)
			nameEdit.setText(activity.eventName);
		if (activity != null && activity.introduction != null)
			contentEdit.setText(activity.introduction);
		if(activityMode!=null&&activityMode.equals("online")){
			if (activity != null && activity.place != null)
				placeEdit.setText(activity.place);
		}else{
		if (activity != null && activity.place != null)
			placeEdit.setText(activity.place);
		}
		if (activity != null && activity.unit != null)
			unitEdit.setText(activity.unit);
		// Keeps the full photo path plus its last path segment, e.g. "a/b/pic.jpg" gives
		// "pic.jpg"; a path without "/" is kept whole.
		if (activity != null && activity.photo != null) {
			imageInfo.completePhotoIdOriginal = activity.photo;
			String imageName = imageInfo.completePhotoIdOriginal.split("/")[imageInfo.completePhotoIdOriginal.split("/").length - 1];
			imageInfo.photoId102 = imageName;
		}
		// The 160-size path is split the same way and, when non-empty, shown in iconImage through
		// the small image cache, passing R.drawable.haibao.
		if (activity != null && activity.photo160 != null) {
			imageInfo.completePhotoId160 = activity.photo160;
			String imageName = imageInfo.completePhotoId160.split("/")[imageInfo.completePhotoId160.split("/").length - 1];
			imageInfo.photoId160 = imageName;
			if (!(imageInfo.completePhotoId160 == null || imageInfo.completePhotoId160.equals(""))) {
				((MyApplication) getApplication()).getSmallImageCache().display(
						imageInfo.completePhotoId160, iconImage,
						R.drawable.haibao);
			}
		}
		inputBgTwo.setOnClickListener(new QuanziModifyConditionPickerListener(this));
		inputBgFour.setOnClickListener(new QuanziModifyTypePickerListener(this));
		
	}

	/**
	 * Accepts the picked time only if it is not after endDate, and an equal time is allowed;
	 * otherwise it shows a toast and keeps the old start. startCalendar is resynced to startDate
	 * either way, so the next picker opens at the accepted value, not the rejected one.
	 */
	public final void setStartTime(Calendar calander) {
		if (calander.getTime().getTime() <= endDate.getTime()) {
			startDate = calander.getTime();
			startTimeText.setText(dateFormat.format(startDate));
		} else {
			Toast.makeText(QuanziActivitiesModifyActivity.this, "起始时间不能大于结束时间！",
					Toast.LENGTH_SHORT).show();
		}
		startCalendar.setTimeInMillis(startDate.getTime());
		dismissDatePicker();
	}

	/**
	 * Mirrors setStartTime: the end may equal startDate but may not precede it.
	 */
	public final void setEndTime(Calendar calander) {
		if (calander.getTime().getTime() >= startDate.getTime()) {
			endDate = calander.getTime();
			endTimeText.setText(dateFormat.format(endDate));
		} else {
			Toast.makeText(QuanziActivitiesModifyActivity.this, "结束时间不能小于起始时间！",
					Toast.LENGTH_SHORT).show();
		}
		endCalendar.setTimeInMillis(endDate.getTime());
		dismissDatePicker();
	}

	/**
	 * Needs mounted external storage. It creates cameraDir if needed, names the file with a
	 * timestamp and asks a camera app to write the full image there, answering with request code
	 * 1001.
	 */
	public final void takePhoto() {
		dismissPhotoPopup();
		if ("mounted".equals(Environment.getExternalStorageState())) {
			try {
				cameraDir.mkdirs();
				cameraFile = new File(cameraDir, createImageFileName());
				Intent intent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(cameraFile));
				startActivityForResult(intent, 1001);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(getApplicationContext(), "未发现可用相机应用", Toast.LENGTH_SHORT)
						.show();
			}
		} else {
			Toast.makeText(getApplicationContext(), "SD卡不可用", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * Opens a chooser for any image content; the pick comes back as request 1002 carrying a
	 * content URI.
	 */
	public final void pickImageFromGallery() {
		dismissPhotoPopup();
		try {
			cameraDir.mkdirs();
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			Intent wrapperIntent = Intent.createChooser(intent,
					getString(R.string.app_name));
			startActivityForResult(wrapperIntent, 1002);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(getApplicationContext(), "未发现可用相册应用", Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Cancelled or failed results are ignored and the current poster stays.
		if (resultCode == RESULT_OK) {

			ContentResolver re = this.getContentResolver();
			switch (requestCode) {
			case 1001:
				// The downscaled copy gets its own timestamped name, so the camera original is
				// read from cameraFile and left in place.
				imagePath = cameraDir + "/" + createImageFileName();
				Log.e("upload", imagePath);
				try {
					InputStream FIS = new FileInputStream(cameraFile);
					BitmapFactory.Options opts = new BitmapFactory.Options();
					opts.inJustDecodeBounds = false;
					// A sample size of 3 asks the decoder for a reduced image, which cuts memory
					// use before compression.
					opts.inSampleSize = 3;
					Bitmap zoomBitmap = BitmapFactory.decodeStream(FIS, null,
							opts);
					saveAndUpload(zoomBitmap, imagePath);
					FIS.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				break;
			case 1002:
				// The gallery image is read through the ContentResolver; an unreadable URI is only
				// logged.
				Uri originalUri = data.getData();
				try {
					BitmapFactory.Options opts = new BitmapFactory.Options();
					opts.inJustDecodeBounds = false;
					opts.inSampleSize = 3;
					Bitmap bitmap = BitmapFactory.decodeStream(
							re.openInputStream(originalUri), null, opts);
					imagePath = cameraDir + "/" + createImageFileName();
					saveAndUpload(bitmap, imagePath);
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
	 * Builds names like IMG_<year>-<month>-<day>_<hh>_<mm>_<ss>.jpg, so names have one-second
	 * resolution.
	 */
	private static String createImageFileName() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat df = new SimpleDateFormat("'IMG'_yyyy-MM-dd_HH_mm_ss");
		return df.format(date) + ".jpg";
	}

	public final void dismissDatePicker() {
		if (datePopup != null && datePopup.isShowing()) {
			datePopup.dismiss();
		}
	}

	public final void dismissPhotoPopup() {
		if (photoPopup != null && photoPopup.isShowing()) {
			photoPopup.dismiss();
		}
	}

	/**
	 * Seeds the wheel picker with startCalendar or endCalendar and shows it as a full-screen,
	 * focusable popup centred on the root content view. The key listener is given the activity,
	 * and the click listener gets the activity and the picker.
	 */
	public final void showDatePicker(boolean isStartDate) {
		DateTimeWheelView pickerView = null;
		if (isStartDate) {
			pickerView = new DateTimeWheelView(this,
					startCalendar, isStartDate);
		} else {
			pickerView = new DateTimeWheelView(this,
					endCalendar, isStartDate);
		}
		pickerView.setFocusable(true);
		pickerView.setFocusableInTouchMode(true);
		pickerView
				.setOnKeyListener(new QuanziModifyBackKeyListener(this));

		// 创建一个PopupWindow
		// 参数1：contentView 指定PopupWindow的内容
		// 参数2：width 指定PopupWindow的width
		// 参数3：height 指定PopupWindow的height
		datePopup = new PopupWindow(pickerView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);

		datePopup.getContentView().setOnClickListener(
				new QuanziModifyPopupListener(this, pickerView));
		// 设置popup可获取焦点
		datePopup.setFocusable(true);

		// 显示PopupWindow
		View rootView = ((ViewGroup) findViewById(android.R.id.content))
				.getChildAt(0);
		datePopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
	}

	/**
	 * Shows the camera/gallery chooser full screen. The background drawable is set along with
	 * outside-touchable because PopupWindow handles outside touches only when it has a background.
	 * A failure to show the popup is only logged.
	 */
	public final void showPhotoPopup() {
		ChoosePicView photoPopView = new ChoosePicView(
				this);
		photoPopView.setFocusable(true);
		photoPopView.setFocusableInTouchMode(true);
		photoPopView.setOnKeyListener(new QuanziActivitiesModifyBackKeyListener(
				this));

		// 创建一个PopupWindow
		// 参数1：contentView 指定PopupWindow的内容
		// 参数2：width 指定PopupWindow的width
		// 参数3：height 指定PopupWindow的height
		photoPopup = new PopupWindow(photoPopView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);

		// 设置popup可获取焦点
		photoPopup.setFocusable(true);
		photoPopup.setBackgroundDrawable(new BitmapDrawable());
		// 设置popup外部可触摸
		photoPopup.setOutsideTouchable(true);

		photoPopup.getContentView().setOnTouchListener(
				new QuanziActivitiesModifyTouchListener(this));

		try {
			// 显示PopupWindow
			View rootView = ((ViewGroup) findViewById(android.R.id.content))
					.getChildAt(0);
			photoPopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
		} catch (Exception e) {
			Log.e("", e.getMessage());
		}

	}

	/**
	 * Result code 100008 is the value QuanziArrangeActivity.onActivityResult checks before it
	 * rebuilds its calendar. On failure the screen stays open for another try.
	 */
	public final void onModifyDone(boolean isDone, boolean isSuccessful) {
		closeProgressDialog();
		if (isDone && isSuccessful) {
			setResult(100008);
			Toast.makeText(QuanziActivitiesModifyActivity.this, "修改活动成功！",
					Toast.LENGTH_SHORT).show();
			finish();
		} else {
			Toast.makeText(getApplicationContext(), "修改活动失败，请稍后再试！",
					Toast.LENGTH_SHORT).show();
		}
	}

}
