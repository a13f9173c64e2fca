/*
 * Runs downloads driven by start intents. The download-update action stores the URL, file name,
 * app JSON and user id, and if a network is active it starts an ApkDownloadTask that calls back
 * into this service. Progress callbacks refresh one ongoing notification. The finish callback
 * clears it and branches on file type: an .apk is opened in the installer, a .zip is unpacked into
 * a per-app folder, and either way the app is recorded in the user's local app list through
 * AppDatabaseHelper. A failure posts a notification that leads to AppDownloadFailChooseActivity,
 * whose choice returns here as another start intent.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.appDownload;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.neusoft.edu.a.app.AppInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.DeviceUtil;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.common.zip.ZipUtils;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.database.AppDatabaseHelper;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AppDownloadService extends Service implements ProgressListener,
		DownloadListener {
	/**
	 * These fields hold values from the last download-update intent. Extras missing from a later
	 * intent leave the earlier values in place, so a retry intent with no extras reuses them.
	 */
	private String fileName;
	private String downloadUrl;

	private String appJson;

	private String uid;

	/**
	 * Never assigned here, so the task always receives 0 and takes the real size from the
	 * Content-length header.
	 */
	private int fileSize;

	private boolean downloading;

	private PackageManager packageManager;

	private NotificationManager notificationManager;

	private ConnectivityManager connectivityManager;

	public final static String APP_DOWNLOAD_UPDATE_INTENT = "com.ydszxy.donglin.appcenter.APP_DOWNLOAD_UPDATE";
	public final static String APP_DUMMY_INTENT = "com.ydszxy.donglin.appcenter.APP_DUMMY";
	public final static String APP_CANCEL_DOWNLOAD_UPDATE_INTENT = "com.ydszxy.donglin.appcenter.APP_CANCEL_DOWNLOAD_UPDATE";
	public final static String APP_CANCEL_RETRY_INTENT = "com.ydszxy.donglin.appcenter.APP_CANCEL_RETRY";

	/**
	 * Values for the notificationWhat argument of showNotification.
	 */
	private final static int DOWNLOAD_IN_PROGRESS = 1;
	private final static int DOWNLOAD_FINISHED = 2;
	/**
	 * One fixed id for the progress notification, so each update replaces it in place.
	 */
	private final static int NOTIFICATION_DOWNLOAD = 1;
	/**
	 * Match the codes ApkDownloadTask returns: 0 for success, -1 for failure.
	 */
	private final static int DOWNLOAD_RESULT_OK = 0;
	private final static int DOWNLOAD_RESULT_ERROR = -1;

	@Override
	public IBinder onBind(final Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		this.packageManager = this.getApplicationContext()
				.getPackageManager();

		try {
			// Get the current package info
			this.packageManager.getPackageInfo(this
					.getApplicationContext().getPackageName(), 0);
		} catch (final PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		this.notificationManager = (NotificationManager) this
				.getSystemService(NOTIFICATION_SERVICE);
		this.connectivityManager = (ConnectivityManager) this
				.getSystemService(CONNECTIVITY_SERVICE);

		// Clears any notifications this app is showing when the service is created.
		this.notificationManager.cancelAll();
	}

	/**
	 * Reused across progress updates: the first notification built is kept, and only its text is
	 * refreshed after that.
	 */
	Notification progressNotification = null;

	/**
	 * Dispatches on notificationWhat. DOWNLOAD_IN_PROGRESS uses only progressValue.
	 * DOWNLOAD_FINISHED uses result and fileName, the saved file's local path. Any other value
	 * does nothing.
	 */
	private void showNotification(final int notificationWhat,
			final int result, final String fileName, final float progressValue) {

		// Notification
		Notification notification;

		// App download in progress!
		switch (notificationWhat) {

		case DOWNLOAD_IN_PROGRESS:

			// Context
			final Context context = getApplicationContext();
			final Intent intent = new Intent(APP_DUMMY_INTENT);

			// Tapping the progress notification sends APP_DUMMY_INTENT, which onStartCommand
			// ignores.
			final PendingIntent localIntent = PendingIntent.getService(context, 0,
					intent, PendingIntent.FLAG_ONE_SHOT);

			// Notification
			notification = new Notification();
			// FLAG_ONLY_ALERT_ONCE keeps repeated progress updates from playing the default alerts
			// again, and the other flags keep the notification from being swiped away.
			notification.flags = Notification.FLAG_ONGOING_EVENT
					| Notification.FLAG_ONLY_ALERT_ONCE | Notification.FLAG_NO_CLEAR;

			notification.defaults = Notification.DEFAULT_ALL;
			notification.icon = R.drawable.icon;
			notification.contentIntent = localIntent;

			if(progressNotification == null){
				progressNotification = notification;
			}

			// The text shows the percentage to two decimals; for example, a progress of 0.4567
			// becomes 45.67%.
			progressNotification
					.setLatestEventInfo(
							context,
							context.getResources().getString(
									R.string.update_download_in_progress_title),
							context.getResources().getString(
									R.string.update_download_in_progress_text)
									+ " "
									+ String.format("%.02f",
											(progressValue * 100)) + "%",
							localIntent);

			this.notificationManager.notify(NOTIFICATION_DOWNLOAD,
					progressNotification);

			break;

		default:

			break;

		// Download ended
		case DOWNLOAD_FINISHED:

			// Removes the progress notification before the result is handled.
			this.notificationManager.cancel(NOTIFICATION_DOWNLOAD);



			// Content
			final Context appContext = this.getApplicationContext();

			final File apkfile = new File("file://" + fileName);

			// Runs chmod 711 on the app's private files directory: the owner gets full access and
			// other users can only traverse it. An IOException is only printed.
			final String path = appContext.getFilesDir().getAbsolutePath();
			try {
				final String command = "chmod 711 " + path;
				Runtime.getRuntime().exec(command);
			} catch (final IOException e) {

				e.printStackTrace();
			}

			// The file name decides the finish path: .apk goes to the installer, .zip is unpacked,
			// and any other name is ignored.
			if (fileName.endsWith(".apk")) {

				Log.e("error", fileName);

				// Used only by the failure notification, so tapping that notification opens the
				// retry dialog.
				final Intent intent_yes = new Intent().setClass(appContext,
						AppDownloadFailChooseActivity.class)
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				final PendingIntent pendingIntent = PendingIntent.getActivity(
						appContext, 0, intent_yes,
						PendingIntent.FLAG_ONE_SHOT);

				// Built for both results but posted only on failure. Its delete intent sends
				// APP_CANCEL_RETRY_INTENT, so dismissing it stops the service.
				final Notification notification_yes = new Notification();

				// Download completed normally
				if (result == DOWNLOAD_RESULT_OK) {

					final Intent updateIntent = new Intent();
					updateIntent.setAction(Intent.ACTION_VIEW);
					// Hands the saved file to the system package installer by its MIME type.
					updateIntent.setDataAndType(Uri.parse("file://" + fileName),
							"application/vnd.android.package-archive");
					updateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(updateIntent);

					try {
						AppInfo app = new AppInfo();
						// Rebuilds the AppInfo from the JSON kept at start and stores the APK path
						// in tags.
						app.hydrate(new JSONObject(appJson));
						app.tags = fileName;


						// Called without keeping the result, before the static calls below use the
						// helper.
						AppDatabaseHelper.getInstance(appContext, "LocalAppInfo",
								1);
						List applist = AppDatabaseHelper.getAppInfoListByUser(uid);
						boolean pageflag = false;
						// Removes an existing entry with the same appId, so the app is appended
						// once at the end. Only a new app gets its index set to the list size; for
						// example, 3 apps already listed gives index 3. A replaced app keeps the
						// index from its JSON.
						for (int i = 0; i < applist.size(); i++) {
							if (((AppInfo) applist.get(i)).appId
									.equals(app.appId)) {
								applist.remove(i);
								pageflag = true;
							}
						}
						if (!pageflag) {
							app.index = applist.size();
						}

						applist.add(app);
						AppDatabaseHelper.saveLocalAppListByAppid(app);
						AppDatabaseHelper.saveLocalAppListByUser(applist, uid);

					} catch (JSONException e) {
						e.printStackTrace();
					}


				}
				// Download ended with errors
				else if (result == DOWNLOAD_RESULT_ERROR) {

					// Notification
					notification_yes.flags = Notification.FLAG_AUTO_CANCEL;
					notification_yes.defaults = Notification.DEFAULT_ALL;
					notification_yes.icon = R.drawable.icon;
					notification_yes.deleteIntent = PendingIntent
							.getService(
									appContext,
									0,
									new Intent(
											AppDownloadService.APP_CANCEL_RETRY_INTENT),
									PendingIntent.FLAG_ONE_SHOT);
					notification_yes
							.setLatestEventInfo(
									appContext,
									appContext
											.getResources()
											.getString(
													R.string.update_download_err),
									appContext
											.getResources()
											.getString(
													R.string.update_download_retry),
									pendingIntent);

					// Posted under id DOWNLOAD_FINISHED (2), which differs from the progress id 1,
					// so it stays visible after the progress notification is cancelled.
					this.notificationManager.notify(notificationWhat,
							notification_yes);
				}
			}else if(fileName.endsWith(".zip")) {
				final Intent intent_yes = new Intent().setClass(appContext,
						AppDownloadFailChooseActivity.class)
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				final PendingIntent pendingIntent = PendingIntent.getActivity(
						appContext, 0, intent_yes,
						PendingIntent.FLAG_ONE_SHOT);

				final Notification notification_yes = new Notification();

				// Download completed normally
				if (result == DOWNLOAD_RESULT_OK) {

					try {
						AppInfo app = new AppInfo();
						app.hydrate(new JSONObject(appJson));

						// The app's old unpacked folder is deleted before unzipping, so files from
						// an earlier version don't remain. tags then holds the unpacked folder
						// path rather than the zip path.
						File zipfile = new File(fileName);

						// 删除文件夹
						DeviceUtil.deleteRecursively(Environment.getExternalStorageDirectory()+"/testV6zip/"+app.appId);

						ZipUtils.unzip(zipfile, Environment.getExternalStorageDirectory()+"/testV6zip/"+app.appId);

						Toast.makeText(appContext, "安装"+app.name+"成功了！", Toast.LENGTH_LONG).show();

						// 下载完成
						app.tags = Environment.getExternalStorageDirectory()+"/testV6zip/"+app.appId;// zip包解压在本地的路径

						AppDatabaseHelper.getInstance(appContext, "LocalAppInfo",
								1);
						List applist = AppDatabaseHelper.getAppInfoListByUser(uid);
						boolean pageflag = false;
						for (int i = 0; i < applist.size(); i++) {
							if (((AppInfo) applist.get(i)).appId
									.equals(app.appId)) {

								// Unlike the .apk branch, a replaced app takes the position where
								// it was found. For example, an app found at 1 gets index 1 even
								// though it is appended at the end of the list.
								app.index = i;

								applist.remove(i);
								pageflag = true;
							}
						}
						if (!pageflag) {
							app.index = applist.size();
						}

						applist.add(app);
						AppDatabaseHelper.saveLocalAppListByAppid(app);
						AppDatabaseHelper.saveLocalAppListByUser(applist, uid);

						Intent intent2 = new Intent();
						// Broadcast only after the unzip and the database save have both
						// succeeded.
						intent2.setAction("com.neusoft.edu.ydszxy.appdownload.SUCCEED");
						sendBroadcast(intent2);

					} catch (JSONException e) {
						e.printStackTrace();
					} catch (IOException e) {
						// An IOException here is reported by calling this method again with an
						// error result, which posts the retry notification.
						e.printStackTrace();
						this.showNotification(DOWNLOAD_FINISHED,
								DOWNLOAD_RESULT_ERROR, fileName, 0);
					}


				}
				// Download ended with errors
				else if (result == DOWNLOAD_RESULT_ERROR) {

					// Notification
					notification_yes.flags = Notification.FLAG_AUTO_CANCEL;
					notification_yes.defaults = Notification.DEFAULT_ALL;
					notification_yes.icon = R.drawable.icon;
					notification_yes.deleteIntent = PendingIntent
							.getService(
									appContext,
									0,
									new Intent(
											AppDownloadService.APP_CANCEL_RETRY_INTENT),
									PendingIntent.FLAG_ONE_SHOT);
					notification_yes
							.setLatestEventInfo(
									appContext,
									appContext
											.getResources()
											.getString(
													R.string.update_download_err),
									appContext
											.getResources()
											.getString(
													R.string.update_download_retry),
									pendingIntent);

					// Same retry notification as in the .apk failure branch.
					this.notificationManager.notify(notificationWhat,
							notification_yes);
				}
			}
		}
	}

	/**
	 * Dispatches on the intent action. The update action records its extras and starts a download
	 * only when a network is active. Both cancel actions stop the service. APP_DUMMY_INTENT and
	 * unknown actions do nothing.
	 */
	@Override
	public int onStartCommand(final Intent intent, final int flags, final int startId) {

		if (intent != null) {
			final String action = intent.getAction();

			Log.d("AppDownloadService", "onStartCommand:intent action: "
					+ action);

			if (action != null
					&& action.equals(APP_DOWNLOAD_UPDATE_INTENT)) {


				if (intent.getStringExtra("downloadUrl") != null) {
					this.downloadUrl = intent.getStringExtra("downloadUrl");
				}
				if (intent.getStringExtra("filename") != null) {
					this.fileName = intent.getStringExtra("filename");
				}

				if (intent.getStringExtra("strAppJson") != null) {
					this.appJson = intent.getStringExtra("strAppJson");
				}
				if (intent.getStringExtra("uid") != null) {
					this.uid = intent.getStringExtra("uid");
				}

				boolean isConnectionAvailable = false;

				// Check for existing or new connectivity
				if (this.connectivityManager.getActiveNetworkInfo() != null) {
					isConnectionAvailable = true;
				}

				if (isConnectionAvailable) {
					Log.d("AppDownloadService", "network ok, start download");

					// Start the download in the background
					final ApkDownloadTask apkDownloadTask = new ApkDownloadTask(
							this, this, this.getApplicationContext());

					// fileSize is passed as the fourth argument because ApkDownloadTask requires
					// exactly four.
					apkDownloadTask.execute("download", this.downloadUrl, this.fileName ,fileSize);

				}
			} else if (action != null
					&& action
					.equals(APP_CANCEL_DOWNLOAD_UPDATE_INTENT)) {
				Log.d("AppDownloadService", "user canceled downloads");

				this.stopSelf();
			} else if (action != null && action.equals(APP_CANCEL_RETRY_INTENT)) {
				Log.d("AppDownloadService", "user cancels retry download");

				this.stopSelf();
			} else if (action != null && action.equals(APP_DUMMY_INTENT)) {
				// empty
			}
		}

		// START_STICKY_COMPATIBILITY asks the system to restart the service if it is killed, with
		// no guarantee that onStartCommand runs again.
		return START_STICKY_COMPATIBILITY;
	}

	@Override
	public void onProgress(final float downloadProgress) {
		if (!this.downloading) {
			this.downloading = true;
		}

		// fileName and result are ignored for progress updates.
		this.showNotification(
				DOWNLOAD_IN_PROGRESS,
				DOWNLOAD_RESULT_OK, "",
				downloadProgress);

	}

	@Override
	public void onDownloadFinished(final int result, String saveFileUrl) {
		this.downloading = false;

		// saveFileUrl is the local path from ApkDownloadTask, and its extension picks the .apk or
		// .zip branch.
		this.showNotification(
				DOWNLOAD_FINISHED, result,
				saveFileUrl, 0);
	}

}
