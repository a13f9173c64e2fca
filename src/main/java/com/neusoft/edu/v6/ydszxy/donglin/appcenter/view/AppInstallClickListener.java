/*
 * Handles taps on the AppDetailView2 install button, reading that view's appInfo, appJson, user
 * and buttonText. Any app not labelled installed is handled by its type. Html apps and package
 * apps missing from the device go to a download service through an intent limited to this app's
 * package. A package app already on the device, or a link app, is written into the user's stored
 * app list, after which the activity shows the app grid.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.neusoft.edu.a.app.AppInfo;
import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.database.AppDatabaseHelper;

import java.util.List;

/**
 * 应用点击事件监听
 */
final class AppInstallClickListener implements View.OnClickListener {
	/** 应用详情view */
	final AppDetailView2 detailView;
	
	/**
     * 构造函数
     */
	AppInstallClickListener(AppDetailView2 detailView) {
		this.detailView = detailView;
	}

	@Override
	public void onClick(View v) {
		// When the label is "已安装", the tap does nothing.
		if(!this.detailView.buttonText.equals("已安装")) {
			Intent intent = new Intent("com.ydszxy.donglin.appcenter.APP_DOWNLOAD_UPDATE");
			// setPackage keeps the action within this app's own package.
			intent.setPackage(this.detailView.activity.getPackageName());
			intent.putExtra("strAppJson", this.detailView.appJson);
			intent.putExtra("uid", this.detailView.user.userId);
			//内置应用
			if(this.detailView.appInfo.type != null && this.detailView.appInfo.type.equals("html")) {
				// Html apps download from the server base plus "/dcp/" and htmlUrl; the file name
				// is the last path segment, so "pkg/demo.zip" gives "demo.zip".
				intent.putExtra("downloadUrl", ApiClient.create(this.detailView.activity).baseUrl+"/dcp/"+this.detailView.appInfo.htmlUrl);
				String[] htmlSegs = this.detailView.appInfo.htmlUrl.split("/");
				intent.putExtra("filename", htmlSegs[htmlSegs.length-1]);
				this.detailView.activity.startService(intent);
			//外置应用
			} else if(this.detailView.appInfo.type != null && this.detailView.appInfo.type.equals("package")) {
				// A package app without a packageName does nothing on tap.
				if(this.detailView.appInfo.packageName != null && !this.detailView.appInfo.packageName.equals("")) {
					try {
						PackageManager pm = this.detailView.activity.getPackageManager();  
						// 未安装时抛出NameNotFoundException
						pm.getPackageInfo(this.detailView.appInfo.packageName, 0);
						//保存到本地
						AppDatabaseHelper.getInstance(this.detailView.activity, "LocalAppInfo", 1);
						List<AppInfo> appList = AppDatabaseHelper.getAppInfoListByUser(this.detailView.user.userId);
						boolean exist = false;
						// A matching entry is removed and its index reused as index. A new app
						// gets the next index, for example 3 when three apps are listed.
						for(int i = 0; i< appList.size(); i++) {
							if(appList.get(i).appId.equals(this.detailView.appInfo.appId)) {
								appList.remove(i);
								this.detailView.appInfo.index = i;
								exist = true;
							}
						}
						if(!exist) {
							this.detailView.appInfo.index = appList.size();
						}
						// The app is appended at the end of the list whatever index it was given,
						// then saved both by its appId and as part of the user's whole list.
						appList.add(this.detailView.appInfo);
						AppDatabaseHelper.saveLocalAppListByAppid(this.detailView.appInfo);
						AppDatabaseHelper.saveLocalAppListByUser(appList, this.detailView.user.userId);
                        // The app is launched only after both saves, and the grid is then shown.
                        this.detailView.activity.startAppByPackageName(this.detailView.appInfo.packageName);
                        this.detailView.activity.showAppGrid();
				    } catch (PackageManager.NameNotFoundException e) {
						// When the package is not on the device, apkUrl is used as the download
						// URL as it stands, without the server base.
						intent.putExtra("downloadUrl", this.detailView.appInfo.apkUrl);
						String[] apkSegs = this.detailView.appInfo.apkUrl.split("/");
						intent.putExtra("filename", apkSegs[apkSegs.length-1]);
						this.detailView.activity.startService(intent);
					}
				}
			//链接应用
			} else if(this.detailView.appInfo.type != null && this.detailView.appInfo.type.equals("link")) {
				// Link apps need no download: with a non-empty htmlUrl they go straight into the
				// stored list under the same index rule as package apps. An empty htmlUrl does
				// nothing.
				if(this.detailView.appInfo.htmlUrl != null && !this.detailView.appInfo.htmlUrl.equals("")) {
					AppDatabaseHelper.getInstance(this.detailView.activity, "LocalAppInfo", 1);
					List<AppInfo> appList = AppDatabaseHelper.getAppInfoListByUser(this.detailView.user.userId);
					boolean exist = false;
					for(int i = 0; i< appList.size(); i++) {
						if(appList.get(i).appId.equals(this.detailView.appInfo.appId)) {
							appList.remove(i);
							this.detailView.appInfo.index = i;
							exist = true;
						}
					}
					if(!exist) {
						this.detailView.appInfo.index = appList.size();
					}
					appList.add(this.detailView.appInfo);
					AppDatabaseHelper.saveLocalAppListByAppid(this.detailView.appInfo);
					AppDatabaseHelper.saveLocalAppListByUser(appList, this.detailView.user.userId);
					this.detailView.activity.showAppGrid();
				}
			}
		}
	}
	
	
}
