/*
 * Builds the reply screen for one question and manages the photos attached to it. A photo comes
 * from the camera (request 1001, written to cameraFile) or from a picker (request 1002).
 * onActivityResult decodes it subsampled, and saveAndUpload re-saves it as a JPEG under uploadPath
 * and starts QuanziAnswerLoadTask. onPicUploaded appends each accepted UploadResult and redraws
 * the grid from the collected paths. cameraFile must survive recreation between launching the
 * camera and its result, so it passes through the saved-state bundle. onAnswerSubmitted closes the
 * screen with result 1000001 on success.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter.PhotoGridAdapter;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.QuanziAnswerLoadTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.ChoosePicView;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.MyGridView;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;
import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.qa.UploadResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 回复你问我答
 */
 public class QuanziQandAAnswerActivity extends BaseActivity {
	 /**
	  * Shared folder for camera captures and for re-saved upload copies. mkdirs is called on it
	  * before each camera or album request.
	  */
	 private static final File PHOTO_DIR = new File(
				Environment.getExternalStorageDirectory()
						+ "/.digitalcampus/Camera");
	 /**
	  * Pixel width of one photo cell, set in onCreate from the screen width. The grid's width is
	  * this value times the photo count.
	  */
	 int itemWidth;
	 String circleId;
	 String resourceId;
	EditText contentEdit;
	private Title titleView; 
	/**网格视图*/
	private MyGridView picGridView;
	/**照片的网格适配器*/
	private PhotoGridAdapter photoAdapter;
	private RadioGroup syncGroup;// 推送控件
	RadioButton noSyncButton;// 推送控件1
	RadioButton yesSyncButton;// 推送控件2
	/**选择图片弹框 */
	private PopupWindow popupWindow;
	/** * 拍照的照片存储位置 */
	private File cameraFile;
	/** * 上传的图片路径 */
	private String uploadPath;
	/**当前用户信息*/
	UserInfo userInfo = new UserInfo();
	int spacing = 10;// 网格间距
	/**
	 * Stays 0 while the no-sync button is checked, as onCreate sets it.
	 */
	int syncState = 0;// 判断是否推送
	/**所有上传的照片应答对象*/
	List uploadResults = new ArrayList();
	/**所有上传的照片路径集合*/
	List imagePaths = new ArrayList();


	/**
	 * 保存图片并上传
	 * @param bitmap   图片
	 * @param path    图片保存路径
	 */
	private void saveAndUpload(Bitmap bitmap, String path) {
		 // path is where the JPEG is written, while the task below reads the uploadPath field.
		 // Both callers pass uploadPath, so the two stay the same.
		 File file = new File(path);
		try {
			FileOutputStream fout = new FileOutputStream(file);
			//获得图片后，设置图片的清晰度
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fout);
		} catch (Exception e) {
			e.printStackTrace();
		}
		//如果图片的路径不为空则去  上传加载图片任务
		if (uploadPath != null && !uploadPath.equals("")) {
			//如果网络正常
			if(isNetworkAvailable(getApplicationContext())){
				// The activity itself is handed to the task, and onPicUploaded closes the progress
				// dialog opened next. With no network the compressed file is still saved but
				// nothing is uploaded.
				new QuanziAnswerLoadTask().execute(//上传加载图片
					this, uploadPath, userInfo.uuid, userInfo.userId, "");
			    showProgressDialog();
			}else{
				showNetworkErrorDialog();
			}
			
		}
	}
	
	/**
	 * 创建图片名称，用来在保存图片时的文件命名，当前时间+jpg
	 */
	private static String createImageName() {
		// The name is IMG_ followed by the date and time to the second, plus .jpg. IMG is quoted
		// so SimpleDateFormat prints it literally, and two calls in the same second return the
		// same name.
		Date date = new Date(System.currentTimeMillis());
		String str = "'IMG'_yyyy-MM-dd_HH_mm_ss";
		SimpleDateFormat sdf = new SimpleDateFormat(str);
		String filename = sdf.format(date) + ".jpg";
		return filename;
	}

	/**
	 * 显示选择拍照或者选择图片的浮动弹框
	 */
	public final void showChoosePicPopup() {
		View mPopupWindowView = new ChoosePicView(//选择图片控件
				this);
		mPopupWindowView.setFocusable(true);
		mPopupWindowView.setFocusableInTouchMode(true);
		// Key events while the popup is up go to AnswerKeyListener, which is why the content view
		// is made focusable in touch mode.
		mPopupWindowView.setOnKeyListener(new AnswerKeyListener(//事件监听器
				this));
		
		popupWindow = new PopupWindow(mPopupWindowView, -1, -1, true);//创建弹框
		popupWindow.setFocusable(true);//可获得焦点
		popupWindow.setBackgroundDrawable(new BitmapDrawable());//背景透明
		popupWindow.setOutsideTouchable(true); //外部可点击
		popupWindow.getContentView().setOnTouchListener(new AnswerTouchListener(//设置弹框监听器
				this));
		// 如果组件没有附着在窗口或者活动上，会抛出异常
		try {
			// Anchored on the first child of the content frame with zero offsets.
			popupWindow.showAtLocation(((ViewGroup) findViewById(android.R.id.content))
					.getChildAt(0), 17, 0, 0);
		} catch (Exception e) {
			Log.e("", e.getMessage());
		}
	}
	
	/**
	 * 照片上传结果
	 * @param isUploadSuccess    是否上传成功
	 * @param statuResult   上传结果
	 */
	public final void onPicUploaded(boolean isUploadSuccess, UploadResult statuResult) {
		closeProgressDialog();//关闭进度条
		// Only the exact server text 上传成功。 counts as success. A true flag with any other text
		// still shows the failure toast.
		if (isUploadSuccess && statuResult != null && statuResult.result != null && statuResult.result.equals("上传成功。")) {
			
			// The list is recreated when null so the append always has a target.
			if (uploadResults != null) {
				uploadResults.add(statuResult);
			} else {
				uploadResults = new ArrayList();
				uploadResults.add(statuResult);
			}
			
			// imagePaths is rebuilt from every stored result, so the adapter gets all photos in
			// upload order, not just the newest one.
			imagePaths =new ArrayList();
			for (int i = 0; i < uploadResults.size(); i++) {
				imagePaths.add(((UploadResult) uploadResults.get(i)).imagePath);//路径传入
			}
			
			photoAdapter.setItems(imagePaths);//更新适配器的图片路径
			int size = photoAdapter.getCount();//获得存储的图片数量
			// The grid grows by one cell per photo. With itemWidth 262 and three photos it is 786
			// px wide between 20 px margins.
			LinearLayout.LayoutParams mygallery_image = new LinearLayout.LayoutParams(//线性布局
					size * itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
			mygallery_image.leftMargin = 20;//离左边界距离
			mygallery_image.rightMargin = 20;//离右边界距离
			picGridView.setLayoutParams(mygallery_image);//设置线性控件的参数
			
			Toast.makeText(getApplicationContext(), "照片上传成功", 0).show();
		} else
			Toast.makeText(getApplicationContext(), "照片上传失败，请稍后再试！", 0)
					.show();
	}

	/** * 回复框提交反馈 */
	public final void onAnswerSubmitted(boolean isSubmitted, boolean isSuccess) {
		closeProgressDialog();
		if (isSubmitted && isSuccess) {
			// 1000001 is the code the list and detail screens check in onActivityResult before
			// reloading.
			setResult(1000001);
			Toast.makeText(this, "回复你问我答成功！", 0).show();
			QuanziQandAAnswerActivity.this.finish();
		} else
			Toast.makeText(getApplicationContext(), "回复你问我答失败，请稍后再试！", 0).show();
	}
	
	public final void dismissPopup(){
		// Does nothing when no popup was created yet or it is already hidden.
		if (popupWindow != null && popupWindow.isShowing())
			popupWindow.dismiss();
	}
	
	/**
	 * 设置弹框消失的点击事件 选择相册
	 */
	public final void pickFromAlbum(){
		// The folder is created here as well, although a picked image is only written into it
		// later, in onActivityResult.
		dismissPopup();
		try {
			//创建图片存储目录
			PHOTO_DIR.mkdirs();
			Intent intent = new Intent("android.intent.action.GET_CONTENT");
			intent.setType("image/*");//筛选图片类型文件
			//打开图片选择器,请求码为1002
			startActivityForResult(
					Intent.createChooser(intent, getString(R.string.app_name)),
					1002);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(getApplicationContext(), "未发现可用相册应用", 0).show();
		}
	}
	
	/**
	 * 设置弹框消失的点击事件 选择相机
	 */
	public final void takePhoto(){
			dismissPopup();
			// mounted is the state string for usable external storage. Without it the capture
			// could not be written to PHOTO_DIR.
			if ("mounted".equals(Environment.getExternalStorageState())) {
				try {
					PHOTO_DIR.mkdirs();
					// Kept in a field because the camera result arrives later in onActivityResult,
					// which reads the full capture from this file.
					cameraFile = new File(PHOTO_DIR, createImageName());
					File file = cameraFile;
					Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
					// The output extra asks the camera app to write the full-size image to this
					// file instead of returning a thumbnail.
					intent.putExtra("output", Uri.fromFile(file));
					startActivityForResult(intent, 1001);   
				} catch (ActivityNotFoundException e) {
					Toast
							.makeText(getApplicationContext(), "未发现可用相机应用", 0)
							.show();
				}
			} else {
				Toast.makeText(getApplicationContext(), "SD卡不可用", 0).show();
			}
		}
		
	@Override
	/**
	 * 当拍照或者选择图片完成后，返回的图片
	 * @param requestCode  请求码
	 * @param resultCode  结果码
	 * @param data   传递的数据
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled requests are ignored, so no file is read and nothing is uploaded.
		if (resultCode == RESULT_OK) {
			ContentResolver contentResolver = getContentResolver();
			switch (requestCode) {
			case 1001://拍照上传
				// A fresh name is taken here, so the upload copy is normally a separate file
				// beside the raw capture held in cameraFile.
				uploadPath = PHOTO_DIR + "/" + createImageName();
				Log.e("zhm", uploadPath);
				try {
					InputStream inputStream = new FileInputStream(this.cameraFile);
					BitmapFactory.Options options = new BitmapFactory.Options();//二进制格式的图片数据
					//是否根据图片大小的不同实时控制图片的大小,是位图的采样
					options.inJustDecodeBounds = false;
					// inSampleSize 3 asks the decoder to keep roughly one pixel in three per side.
					// A 3000 px wide capture therefore decodes to about 1000 px or less, which
					// cuts memory use and upload size.
					options.inSampleSize = 3;
					Bitmap bitmap  = BitmapFactory.decodeStream(inputStream,null, options);//路径、流的位图解码
					saveAndUpload(bitmap, uploadPath);//保存并上传图片
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				break;
			case 1002://从相册中选取
				// data carries the content Uri of the chosen image. It is read through the
				// ContentResolver rather than as a file path.
				Uri photo_path  = data.getData();//获得返回的数据路径
				try {
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = false;
					options.inSampleSize = 3;
					// The picked stream is decoded with the same subsampling as a camera capture.
					Bitmap bitmap  = BitmapFactory.decodeStream(contentResolver.openInputStream(photo_path),null, options);
					uploadPath = PHOTO_DIR + "/" + createImageName();
					saveAndUpload(bitmap, uploadPath);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				break;
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved under camera_file and read back by the same key at the top of onCreate. This lets
		// a capture finish even if the activity was recreated while the camera was open.
		saveFile(outState, "camera_file", cameraFile);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cameraFile = savedFile(savedInstanceState, "camera_file");
		setContentView(R.layout.qanda_answer);
		userInfo = ((MyApplication) getApplication()).loadCurrentUser();//获得当前账号
		circleId = getIntent().getStringExtra("circle_id");//获得圈子ID
		resourceId = getIntent().getStringExtra("resource_id");
		titleView = (Title) findViewById(R.id.title_layout);//活动标题
		titleView.setVisibility(View.VISIBLE);//可见
		titleView.setTitleText("回复你问我答");//标题内容
		titleView.setBackVisibility(View.VISIBLE);//是否显示返回键
		titleView.setBackClickListener(new QandAAnswerBackClickListener(//设置返回键监听
				this));
		titleView.setHomeVisibility(View.VISIBLE);//设置默认图标是否现实
		titleView.setHomeText("回复");//设置默认图标的文字
		titleView.setHomeIcon(R.drawable.plus);//添加默认图标
		titleView.setOnClickListener(new AnswerSubmitClickListener(//添加监听
				this));
		contentEdit = (EditText) findViewById(R.id.edit_qanda_content);
		picGridView = (MyGridView) findViewById(R.id.pic_gridview);
		findViewById(R.id.login_input_bg_6).setOnClickListener(
				new AnswerActivityClickListener(this));
		//获得屏幕的宽度
		DisplayMetrics dm = new DisplayMetrics();//屏幕信息
		getWindowManager().getDefaultDisplay().getMetrics(dm);//获得屏幕宽高
		int mScrrenWidth = dm.widthPixels;//获得宽度
		// Splits the screen into four after taking 30 px off. A 1080 px screen gives (1080 - 30) /
		// 4 = 262 px, because integer division drops the half.
		itemWidth = (mScrrenWidth - 30) / 4;//计算每张照片的宽度
		
		photoAdapter = new PhotoGridAdapter(this,imagePaths);
		int size = photoAdapter.getCount();//获得图片存储数目
		// The grid starts as wide as the current photo count times itemWidth. onPicUploaded
		// resizes it the same way.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				size * itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);//宽度依据itemWidth和size的值，高度自适应
		params.leftMargin = 20;
		params.rightMargin = 20;
		picGridView.setLayoutParams(params);//设置照片的参数
		picGridView.setColumnWidth(itemWidth);//设置列宽
		picGridView.setHorizontalSpacing(spacing);// 设置水平间距
		picGridView.setVerticalSpacing(spacing);// 设置纵向的间距
		picGridView.setStretchMode(GridView.NO_STRETCH);//列宽由固定值指定
		// Three fixed-width columns with NO_STRETCH keep every cell at exactly itemWidth.
		picGridView.setNumColumns(3);//设置列的数量为3
		picGridView.setAdapter(photoAdapter);
		
		//创建一个透明的背景
		picGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));//设置选中项的颜色,构造方法的参数(color)
		picGridView.setOnItemClickListener(new AnswerImageItemClickListener(this));
		Resources res = getResources();
		ColorStateList cs1 = res.getColorStateList(R.color.white);//设置字体的颜色
		ColorStateList cs2 = res.getColorStateList(R.color.bottom_menu_hover);//设置字体的颜色
		syncGroup = (RadioGroup) this.findViewById(R.id.sycronizgroup);
		noSyncButton = (RadioButton) this.findViewById(R.id.no_sycroniz);
		yesSyncButton = (RadioButton) this.findViewById(R.id.yes_sycroniz);
		// The no-sync option starts checked, with the pressed background and white text, and the
		// other option gets the normal background and hover color. The listener receives both
		// color lists so it can swap them.
		noSyncButton.setChecked(true);
		syncState = 0;
		noSyncButton.setBackgroundResource(R.drawable.tag_three_first_p);
		yesSyncButton.setBackgroundResource(R.drawable.tag_three_third_n);
		noSyncButton.setTextColor(cs1);//设置第一个设置字体的颜色
		yesSyncButton.setTextColor(cs2);
		syncGroup.setOnCheckedChangeListener(new AnswerTagCheckedListener(this, cs1, cs2));
	}
}
