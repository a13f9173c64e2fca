/*
 * Reacts to system download broadcasts. When a download completes, it checks whether that
 * download's id matches the one stored under "download_id" in the default shared preferences. If
 * so, it reads the download's local URI from DownloadManager and launches the package installer on
 * it. A tap on the system download notification only shows a toast.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.update;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

/**
 * 监听系统下载广播
 */
public class DownLoadCompleteReceiver extends BroadcastReceiver {
	/**
	 * Fetched again from the context on each matching broadcast, so it carries no state from one
	 * broadcast to the next.
	 */
	private DownloadManager downloadManager;

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("android.intent.action.DOWNLOAD_COMPLETE")) {
			// Shown for every completed download this receiver gets, before the id comparison
			// below.
			Toast.makeText(context, R.string.update_download_succeeded, Toast.LENGTH_LONG).show();
			long downloadApkId = intent.getLongExtra(
					DownloadManager.EXTRA_DOWNLOAD_ID, 0);
			SharedPreferences spfs = PreferenceManager
					.getDefaultSharedPreferences(context);
			// Only the download whose id equals the stored preference is inspected; any other id
			// stops here after the toast.
			if (spfs.getLong("download_id", 0) == downloadApkId){
				DownloadManager.Query query = new DownloadManager.Query();
		        query.setFilterById(downloadApkId);
		        downloadManager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
		        Cursor c = downloadManager.query(query);
		        
		        // Every column of each returned row is walked: the local_uri value is kept and all
		        // columns are printed to standard output. If the cursor has no rows, path stays
		        // null and no installer is started.
		        int columnCount = c.getColumnCount();
		        String path = null;
		        while (c.moveToNext()) {
		            for (int j = 0; j < columnCount; j++) {
		                String columnName = c.getColumnName(j);
		                String columnValue = c.getString(j);
		                if (columnName.equals("local_uri")) {
		                    path = columnValue;
		                }
		                if (columnValue != null) {
		                    System.out.println(columnName + ": " + columnValue);
		                } else {
		                    System.out.println(columnName + ": null");
		                }
		            }
		        }
		        c.close();
		        Log.d("DownLoad", "path = " + path);
		        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a
		        // receiver's context, which has no activity task.
		        if (path != null && path.length() != 0) {
		            Intent intentInstall = new Intent();
		            intentInstall.setAction(Intent.ACTION_VIEW);
		            intentInstall.setDataAndType(Uri.parse(path), "application/vnd.android.package-archive");
		            intentInstall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		            context.startActivity(intentInstall);
		        }
			}
		}else if(action.equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)){
			Toast.makeText(context, R.string.update_download_in_progress_title, Toast.LENGTH_LONG).show();
		}
	}
}
