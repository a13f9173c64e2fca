/*
 * Handles the detail view's install button according to the app type. Unless the status is "已安装",
 * it prepares a download intent for this app's own package. "html" apps are downloaded from the
 * server's /dcp/ path. "package" apps are launched if already present on the device and downloaded
 * from apkUrl otherwise, while "link" apps are only recorded. Recording means replacing or
 * appending the app in the local list for "visitor_user_id", saving that list, and returning to
 * the app list.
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
 * 安装按钮监听器
 *
 */
final class InstallButtonListener implements View.OnClickListener {
	final AppDetailView detailView;

	InstallButtonListener(AppDetailView appDetailView) {
		this.detailView = appDetailView;
	}

	@Override
	public final void onClick(View v) {
		
		if (!detailView.installStatus.equals("已安装")) {
			Intent intent = new Intent("com.ydszxy.donglin.appcenter.APP_DOWNLOAD_UPDATE");
			// Restricting the intent to this package makes startService resolve only within this
			// app.
			intent.setPackage(detailView.activity.getPackageName());
			intent.putExtra("strAppJson", detailView.appJson);
			intent.putExtra("uid", "visitor_user_id");
			if(detailView.appInfo.type!=null&&detailView.appInfo.type.equals("html")){
				intent.putExtra("downloadUrl", ApiClient.create(detailView.activity).baseUrl+"/dcp/"+detailView.appInfo.htmlUrl);
				String[] name = detailView.appInfo.htmlUrl.split("/");
				// The file name is the last path segment, so "apps/demo/index.zip" gives
				// "index.zip".
				intent.putExtra("filename", name[name.length-1]);
				detailView.activity.startService(intent);
			}else if(detailView.appInfo.type!=null&&detailView.appInfo.type.equals("package")){
				if(detailView.appInfo.packageName != null && !detailView.appInfo.packageName.equals("")){
					try {
						// Throws NameNotFoundException when the package is not installed, which
						// switches to the download branch below.
						detailView.activity.getPackageManager().getPackageInfo(detailView.appInfo.packageName, 0);
						//apk存在
						
						AppDatabaseHelper.getInstance(detailView.activity,"LocalAppInfo",1);
						List<AppInfo> appsTmp = AppDatabaseHelper.getAppInfoListByUser("visitor_user_id");
						boolean flag = false;
						for(int i=0;i<appsTmp.size();i++){
							if(appsTmp.get(i).appId.equals(detailView.appInfo.appId)){
								appsTmp.remove(i);
								// An existing entry is taken out, and the app reuses that position
								// as its index. An app not yet listed gets the current list size,
								// so with three saved apps it becomes index 3.
								detailView.appInfo.index = i;
								flag = true;
							}
						}
						if(!flag){
							detailView.appInfo.index = appsTmp.size();
						}
						
						// The app is appended after any removal. Both the per-app record and the
						// whole user list are then saved.
						appsTmp.add(detailView.appInfo);
						AppDatabaseHelper.saveLocalAppListByAppid(detailView.appInfo);
						AppDatabaseHelper.saveLocalAppListByUser(appsTmp, "visitor_user_id");
						
						detailView.activity.startAppByPackageName(detailView.appInfo.packageName);
						detailView.activity.showAppList();

					} catch (PackageManager.NameNotFoundException e) {
						//apk不存在,需要到服务器下载
						intent.putExtra("downloadUrl", detailView.appInfo.apkUrl);
						String[] name = detailView.appInfo.apkUrl.split("/");
						intent.putExtra("filename", name[name.length-1]);
						detailView.activity.startService(intent);
					}
				}
			}else if(detailView.appInfo.type!=null&&detailView.appInfo.type.equals("link")){
				// A link app needs a non-empty htmlUrl. Nothing is launched; the app is only added
				// to the local list and the list is shown.
				if(detailView.appInfo.htmlUrl!=null&&!detailView.appInfo.htmlUrl.equals("")){
					AppDatabaseHelper.getInstance(detailView.activity,"LocalAppInfo",1);
					List<AppInfo> appsTmp = AppDatabaseHelper.getAppInfoListByUser("visitor_user_id");
					boolean flag = false;
					for(int i=0;i<appsTmp.size();i++){
						if(appsTmp.get(i).appId.equals(detailView.appInfo.appId)){
							appsTmp.remove(i);
							detailView.appInfo.index = i;
							flag = true;
						}
					}
					if(!flag){
						detailView.appInfo.index = appsTmp.size();
					}
					
					appsTmp.add(detailView.appInfo);
					AppDatabaseHelper.saveLocalAppListByAppid(detailView.appInfo);
					AppDatabaseHelper.saveLocalAppListByUser(appsTmp, "visitor_user_id");
					
					detailView.activity.showAppList();
				}
			}
		}
	}

}
