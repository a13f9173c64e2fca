/*
 * Handles the delete button of the long-press dialog. Items of type "html", "package" or "link"
 * are removed from the database by appId and the view reloads. "localApp" items and everything
 * else, including the app-center entry, only show a refusal toast.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.content.DialogInterface;
import android.widget.Toast;

import com.neusoft.edu.a.app.AppInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.database.AppDatabaseHelper;

final class DeleteAppClickListener
	implements android.content.DialogInterface.OnClickListener
{

	/**
	 * Grid position from the long press, used to look up the AppInfo in the view's current
	 * appList.
	 */
	private final int position;
	final com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.AppItemLongClickListener2 parent;

	DeleteAppClickListener(AppItemLongClickListener2 appitemlongclicklistener2, int i)
	{
		super();
		parent = appitemlongclicklistener2;
		position = i;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i)
	{
		//如果所选项为网页，将其从appinfo列表里删掉，更新数据库，刷新界面
		if (((AppInfo)parent.appView.appList.get(position)).type != null && ((AppInfo)parent.appView.appList.get(position)).type.equals("html"))
		{
			// The helper is initialised before its static delete; loadAppList then re-reads the
			// database and re-appends the app-center entry.
			AppDatabaseHelper.getInstance(parent.appView.activity, "LocalAppInfo", 1);
			AppDatabaseHelper.deleteLocalAppListByAppid(((AppInfo)parent.appView.appList.get(position)).appId);
			parent.appView.loadAppList();
		} else
			//如果所选项为安装包，将其从appinfo列表里删掉，更新数据库，刷新界面
		if (((AppInfo)parent.appView.appList.get(position)).type != null && ((AppInfo)parent.appView.appList.get(position)).type.equals("package"))
		{
			AppDatabaseHelper.getInstance(parent.appView.activity, "LocalAppInfo", 1);
			AppDatabaseHelper.deleteLocalAppListByAppid(((AppInfo)parent.appView.appList.get(position)).appId);
			parent.appView.loadAppList();
		} else
			//如果所选项为链接，将其从appinfo列表里删掉，更新数据库，刷新界面
		if (((AppInfo)parent.appView.appList.get(position)).type != null && ((AppInfo)parent.appView.appList.get(position)).type.equals("link"))
		{
			AppDatabaseHelper.getInstance(parent.appView.activity, "LocalAppInfo", 1);
			AppDatabaseHelper.deleteLocalAppListByAppid(((AppInfo)parent.appView.appList.get(position)).appId);
			parent.appView.loadAppList();
		} else
			//如果所选项为内置应用，返回给用户，无权限删除
		if (((AppInfo)parent.appView.appList.get(position)).type != null && ((AppInfo)parent.appView.appList.get(position)).type.equals("localApp"))
		{
			// Built-in apps are never deleted; only a toast is shown.
			Toast.makeText(parent.appView.activity, "\u5185\u7F6E\u5E94\u7528\u65E0\u6CD5\u5220\u9664", 0).show();
		} else
			//如果所选项为应用中心，返回给用户，无权限删除
		{
			// Reached for a null or unrecognised type, such as the app-center entry, which
			// loadAppList creates without setting type.
			Toast.makeText(parent.appView.activity, "\u5E94\u7528\u4E2D\u5FC3\u65E0\u6CD5\u5220\u9664", 0).show();
		}
	}
}
