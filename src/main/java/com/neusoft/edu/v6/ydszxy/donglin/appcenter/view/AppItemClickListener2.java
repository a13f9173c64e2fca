/*
 * Routes a tap on the app grid by position and by AppInfo.type, reading everything from
 * appView.appList. The last item opens the activity's app list; "html" apps open their local
 * index.html in ZipBeforeLoginAppDetailActivity or, when it is absent, go to a download service;
 * "package" apps are launched when installed, otherwise their APK is installed or downloaded;
 * "localApp" and "link" items open detail activities. Download requests are the
 * APP_DOWNLOAD_UPDATE intent carrying the app JSON, the visitor user id, a URL and a filename.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.neusoft.edu.a.app.AppInfo;
import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.DeviceUtil;

import java.io.File;

final class AppItemClickListener2
	implements android.widget.AdapterView.OnItemClickListener
{

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int i, long l)
	{
		//如果点击的是应用中心，跳转到应用中心页面
		if (i == appView.appList.size() - 1) {
			appView.activity.showAppList();
		}
		else
		{
			// Each type test checks for null first, so an item with a null or unknown type matches
			// no branch and the tap is ignored.
			if (((AppInfo) appView.appList.get(i)).type != null && ((AppInfo) appView.appList.get(i)).type.equals("html"))
			{
				//先判断信息静态化的基础包在不在
				File constant = new File((new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory()))).append("/testV6zip/htmlBase/constant.js").toString());
				if (!constant.exists())
					DeviceUtil.copyAssetsDir(appView.activity, "htmlBase", (new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory()))).append("/testV6zip/").toString());
				//判断对应的应用信息是否已经下载
				if (((AppInfo)appView.appList.get(i)).tags != null)
				{
					// For html apps tags holds the local folder of the unpacked app; when tags is
					// null nothing further happens, and whether index.html exists decides between
					// download and open.
					File htmlFile = new File((new StringBuilder(String.valueOf(((AppInfo)appView.appList.get(i)).tags))).append("/index.html").toString());
					//如果应用还未下载
					if (!htmlFile.exists())
					{
						Intent download = new Intent("com.ydszxy.donglin.appcenter.APP_DOWNLOAD_UPDATE");
						// Restricting the implicit action to this package means only this app's
						// own component receives the download request.
						download.setPackage(appView.activity.getPackageName());
						download.putExtra("strAppJson", ((AppInfo)appView.appList.get(i)).json.toString());
						download.putExtra("uid", "visitor_user_id");
						// The URL is the ApiClient base URL plus "/dcp/" plus htmlUrl, e.g.
						// htmlUrl "apps/news.zip" gives base + "/dcp/apps/news.zip" and filename
						// "news.zip".
						download.putExtra("downloadUrl", (new StringBuilder(ApiClient.create(appView.activity).baseUrl + "/dcp/")).append(((AppInfo)appView.appList.get(i)).htmlUrl).toString());
						// split drops trailing empty strings, so a URL ending in "/" yields its
						// last non-empty segment as the filename.
						String downloadUrlArray[] = ((AppInfo)appView.appList.get(i)).htmlUrl.split("/");
						download.putExtra("filename", downloadUrlArray[downloadUrlArray.length - 1]);
						appView.activity.startService(download);
					} else
					{
						//应用已经下载，则在webview中打开index.html
						Intent bIntent = new Intent();
						bIntent.setClass(appView.activity, com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.ZipBeforeLoginAppDetailActivity.class);
						bIntent.putExtra("url", (new StringBuilder("file://")).append(((AppInfo)appView.appList.get(i)).tags).append("/index.html").toString());
						bIntent.putExtra("name", ((AppInfo)appView.appList.get(i)).name);
						bIntent.addFlags(0x10000000);
						appView.activity.startActivity(bIntent);
					}
				}
			} else
			if (((AppInfo) appView.appList.get(i)).type != null && ((AppInfo) appView.appList.get(i)).type.equals("package"))
			{
				//先判断apk的包名packagename是否存在
				if (((AppInfo)appView.appList.get(i)).packageName != null && !((AppInfo)appView.appList.get(i)).packageName.equals(""))
					try
					{
						// getPackageInfo throws NameNotFoundException when the package is not
						// installed, so reaching the next line means it is present; a null or
						// empty packageName skips this whole branch.
						appView.activity.getPackageManager().getPackageInfo(((AppInfo)appView.appList.get(i)).packageName, 0);
						//如果有，则直接打开
						appView.activity.startAppByPackageName(((AppInfo)appView.appList.get(i)).packageName);
					}
					//如果没有，则开始下载apk，再执行安装
					catch (PackageManager.NameNotFoundException e){
						
						// For package apps tags holds the local APK path; when it is null or
						// empty, the not-installed case ends with only the stack trace.
						if (((AppInfo)appView.appList.get(i)).tags != null && !((AppInfo)appView.appList.get(i)).tags.equals("")){
							
							File fileApk = new File(((AppInfo)appView.appList.get(i)).tags);
							
							//安装包还未下载则下载，否则直接调用安装
							if (!fileApk.exists())
							{
								Intent download = new Intent("com.ydszxy.donglin.appcenter.APP_DOWNLOAD_UPDATE");
								download.setPackage(appView.activity.getPackageName());
								download.putExtra("strAppJson", ((AppInfo)appView.appList.get(i)).json.toString());
								download.putExtra("uid", "visitor_user_id");
								// Unlike html apps, apkUrl is sent unchanged, without the
								// ApiClient base URL.
								download.putExtra("downloadUrl", ((AppInfo)appView.appList.get(i)).apkUrl);
								String downloadUrlArray[] = ((AppInfo)appView.appList.get(i)).apkUrl.split("/");
								download.putExtra("filename", downloadUrlArray[downloadUrlArray.length - 1]);
								appView.activity.startService(download);
							} else
							{
								//应用已经下载，则安装
								Intent myIntent = new Intent();
								myIntent.setAction("android.intent.action.VIEW");
								// A VIEW intent on the file URL with the APK MIME type asks the
								// system to open the downloaded package for installation.
								myIntent.setDataAndType(Uri.parse((new StringBuilder("file://")).append(((AppInfo)appView.appList.get(i)).tags).toString()), "application/vnd.android.package-archive");
								myIntent.setFlags(0x10000000);
								appView.activity.startActivity(myIntent);
							}
						}
						// Runs on every not-installed path, after any download or install request
						// above.
						e.printStackTrace();
				}
			} else
			if (((AppInfo) appView.appList.get(i)).type != null && ((AppInfo) appView.appList.get(i)).type.equals("localApp"))
			{
				// Only the appId "schoolLocalApp" is handled; other localApp items ignore the tap.
				if (((AppInfo) appView.appList.get(i)).appId.equals("schoolLocalApp"))
				{
					Intent bIntent = new Intent();
					bIntent.setClass(appView.activity, com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.SchoolDetailActivity.class);
					bIntent.putExtra("url", "http://www.school.example/w_msg.p");
					bIntent.putExtra("name", "\u5B66\u6821\u7B80\u4ECB");
					bIntent.addFlags(0x10000000);
					appView.activity.startActivity(bIntent);
				}
			} else
			if (((AppInfo) appView.appList.get(i)).type != null && ((AppInfo) appView.appList.get(i)).type.equals("link") && ((AppInfo) appView.appList.get(i)).htmlUrl != null)
			{
				// The link is used unchanged as the page URL, unlike html apps, which open a local
				// file; the condition above already rejects a null htmlUrl.
				String link = ((AppInfo) appView.appList.get(i)).htmlUrl;
				Log.e("devlog", link);
				Intent bIntent = new Intent();
				bIntent.setClass(appView.activity, com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.ZipBeforeLoginAppDetailActivity.class);
				bIntent.putExtra("url", link);
				bIntent.putExtra("name", ((AppInfo) appView.appList.get(i)).name);
				bIntent.addFlags(0x10000000);
				appView.activity.startActivity(bIntent);
			}
		}
	}

	final AppCenterView appView;

	AppItemClickListener2(AppCenterView appcenterview)
	{
		super();
		appView = appcenterview;
	}
}
