/*
 * Moves a middle app one step down by swapping index values with the app below it, then saves the
 * list for the visitor user and reloads. For example, apps at positions 1 and 2 with index 1 and 2
 * end with index 2 and 1; the list order itself is not changed before saving.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.content.DialogInterface;

import com.neusoft.edu.a.app.AppInfo;

import java.util.List;

final class MiddleMoveDownClickListener
	implements android.content.DialogInterface.OnClickListener
{

	private final int position;
	final com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.AppMoveClickListener parent;

	MiddleMoveDownClickListener(AppMoveClickListener appmoveclicklistener, int i)
	{
		super();
		parent = appmoveclicklistener;
		position = i;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i)
	{
		//可移动，将pageIndex属性改变
		AppInfo cur = (AppInfo)parent.parent.appView.appList.get(position);
		cur.index = cur.index + 1;
		AppInfo next = (AppInfo)parent.parent.appView.appList.get(position + 1);
		next.index = next.index - 1;
		List appList = parent.parent.appView.appList;
		List tmp = parent.parent.appView.appList;
		// appList and tmp are the same list, so this removes its last element, the app-center
		// entry from loadAppList, which keeps it out of the save.
		appList.remove(tmp.size() - 1);
		//修改后更新数据库并重新渲染界面
		com.neusoft.edu.v6.ydszxy.donglin.appcenter.database.AppDatabaseHelper.getInstance(parent.parent.appView.activity, "LocalAppInfo", 1);
		com.neusoft.edu.v6.ydszxy.donglin.appcenter.database.AppDatabaseHelper.saveLocalAppListByUser(appList, "visitor_user_id");
		// loadAppList re-reads the saved apps and renumbers index from the order in which they
		// come back.
		parent.parent.appView.loadAppList();
	}
}
