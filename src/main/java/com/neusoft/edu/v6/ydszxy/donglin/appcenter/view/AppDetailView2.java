/*
 * Shows the detail panel for one app parsed from a JSON string. The constructor inflates the
 * layout, loads the current user, hydrates an AppInfo and then calls updateInstallState, which
 * fills each label and picks the button state. The installed check compares the app with the
 * user's stored app list from AppDatabaseHelper. The fields appJson, appInfo, activity, user and
 * buttonText are package-visible because AppInstallClickListener reads them on a tap, and
 * buttonText tells that listener whether the app counts as installed.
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
import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.database.AppDatabaseHelper;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.MyApplication;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.NewHomeActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用详情页面
 */
public final class AppDetailView2 extends RelativeLayout {
	/** 应用json */
	String appJson;
    /** 应用信息 */
    AppInfo appInfo;
    /** 上下文 */
    NewHomeActivity activity;
    /** 用户 */
    UserInfo user;
    /** 按钮文本 */
    String buttonText = "安装并添加到我的应用";

	/**
	 * 构造函数
	 * @param context
	 * @param appJson
	 */
	public AppDetailView2(Context context, String appJson) {
		super(context);
		// The cast means the view must be created from a NewHomeActivity; any other context throws
		// ClassCastException.
		this.activity = (NewHomeActivity) context;
		((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.appinfo_detail, this);
		this.user = ((MyApplication) activity.getApplication()).loadCurrentUser();
		this.appJson = appJson;
		this.appInfo = new AppInfo();
		// If the string is not valid JSON, hydrate is skipped, the error is only printed, and the
		// view is filled from a freshly constructed AppInfo.
		try {
			this.appInfo.hydrate(new JSONObject(this.appJson));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		this.updateInstallState();
	}

	/**
	 * 更新应用状态
	 */
	private void updateInstallState() {
		CircleImageView logo = (CircleImageView) findViewById(R.id.img_logo);
		TextView namtTextView = (TextView)findViewById(R.id.txt_name);
		TextView versionTextView = (TextView)findViewById(R.id.txt_version);
		TextView sizeTextView = (TextView)findViewById(R.id.txt_size_and_count);
		TextView tvBlogDes = (TextView) findViewById(R.id.blog_des);
		Button installButton = (Button)findViewById(R.id.btn_install);
		RelativeLayout installedButton = (RelativeLayout)findViewById(R.id.btn_installed);
		TextView typeTextView = (TextView)findViewById(R.id.txt_type);
		TextView uploadeTimeTextView = (TextView)findViewById(R.id.txt_upload_time);
		TextView releaseTimeTextView = (TextView)findViewById(R.id.txt_release_time);
		// Each date label is set only when its value is present; when both are missing, both are
		// cleared to empty text.
		if(appInfo.uploadTime != null && appInfo.releaseTime != null) {
			uploadeTimeTextView.setText(""+appInfo.uploadTime);
			releaseTimeTextView.setText(""+appInfo.releaseTime);
		} else if(appInfo.uploadTime != null && appInfo.releaseTime == null) {
			uploadeTimeTextView.setText(""+appInfo.uploadTime);
		} else if(appInfo.uploadTime == null && appInfo.releaseTime != null) {
			releaseTimeTextView.setText(""+appInfo.releaseTime);
		} else {
			uploadeTimeTextView.setText("");
			releaseTimeTextView.setText("");
		}
		namtTextView.setText(this.appInfo.name);
		// Size and download count share one label: with size "2MB" and count 15 it reads "2MB |
		// 下载量:15"; with neither, the label is hidden but still takes its space.
		if(this.appInfo.fileSize != null && this.appInfo.count != null) {
			sizeTextView.setText(this.appInfo.fileSize + " | " + "下载量:"+this.appInfo.count);
		} else if(this.appInfo.fileSize != null && this.appInfo.count == null) {
			sizeTextView.setText(this.appInfo.fileSize);
		} else if(this.appInfo.fileSize == null && this.appInfo.count != null) {
			sizeTextView.setText("下载量:"+this.appInfo.count);
		} else {
			sizeTextView.setVisibility(View.INVISIBLE);
		}
		// A missing or empty version removes the label from the layout instead of showing a bare
		// "V".
		if(this.appInfo.version != null && !this.appInfo.version.equals("")) {
			versionTextView.setText("V"+ this.appInfo.version);
		} else {
			versionTextView.setVisibility(View.GONE);
		}
		tvBlogDes.setText(this.appInfo.description);
        // "html" maps to built-in and "link" to link app; any other non-null type shows as
        // external, and a null type leaves the label as laid out.
        if(this.appInfo.type != null) {
        	if(this.appInfo.type.equals("html")) {
        		typeTextView.setText("内置应用");
        	} else if(this.appInfo.type.equals("link")) {
        		typeTextView.setText("链接应用");
        	} else {
        		typeTextView.setText("外置应用");
        	}
        }
        // The logo path is appended to the server base plus "/dcp/"; a null path, or one equal to
        // that base, falls back to the loading placeholder.
        String base = ApiClient.create(this.activity).baseUrl + "/dcp/";
        if(this.appInfo.logoUrl != null && !this.appInfo.logoUrl.equals(base)) {
        	((MyApplication)this.activity.getApplication()).getSmallImageCache().loadImage(
        			base+this.appInfo.logoUrl, 
        			logo, R.drawable.album_loading);
        } else {
        	logo.setImageResource(R.drawable.album_loading);
        }
		// The listener reads buttonText at tap time, so the value set below decides what a tap
		// does.
		installButton.setOnClickListener(new AppInstallClickListener(this));
		// With a user id, the stored list is scanned for a matching appId; if nothing matches,
		// buttonText keeps its default install label and the buttons stay as laid out.
		if(this.user.userId != null) {
			// The returned helper is not kept; only the static lookup on the next line is used.
			AppDatabaseHelper.getInstance(this.activity, "LocalAppInfo", 1);
			List<AppInfo> appList = AppDatabaseHelper.getAppInfoListByUser(this.user.userId);
			for(int i = 0; i< appList.size(); i++) {
				if(appList.get(i).appId.equals(this.appInfo.appId)) {
					// Package and link apps count as installed as soon as they appear in the
					// stored list, so the install button is swapped for the installed marker.
					if(this.appInfo.type.equals("package")) {
	    				buttonText = "已安装";
	                	installedButton.setVisibility(View.VISIBLE);
	                	installButton.setVisibility(View.GONE);
	    			}
	    			if(this.appInfo.type.equals("link")) {
	    				buttonText = "已安装";
	                	installedButton.setVisibility(View.VISIBLE);
	                	installButton.setVisibility(View.GONE);
	    			}
	    			if(this.appInfo.type.equals("html")) {
	    				String newVersion = this.appInfo.version;
	    				String oldVersion = appList.get(i).version;
	    				// Versions are compared as integers after dropping V, v and dots: stored
	    				// "1.2" becomes 12 and server "V1.3" becomes 13, and 13 > 12 shows the
	    				// update button.
	    				newVersion = newVersion.replace("V","").replace("v","").replace(".","");
	    				oldVersion = oldVersion.replace("V","").replace("v","").replace(".","");
	    				Integer newVersionNum = Integer.valueOf(newVersion);
	    				Integer oldVersionNum = Integer.valueOf(oldVersion);
	    				if(newVersionNum.intValue() > oldVersionNum.intValue()) {
	    					buttonText = "更新";
	    					installedButton.setVisibility(View.GONE);
	    					installButton.setVisibility(View.VISIBLE);
	    					installButton.setBackgroundResource(R.drawable.app_center_detail_update);
	    				} else {
	    					buttonText = "已安装";
	    					installedButton.setVisibility(View.VISIBLE);
	    					installButton.setVisibility(View.GONE);
	    				}
	    			}
				}
			}
		} else {
			// A user without an id always sees the install button with the install background.
			buttonText = "安装并添加到我的应用";
			installedButton.setVisibility(View.GONE);
			installButton.setVisibility(View.VISIBLE);
			installButton.setBackgroundResource(R.drawable.app_center_detail_install);
		}
	}

}
