/*
 * Edit form for an existing event: onCreate parses the "activity_json" extra into an EventInfo and
 * fills the text fields, the start and end times, the type and permission labels and the poster
 * thumbnail, falling back to defaults when the extra or a field is missing. The poster path runs
 * showPhotoPopup, then openCamera or openGallery, then onActivityResult, which decodes the
 * picture, and saveAndUpload, which writes a JPEG copy and starts ActivitiesSaveTask.
 * applyStartTime and applyEndTime share startDate and endDate so that start never passes end.
 * onUploadResult and onSubmitResult take the outcome of background work, close the progress dialog
 * and report it by toast.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.app.Activity;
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

import com.neusoft.edu.activity.request.EventInfo;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改活动
 * 
 */
public class ActivitiesModifyActivity extends BaseActivity {

	EditText nameEdit;
	EditText placeEdit;
	EditText unitEdit;
	EditText contentEdit;
	TextView startTimeText;
	TextView endTimeText;
	TextView typeText;
	TextView memberText;
	private ImageView iconImage; // 活动头像
	private Title titleBar; // 标题栏
	/**
	 * Built once when the class loads. The camera output and the re-encoded copies that get
	 * uploaded both go in this folder.
	 */
	private static final File cameraDir = new File(Environment
			.getExternalStorageDirectory()
			+ "/.digitalcampus/Camera");
	private ImageView typeIcon;
	private ImageView memberIcon;
	int permissionIndex; // 权限选项
	String locationMode = "0"; // 地点模式
	/**
	 * Minute precision, shared by the start and end labels.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	private Date startDate; // 开始日期
	private Date endDate; // 结束日期
	private ImageView startTimeIcon;
	private ImageView endTimeIcon;
	private PopupWindow datePopup; // 日期选择器
	private Calendar startCalendar; // 开始日历实例
	private Calendar endCalendar; // 结束日历实例
	UserInfo userInfo = new UserInfo();
	private PopupWindow photoPopup;
	private File photoFile; // 头像文件
	private String imagePath; // 头像路径
	EventInfo activityData; // 活动实例
	EventPhoto imageInfo; // 图片实例
	int typeIndex; // 类型选项
	/**
	 * Indexed by permissionIndex, which onCreate sets to 0, 1 or 2 from assistType, so every index
	 * it sets is in range.
	 */
	String[] permissionLabels = {"校内外任何人都能参加", "仅校内人参加",
			"需要邀请才能参加" };
	/**
	 * Indexed by typeIndex, which onCreate maps from eventType "1" to "5" onto 1 to 5 and anything
	 * else onto 0. Six entries cover every index it sets.
	 */
	String[] typeLabels = {"演出", "讲座", "展览", "聚会","公益","其他"};

