/*
 * Shows one album's photos in a paged, pull-to-refresh grid and lets the album's creator add
 * photos from the camera or the gallery. onCreate reads album and user identifiers from the
 * launching Intent, then starts a page loader and an album-info loader whose results arrive
 * through onPhotosLoaded and onAlbumInfoLoaded. A header refresh reloads page 1, and a footer
 * refresh asks for the page after photoPage.pageNo while hasMorePages is set. A picked or captured
 * image is decoded at reduced size, written as a JPEG under cameraDir and passed to an upload
 * task; onPhotoUploaded then reloads page 1. cameraFile is written to and read back from the
 * saved-instance Bundle, so a camera result that arrives after the activity is recreated can still
 * find the captured file.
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.edu.album.Album2;
import com.neusoft.edu.album.PhotoList;
import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter.PhotoGridAdapter2;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.AlbumQuanziPhotoListLoader;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.AlbumQuanziPhotoListTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.AlbumQuanziPhotoPageLoader;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.AlbumChoosePicView;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.FooterRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.HeaderRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.PullToRefreshView;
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

public class AlbumQuanziPhotoListActivity extends BaseActivity
		implements FooterRefreshListener, HeaderRefreshListener {

	/**
	 * Hidden folder on external storage that holds camera captures and re-encoded gallery picks;
	 * takePhoto and saveBitmapAndUpload call mkdirs before writing here.
	 */
	private static final File cameraDir = new File(
			Environment.getExternalStorageDirectory() + "/.digitalcampus/Camera");
	Album2 album;
	UserInfo currentUser;
	public String albumName;
	public String albumId;
	public String userName;
	public String userId;
	public String userAvatar;
	public String tabType;
	public String getUserType;
	public String circleId;
	public String creatorId;
	private GridView photoGrid;
	private PhotoGridAdapter2 photoAdapter;
	private Title titleBar;
	private PopupWindow popupWindow;
	private File cameraFile;
	private String photoPath;
	private PullToRefreshView refreshView;
	/**
	 * Last non-empty page returned by the loader; its pageNo is the base for the next footer load.
	 */
	private PhotoList photoPage = new PhotoList();
	/**
	 * Page to request next, and after a load the page just shown; the value 1 means the grid is
	 * replaced rather than appended to.
	 */
	private int pageNum = 1;
	private boolean hasMorePages = false;
	/**
	 * Photos accumulated across every loaded page; this same list is handed to the adapter each
	 * time.
	 */
	List photoList = new ArrayList();

	/**
	 * Writes the bitmap to filePath as a JPEG at quality 90 and then starts the upload. Both
	 * callers assign photoPath to the same path first, so the photoPath check covers the file just
	 * written. A failed write is only printed, and the upload is still attempted.
	 */
	private void saveBitmapAndUpload(final Bitmap bitmap, final String filePath) {
		cameraDir.mkdirs();
		File f = new File(filePath);
		try {
			FileOutputStream out = new FileOutputStream(f);
			bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90,
					out);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (photoPath != null && !photoPath.equals("")) {
			if (isNetworkAvailable(this)) {
				AlbumQuanziPhotoListTask pt = new AlbumQuanziPhotoListTask();
				// A get_user_type of "2" uploads with the "group" scope; any other value,
				// including null, uses "unit".
				if (getUserType != null && getUserType.equals("2")) {
					pt.execute(this, photoPath, getCurrentUser().uuid,
							getCurrentUser().userFullname, getCurrentUser().unitId,
							getCurrentUser().unitName, albumId, getCurrentUser().userId,
							"group", circleId);
				} else {
					pt.execute(this, photoPath, getCurrentUser().uuid,
							getCurrentUser().userFullname, getCurrentUser().unitId,
							getCurrentUser().unitName, albumId, getCurrentUser().userId,
							"unit", circleId);
				}

				showProgressDialog(false);
			} else {
				showNetworkErrorDialog();
			}
		}
	}

	/**
	 * Requests page pageNum with the same identifiers onCreate used; the result comes back through
	 * onPhotosLoaded.
	 */
	private void loadPhotos() {
		if (isNetworkAvailable(this)) {
			new AlbumQuanziPhotoPageLoader().execute(this, albumId,
					currentUser.uuid, currentUser.userId, pageNum, tabType,
					getUserType, creatorId);
			showProgressDialog();
		} else {
			showNetworkErrorDialog();
		}

	}

	/**
	 * The quoted IMG is literal text and the rest is the time to the second, so two calls within
	 * the same second return the same name.
	 */
	private static String createPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"'IMG'_yyyy-MM-dd_HH_mm_ss");
		return dateFormat.format(date) + ".jpg";
	}

	@Override
	public final void onFooterRefresh() {
		// hasMorePages is only recomputed when a non-empty page arrives; without it, the spinner
		// is just stopped.
		if (hasMorePages) {
			pageNum = photoPage.pageNo + 1;
			loadPhotos();
		} else {
			refreshView.onFooterRefreshComplete();
		}
	}

	public final void onAlbumInfoLoaded(boolean success, Album2 album) {
		closeProgressDialog();
		if (success && album != null) {
			this.album = album;
			this.albumName = this.album.name;
			((TextView) findViewById(R.id.album_tv_name))
					.setText("相册： " + this.album.name);
		}
	}

	/**
	 * Ten photos per page are assumed when deciding whether more pages exist. Example: page 2 with
	 * totalCount 25 gives 20 < 25, so more pages exist; page 3 gives 30, which is not below 25, so
	 * footer refreshes stop.
	 */
	public final void onPhotosLoaded(boolean success, PhotoList photoList) {
		// Both spinners are stopped because either a header or a footer refresh may have started
		// this load.
		refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();
		closeProgressDialog();
		if (success) {
			// A null result keeps the current pageNum and leaves the list and count label
			// untouched.
			if (photoList != null) pageNum = photoList.pageNo;
			if (pageNum == 1) {
				this.photoList.clear();
			}
			// An empty page leaves photoPage and hasMorePages as they were; on page 1 the list has
			// already been cleared, so the grid shows empty.
			if (photoList != null && photoList.photos != null
					&& photoList.photos.size() > 0) {
				this.photoPage = photoList;
				int currentNum = pageNum * 10;
				this.photoList.addAll(photoList.photos);
				if (photoList.totalCount > currentNum) {
					hasMorePages = true;
				} else {
					hasMorePages = false;
				}
			}
			photoAdapter.setPhotos(this.photoList);
			if (photoList != null) ((TextView) findViewById(R.id.album_tv_count))
					.setText(photoList.totalCount + "张");
		} else {
			Toast.makeText(this, R.string.network_failed, Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * After a successful upload page 1 is reloaded, so the list is replaced.
	 */
	public final void onPhotoUploaded(boolean downData, boolean success) {
		closeProgressDialog();
		this.dismissPopupMenu();
		if (downData) {
			if (success) {
				Toast.makeText(this, "照片上传成功", Toast.LENGTH_SHORT).show();
				// Page 1 is passed directly; pageNum is brought back in line by onPhotosLoaded
				// from the returned page number.
				new AlbumQuanziPhotoPageLoader().execute(this, albumId,
						currentUser.uuid, currentUser.userId, 1, tabType,
						getUserType, creatorId);
				showProgressDialog();
			} else {
				Toast.makeText(this, "照片上传失败，请稍后再试！", Toast.LENGTH_SHORT)
						.show();
			}
		} else {
			Toast.makeText(this, "照片上传失败，请稍后再试！", Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public final void onHeaderRefresh() {
		// Resetting to 1 makes onPhotosLoaded clear the accumulated list instead of appending to
		// it.
		pageNum = 1;
		loadPhotos();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		saveFile(outState, "camera_file", cameraFile);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restored before anything else, so a camera result delivered to a recreated activity can
		// still open the captured file.
		cameraFile = savedFile(savedInstanceState, "camera_file");
		setContentView(R.layout.album_new);
		Intent intent = getIntent();
		currentUser = ((MyApplication) getApplication()).loadCurrentUser();
		albumName = intent.getStringExtra("album_name");
		albumId = intent.getStringExtra("album_id");
		userName = intent.getStringExtra("user_name");
		userId = intent.getStringExtra("user_id");
		userAvatar = intent.getStringExtra("user_avater");
		tabType = intent.getStringExtra("tab_type");
		getUserType = intent.getStringExtra("get_user_type");
		circleId = intent.getStringExtra("circle_id");
		creatorId = intent.getStringExtra("creator_id");
		titleBar = (Title) findViewById(R.id.title_layout);
		titleBar.setTitleText("相册详情");
		titleBar.setBackClickListener(new AlbumListBackClickListener2(this));
		titleBar.setBackVisibility(View.VISIBLE);
		titleBar.setHomeVisibility(View.INVISIBLE);
		// A null user_name, or one equal to the current user's name, shows the current user's own
		// full name.
		if (userName != null && !userName.equals(currentUser.userFullname)) {
			((TextView) findViewById(R.id.album_username))
					.setText("来自 " + userName);
		} else {
			((TextView) findViewById(R.id.album_username))
					.setText("来自 " + currentUser.userFullname);
		}
		((TextView) findViewById(R.id.album_tv_name)).setText("相册： " + albumName);
		((TextView) findViewById(R.id.album_tv_count)).setText("0张");
		((ImageView) findViewById(R.id.album_user_avatar))
				.setVisibility(View.GONE);
		// 自己的相册
		if (creatorId != null && (creatorId.equals(currentUser.userId)
				|| creatorId.equals(currentUser.uuid))) {
			((LinearLayout) findViewById(R.id.take_photo_layout))
					.setVisibility(View.GONE);

			// Only the album's creator, matched by either userId or uuid, gets the upload button
			// and the edit and delete panels; other viewers get no title action.
			titleBar.setHomeIcon(R.drawable.plus);
			titleBar.setHomeText("上传");
			titleBar.setHomeVisibility(View.VISIBLE);
			titleBar.setHomeClickListener(new AlbumListActionClickListener2(
			// /点击"+“键
					this));

			findViewById(R.id.bottom_btn_layout).setVisibility(View.VISIBLE);
			RelativeLayout rl = (RelativeLayout) findViewById(
					R.id.modify_album_layout);
			rl.setVisibility(View.VISIBLE);
			rl.setOnClickListener(new AlbumEditClickListener(this));
			RelativeLayout rl2 = (RelativeLayout) findViewById(
					R.id.create_layout);
			rl2.setVisibility(View.VISIBLE);
			rl2.setOnClickListener(new AlbumDeleteClickListener(this));
		} else {
			titleBar.setHomeVisibility(View.INVISIBLE);
		}
		refreshView = (PullToRefreshView) findViewById(
				R.id.fresh_list_refresh_view);
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);

		photoGrid = (GridView) findViewById(R.id.grid);
		photoAdapter = new PhotoGridAdapter2(this);
		photoGrid.setAdapter(photoAdapter); // 把photoAdapter为适配器添加给grid
		photoGrid.setOnItemClickListener(
				new AlbumPhotoItemClickListener2(this));
		// 调用加载相片
		if (isNetworkAvailable(this)) {

			// The page loader and the album-info loader run side by side under one progress
			// dialog, and each callback closes it.
			new AlbumQuanziPhotoPageLoader().execute(this, albumId,
					currentUser.uuid, currentUser.userId, pageNum, tabType,
					getUserType, creatorId);
			if (getUserType != null && getUserType.equals("2")) {
				new AlbumQuanziPhotoListLoader().execute(this, albumId,
						currentUser.uuid, currentUser.userId, "group");
			} else {
				new AlbumQuanziPhotoListLoader().execute(this, albumId,
						currentUser.uuid, currentUser.userId, "unit");

			}
			showProgressDialog();
		} else {
			showNetworkErrorDialog();
		}
	} // end onCreate

	public final void onAlbumDeleted(boolean downData, boolean success) {

		closeProgressDialog();
		if (downData) {
			if (success) {
				// Result code 100008 tells the launching screen that its album list has changed.
				setResult(100008);
				Toast.makeText(this, "删除相册成功！", Toast.LENGTH_SHORT).show();
				finish();
			} else {
				Toast.makeText(this, "删除相册失败，请稍后再试！", Toast.LENGTH_SHORT)
						.show();
			}
		} else {
			Toast.makeText(this, "删除相册失败，请稍后再试！", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * The full-size capture goes to cameraFile through EXTRA_OUTPUT. The result returns with
	 * request code 1001 and is handled in onActivityResult.
	 */
	public final void takePhoto() {
		if ("mounted".equals(Environment.getExternalStorageState())) {
			try {
				cameraDir.mkdirs();
				cameraFile = new File(cameraDir, createPhotoFileName());
				Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
				intent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(cameraFile));
				startActivityForResult(intent, 1001);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(this, "未发现可用相机应用", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(this, "SD卡不可用", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * The result returns with request code 1002 and carries the chosen image's Uri in getData.
	 */
	public final void pickPhoto() {
		try {
			Intent intent = new Intent("android.intent.action.GET_CONTENT");
			intent.setType("image/*");
			startActivityForResult(
					Intent.createChooser(intent, getString(R.string.app_name)),
					1002);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "未发现可用相册应用", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Full-screen popup holding the photo-source choices. Keys and touches are routed to listener
	 * classes that take this activity.
	 */
	public final void showPopupMenu() {
		View popupView = new AlbumChoosePicView(this);
		popupView.setFocusable(true);
		popupView.setFocusableInTouchMode(true);
		popupView
				.setOnKeyListener(new AlbumListKeyListener(this));

		popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT, true);

		popupWindow.setFocusable(true);
		// PopupWindow only reacts to outside touches when it has a background drawable, so an
		// empty BitmapDrawable is set.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);

		popupWindow.getContentView()
				.setOnTouchListener(new AlbumListTouchListener(this));
		try {
			ViewGroup viewGroup = (ViewGroup) this
					.findViewById(android.R.id.content);
			// Anchored to the first child of the content frame, which is the root of album_new.
			popupWindow.showAtLocation(viewGroup.getChildAt(0), Gravity.CENTER,
					0, 0);
		} catch (Exception e) {
			Log.e("", e.getMessage());
		}

	}

	public final void dismissPopupMenu() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Child screens report 100008 when photos changed, and the page list is reloaded from page
		// 1. They report 100009 when album details changed, and the album info is reloaded. Either
		// way, 100008 is passed up to this screen's caller.
		if (resultCode == 100008) {
			setResult(100008);
			new AlbumQuanziPhotoPageLoader().execute(this, albumId,
					currentUser.uuid, currentUser.userId, 1, tabType,
					getUserType, creatorId);
			showProgressDialog();
		} else if (resultCode == 100009) {
			setResult(100008);
			if (getUserType != null && getUserType.equals("2")) {
				new AlbumQuanziPhotoListLoader().execute(this, albumId,
						currentUser.uuid, currentUser.userId, "group");
			} else {
				new AlbumQuanziPhotoListLoader().execute(this, albumId,
						currentUser.uuid, currentUser.userId, "unit");

			}
			showProgressDialog();
		} else if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1002:
				ContentResolver resolver = getContentResolver();
				// 照片的原始资源地址
				Uri originalUri = data.getData();
				try {
					BitmapFactory.Options opt = new BitmapFactory.Options();
					// 设置为false,解析Bitmap对象加入到内存中
					opt.inJustDecodeBounds = false;
					// Asks the decoder to subsample the image, so the re-encoded JPEG is a smaller
					// copy and the decoded bitmap uses less memory.
					opt.inSampleSize = 3;
					// 使用原始图片的Uri,这样获取到的是原始图片的比特流,而不是缩略图的比特流
					Bitmap bm = BitmapFactory.decodeStream(resolver.openInputStream(originalUri), null, opt);
					// The picked image gets a new name under cameraDir, so the gallery's own file
					// is never overwritten.
					photoPath = cameraDir + "/" + createPhotoFileName();
					saveBitmapAndUpload(bm, photoPath);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				break;
			case 1001:

				// The capture in cameraFile is re-encoded to a second, newly named file, and that
				// second file is what gets uploaded.
				photoPath = cameraDir + "/" + createPhotoFileName();
				Log.e("dev", photoPath);

				Bitmap bitmap;
				try {
					InputStream stream = new FileInputStream(cameraFile);
					BitmapFactory.Options opt = new BitmapFactory.Options();
					// 设置为false,解析Bitmap对象加入到内存中
					opt.inJustDecodeBounds = false;
					opt.inSampleSize = 3;
					bitmap = BitmapFactory.decodeStream(stream, null, opt);
					saveBitmapAndUpload(bitmap, photoPath);
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}

				break;
			}
		}

	}

}
