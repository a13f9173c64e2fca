/*
 * Builds the detail panel for one app from its JSON text and shows whether it can be installed,
 * updated or is already installed. The constructor inflates the layout, parses appJson into an
 * AppInfo and then calls populateDetail. populateDetail fills the views and sets installStatus by
 * comparing the app with the list stored locally for "visitor_user_id". InstallButtonListener
 * reads activity, appInfo, appJson and installStatus straight from this view, so they are
 * package-private and are all set by the time the constructor returns.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neusoft.edu.a.app.AppInfo;
import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.database.AppDatabaseHelper;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.BeforeLoginActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.MyApplication;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用详情
 *
 */
public final class AppDetailView extends RelativeLayout {
	
	/**
	 * The hosting activity. The constructor casts the context, so this view can only be created
	 * from a BeforeLoginActivity.
	 */
	BeforeLoginActivity activity;
	AppInfo appInfo;
	String appJson;
	/**
	 * Starts as the not-installed label, and populateDetail may change it to "已安装" or "更新". The
	 * install listener ignores clicks only when it equals "已安装".
	 */
	String installStatus = "安装并添加到我的应用";
	
	public AppDetailView(Context context, String appJson) {
		super(context);
		activity = (BeforeLoginActivity) context;
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.appinfo_detail, this);
		this.appJson = appJson;
		this.appInfo = new AppInfo();
		try {
			this.appInfo.hydrate(new JSONObject(this.appJson));
		} catch (JSONException e) {
			// On malformed JSON the trace is printed and populateDetail still runs with whatever
			// fields hydrate had already filled.
			e.printStackTrace();
		}
		populateDetail();
	}

	/**
	 * 展示详情 
	 * 处理空值或者null的情况
	 */
	private void populateDetail(){
		CircleImageView logo = (CircleImageView) this.findViewById(R.id.img_logo);
		final TextView name = (TextView) this.findViewById(R.id.txt_name);
		TextView version = (TextView) this.findViewById(R.id.txt_version);
		TextView sizeAndCount = (TextView) this.findViewById(R.id.txt_size_and_count);
		TextView description = (TextView) this.findViewById(R.id.blog_des);
		final Button installButton = (Button) this.findViewById(R.id.btn_install);
		RelativeLayout installedButton = (RelativeLayout) this.findViewById(R.id.btn_installed);
		TextView typeText = (TextView) this.findViewById(R.id.txt_type);

		TextView uploadTimeText = (TextView) this.findViewById(R.id.txt_upload_time);
		TextView releaseTimeText = (TextView) this.findViewById(R.id.txt_release_time);
		// Each time label is set only when its value is non-null. When both are null, both are
		// cleared explicitly.
		if(appInfo.uploadTime!=null&&appInfo.releaseTime!=null){
			uploadTimeText.setText(""+appInfo.uploadTime);
			releaseTimeText.setText(""+appInfo.releaseTime);
		}else if(appInfo.uploadTime!=null&&appInfo.releaseTime==null){
			uploadTimeText.setText(""+appInfo.uploadTime);
		}else if(appInfo.uploadTime==null&&appInfo.releaseTime!=null){
			releaseTimeText.setText(""+appInfo.releaseTime);
		}else{
			uploadTimeText.setText("");
			releaseTimeText.setText("");
		}
		
		name.setText(appInfo.name);
		// Example: fileSize "2MB" and count 10 give "2MB | 下载量:10". With neither value present,
		// the line is hidden but keeps its space.
		if(appInfo.fileSize!=null&&appInfo.count!=null){
			sizeAndCount.setText(appInfo.fileSize+" | 下载量:"+appInfo.count);
		}else if(appInfo.fileSize!=null&&appInfo.count==null){
			sizeAndCount.setText(appInfo.fileSize);
		}else if(appInfo.fileSize==null&&appInfo.count!=null){
			sizeAndCount.setText("下载量:"+appInfo.count);
		}else{
			sizeAndCount.setVisibility(View.INVISIBLE);
		}
		// A null or empty version hides the label and frees its space. Otherwise "1.0" is shown as
		// "V1.0".
		if (appInfo.version != null && !appInfo.version.equals("")) {
			version.setText("V"+appInfo.version);
		}else{
			version.setVisibility(View.GONE);
		}

		description.setText(appInfo.description);
		// Any non-null type other than "html" or "link" is shown as an external app. A null type
		// leaves the layout's own text.
		if (appInfo.type != null) {
			if (appInfo.type.equals("html")) {
				typeText.setText("内置应用");
			}else if (appInfo.type.equals("link")) {
				typeText.setText("链接应用");
			}else{
				typeText.setText("外置应用");
			}
		}

		// Logo URLs are relative to this base. A null logo, or one equal to the base itself, falls
		// back to the loading placeholder.
		String base = ApiClient.create(activity).baseUrl + "/dcp/";
		if (appInfo.logoUrl != null && !appInfo.logoUrl.equals(base)) {
			((MyApplication)activity.getApplication()).getSmallImageCache().display(base+appInfo.logoUrl, logo, R.drawable.album_loading);
		} else {
			logo.setImageResource(R.drawable.album_loading);
		}

		installButton.setOnClickListener(new InstallButtonListener(this));
		
		// Opens the shared local database before the static lookup below reads from it.
		AppDatabaseHelper.getInstance(activity,"LocalAppInfo",1);
		List<AppInfo> downloadedApps = AppDatabaseHelper.getAppInfoListByUser("visitor_user_id");
		int ii=0;
		for(ii=0;ii<downloadedApps.size();ii++){
			// Only an entry with the same appId changes the buttons. appInfo.type must be non-null
			// here, because it is compared without a check.
			if(downloadedApps.get(ii).appId.equals(appInfo.appId)){
				if(appInfo.type.equals("package")){
					installStatus = "已安装";
					installedButton.setVisibility(View.VISIBLE);
					installButton.setVisibility(View.GONE);
				}
				if(appInfo.type.equals("link")){
					installStatus = "已安装";
					installedButton.setVisibility(View.VISIBLE);
					installButton.setVisibility(View.GONE);
				}
				if(appInfo.type.equals("html")){
					// Versions are compared as integers after "V", "v" and dots are removed:
					// "V1.2" becomes 12 and "1.1" becomes 11, and since 12 > 11 the update button
					// is shown. Both strings must reduce to digits, or Integer.valueOf throws.
					String newVersion = appInfo.version;
					String oldVersion = downloadedApps.get(ii).version;
					newVersion = newVersion.replace("V","");
					newVersion = newVersion.replace("v","");
					newVersion = newVersion.replace(".","");
					oldVersion = oldVersion.replace("V","");
					oldVersion = oldVersion.replace("v","");
					oldVersion = oldVersion.replace(".","");
					if (Integer.valueOf(newVersion) > Integer.valueOf(oldVersion)) {
						installStatus = "更新";
						installedButton.setVisibility(View.GONE);
						installButton.setVisibility(View.VISIBLE);
						installButton.setBackgroundResource(R.drawable.app_center_detail_update);
					}
					else{
						installStatus = "已安装";
						installedButton.setVisibility(View.VISIBLE);
						installButton.setVisibility(View.GONE);
					}
				}
			}
		}

	}
}
