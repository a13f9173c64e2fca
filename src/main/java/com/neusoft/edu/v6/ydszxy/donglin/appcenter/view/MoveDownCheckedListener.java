/*
 * Moves one app down one place in the owner's list by swapping index values with the next app. It
 * then saves the list for the current user and refreshes the owner.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.content.DialogInterface;
import android.widget.Toast;

import com.neusoft.edu.a.app.AppInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.database.AppDatabaseHelper;

import java.util.List;

/**
 * 下移监听器
 *
 */
final class MoveDownCheckedListener implements DialogInterface.OnClickListener {
	
	final MoveClickListener menu;
	private final int position;

	MoveDownCheckedListener(MoveClickListener moveClickListener, int position) {
		this.menu = moveClickListener;
		this.position = position;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The element at size-2 counts as the last movable app, because the final element of
		// appList is dropped before saving.
		if(position == menu.parent.owner.appList.size()-2){
			Toast.makeText(menu.parent.owner.activity, "该应用已在最后，无需下移", Toast.LENGTH_SHORT).show();
		}else{

			// Example: indexes 3 and 4 at position and position+1 become 4 and 3.
			menu.parent.owner.appList.get(position).index = menu.parent.owner.appList.get(position).index+1;
			menu.parent.owner.appList.get(position+1).index = menu.parent.owner.appList.get(position+1).index-1;
			List<AppInfo> appList = menu.parent.owner.appList;
			appList.remove(appList.size()-1);

			// Opens the local database before the static save call.
			AppDatabaseHelper.getInstance(menu.parent.owner.activity, "LocalAppInfo", 1);
			AppDatabaseHelper.saveLocalAppListByUser(appList, menu.parent.owner.user.userId);
			menu.parent.owner.refreshApps();
		}

	}
}
