/*
 * Moves the first app one step down by swapping index values with the second app, then saves the
 * list for the visitor user and reloads. For example, index 0 and 1 become 1 and 0. When the
 * position is the last real app, a toast is shown instead.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.content.DialogInterface;
import android.widget.Toast;

import com.neusoft.edu.a.app.AppInfo;

import java.util.List;

final class MoveDownClickListener
	implements android.content.DialogInterface.OnClickListener
{

	private final int position;
	final com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.AppMoveClickListener parent;

	MoveDownClickListener(AppMoveClickListener appmoveclicklistener, int i)
	{
		super();
		parent = appmoveclicklistener;
		position = i;
	}

	/**
	 * position + 1 must be a real app, not the app-center entry, hence the size() - 2 guard;
	 * AppMoveClickListener creates this listener for position 0 when at least two apps exist.
	 */
	@Override
	public final void onClick(DialogInterface dialoginterface, int i)
	{
		//如果选择的项不是倒数第二，进行下移操作，反之通知用户无需操作
		if (position != parent.parent.appView.appList.size() - 2)
		{
			//如果可以下移，将pageIndex属性改变
			AppInfo cur = (AppInfo)parent.parent.appView.appList.get(position);
			cur.index = cur.index + 1;
			AppInfo next = (AppInfo)parent.parent.appView.appList.get(position + 1);
			next.index = next.index - 1;
			List appList = parent.parent.appView.appList;
			List tmp = parent.parent.appView.appList;
			// appList and tmp are the same list; removing its last element keeps the app-center
			// entry out of the save.
			appList.remove(tmp.size() - 1);
			//修改后更新数据库
			com.neusoft.edu.v6.ydszxy.donglin.appcenter.database.AppDatabaseHelper.getInstance(parent.parent.appView.activity, "LocalAppInfo", 1);
			com.neusoft.edu.v6.ydszxy.donglin.appcenter.database.AppDatabaseHelper.saveLocalAppListByUser(appList, "visitor_user_id");
			// Reloading renumbers index from the saved order and re-appends the app-center entry.
			parent.parent.appView.loadAppList();
		} else
		{	
			// 通知用户已经是最后一个
			Toast.makeText(parent.parent.appView.activity, "\u8BE5\u5E94\u7528\u5DF2\u5728\u6700\u540E\uFF0C\u65E0\u9700\u4E0B\u79FB", 0).show();
		}
	}
}
