/*
 * Shows one album's photos in a paged grid. When the album belongs to the viewer, it also offers
 * upload from the camera or gallery, plus editing and deleting the album. onCreate reads the album
 * and owner from the Intent, picks the owner or visitor layout and starts the first page load.
 * Loads and uploads open a progress dialog, which the public on...Loaded and on...Result callbacks
 * close. Paging state (page, hasMore, photoListResult and the accumulated photos list) is shared
 * by onPhotosLoaded, the two refresh handlers and loadPhotos. A captured or picked image is
 * downscaled, rewritten as a JPEG under cameraDir and uploaded, and then page 1 is reloaded.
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
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.AlbumPhotoListLoader;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.AlbumPhotoListTask2;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.AlbumPhotoPageLoader;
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

public class AlbumPhotoListActivity extends BaseActivity implements HeaderRefreshListener,FooterRefreshListener{
	/**
	 * Result code set before finishing once the album was deleted; the same value arriving in
	 * onActivityResult triggers a reload from page 1.
	 */
	public static final int NOTIFY_DELETE_ALBUM = 100008;
	UserInfo currentUser;
	Album2 album;
	private Title titleBar;
	private GridView photoGrid;
	private PhotoGridAdapter2 photoAdapter;
	public String userName;
	public String userId;
	public String userAvatar;
	public String albumId;
	public String circleId;
	public String creatorId;
	public String albumName;
	private PopupWindow popupWindow;
	/**
	 * Last non-empty page result; onHeaderRefresh reads its pageNo to ask for the following page.
	 */
	private PhotoList photoListResult = new PhotoList();
	/**
	 * Page to request next; set by the refresh handlers and overwritten by the pageNo that each
	 * result reports.
	 */
	private int page = 1;
	/**
	 * True when the reported total exceeds the photos covered by the pages so far; only then does
	 * onHeaderRefresh fetch another page.
	 */
	private boolean hasMore = false;
	/**
	 * Every photo shown in the grid, accumulated across pages and cleared whenever a page 1 result
	 * arrives.
	 */
	List photos = new ArrayList();
	private PullToRefreshView refreshView;
	public static final int RESULT_ADD_PHOTO = 1001;
	public static final int RESULT_ADD_PHOTO_FROM_GALLERY = 1002;
	/**
	 * Hidden folder (leading dot) on external storage holding both the camera's output and the
	 * re-encoded copies that get uploaded.
	 */
	private static final File cameraDir = new File(Environment.getExternalStorageDirectory()+"/.digitalcampus"+"/Camera");
	private String photoPath;
	/**
	 * File the camera app writes the capture to; it is kept across recreation through
	 * onSaveInstanceState and onCreate so onActivityResult can still read it.
	 */
	private File photoFile;
	public	String getUserType;
	public	String tabType;

	public final void openCamera() {
		// Writing the capture needs mounted external storage, so without it only a toast is shown
		// and no camera is started.
		String sdStatus = Environment.getExternalStorageState();
		// 检测sd是否可用
		if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) { 
			Toast.makeText(this, "SD卡不可用", Toast.LENGTH_SHORT).show();
			return;
		}

		try {
			// mkdirs creates the folder chain if it is missing; EXTRA_OUTPUT then points the
			// camera app at a fresh timestamped file so the full capture is written there.
			cameraDir.mkdirs();
			photoFile = new File(cameraDir, buildPhotoFileName());
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
			startActivityForResult(intent, RESULT_ADD_PHOTO);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "未发现可用相机应用", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Produces IMG_ followed by the date with dashes and the time with underscores, plus .jpg; the
	 * quoted IMG is copied literally, and two calls within the same second give the same name.
	 */
	private static String buildPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyy-MM-dd_HH_mm_ss");
		return dateFormat.format(date) + ".jpg";
	}

	public final void openGallery() {
		try {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			startActivityForResult(Intent.createChooser(intent, getString(R.string.app_name)), RESULT_ADD_PHOTO_FROM_GALLERY);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "未发现可用相册应用", Toast.LENGTH_SHORT).show();
		}

	}

	public final void showPopupMenu() {
		// Full-screen focusable popup holding the photo source choice; focus in touch mode lets
		// the content view receive the key events that BackKeyListener handles.
		View contentView = new AlbumChoosePicView(this);
		contentView.setFocusable(true);
		contentView.setFocusableInTouchMode(true);
		contentView.setOnKeyListener(new BackKeyListener(this));
		popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT,true);
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.getContentView().setOnTouchListener(new TouchDismissListener(this));
		try {
			// Anchored on the first child of the content frame; any exception while showing is
			// only logged.
			popupWindow.showAtLocation(((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0), Gravity.CENTER, 0, 0);
		} catch (Exception e) {
			Log.e("", e.getMessage());
		}
	} 

	public final void dismissPopup() {
		// Does nothing when no popup was created or it is already closed, so it can be called
		// after any upload result.
		if ((popupWindow != null) && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}

	}

	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		// The result code is checked before the request code. 100008 reloads from the first page, and
		// 100009 tells the caller and reloads the album.
		if (arg1 == 100008) {
			///刷新相册。
			new AlbumPhotoPageLoader().execute(AlbumPhotoListActivity.this, albumId,currentUser.uuid,currentUser.userId, 1,tabType,creatorId);
			showProgressDialog();
		} else if(arg1 == 100009){
			setResult(NOTIFY_DELETE_ALBUM);
			///刷新相册。
			new AlbumPhotoListLoader().execute(AlbumPhotoListActivity.this, albumId,currentUser.uuid,currentUser.userId);
			showProgressDialog();
		}else if (arg1 == Activity.RESULT_OK) {
			// Only RESULT_OK reaches the request-code switch, so a cancelled camera or picker does
			// nothing.
			switch (arg0) {
			case RESULT_ADD_PHOTO:
				// The upload copy gets its own new timestamped name, separate from photoFile,
				// which keeps the camera's original.
				photoPath = cameraDir+"/"+buildPhotoFileName();
				Log.e("dev",photoPath);
				try {
					InputStream FileInputStream = new FileInputStream(photoFile);
					BitmapFactory.Options options=new BitmapFactory.Options();
					options.inJustDecodeBounds = false;
					// Sampling decodes a reduced image so that large camera photos fit in memory
					// before being re-encoded.
					options.inSampleSize = 3;
					Bitmap map = BitmapFactory.decodeStream(FileInputStream, null, options);
					savePhotoAndUpload(map,photoPath);
					FileInputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				
				break;
			case RESULT_ADD_PHOTO_FROM_GALLERY:
				ContentResolver resolver = getContentResolver();
				Uri originalUri = arg2.getData();
				try {
					Bitmap bm;
					BitmapFactory.Options options=new BitmapFactory.Options();
					options.inJustDecodeBounds = false;
					options.inSampleSize = 3;
					// Gallery images are read through the ContentResolver from the returned Uri,
					// sampled the same way as camera photos, then saved under cameraDir.
					bm = BitmapFactory.decodeStream(resolver.openInputStream(originalUri),null,options);
					photoPath = cameraDir+"/"+buildPhotoFileName();
					savePhotoAndUpload(bm,photoPath);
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
	 * Writes the bitmap as JPEG at quality 90 to photoPath2, then starts the upload with the
	 * current user's ids, name and unit plus albumId. The emptiness check reads the field
	 * photoPath, which both callers set to the same value just before calling. A failed write is
	 * only printed, and with no network an error dialog replaces the upload.
	 */
	private void savePhotoAndUpload(Bitmap map,String photoPath2) {
		cameraDir.mkdirs();
		File file2 = new File(photoPath2);
		try {
			FileOutputStream FileOutputStream = new FileOutputStream(file2);
			map.compress(Bitmap.CompressFormat.JPEG, 90, FileOutputStream);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(photoPath == null||photoPath.equals("")){
		}else{
			if (isNetworkAvailable(this)) {
				new AlbumPhotoListTask2().execute(this, photoPath,getCurrentUser().uuid,getCurrentUser().userFullname,getCurrentUser().unitId,getCurrentUser().unitName,albumId,getCurrentUser().userId);
				showProgressDialog(false);
			} else {
				showNetworkErrorDialog();
			}
		}
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Persists photoFile so that a capture can still be located if the activity is recreated
		// while the camera app is in front.
		saveFile(outState, "photo_file", photoFile);
	}

	/** 
	 * Called when the activity is first created. 
	 */ 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restored before anything else so that a pending camera result still finds its file after
		// recreation.
		photoFile = savedFile(savedInstanceState, "photo_file");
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
		titleBar.setBackClickListener(new AlbumListBackClickListener(this));
		titleBar.setBackVisibility(View.VISIBLE);
		titleBar.setHomeVisibility(View.INVISIBLE);
		// Shows the owner name from the Intent when it differs from the viewer's full name;
		// otherwise it shows the viewer's own name.
		if(userName!=null&&!userName.equals(currentUser.userFullname)){
			((TextView) findViewById(R.id.album_username)).setText("来自 " + this.userName);
		}else{
			((TextView) findViewById(R.id.album_username)).setText("来自 " + currentUser.userFullname);
		}
		((TextView) findViewById(R.id.album_tv_name)).setText("相册： " + this.albumName);
		((TextView) findViewById(R.id.album_tv_count)).setText("0" + "张");
		((ImageView) findViewById(R.id.album_user_avatar)).setVisibility(View.GONE);
		// The album counts as the viewer's own when no owner name was passed or the owner id
		// equals the viewer's uuid. Only then, and only outside circle albums, do upload, modify
		// and delete appear.
		if(userName==null||(userId!=null && userId.equals(currentUser.uuid))){//表示相册来自于自己
			((LinearLayout) findViewById(R.id.take_photo_layout)).setVisibility(View.GONE);
			// A non-empty get_user_type marks a circle album, which gets no upload button even for
			// its owner.
			if(getUserType != null&&!getUserType.equals("")){
				titleBar.setHomeVisibility(View.INVISIBLE);
			}else{
				titleBar.setHomeIcon(R.drawable.plus);
				titleBar.setHomeText("上传");
				titleBar.setHomeVisibility(View.VISIBLE);
				titleBar.setHomeClickListener(new AlbumListActionClickListener(this));
				findViewById(R.id.bottom_btn_layout).setVisibility(View.VISIBLE);
				RelativeLayout modify_album = (RelativeLayout) findViewById(R.id.modify_album_layout);
				modify_album.setVisibility(View.VISIBLE);
				modify_album.setOnClickListener(new ModifyAlbumClickListener(this));
				RelativeLayout delete_album = (RelativeLayout) findViewById(R.id.create_layout);
				delete_album.setVisibility(View.VISIBLE);
				delete_album.setOnClickListener(new DeleteAlbumClickListener(this));
			}
		}else{
			((LinearLayout) findViewById(R.id.take_photo_layout)).setVisibility(View.GONE);
			titleBar.setHomeVisibility(View.INVISIBLE);
		}
		refreshView = (PullToRefreshView) findViewById(R.id.fresh_list_refresh_view);
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);
		photoGrid = (GridView) findViewById(R.id.grid);
		photoAdapter = new PhotoGridAdapter2(this);
		photoGrid.setAdapter(photoAdapter);
		photoGrid.setOnItemClickListener(new AlbumPhotoItemClickListener(this));
		// Circle albums load only the paged photo list with get_user_type; other albums also start
		// AlbumPhotoListLoader alongside page 1.
		if(getUserType != null&&!getUserType.equals("")){//表示圈子相册就显示分页显示的数据
			if (isNetworkAvailable(this)) {
				new AlbumQuanziPhotoPageLoader().execute(this, albumId,currentUser.uuid,currentUser.userId, page,tabType,getUserType,creatorId);
				showProgressDialog();
			} else {
				showNetworkErrorDialog();
			}
		}else{
			if (isNetworkAvailable(this)) {
				new AlbumPhotoListLoader().execute(this, albumId,currentUser.uuid,currentUser.userId);
				new AlbumPhotoPageLoader().execute(this, albumId,currentUser.uuid,currentUser.userId, page,tabType,creatorId);
				showProgressDialog(false);
			} else {
				showNetworkErrorDialog();
			}
		}
	} 

	/**
	 * Both refresh indicators are stopped and the dialog closed whatever the outcome. page adopts
	 * the pageNo reported back, and a page 1 result clears the list before appending, so a reload
	 * replaces the photos instead of duplicating them. hasMore compares totalCount with page*10:
	 * page 2 of 25 photos gives 25 > 20, so there is more; page 3 gives 25 > 30, so there is not.
	 * An empty page leaves hasMore and photoListResult as they were.
	 */
	public final void onPhotosLoaded(boolean onSuccess, PhotoList photoList) {
		refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();
		closeProgressDialog();
		if (onSuccess) {
			if (photoList != null) page = photoList.pageNo;
			if(page == 1){
				photos.clear();
			}
			if (photoList != null && photoList.photos != null	&& photoList.photos.size() > 0) {
				photoListResult = photoList;
				int temp = page*10;
				photos.addAll(photoList.photos);//把现在获取到的数据跟上一页的数据进行整合
				if (photoList.totalCount > temp)
					hasMore = true;
				else
					hasMore = false;
			}
			// The adapter receives the whole accumulated list, not just the newly loaded page.
			photoAdapter.setPhotos(photos);
			if (photoList != null) ((TextView) findViewById(R.id.album_tv_count)).setText(photoList.totalCount + "张");
		} else {
			Toast.makeText(this, R.string.network_failed, Toast.LENGTH_SHORT).show();
		}
	}

	

	@Override
	public void onHeaderRefresh() {
		if(hasMore){
			page = this.photoListResult.pageNo + 1;
			loadPhotos();
		}else{
			refreshView.onFooterRefreshComplete();
		}
	}

	@Override
	public void onFooterRefresh() {
		// Pulling the footer restarts from page 1, which onPhotosLoaded treats as a full reload.
		page = 1;
		loadPhotos();

	}

	/**
	 * The popup is closed whether or not the upload worked; a server refusal and a failed request
	 * show the same toast.
	 */
	public final void onUploadResult(boolean onSuccess, boolean result) {
		closeProgressDialog();
		dismissPopup();
		if (onSuccess) {
			if (result) {
				Toast.makeText(this, "照片上传成功", Toast.LENGTH_SHORT).show();
				// After an upload, the first page is reloaded so the new photo appears.
				new AlbumPhotoPageLoader().execute(AlbumPhotoListActivity.this, albumId,currentUser.uuid,currentUser.userId, 1,tabType,creatorId);
				showProgressDialog();
			} else {
				Toast.makeText(this, "照片上传失败，请稍后再试！", Toast.LENGTH_SHORT).show();
			} 
		} else {
			Toast.makeText(this, "照片上传失败，请稍后再试！", Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * On success the caller receives NOTIFY_DELETE_ALBUM and this screen closes; on failure it
	 * stays open with a toast.
	 */
	public final void onDeleteResult(boolean onSuccess, boolean result) {
		closeProgressDialog();
		if (onSuccess) {
			if (result) {
				setResult(NOTIFY_DELETE_ALBUM);
				Toast.makeText(this, "删除相册成功！", Toast.LENGTH_SHORT).show();
				finish();
			} else {
				Toast.makeText(this, "删除相册失败，请稍后再试！", Toast.LENGTH_SHORT).show();
			} 
		} else {
			Toast.makeText(this, "删除相册失败，请稍后再试！", Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Replaces the name taken from the Intent with the loaded one; a failed or empty load keeps
	 * the Intent's name on screen.
	 */
	public final void onAlbumLoaded(boolean onSuccess, Album2 loaded){
		closeProgressDialog();
		if (onSuccess && loaded != null) {
			album = loaded;
			this.albumName = album.name;
			((TextView) findViewById(R.id.album_tv_name)).setText("相册： " + album.name);
		}
	}
	/**
	 * Requests the current page with the same circle-or-not split as onCreate, but never starts
	 * AlbumPhotoListLoader.
	 */
	private void loadPhotos() {
		if(getUserType != null&&!getUserType.equals("")){//表示是自己圈子的相册
			if (isNetworkAvailable(this)) {
				new AlbumQuanziPhotoPageLoader().execute(this, albumId,currentUser.uuid,currentUser.userId, page,tabType,getUserType,creatorId);
				showProgressDialog();
			} else {
				showNetworkErrorDialog();
			}
		}else{
			if (isNetworkAvailable(this)) {
				new AlbumPhotoPageLoader().execute(this, albumId,currentUser.uuid,currentUser.userId, page,tabType,creatorId);
				showProgressDialog();
			} else {
				showNetworkErrorDialog();
			}
		}
	}

}
