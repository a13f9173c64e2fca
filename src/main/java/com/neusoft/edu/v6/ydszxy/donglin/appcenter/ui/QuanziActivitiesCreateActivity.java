/*
 * Form for creating a circle activity with name, place, unit, content, start and end time, type,
 * participant scope and a poster image. showPhotoPopup leads to takePhoto or pickImageFromGallery.
 * Their results come back to onActivityResult as codes 1001 and 1002, are decoded at reduced size,
 * and go to saveAndUpload. That method writes a JPEG under imageDir and starts
 * QuanziActivitiesSaveTask. onUploadResult keeps the returned photo record and shows its
 * thumbnail. showDatePicker opens a wheel whose choice reaches onStartTimeSet or onEndTimeSet, and
 * those keep start no later than end. On a successful create, onCreateResult returns 100008 to the
 * list screen and closes.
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
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.QuanziActivitiesSaveTask;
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

/**
 * 新建活动页面
 */
public class QuanziActivitiesCreateActivity extends BaseActivity {

	/**
	 * This folder receives both the camera's output and the re-encoded copies, and it is created
	 * on demand before each pick or capture.
	 */
	private static final File imageDir = new File(Environment.getExternalStorageDirectory() + "/.digitalcampus/Camera");
	
	/**
	 * The calendars seed the wheel pickers, and the dates hold the accepted values compared in
	 * onStartTimeSet and onEndTimeSet.
	 */
	private Calendar startCalendar, endCalendar; // 开始时间、结束时间
	private Date startDate, endDate;
	EditText nameEdit, placeEdit, unitEdit, contentEdit; // 活动名称、地点、单位、内容
	// 开始时间结束时间
	TextView startTimeText, endTimeText, typeText, memberText;
	private ImageView iconImage, startIcon, endIcon, typeIcon, memberIcon;
	private Title titleBar;
           
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	private PopupWindow datePopup;
	
	String circleId;
	/**
	 * Holds only the last successful upload; a failed upload leaves the previous value in place.
	 */
	EventPhoto uploadResult;

	/**
	 * memberIndex indexes this array, and typeIndex indexes typeOptions below.
	 */
	String[] scopeOptions = new String[] {"校内外任何人都能参加", "仅校内人参加", "需要邀请才能参加"};
	int memberIndex;

	String[] typeOptions = new String[] {"演出", "讲座", "展览", "聚会", "公益", "其他"};
	int typeIndex;
	String createType; // 标识创建的活动的类型

	private PopupWindow photoPopup; // 选择照片的PopupWindow
	/**
	 * The camera app may cause this activity to be recreated, so photoFile is saved in
	 * onSaveInstanceState and restored in onCreate; without that, case 1001 could not find the
	 * captured image.
	 */
	private File photoFile; // 用于存储拍照照片的临时文件	
	private String photoPath; // 用户选取照片的本地路径
	String userType; // 获取用户类型

	// 当前用户信息
	UserInfo appConfig = new UserInfo();

	/**
	 * 选取本地相册中图片
	 */
	public final void pickImageFromGallery() {
        dismissPhotoPopup();
        try {
        	imageDir.mkdirs();
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*"); // 选择图片
            // Request code 1002 sends the chosen image to the gallery branch of onActivityResult.
            startActivityForResult(Intent.createChooser(intent, getString(R.string.app_name)), 1002);
        } catch (ActivityNotFoundException e) {
        	Toast toast = Toast.makeText(getApplicationContext(), "未发现可用相册应用", Toast.LENGTH_SHORT);
    		toast.show();
        }
    }
    