	/**
	 * 处理相片上传结果
	 * 
	 * @param success
	 *            操作结果
	 * @param imageInfo
	 *            相片实例
	 */
	public final void onUploadResult(boolean success, EventPhoto imageInfo) {
		// Closed before the branch, so the dialog goes away whether the upload worked or not.
		this.closeProgressDialog();
		// Success counts only when the server's result field is exactly this message. Any other
		// text is reported as a failure, even when success is true.
		if (success && imageInfo != null && (imageInfo.result != null)
				&& imageInfo.result.equals("上传成功。")) {
			this.imageInfo = imageInfo;
			// The thumbnail is only replaced when the server returned a non-empty 160 URL;
			// otherwise iconImage keeps its current image.
			if (this.imageInfo.completePhotoId160 != null
					&& !this.imageInfo.completePhotoId160.equals("")) {
				((MyApplication) this.getApplication()).getSmallImageCache()
						.displayImage(this.imageInfo.completePhotoId160, iconImage,
								R.drawable.haibao);
			}
			Toast.makeText(this.getApplicationContext(), "照片上传成功",
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this.getApplicationContext(), "照片上传失败，请稍后再试！",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 修改活动
	 * 
	 * @param success
	 *            操作结果
	 * @param result
	 *            修改结果
	 */
	public final void onSubmitResult(boolean success, boolean result) {
		this.closeProgressDialog();
		if (success && result) {
				// 修改活动成功
			    setResult(100008);
				Toast.makeText(this, "修改活动成功，等待管理员审核！", Toast.LENGTH_SHORT).show();
				this.finish();
			
		} else {
			Toast.makeText(this.getApplicationContext(), "修改活动失败，请稍后再试！",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 提交保存
	 * 
	 * @param bitmap
	 *            头像图片
	 * @param path
	 *            头像路径
	 */
	private void saveAndUpload(Bitmap bitmap, String path) {
		File file = new File(path);
		try {
			// A null bitmap from a failed decode, or a write error, lands in the catch and is only
			// printed. The upload below still runs on the same path.
			FileOutputStream fos = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Both callers in onActivityResult set imagePath just before calling, so this guard only
		// matters for a null or empty path.
		if (!(imagePath == null || imagePath.equals(""))) {
			boolean netWork = isNetworkAvailable(this
					.getApplicationContext());
			if (netWork) {
				
				// Arguments are this activity, the local JPEG path, the current user's uuid and
				// userId, and an empty string.
				new ActivitiesSaveTask().execute(this, imagePath, userInfo.uuid,userInfo.userId,"");
				this.showProgressDialog();
			} else {
				this.showNetworkErrorDialog();
			}
		}
	}

	/**
	 * 生成相片文件名
	 * 
	 * @return 相片名称
	 */
	private static String createImageFileName() {

		// The pattern keeps 'IMG' as a literal, so a shot at 14:05:09 becomes
		// IMG_<date>_14_05_09.jpg. Names only change once per second, so two calls in the same
		// second give the same name and the later write replaces the earlier file.
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"'IMG'_yyyy-MM-dd_HH_mm_ss");
		return dateFormat.format(date) + ".jpg";
	}

	/**
	 * 显示照片设置框
	 */
	public final void showPhotoPopup() {

		View view = new ChoosePicView(this);
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		view.setOnKeyListener(new ActivitiesModifyBackKeyListener(this));
		this.photoPopup = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT, true);
		this.photoPopup.setFocusable(true);
		// The empty background is set together with setOutsideTouchable because PopupWindow on
		// older platforms only handles outside touches when it has a background.
		this.photoPopup.setBackgroundDrawable(new BitmapDrawable());
		this.photoPopup.setOutsideTouchable(true);
		this.photoPopup.getContentView().setOnTouchListener(
				new ActivitiesModifyTouchListener(this));

		// The popup is anchored on the first child of the content root. If showing fails, the
		// error is logged and no popup appears.
		try {
			this.photoPopup
					.showAtLocation(((ViewGroup) this
							.findViewById(android.R.id.content)).getChildAt(0),
							Gravity.CENTER, 0, 0);
		} catch (Exception e) {
			Log.e("", e.getMessage());
		}
	}

	/**
	 * 关闭照片设置框
	 */
	public final void dismissPhotoPopup() {

		if (this.photoPopup != null) {
			if (this.photoPopup.isShowing()) {
				this.photoPopup.dismiss();
			}
		}
	}

	/**
	 * 打开相机
	 */
	public final void openCamera() {

		// The chooser popup is closed first, so it isn't left over the camera app when this screen
		// comes back.
		this.dismissPhotoPopup();
		String status = Environment.getExternalStorageState();
		if (!Environment.MEDIA_MOUNTED.equals(status)) {
			Toast.makeText(this.getApplicationContext(), "SD卡不可用",
					Toast.LENGTH_SHORT).show();
			return;
		}
		try {
			cameraDir.mkdirs();
			// photoFile is kept in a field, and saved in onSaveInstanceState, because
			// onActivityResult reads the capture back from it.
			this.photoFile = new File(cameraDir, createImageFileName());
			Uri cameraUri = Uri.fromFile(this.photoFile);
			Intent camera = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			// With EXTRA_OUTPUT the camera app writes the full image to photoFile instead of
			// returning it in the result Intent.
			camera.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
			this.startActivityForResult(camera, 1001);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this.getApplicationContext(), "未发现可用相机应用",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 打开相册
	 */
	public final void openGallery() {

		this.dismissPhotoPopup();
		try {
			cameraDir.mkdirs();
			Intent system = new Intent(Intent.ACTION_GET_CONTENT);
			system.setType("image/*");
			// Request code 1002 routes the picked content Uri to the gallery branch of
			// onActivityResult.
			this.startActivityForResult(Intent.createChooser(system, this
					.getString(R.string.app_name)), 1002);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this.getApplicationContext(), "未发现可用相册应用",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 选择开始时间
	 * 
	 * @param calendar
	 *            日历实例
	 */
	public final void applyStartTime(Calendar calendar) {

		// An equal start and end is allowed. Example: end 10:00 and a pick of 11:00 shows the
		// toast and leaves startDate unchanged.
		if (calendar.getTime().getTime() <= this.endDate.getTime()) {
			this.startDate = calendar.getTime();
			this.startTimeText.setText(this.dateFormat.format(this.startDate));
		} else {
			Toast.makeText(this, "起始时间不能大于结束时间！", Toast.LENGTH_SHORT).show();
		}
		// This runs on both branches, so after a rejected pick the wheel's calendar goes back to
		// the last accepted start and the next popup opens there.
		this.startCalendar.setTimeInMillis(this.startDate.getTime());
		this.dismissDatePicker();
	}

	/**
	 * 选择结束时间
	 * 
	 * @param calendar
	 *            日历实例
	 */
	public final void applyEndTime(Calendar calendar) {

		// Same rule seen from the other side: an end equal to the start is accepted.
		if (calendar.getTime().getTime() >= this.startDate.getTime()) {
			this.endDate = calendar.getTime();
			this.endTimeText.setText(this.dateFormat.format(this.endDate));
		} else {
			Toast.makeText(this, "结束时间不能小于起始时间！", Toast.LENGTH_SHORT).show();
		}
		this.endCalendar.setTimeInMillis(this.endDate.getTime());
		this.dismissDatePicker();
	}

	/**
	 * 显示日期对话框
	 * 
	 * @param isStartTime
	 *            是否为开始时间
	 */
	public final void showDatePicker(boolean isStartTime) {
		DateTimeWheelView timePicker;
		if (isStartTime) {
			// Each picker gets the shared calendar for its side. Because the apply methods re-sync
			// those calendars, the wheel always opens on the last accepted value.
			timePicker = new DateTimeWheelView(
					this, this.startCalendar, isStartTime);
		} else {
			timePicker = new DateTimeWheelView(
					this, this.endCalendar, isStartTime);
		}
		timePicker.setFocusable(true);
		timePicker.setFocusableInTouchMode(true);
		timePicker
				.setOnKeyListener(new ActivitiesModifyFinishKeyListener(this));
		this.datePopup = new PopupWindow(timePicker,
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, true);
		this.datePopup.getContentView().setOnClickListener(
				new ActivitiesModifyDialogCloseListener(this, timePicker));
		this.datePopup.setFocusable(true);
		this.datePopup
				.showAtLocation(((ViewGroup) this
						.findViewById(android.R.id.content)).getChildAt(0),
						Gravity.CENTER, 0, 0);
	}

	/**
	 * 关闭日期对话框
	 */
	public final void dismissDatePicker() {

		if (this.datePopup != null) {
			if (this.datePopup.isShowing()) {
				this.datePopup.dismiss();
			}
		}
	}

	/**
	 * 活动回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// A cancelled camera or gallery activity returns here without touching imagePath or the
		// thumbnail.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		ContentResolver resolver = this.getContentResolver();
		switch (requestCode) {
		case 1001: {
			// A new timestamped path is used, so the camera original in photoFile stays as it is
			// and a second, reduced JPEG is written and uploaded.
			this.imagePath = cameraDir + "/"
					+ ActivitiesModifyActivity.createImageFileName();
			InputStream in;
			Log.e("ActivitiesModify", imagePath);
			try {
				in = new FileInputStream(this.photoFile);
				Bitmap bitmap;
				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.inJustDecodeBounds = false;
				// The image is decoded at a reduced sample size to keep the bitmap small before it
				// is re-encoded.
				opts.inSampleSize = 3;
				bitmap = BitmapFactory.decodeStream(in, null, opts);
				this.saveAndUpload(bitmap, imagePath);
				in.close();
			} catch (IOException e) {

				e.printStackTrace();
			}
			break;
		}
		case 1002: {
			// Gallery results carry a content Uri that is read through the ContentResolver. If it
			// can't be opened, the error is only printed and nothing is uploaded.
			Uri uri = data.getData();
			try {
				Bitmap image;
				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.inJustDecodeBounds = false;
				opts.inSampleSize = 3;
				image = BitmapFactory.decodeStream(resolver.openInputStream(uri),
						null, opts);
				this.imagePath = cameraDir + "/"
						+ ActivitiesModifyActivity.createImageFileName();
				this.saveAndUpload(image, imagePath);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			break;
		}
		default:
			break;
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps the capture target under "photo_file" so onCreate can restore it if the activity
		// is recreated while the camera app is in front.
		saveFile(outState, "photo_file", this.photoFile);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// photoFile is restored before anything else, so a camera result that arrives after
		// recreation still finds its file.
		this.photoFile = savedFile(savedInstanceState, "photo_file");
		this.setContentView(R.layout.activities_create);
		String activityStr = this.getIntent().getStringExtra("activity_json");
		// Without the extra, activityData stays null and every field below takes its default. A
		// JSON error is only printed and leaves activityData non-null with whatever hydrate set.
		if (activityStr != null) {
			activityData = new EventInfo();
			try {
				this.activityData.hydrate(new JSONObject(activityStr));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		userInfo = ((MyApplication) this.getApplication())
				.loadCurrentUser();
		imageInfo = new EventPhoto();
		titleBar = (Title) this.findViewById(R.id.title_layout);
		titleBar.setVisibility(View.VISIBLE);
		titleBar.setTitleText("编辑活动");
		titleBar.setBackVisibility(View.VISIBLE);
		titleBar.setBackClickListener(new ActivitiesModifyBackClickListener(this));
		titleBar.setHomeVisibility(View.VISIBLE);
		titleBar.setHomeText("完成");
		titleBar.setHomeIcon(R.drawable.prev);
		titleBar.setOnClickListener(new ActivitiesModifySubmitListener(this));
		nameEdit = (EditText) this.findViewById(R.id.edit_activity_name);
		placeEdit = (EditText) this.findViewById(R.id.edit_activity_place);
		unitEdit = (EditText) this.findViewById(R.id.edit_activity_unit);
		contentEdit = (EditText) this
				.findViewById(R.id.edit_activity_content_info);
		startTimeText = (TextView) this.findViewById(R.id.start_time_content);
		endTimeText = (TextView) this.findViewById(R.id.end_time_content);
		typeText = (TextView) this.findViewById(R.id.activity_type_content);
		memberText = (TextView) this.findViewById(R.id.activity_member_content);
		iconImage = (ImageView) this.findViewById(R.id.activities_icon_img);
		startTimeIcon = (ImageView) this.findViewById(R.id.img_start_time);
		endTimeIcon = (ImageView) this.findViewById(R.id.img_end_time);
		typeIcon = (ImageView) this.findViewById(R.id.login_input_bg_2);
		memberIcon = (ImageView) this.findViewById(R.id.login_input_bg_4);
		// Only lineType "1" switches to online mode, which only changes the place hint below.
		if (activityData != null && activityData.lineType != null
				&& activityData.lineType.equals("1")) {
			locationMode = "online";
		}
		// A start time of 0 or less counts as missing and is replaced by the current time.
		if(activityData != null && activityData.startTime > 0) {
			this.startDate = new Date(activityData.startTime);
			startCalendar = Calendar.getInstance();
			startCalendar.setTimeInMillis(activityData.startTime);
			startTimeText.setText(dateFormat.format(startDate));
		} else {
			startCalendar = Calendar.getInstance();
			startDate = startCalendar.getTime();
			startTimeText.setText(dateFormat.format(startDate));
		}
		if(activityData != null && activityData.endTime > 0) {
			this.endDate = new Date(activityData.endTime);
			endCalendar = Calendar.getInstance();
			endCalendar.setTimeInMillis(activityData.endTime);
			endTimeText.setText(dateFormat.format(endDate));
		} else {
			endCalendar = Calendar.getInstance();
			// The default end is start plus 240 hours: 1000*60*60*240 = 864,000,000 ms, which is
			// 10 days and still fits in int arithmetic.
			endCalendar.setTimeInMillis(startDate.getTime() + 1000 * 60 * 60 * 240);
			endDate = endCalendar.getTime();
			endTimeText.setText(dateFormat.format(endDate));
		}
		if (locationMode != null && locationMode.equals("online")) {
			placeEdit.setHint("请输入活动网址");
		} else {
			placeEdit.setHint("请输入活动地点");
		}
		startTimeIcon
				.setOnClickListener(new ActivitiesModifyEnableClickListener(this));
		endTimeIcon
				.setOnClickListener(new ActivitiesModifyDisableClickListener(this));
		iconImage.setOnClickListener(new ActivitiesModifyRefreshClickListener(this));
		// assistType "1" and "2" map to their own index; "0", null, a missing activity or any
		// other value maps to 0.
		if (activityData != null && activityData.assistType != null
				&& !activityData.assistType.equals("0")) {
			if (activityData.assistType.equals("1")) {
				this.permissionIndex = 1;
			} else if (activityData.assistType.equals("2")) {
				this.permissionIndex = 2;
			} else {
				this.permissionIndex = 0;
			}
		} else {
			this.permissionIndex = 0;
		}
		if (activityData != null && activityData.eventType != null
				&& !activityData.eventType.equals("0")) {
			if (activityData.eventType.equals("1")) {
				this.typeIndex = 1;
			} else if (activityData.eventType.equals("2")) {
				this.typeIndex = 2;
			} else if (activityData.eventType.equals("3")) {
				this.typeIndex = 3;
			} else if (activityData.eventType.equals("4")) {
				this.typeIndex = 4;
			} else if (activityData.eventType.equals("5")) {
				this.typeIndex = 5;
			} else {
				this.typeIndex = 0;
			}
		} else {
			this.typeIndex = 0;
		}

		this.typeText.setText(typeLabels[typeIndex]);
		this.memberText.setText(permissionLabels[permissionIndex]);
		if (activityData != null && activityData.eventName != null) {
			nameEdit.setText(activityData.eventName);
		}
		if (activityData != null && activityData.introduction != null) {
			contentEdit.setText(activityData.introduction);
		}
        // Both branches set the same text; only the hint chosen above differs between online and
        // on-site events.
        if (locationMode != null && locationMode.equals("online")) {
        	if(activityData != null && activityData.place != null) {
        		placeEdit.setText(activityData.place);
        	}
		} else {
			if(activityData != null && activityData.place != null) {
				placeEdit.setText(activityData.place);
			}
		}
        if (activityData != null && activityData.unit != null) {
        	unitEdit.setText(activityData.unit);
        }     
        // The full URL is kept and its last path segment is stored as photoId102. Example:
        // ".../a/b/x.jpg" gives "x.jpg".
        if (activityData != null && activityData.photo != null) {
			imageInfo.completePhotoIdOriginal = activityData.photo;
			String[] pathArray = imageInfo.completePhotoIdOriginal
					.split("/");
			String shortPath = pathArray[pathArray.length - 1];
			imageInfo.photoId102 = shortPath;
		}
		// Same split for the 160 image, whose full URL is also loaded into iconImage when it is
		// non-empty.
		if (activityData != null && activityData.photo160 != null) {
			imageInfo.completePhotoId160 = activityData.photo160;
			String[] pathArray = imageInfo.completePhotoId160
					.split("/");
			String shortPath = pathArray[pathArray.length - 1];
			imageInfo.photoId160 = shortPath;

			if (imageInfo.completePhotoId160 != null
					&& !imageInfo.completePhotoId160.equals("")) {
				((MyApplication) this.getApplication())
				.getSmallImageCache().displayImage(imageInfo.completePhotoId160,
						iconImage, R.drawable.haibao);
			}
		}
        typeIcon.setOnClickListener(new ActivitiesModifyTypeDialogListener(this));
        memberIcon.setOnClickListener(new ActivitiesModifyConditionDialogListener(this));
	}

}
