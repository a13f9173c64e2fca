/*
 * Moves an app down one place by swapping index values with the next app, then saves and
 * refreshes. position+1 must be a valid element of the owner's list.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.content.DialogInterface;

import com.neusoft.edu.a.app.AppInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.database.AppDatabaseHelper;

import java.util.List;

/**
 * 下移监听器
 *
 */
final class MoveDownListener implements DialogInterface.OnClickListener {
	
	final MoveClickListener menu;
	private final int position;

	MoveDownListener(MoveClickListener moveClickListener, int position) {
		this.menu = moveClickListener;
		this.position = position;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		// Example: indexes 3 and 4 become 4 and 3. Only the index values change; the list order
		// stays the same.
		menu.parent.owner.appList.get(position).index = menu.parent.owner.appList.get(position).index+1;
		menu.parent.owner.appList.get(position+1).index = menu.parent.owner.appList.get(position+1).index-1;
		List<AppInfo> appList = menu.parent.owner.appList;
		// The last element is removed from the owner's own list in place before saving, and
		// refreshApps runs after the save.
		appList.remove(appList.size()-1);

		AppDatabaseHelper.getInstance(menu.parent.owner.activity, "LocalAppInfo", 1);
		AppDatabaseHelper.saveLocalAppListByUser(appList, menu.parent.owner.user.userId);
		menu.parent.owner.refreshApps();
	}
}
