/*
 * Runs the screen for composing a post with photos. The user picks a source in a full-screen
 * popup: the camera, which writes to a timestamped file under a hidden camera folder, or the
 * gallery. onActivityResult decodes the chosen image at reduced size, re-saves it as a JPEG under
 * a new timestamped name and starts an upload task. Each successful upload is added to
 * uploadResults, whose 160-size photo ids feed the grid adapter, and the grid is then resized to
 * fit them. imageFile is kept in the saved state so a camera result can still be read if the
 * activity is recreated.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.twitter.TwitterImage;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter.PhotoGridAdapter;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.TwitterCreateTask;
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

public class TwitterCreateActivity extends BaseActivity {

	EditText nameEdit;
	private MyGridView picGridView;

	/**
	 * Both photo sources save into this folder, and both openCamera and openGallery create it
	 * first so the later JPEG write can succeed.
	 */
	private static final File cameraDir = new File(
			Environment.getExternalStorageDirectory()
					+ "/.digitalcampus/Camera");
	/**
	 * Target file the camera app writes to. It is restored in onCreate so request 1001 can still
	 * find it after a restart.
	 */
	private File imageFile;
	/**
	 * Path of the downsampled copy that gets uploaded. It is reassigned before every saveAndUpload
	 * call.
	 */
	private String imagePath;
	private Title titleBar;
	private PhotoGridAdapter picAdapter;
	/**
	 * Pixel width of one grid cell. It is computed once in onCreate and multiplied by the item
	 * count to size the grid.
	 */
	int columnWidth;
	private PopupWindow popupWindow;
	int spacing = 10;
	/**
	 * Holds each successful upload result in upload order. The grid's path list is rebuilt from it
	 * every time.
	 */
	List uploadResults = new ArrayList();
	List <String>imagePaths = new ArrayList<String>();
	UserInfo user = new UserInfo();

	/**
	 * The upload reads the imagePath field, not filePath; both callers set imagePath and then pass
	 * the same value, so the two agree. The catch only prints the error, so an upload is still
	 * started if the write fails.
	 */
	private void saveAndUpload(Bitmap bitmap, String filePath) {
		File file = new File(filePath);
		FileOutputStream output = null;
		try {
			output = new FileOutputStream(file);
			// JPEG quality 90 is applied to the already downsampled bitmap, so the uploaded file
			// is a smaller copy of the source image.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, output);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The upload only runs for a non-null, non-empty path, and only when the network is up;
		// otherwise an error dialog is shown instead.
		if (null != imagePath) {
			if (!imagePath.equals("")) {
				if (isNetworkAvailable(getApplicationContext())) {
					TwitterCreateTask task = new TwitterCreateTask();
					task.execute(this, imagePath, user.uuid, user.userId, "");
					showProgressDialog();
				} else {
					showNetworkErrorDialog();
				}
			}
		}
	}

	/**
	 * The name has one-second resolution, an IMG_ prefix, the date and time, and a .jpg suffix.
	 * Two calls within the same second return the same name.
	 */
	private static String createImageName() {
		Date data = new Date(System.currentTimeMillis());
		SimpleDateFormat format = new SimpleDateFormat(
				"'IMG'_yyyy-MM-dd_HH_mm_ss");
		return format.format(data) + ".jpg";
	}

	/**
	 * The popup covers the whole screen and takes focus, so its key and touch listeners receive
	 * back presses and taps outside the choice panel.
	 */
	public final void showPopup() {
		View popupView = new ChoosePicView(this);
		popupView.setFocusable(true);
		popupView.setFocusableInTouchMode(true);
		popupView.setOnKeyListener(new TwitterCreateKeyListener(this));
		popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);	
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.getContentView().setOnTouchListener(
				new TwitterCreateTouchListener(this));
		try {
			// The popup is anchored to the first child of the content view. Any failure to show it
			// is only logged.
			popupWindow.showAtLocation(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0),
					Gravity.CENTER, 0, 0);
		} catch (Exception e) {

			Log.e("", e.getMessage());
		}
	}

	public final void onUploadResult(boolean success, TwitterImage result) {
		closeProgressDialog();
		// An upload only counts when the task succeeded and the result text equals the server's
		// fixed success message; any other text shows the failure toast.
		if (success && (null != result) && (null != result.result)
				&& (result.result.equals("上传成功。"))) {
			if (null != uploadResults) {
				uploadResults.add(result);
			} else {
				uploadResults = new ArrayList();
				uploadResults.add(result);
			}
			// The list is rebuilt from every stored result rather than appended to, so the grid
			// always shows all uploads in the order they finished.
			imagePaths = new ArrayList<String>();
			
			for (int i = 0; i < uploadResults.size(); i++) {
				imagePaths.add(((TwitterImage) uploadResults.get(i)).completePhotoId160);
			}
			picAdapter.setItems(imagePaths);
			int itemCount = picAdapter.getCount();
			// Grid width is one column per item. For example, with columnWidth 262 and 3 uploads
			// the grid becomes 786 pixels wide, plus 20-pixel side margins.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					columnWidth * itemCount, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.leftMargin = 20;
			params.rightMargin = 20;
			picGridView.setLayoutParams(params);
			Toast.makeText(getApplicationContext(), "照片上传成功",
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(getApplicationContext(), "照片上传失败，请稍后再试！",
					Toast.LENGTH_SHORT).show();
		}
	}

	public final void onCreateResult(boolean success, boolean result) {
		closeProgressDialog();
		if (success && result) {
			// The list screen reacts to result code 1000001 by switching to its own-posts tab and
			// reloading.
			setResult(1000001);
			Toast.makeText(TwitterCreateActivity.this, "创建微博成功，等待管理员审核！",
					Toast.LENGTH_SHORT).show();
			finish();
		} else {
			Toast.makeText(getApplicationContext(), "创建微博失败，请稍后再试！",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Safe to call whether or not the popup was ever shown. Both picker methods call it first so
	 * the popup closes before another app opens.
	 */
	public final void dismissPopup() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	public final void openGallery() {
		dismissPopup();
		try {
			cameraDir.mkdirs();
			// Request code 1002 routes the picked content URI to the gallery branch of
			// onActivityResult.
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			startActivityForResult(
					Intent.createChooser(intent, getString(R.string.app_name)),
					1002);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(getApplicationContext(), "未发现可用相册应用",
					Toast.LENGTH_SHORT).show();
		}
	}

	public final void openCamera() {
		dismissPopup();
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			try {
				cameraDir.mkdirs();
				// The file name is fixed now and kept in imageFile, because the camera app only
				// writes to this location and returns no path.
				imageFile = new File(cameraDir, createImageName());
				File file = imageFile;
				Intent intent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				// The key "output" is the value of MediaStore.EXTRA_OUTPUT, so the camera stores
				// the full image in imageFile.
				intent.putExtra("output", Uri.fromFile(file));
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Minus one is Activity.RESULT_OK. A cancelled or failed pick is ignored.
		if (resultCode == -1) {
			ContentResolver resolver = getContentResolver();
			switch (requestCode) {
			case 1001:
				// The downsampled copy goes to a new timestamped name. The camera's full-size file
				// in imageFile is read, not overwritten, unless both names fall in the same
				// second.
				imagePath = cameraDir + "/" + createImageName();
				Log.e("camera", imagePath);
				InputStream input = null;
				try {
					input = new FileInputStream(imageFile);
					BitmapFactory.Options opts = new BitmapFactory.Options();
					opts.inJustDecodeBounds = false;
					// An inSampleSize above 1 makes the decoder return a smaller bitmap than the
					// source, which limits memory use and upload size.
					int size = 3;
					opts.inSampleSize = size;
					Bitmap bitmap = BitmapFactory.decodeStream(input, null,
							opts);
					saveAndUpload(bitmap, imagePath);
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				break;
			case 1002:
				// The gallery branch reads the URI through the ContentResolver, so it works for
				// content URIs that have no file path.
				Uri uri = data.getData();
				try {
					BitmapFactory.Options opts = new BitmapFactory.Options();
					opts.inJustDecodeBounds = false;
					int size = 3;
					opts.inSampleSize = size;
					Bitmap bitmap = BitmapFactory.decodeStream(
							resolver.openInputStream(uri), null, opts);
					imagePath = cameraDir + "/" + createImageName();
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

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stores the camera target under image_file; onCreate reads the same key back.
		saveFile(outState, "image_file", imageFile);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before any camera result arrives, because request 1001 reads imageFile.
		imageFile = savedFile(savedInstanceState, "image_file");
		setContentView(R.layout.twitter_create);
		user = ((MyApplication) getApplication()).loadCurrentUser();
		this.titleBar = ((Title) findViewById(R.id.title_layout));
		this.titleBar.setVisibility(View.VISIBLE);
		this.titleBar.setTitleText("创建微博");
		this.titleBar.setBackVisibility(View.VISIBLE);
		this.titleBar
				.setBackClickListener(new TwitterCreateBackListener(this));
		this.titleBar.setHomeVisibility(View.VISIBLE);
		this.titleBar.setHomeText("创建");
		this.titleBar.setHomeIcon(R.drawable.plus);
		// The send listener is set on the title view itself, not through setHomeClickListener.
		this.titleBar.setOnClickListener(new TwitterSendListener(this));
		this.nameEdit = (EditText) findViewById(R.id.edit_twitter_name);
		this.picGridView = ((MyGridView) findViewById(R.id.pic_gridview));
		findViewById(R.id.login_input_bg_1).setOnClickListener(
				new TwitterCreateClickListener(this));
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Four columns' worth of screen width minus 30 pixels, divided by 4. For example, a
		// 1080-pixel screen gives (1080 - 30) / 4 = 262.
		columnWidth = ((dm.widthPixels - 30) / 4);
		picAdapter = new PhotoGridAdapter(this, imagePaths);
		// The adapter starts with the empty imagePaths list, so the grid begins with the width of
		// however many items it reports, normally zero.
		int itemCount = picAdapter.getCount();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				columnWidth * itemCount, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.leftMargin = 20;
		params.rightMargin = 20;
		picGridView.setLayoutParams(params);
		picGridView.setColumnWidth(columnWidth);
		picGridView.setHorizontalSpacing(spacing);
		picGridView.setVerticalSpacing(spacing);
		// Stretch mode 0 is GridView.NO_STRETCH, so cells keep exactly columnWidth and the grid
		// width computed above.
		picGridView.setStretchMode(0);
		picGridView.setNumColumns(3);
		picGridView.setAdapter(picAdapter);
		// A transparent ColorDrawable removes the visible selection highlight on grid items.
		picGridView.setSelector(new ColorDrawable(0));
		picGridView.setOnItemClickListener(new TwitterCreateItemClickListener(
				this));
	}
}
