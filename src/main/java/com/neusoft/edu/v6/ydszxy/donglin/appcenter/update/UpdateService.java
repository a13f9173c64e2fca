/*
 * Drives update downloads through start-command actions. DOWNLOAD_UPDATE runs a DownloadTask, or
 * without a network schedules the same action ten minutes later. CANCEL_DOWNLOAD_UPDATE cancels
 * the task and its progress notification, and CANCEL_RETRY stops the service. The service is its
 * own progress and result listener: progress updates an ongoing notification with id 1, and the
 * result replaces it with a notification with id 2. Tapping success opens the installer; tapping
 * failure opens RetryDialogActivity, whose answers return here as start commands.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.update;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

import java.io.File;
import java.io.IOException;

public class UpdateService extends Service implements ProgressListener, ResultListener {
    private PackageManager packageManager;
    private NotificationManager notificationManager;
    private AlarmManager alarmManager;
    private boolean downloading;
    /**
     * Kept across start commands so that retries without extras reuse the last URL and file name.
     */
    private String downloadUrl;
    private String fileName;
    private ConnectivityManager connectivityManager;
    /**
     * Not changed here; its value 0 becomes DownloadTask's initial length parameter, which the
     * Content-length header then replaces.
     */
    private int retryCount = 0;
    private DownloadTask downloadTask;
    
    /**
     * Progress notification built on the first progress update and reused for every later one, so
     * each update changes a single notification.
     */
    Notification notification = null;
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        packageManager = getApplicationContext().getPackageManager();
        try {
		    packageManager.getPackageInfo(getApplicationContext().getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // Removes any notifications this app still has posted, such as progress or result
        // notifications from an earlier download.
        notificationManager.cancelAll();
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            Log.d("UpdateService", "onStartCommand:intent action: " + action);
            
            if (action != null && action.equals("com.ydszxy.donglin.appcenter.DOWNLOAD_UPDATE")) {
                // a retry (RetryDialogActivity, the alarm) carries no extras: keep the last ones
                if (intent.getStringExtra("downloadUrl") != null) {
                    downloadUrl = intent.getStringExtra("downloadUrl");
                    fileName = intent.getStringExtra("filename");
                }
                
                // Only the presence of an active network is checked, not whether it is connected.
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                boolean isNetworkAvailable = networkInfo != null;
                if (isNetworkAvailable) {
                    Log.d("UpdateService", "network ok, start download");
                    downloadTask = new DownloadTask(this, this, getApplicationContext());
                    // Each DOWNLOAD_UPDATE starts a new task, and downloadTask then refers to the
                    // newest one.
                    downloadTask.execute("download", downloadUrl, fileName, retryCount);
                } else {
                	// The alarm fires once, 600000 ms (ten minutes) from now, and wakes the
                	// device. Its intent carries no extras, so the retry relies on downloadUrl and
                	// fileName still being set in this service instance.
                	PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), 0,
                            new Intent("com.ydszxy.donglin.appcenter.DOWNLOAD_UPDATE"), PendingIntent.FLAG_ONE_SHOT);
                    alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 600000L,
                    		pendingIntent);
                    Log.d("UpdateService", "network not available, re-schedule download later");
                }
            } else if (action != null && action.equals("com.ydszxy.donglin.appcenter.CANCEL_DOWNLOAD_UPDATE")) {
                Log.d("UpdateService", "user canceled downloads");
                if (downloadTask != null) {
                    // A cancelled AsyncTask runs onCancelled instead of onPostExecute, so no
                    // onResult call or result notification follows.
                    downloadTask.cancel(true);
                    downloadTask = null;
                }
                notificationManager.cancel(1);
                stopSelf();
            } else if (action != null && action.equals("com.ydszxy.donglin.appcenter.CANCEL_RETRY")) {
                Log.d("UpdateService", "user cancels retry download");
                stopSelf();
            } else if (action != null && action.equals("com.ydszxy.donglin.appcenter.DUMMY")) {
                // do nothing
            }
        }
        // Lets the system restart the service after it is killed. onStartCommand is not guaranteed
        // to run again then, and fields from earlier commands are lost.
        return START_STICKY_COMPATIBILITY;
    }
    
    /**
     * Stage 1 posts progress under id 1; stage 2 cancels it and posts the result under id 2, the
     * stage value. result and filename matter only in stage 2, and progress only in stage 1.
     */
    private void showNotification(int stage, int result, String filename, float progress) {
        Notification notification;
        PendingIntent pendingIntent;
        
        switch (stage) {
        /* 下载过程中，更新进度通知栏 */
        case 1:
            notification = new Notification();
            Context context = getApplicationContext();
            
            // The content intent sends the DUMMY action, which onStartCommand ignores, so tapping
            // the progress notification has no effect.
            pendingIntent = PendingIntent.getService(context, 0, new Intent(
                    "com.ydszxy.donglin.appcenter.DUMMY"), PendingIntent.FLAG_ONE_SHOT);
            
            // Notification flag.
            notification.flags = Notification.FLAG_ONGOING_EVENT
                    | Notification.FLAG_NO_CLEAR | Notification.FLAG_ONLY_ALERT_ONCE;
            notification.defaults = Notification.DEFAULT_ALL;
            notification.icon = R.drawable.icon;
            notification.contentIntent = pendingIntent;
            // A new Notification is built on every call but only the first is kept.
            // FLAG_ONLY_ALERT_ONCE then stops sound and vibration from repeating on each update of
            // id 1.
            if(this.notification == null){
            	this.notification = notification;
            }
            // The progress fraction is scaled to a percentage with two decimals; for example,
            // 0.4567 shows as "45.67%".
            this.notification.setLatestEventInfo(context,
                    context.getResources().getString(R.string.update_download_in_progress_title),
                    context.getResources().getString(R.string.update_download_in_progress_text) + " "
                            + String.format("%.02f", progress * 100.0f) + "%", pendingIntent);
            
            notificationManager.notify(1, this.notification);
            break;
            
        /* 下载完成，更新通知栏显示下载结果 */
        case 2:
            /* 清除下载进度通知 */
            notificationManager.cancel(1);
            PendingIntent pendingInstall;
            PendingIntent pendingRetry;
            Context appContext = getApplicationContext();
            
            File downloadedFile = new File("file://" + filename);
            String path = appContext.getFilesDir().getAbsolutePath();
            try {
            	// Mode 711 gives other users search permission on the files directory. Together
            	// with the world-readable flag DownloadTask sets on the APK, this lets the
            	// installer open it by path. A failure is only printed.
            	String command = "chmod 711 " + path;
                 Runtime.getRuntime().exec(command);
            } catch (IOException e) {
                e.printStackTrace();
            }
            pendingInstall = PendingIntent.getActivity(appContext, 0,
                    new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("file://" + filename),
                            "application/vnd.android.package-archive"), PendingIntent.FLAG_ONE_SHOT);
            
            Log.e("error",filename);
            
            // FLAG_ACTIVITY_NEW_TASK is required because the dialog activity is launched from the
            // application context, not from an activity.
            pendingRetry = PendingIntent.getActivity(appContext, 0,
                    new Intent().setClass(appContext, RetryDialogActivity.class)
                    		.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), PendingIntent.FLAG_ONE_SHOT);
            
            notification = new Notification();
            // Set base flag.
            if (result == 0) {
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                notification.defaults = Notification.DEFAULT_ALL;
                notification.icon = R.drawable.icon;
                notification.setLatestEventInfo(appContext, appContext.getResources()
                                .getString(R.string.update_download_succeeded),
                        appContext.getResources().getString(R.string.update_touch_to_install),
                        pendingInstall);
                notificationManager.notify(stage, notification);
            } else if (result == -1) {
            	notification.flags = Notification.FLAG_AUTO_CANCEL;
                notification.defaults = Notification.DEFAULT_ALL;
                notification.icon = R.drawable.icon;
				// Clearing the failure notification sends CANCEL_RETRY, which stops the service;
				// tapping it opens the retry dialog instead.
				notification.deleteIntent = PendingIntent.getService(
						appContext,
						0,
						new Intent(
								"com.ydszxy.donglin.appcenter.CANCEL_RETRY"),
						PendingIntent.FLAG_ONE_SHOT);
                notification.setLatestEventInfo(appContext, appContext.getResources()
                        .getString(R.string.update_download_err),
                        appContext.getResources().getString(R.string.update_download_retry),
                        pendingRetry);
                
                notificationManager.notify(stage, notification);
            }
            break;
        default:
        }
    }
    
    @Override
    public final void onProgress(float progress) {
        if (downloading == false) {
            downloading = true;
        }
        showNotification(1, 0, "", progress);
    }
    
    @Override
    public final void onResult(int result, String filename) {
        downloading = false;
        // Runs on the main thread from DownloadTask.onPostExecute, after a failed file has already
        // been deleted.
        showNotification(2, result, filename, 0f);
    }
}
