/*
 * Builds a question form where photos are attached one at a time. Each photo taken with the camera
 * or picked from the gallery is downsampled, saved as a JPEG under cameraDir and uploaded at once,
 * and each successful upload is added to a grid of thumbnails. showPopup presents the photo
 * choices, and takePhoto and pickImage start the outside activities with request codes 1001 and
 * 1002. onActivityResult decodes the returned image and hands it to savePhoto, which starts
 * QandACreateTask, and onUploadResult updates the picture lists and the grid width. photoFile is
 * shared between takePhoto and onActivityResult and is kept across recreation through the saved
 * state.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.app.Activity;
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
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.edu.qa.UploadResult;
import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter.PhotoGridAdapter;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.QandACreateLoader;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.QandACreateTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.ChoosePicView;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.MyGridView;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;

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

public class QandACreateActivity extends BaseActivity{
	/** 相机单独文件夹 */  
    private static final File cameraDir = new File(Environment.getExternalStorageDirectory()+"/.digitalcampus/Camera");  
    EditText nameEdit;
    EditText contentEdit;
    UserInfo user = new UserInfo();
    private MyGridView picGrid;
	private PhotoGridAdapter picAdapter;
	private Title title;
    private ImageView imageView;
    TextView unitNameInfo;
    private RadioGroup showNameGroup;
    RadioButton noShowName;
    RadioButton yesShowName;
    private PopupWindow popup;
    int spacing = 10;
    int columnWidth;
    int showNameMode = 0;
	int selectedIndex = -1;
	/**
	 * Holds every UploadResult accepted so far; pictureUrls is rebuilt from it after each upload
	 * and feeds the grid adapter.
	 */
	List pictures = new ArrayList<UploadResult>();
	List pictureUrls = new ArrayList<String>();
	/** 文件路径 */
    private String photoPath;
    List choices;
    String[] choiceLabels;
    /**
     * Camera output file chosen in takePhoto; onActivityResult reads it for request 1001, so it
     * must survive until the camera returns.
     */
    private File photoFile;
	
    /**
     * The parameter is where the bitmap is written, but the upload uses the photoPath field; both
     * callers in this class set the field to that same path first, so the file just written is the
     * one sent.
     */
    private void savePhoto(Bitmap bm,String photoPath) {
	   // 保存照片到自定义目录
		File dirFile = new File(photoPath);
		try {
			FileOutputStream fos = new FileOutputStream(dirFile);
			// JPEG at quality 90; an exception while opening or writing the file is only printed,
			// and the upload below is still attempted.
			bm.compress(Bitmap.CompressFormat.JPEG, 90, fos);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A null or empty path skips the upload; with no network the error dialog is shown instead
		// of the progress dialog.
		if (null!=this.photoPath&&!this.photoPath.equals("")) {
			if (isNetworkAvailable(getApplicationContext())) {
				new QandACreateTask().execute(QandACreateActivity.this,this.photoPath,
						user.uuid, user.userId,"");
				showProgressDialog();
			} else {
				showNetworkErrorDialog();
			}
		}
   }
    /**
	 * 根据当前时间生成图片名称
	 */
	private static String createImageFileName() {
		// Names take the form IMG_ followed by the date and the time to the second, plus .jpg,
		// formatted in the default locale; two calls within the same second give the same name.
		Long tsLong = System.currentTimeMillis();
	    Date date = new Date(tsLong);
		SimpleDateFormat imageFileNameFormater = new SimpleDateFormat("'IMG'_yyyy-MM-dd_HH_mm_ss");
		return imageFileNameFormater.format(date) + ".jpg";
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    // Cancelled or failed picks and captures are ignored, so photoFile and the grid stay as
	    // they were.
	    if (resultCode!= Activity.RESULT_OK) {
	    	return;
	    }
	    ContentResolver resolver = getContentResolver();		    
	    switch(requestCode) {
	    //调用系统相册
	    case 1002: {
	    	// For a gallery pick the image arrives through the returned URI and is copied into
	    	// cameraDir under a new timestamped name.
	    	Uri originalUri = data.getData();
	    	try {
	    	     // 使用ContentProvider通过URI获取原始图片
	    	     BitmapFactory.Options opts = new BitmapFactory.Options();
				  opts.inJustDecodeBounds = false;
				  // Decoding with subsampling rather than at full size keeps the bitmap smaller in
				  // memory before it is re-encoded.
				  opts.inSampleSize = 3;
				Bitmap photo = BitmapFactory.decodeStream(resolver.openInputStream(originalUri), null, opts);
				this.photoPath = cameraDir+"/"+createImageFileName();
				savePhoto(photo,photoPath);
	    	} catch (FileNotFoundException e) {
	    	     e.printStackTrace();
	    	}
	    	break;
	     }
	     //调用系统照相机
	     case 1001: {
	    	 // The camera wrote to photoFile through EXTRA_OUTPUT, so the returned intent is not
	    	 // read here; the downsampled copy is saved under a fresh name beside the camera's
	    	 // file.
	    	 photoPath=cameraDir+"/"+createImageFileName();
	    	 Log.e("zhm", photoPath);
	    	 // 根据原始图片创建缩略图
			 InputStream is;
			try {
				is = new FileInputStream(photoFile);
				BitmapFactory.Options opts = new BitmapFactory.Options();
				 opts.inJustDecodeBounds = false;
				 opts.inSampleSize = 3;
				 Bitmap bitmap = BitmapFactory.decodeStream(is, null, opts);
				 savePhoto(bitmap,photoPath);
				 is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
	    	 break;
	     }
		}
	}
	
	
		 
	public final void showPopup() {
		View layout = new ChoosePicView(this);
		layout.setFocusable(true);
		layout.setFocusableInTouchMode(true);
		layout.setOnKeyListener(new QandACreateBackKeyListener(this));
		// Full-screen and focusable, so key events reach the content's key listener while the
		// popup is open.
		popup = new PopupWindow(layout, ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT, true);		
		popup.setFocusable(true);
		popup.setBackgroundDrawable(new BitmapDrawable());
		popup.setOutsideTouchable(true);
		popup.getContentView().setOnTouchListener(new QandACreateTouchListener(this));
		try {
			// Anchored to the first child of the content frame; if showing fails, the exception is
			// only logged.
			popup.showAtLocation(((ViewGroup) findViewById(android.R.id.content))
					.getChildAt(0), Gravity.CENTER, 0, 0);
		} catch (Exception ex) {
			Log.e("", ex.getMessage());
		}		
	}
	public final void takePhoto() {
		dismissPopup();
		// 判断SD卡是否可用   
        if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){     
		   try {
			    cameraDir.mkdirs();
				// photoFile is assigned before the camera starts, so onSaveInstanceState can keep
				// it if the activity is destroyed while the camera is open.
				photoFile = new File(cameraDir,createImageFileName());
				File outputFile = photoFile;
				Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outputFile));
				startActivityForResult(captureIntent, 1001);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(getApplicationContext(), "未发现可用相机应用", Toast.LENGTH_SHORT).show();
			}
        } else {  
            Toast.makeText(getApplicationContext(), "SD卡不可用", Toast.LENGTH_SHORT).show();
        }
	}
	
	public final void pickImage() {
		dismissPopup();
		try {
		    // The directory is created here too, because onActivityResult saves the picked image
		    // into it.
		    cameraDir.mkdirs();
			Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
			pickIntent.setType("image/*");
			startActivityForResult(Intent.createChooser(pickIntent, getString(R.string.app_name)),
					1002);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(getApplicationContext(), "未发现可用相册应用", Toast.LENGTH_SHORT).show();
		}

	}
	
	public final void dismissPopup() {
		 if (popup != null && popup.isShowing()) {
		     popup.dismiss();
		 }
	}
	public final void dismissLoading() {
		closeProgressDialog();
	}
	public final void onUploadResult(boolean succeed, UploadResult result) {
		closeProgressDialog();
		// Only an exact match of the server's result text counts as success; any other text, a
		// null result or a failed request leaves both lists unchanged.
		if (succeed && result != null && result.result != null
				&& result.result.equals("上传成功。")) {
			if (pictures != null) {
				pictures.add(result);
			} else {
				pictures = new ArrayList<UploadResult>();
				pictures.add(result);
			}
			// pictureUrls is rebuilt from all pictures on each success, so its order follows
			// upload order.
			pictureUrls = new ArrayList<String>();
			for (int j = 0; j < pictures.size(); j++) {
				pictureUrls.add(((UploadResult) pictures.get(j)).photoId160);
			}
			picAdapter.setItems(pictureUrls);
			int with = picAdapter.getCount();
			// The grid is sized to count times columnWidth; for example, 3 photos at a columnWidth
			// of 172 give 516 pixels, plus the 20-pixel margins on each side.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(with
					* columnWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.leftMargin = 20;
			params.rightMargin = 20;
			picGrid.setLayoutParams(params);
			Toast.makeText(getApplicationContext(), "照片上传成功",
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(getApplicationContext(),
					"照片上传失败，请稍后再试！", 
					Toast.LENGTH_SHORT).show();
		}
		
	}
	
	public final void onCreateResult(boolean succeed, boolean result) {
		closeProgressDialog();
		if (succeed && result){
			// Result code 1000001 goes to the caller; on any failure the form stays open.
			setResult(1000001);
			Toast.makeText(this, "创建你问我答成功！", Toast.LENGTH_SHORT).show();
			finish();
		} else {
			Toast.makeText(getApplicationContext(),
					"创建你问我答失败，请稍后再试！", 
					Toast.LENGTH_SHORT).show();
		} 
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps photoFile under the key photo_file so onCreate can restore it, letting request
		// 1001 find the camera's file after the activity was recreated.
		saveFile(outState, "photo_file", photoFile);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		photoFile = savedFile(savedInstanceState, "photo_file");
		setContentView(R.layout.qanda_create);
		user = ((MyApplication) getApplication()).loadCurrentUser();
		title = (Title) findViewById(R.id.title_layout);
		title.setVisibility(View.VISIBLE);
		title.setTitleText("创建你问我答");
		title.setBackVisibility(View.VISIBLE);
		title.setBackClickListener(new QandABackListener(this));
		title.setHomeVisibility(View.VISIBLE);
		title.setHomeText("创建");
		title.setHomeIcon(R.drawable.plus);
		// The submit listener is set on the whole title view rather than through
		// setHomeClickListener.
		title.setOnClickListener(new QandASubmitListener(this));
		nameEdit = (EditText) findViewById(R.id.edit_qanda_name);
		contentEdit = (EditText)findViewById(R.id.edit_qanda_content);
		picGrid = (MyGridView) findViewById(R.id.pic_gridview);
		findViewById(R.id.login_input_bg_6).setOnClickListener(new QandASendListener(this));
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Example: a 720-pixel-wide screen gives (720 - 30) / 4 = 172 pixels per column, using
		// integer division.
		columnWidth = (dm.widthPixels - 30) / 4;// 每行显示3项，设置每项的宽度
		picAdapter = new PhotoGridAdapter(this, pictureUrls);
		int with1 = picAdapter.getCount();
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(with1
				* columnWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
		params1.leftMargin = 20;
		params1.rightMargin = 20;
		picGrid.setLayoutParams(params1);
		picGrid.setColumnWidth(columnWidth);
		picGrid.setHorizontalSpacing(spacing);
		picGrid.setVerticalSpacing(spacing);
		picGrid.setStretchMode(GridView.NO_STRETCH);
		// Three columns with no stretching, so each cell keeps exactly columnWidth.
		picGrid.setNumColumns(3);
		picGrid.setAdapter(picAdapter);
		picGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// 照片点击事件
		picGrid.setOnItemClickListener(new QandAImageClickListener(this));
		final Resources resources = getResources();
		ColorStateList white = resources.getColorStateList(R.color.white);
		ColorStateList hover = resources
				.getColorStateList(R.color.bottom_menu_hover);
		imageView = (ImageView) findViewById(R.id.login_input_bg_4);
		unitNameInfo = (TextView) findViewById(R.id.qanda_unit_name_info);
		//是否显示姓名
		showNameGroup = (RadioGroup) findViewById(R.id.shownamegroup);
		noShowName = (RadioButton) findViewById(R.id.no_showname);
		yesShowName = (RadioButton) findViewById(R.id.yes_showname);
		// showNameMode starts at 0 with the no-show button checked and highlighted; the listener
		// gets the same colours to swap the styling on change.
		noShowName.setChecked(true);
		showNameMode = 0;
		noShowName.setBackgroundResource(R.drawable.tag_three_first_p);
		yesShowName.setBackgroundResource(R.drawable.tag_three_third_n);
		noShowName.setTextColor(white);
		yesShowName.setTextColor(hover);
		showNameGroup.setOnCheckedChangeListener(new QandATypeListener(
						this, white, hover));
		selectedIndex=-1;
		imageView.setOnClickListener(new DeptPickListener(this));
   		new QandACreateLoader().execute(this);
   		showProgressDialog(false);
		
	}
    
	
	
}