	/**
	 * 直接拍照
	 */
	public final void takePhoto() {
		dismissPhotoPopup();
        // 检测sd卡是否可用
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
        	Toast toast = Toast.makeText(getApplicationContext(), "SD卡不可用", Toast.LENGTH_SHORT);
    		toast.show();
            return;
        }
        try {
        	imageDir.mkdirs(); // 创建文件夹		        
	    	// The camera app writes into this file, and case 1001 reads it back from photoFile.
	    	photoFile = new File(imageDir, createImageName());
	    	File imagePath = photoFile;
	    	Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
	        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imagePath));
	        startActivityForResult(intent, 1001);
        } catch (ActivityNotFoundException e) {
	        Toast toast = Toast.makeText(getApplicationContext(), "未发现可用相机应用", Toast.LENGTH_SHORT);
    		toast.show();
        }
    }

	/**
	 * PopupWindow相关：回调相册或照相
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	@Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // A cancelled or failed pick decodes nothing and leaves photoPath and uploadResult
        // unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        
        ContentResolver resolver = getContentResolver();
        switch (requestCode) {
            case 1001: // 调用照相机获取
            	// A fresh timestamped name is generated, so the re-encoded copy goes to a new file
            	// beside the camera original unless both names fall in the same second.
            	photoPath = imageDir + "/" + createImageName(); // 图片的本地路径
            	Log.e("zhm", photoPath);
                try {
                	InputStream in2 = new FileInputStream(photoFile);
                	BitmapFactory.Options opts = new BitmapFactory.Options(); 
					opts.inJustDecodeBounds = false; 
					// Decoding with a sample size of 3 yields a smaller bitmap than the full
					// image, which limits memory use and upload size.
					opts.inSampleSize = 3; 
					Bitmap photo = BitmapFactory.decodeStream(in2, null, opts);
                	saveAndUpload(photo, photoPath);  
					in2.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;

            case 1002: // 调用相册获取
            	// The gallery returns a content URI, and the ContentResolver opens it as a stream.
            	Uri originalUri = data.getData(); 
		        try {
		        	BitmapFactory.Options opts = new BitmapFactory.Options(); 
					opts.inJustDecodeBounds = false; 
					opts.inSampleSize = 3; 
		            InputStream in = resolver.openInputStream(originalUri); // 得到图片输入流
		            Bitmap origin = BitmapFactory.decodeStream(in, null, opts); 
		            // photoPath is assigned before saveAndUpload because that method tests the
		            // field, not its path argument.
		            photoPath = imageDir + "/" + createImageName(); // 图片的本地路径
		            saveAndUpload(origin, photoPath);
		        } catch (FileNotFoundException e) {
		            e.printStackTrace();
		        }	          
                break;

            default:
                break;
        }
    }

	/**
	 * 获取图片文件名
	 * @return
	 */
	private static String createImageName() {
		Date curDate = new Date(System.currentTimeMillis());
        // The quoted IMG is literal text; the time goes down to seconds, so two calls within the
        // same second produce the same name.
        SimpleDateFormat format = new SimpleDateFormat("'IMG'_yyyy-MM-dd_HH_mm_ss");
        String fileName = format.format(curDate);
        String imgName = fileName + ".jpg";
        return imgName;
    }

    /**
     * 将图片文件保存到本地SD卡并上传
     * @param bitmap
     * @param path
     */
    private void saveAndUpload(Bitmap bitmap, String path){
    	File file = new File(path);
    	try {
    		FileOutputStream fos = new FileOutputStream(file);
    		// Re-encodes the bitmap as JPEG at quality 90 into the given path; an exception is
    		// only printed and the upload below still runs.
    		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
		} catch (Exception e) {
			e.printStackTrace();
		}
				
		// 上传照片
		if (photoPath != null && !photoPath.equals("")) {		
			if (isNetworkAvailable(this.getApplicationContext())) {
				String tag2 = "unit";
				// The tag is "unit" unless userType is "2", matching the
				// groupActivity/unitActivity choice made on the list screen.
				if (userType != null && userType.equals("2")) {
					tag2 = "group";
				}
				// 上传图片
				new QuanziActivitiesSaveTask().execute(QuanziActivitiesCreateActivity.this, photoPath, appConfig.uuid, appConfig.userId, "", tag2);
				showProgressDialog();
			} else {
				showNetworkErrorDialog();
			}			
		}

    }

    /**
	 * 照片上传回调
	 */
	public final void onUploadResult(boolean success, EventPhoto uploadResult) {
		
		closeProgressDialog();	
		// Success requires the exact server text "上传成功。", including the full-width full stop; any
		// other text counts as failure.
		if (!success || uploadResult == null || uploadResult.result == null || !uploadResult.result.equals("上传成功。")) {
			Toast.makeText(getApplicationContext(),"照片上传失败，请稍后再试！", Toast.LENGTH_SHORT).show();
		} else {
			this.uploadResult = uploadResult;
			String urlSmall = uploadResult.completePhotoId160;
			// Only the 160 thumbnail URL is shown; if it is empty the image view keeps whatever it
			// showed before.
			if (urlSmall != null && !urlSmall.equals("")) {
				((MyApplication) getApplication()).getSmallImageCache().loadImage(urlSmall, iconImage, R.drawable.haibao);
			}
			Toast.makeText(getApplicationContext(),"照片上传成功", Toast.LENGTH_SHORT).show();
		}

	}
	
	/**
	 * 活动创建回调
	 */
    public final void onCreateResult(boolean success, boolean result) {
		
		closeProgressDialog();
		if (success && result) {
			// 100008 is the code QuanziActivitiesListActivity checks to reload its list from page
			// 1.
			setResult(100008);			
			finish();
		} else {
			Toast.makeText(getApplicationContext(),"创建活动失败，请稍后再试！", Toast.LENGTH_SHORT).show();
		}

	}

	/**
     * 显示PopupWindow
     */
	public final void showPhotoPopup() {
        ChoosePicView choosePic = new ChoosePicView(QuanziActivitiesCreateActivity.this);
        choosePic.setFocusable(true);
        choosePic.setFocusableInTouchMode(true);
        choosePic.setOnKeyListener(new CreateActivityBackKeyListener(this));
        photoPopup = new PopupWindow(choosePic, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, true);
        photoPopup.setFocusable(true); 
        photoPopup.setBackgroundDrawable(new BitmapDrawable());  
        photoPopup.setOutsideTouchable(true);
      
        photoPopup.getContentView().setOnTouchListener(new CreateActivityTouchListener2(this));
 		try{
 			// The popup is centered over the first child of the content root; any exception from
 			// showing it is only logged.
 			photoPopup.showAtLocation(((ViewGroup)QuanziActivitiesCreateActivity.this.findViewById(android.R.id.content)).getChildAt(0), Gravity.CENTER, 0, 0);
 		}catch(Exception e){
 			Log.e("", e.getMessage());
 		}	
    }
 
   /**
    * 关闭PopupWindow
    */
    public final void dismissPhotoPopup() {
    	if (photoPopup != null && photoPopup.isShowing()) {
    		photoPopup.dismiss();
    	}
    }
	
	/**
	 * 开始时间设置回调
	 * @param dateCalendar 开始时间
	 */
	public final void onStartTimeSet(final Calendar dateCalendar) {
		// A start time equal to the end time is accepted; a later one is rejected with a toast.
		if (dateCalendar.getTime().getTime() <= endDate.getTime()) {
			startDate = dateCalendar.getTime();
			startTimeText.setText(dateFormat.format(startDate));
		} else {
			Toast.makeText(QuanziActivitiesCreateActivity.this,"起始时间不能大于结束时间！", Toast.LENGTH_SHORT).show();
		}
		// The calendar is reset to startDate in both branches, so after a rejected choice the
		// wheel reopens at the last accepted start.
		startCalendar.setTimeInMillis(startDate.getTime());
		dismissDatePopup();
	}

	/**
	 *  结束时间设置回调
	 * @param dateCalendar 修改后的时间
	 */
	public final void onEndTimeSet(final Calendar dateCalendar) {
		// An end time equal to the start time is accepted; an earlier one is rejected and endDate
		// keeps its value.
		if (dateCalendar.getTime().getTime() >= startDate.getTime()) {
			endDate = dateCalendar.getTime();
			endTimeText.setText(dateFormat.format(endDate));
		} else	{
			Toast.makeText(QuanziActivitiesCreateActivity.this,"结束时间不能小于起始时间！", Toast.LENGTH_SHORT).show();
		}
		endCalendar.setTimeInMillis(endDate.getTime());
		dismissDatePopup();
	}

	/**
	 * 显示时间选择popup
	 */
	public final void showDatePicker(boolean isStartTime) {
		DateTimeWheelView datePicker;
		// Each wheel is seeded with its own calendar, and the boolean tells it which callback to
		// use.
		if (isStartTime) {
			datePicker = new DateTimeWheelView(QuanziActivitiesCreateActivity.this, startCalendar, isStartTime);
		} else {
			datePicker = new DateTimeWheelView(QuanziActivitiesCreateActivity.this, endCalendar, isStartTime);
		}	
		datePicker.setFocusable(true);
		datePicker.setFocusableInTouchMode(true);
		datePicker.setOnKeyListener(new ActivityCreateBackKeyListener(this));
		datePopup = new PopupWindow(datePicker, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, true);
		datePopup.getContentView().setOnClickListener(
				new ActivityViewClickListener(this, datePicker));
		datePopup.setFocusable(true);
		datePopup.showAtLocation(((ViewGroup) QuanziActivitiesCreateActivity.this.findViewById(android.R.id.content)).getChildAt(0), Gravity.CENTER, 0, 0);
	}

	/**
	 * 关闭DatePopup
	 */
	public final void dismissDatePopup() {
		if (datePopup != null && datePopup.isShowing()) {
			datePopup.dismiss();
		}
	}
    
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// This stores photoFile under "photo_file", the key that onCreate reads back.
		saveFile(outState, "photo_file", photoFile);
	}

	/**
     * 生命周期
     */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// photoFile is restored first so that a capture finishing after recreation still reaches
		// its file in case 1001.
		photoFile = savedFile(savedInstanceState, "photo_file");
		setContentView(R.layout.activities_create);
		// 获取传递的参数
		Intent intent = getIntent();
		createType = intent.getStringExtra("create_type");
		circleId = intent.getStringExtra("circle_id");
		userType = intent.getStringExtra("get_user_type");
		// 当前用户信息
		appConfig = ((MyApplication) getApplication()).loadCurrentUser();

		// 初始化
		titleBar = (Title) findViewById(R.id.title_layout);
		titleBar.setVisibility(View.VISIBLE);
		titleBar.setTitleText("创建活动");
		titleBar.setBackVisibility(View.VISIBLE);
		titleBar.setBackClickListener(new ActivityCreateBackClickListener(this));
		titleBar.setHomeVisibility(View.VISIBLE);
		titleBar.setHomeText("创建");
		titleBar.setHomeIcon(R.drawable.plus);
		// The submit listener is attached to the title bar view itself, not through
		// setHomeClickListener.
		titleBar.setOnClickListener(new CreateActivitySubmitListener(this));

		nameEdit = (EditText) findViewById(R.id.edit_activity_name);
		placeEdit = (EditText) findViewById(R.id.edit_activity_place);
		unitEdit = (EditText) findViewById(R.id.edit_activity_unit);
		contentEdit = (EditText) findViewById(R.id.edit_activity_content_info);

		startTimeText = (TextView) findViewById(R.id.start_time_content);		
		endTimeText = (TextView) findViewById(R.id.end_time_content);

		typeText = (TextView) findViewById(R.id.activity_type_content);
		memberText = (TextView) findViewById(R.id.activity_member_content);

		iconImage = (ImageView) findViewById(R.id.activities_icon_img);

		startIcon = (ImageView) findViewById(R.id.img_start_time);
		endIcon = (ImageView) findViewById(R.id.img_end_time);
		
		typeIcon = (ImageView) findViewById(R.id.login_input_bg_2);
		memberIcon = (ImageView) findViewById(R.id.login_input_bg_4);
		
		// 设置日程开始时间
		startCalendar = Calendar.getInstance();
		startDate = startCalendar.getTime();
		startTimeText.setText(dateFormat.format(startDate));
		
		endCalendar = Calendar.getInstance();
		// 864000000 ms is ten days, so the default end lies ten days after the start and satisfies
		// the start-before-end rule from the outset.
		endCalendar.setTimeInMillis(startDate.getTime() + 864000000L);
		endDate = endCalendar.getTime();
		endTimeText.setText(dateFormat.format(endDate));
		
		// The "online" create type turns the place field into a prompt for a web address.
		if (createType != null && createType.equals("online")) {
			placeEdit.setHint("请输入活动网址");
		} else {
			placeEdit.setHint("请输入活动地点");
		}
		
		startIcon.setOnClickListener(new CreateActivityEnableListener(this));
		endIcon.setOnClickListener(new CreateActivityDisableListener(this));
		iconImage.setOnClickListener(new CreateActivityRefreshListener(this));

		// Index 0 shows the first option of each array, "演出" and "校内外任何人都能参加".
		typeIndex = 0;
		memberIndex = 0;

		typeText.setText(typeOptions[typeIndex]);
		memberText.setText(scopeOptions[memberIndex]);

		typeIcon.setOnClickListener(new CreateActivityTypePickerListener(this));

		memberIcon.setOnClickListener(new CreateActivityConditionPickerListener(this));

	}

}// end of QuanziActivitiesCreateActivity
