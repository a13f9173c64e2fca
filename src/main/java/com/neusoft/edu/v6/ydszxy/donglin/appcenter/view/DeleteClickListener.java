/*
 * Handles the delete choice for the cell picked by a long press. html, package and link entries
 * are removed from the local app database by appId, and the grid is reloaded. Built-in localApp
 * entries and entries of any other or null type only show a short toast and stay.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.content.DialogInterface;
import android.widget.Toast;

import com.neusoft.edu.a.app.AppInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.database.AppDatabaseHelper;

final class DeleteClickListener implements android.content.DialogInterface.OnClickListener
{

    final AppItemLongClickListener parent;
    /**
     * Index captured when the long press happened; it is read against the owner's appList only
     * when the button is clicked.
     */
    private final int position;
    DeleteClickListener(AppItemLongClickListener appitemlongclicklistener, int i)
    {
        parent = appitemlongclicklistener;
        position = i;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        if(((AppInfo)parent.owner.appList.get(position)).type != null && ((AppInfo)parent.owner.appList.get(position)).type.equals("html"))
        {
            // getInstance is called with the LocalAppInfo name and version 1 before the static
            // delete, whose own arguments name no database, and its return value is not kept.
            AppDatabaseHelper.getInstance(parent.owner.activity, "LocalAppInfo", 1);
            AppDatabaseHelper.deleteLocalAppListByAppid(((AppInfo)parent.owner.appList.get(position)).appId);
            // Every deleting branch calls refreshApps on the owner right after the delete; no
            // toast confirms the removal.
            parent.owner.refreshApps();
            return;
        }
        if(((AppInfo)parent.owner.appList.get(position)).type != null && ((AppInfo)parent.owner.appList.get(position)).type.equals("package"))
        {
            AppDatabaseHelper.getInstance(parent.owner.activity, "LocalAppInfo", 1);
            AppDatabaseHelper.deleteLocalAppListByAppid(((AppInfo)parent.owner.appList.get(position)).appId);
            parent.owner.refreshApps();
        } else
        if(((AppInfo)parent.owner.appList.get(position)).type != null && ((AppInfo)parent.owner.appList.get(position)).type.equals("link"))
        {
            AppDatabaseHelper.getInstance(parent.owner.activity, "LocalAppInfo", 1);
            AppDatabaseHelper.deleteLocalAppListByAppid(((AppInfo)parent.owner.appList.get(position)).appId);
            parent.owner.refreshApps();
        } else
        if(((AppInfo)parent.owner.appList.get(position)).type != null && ((AppInfo)parent.owner.appList.get(position)).type.equals("localApp"))
        {
            Toast.makeText(parent.owner.activity, "\u5185\u7F6E\u5E94\u7528\u65E0\u6CD5\u5220\u9664", 0).show();
        } else
        {
            Toast.makeText(parent.owner.activity, "\u5E94\u7528\u4E2D\u5FC3\u65E0\u6CD5\u5220\u9664", 0).show();
        }
    }
}
