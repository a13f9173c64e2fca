/*
 * Tests the version check and APK download, the handling of a finished system download, the
 * pending-item notice and push registration for a logged-in student. Robolectric does not run
 * started services. nextService therefore pulls the started intent from the application shadow,
 * and the test builds and starts the service itself. updateOffered publishes a newer version and
 * opens the home screen until its titled dialog shows. downloadUpdate confirms that dialog and
 * runs UpdateService until notification id 2 appears, which both the success and failure tests
 * read.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.Portal;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.service.PullService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.update.RetryDialogActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.update.UpdateService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.AppListView;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.service.XGPushService;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import portal.PortalServer;

/** The update check and download, pending-item notices and push registration. */
@RunWith(RobolectricTestRunner.class)
public class UpdatePushTest {
	private PortalServer server;
	private Context app;
	private NotificationManager notifications;

	@Before
	public void setUp() throws Exception {
		server = Portal.start();
		app = RuntimeEnvironment.getApplication();
		// Kept as a field because both downloadUpdate and the pull test read posted notifications
		// from its shadow.
		notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Portal.logIn("20210001", "student1");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private static Intent nextService(String actionOrClass) {
		// Each getNextStartedService call removes the intent it returns, so intents that don't
		// match are skipped and lost to later calls. Throwing when the queue runs dry makes a
		// missing start fail the test.
		for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
			if (actionOrClass.equals(intent.getAction())
					|| intent.getComponent() != null && actionOrClass.equals(intent.getComponent().getClassName())) {
				return intent;
			}
		}
		throw new AssertionError("not started: " + actionOrClass);
	}

	/** Publishes version 1.1 at url on the stand-in, then the home screen's own check runs 100 ms after start. */
	private AlertDialog updateOffered(String url) throws Exception {
		server.store().add("appVersions", new JSONObject().put("TYPE", "1").put("VERSION", "1.1").put("HTML_URL", url));
		Robolectric.buildActivity(NewHomeActivity.class).setup();
		// Advances the main looper clock 200 ms so the check posted 100 ms after start runs.
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
		// The title is compared, not just whether a dialog exists, because an unrelated dialog
		// could be the latest one.
		Portal.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "检测到新版本V1.1,是否立即下载新版本?".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** 确定 on the update dialog, and the UpdateService run it asks for, until its result notification (id 2). */
	private Notification downloadUpdate(AlertDialog dialog) throws Exception {
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		Robolectric.buildService(UpdateService.class, nextService("com.ydszxy.donglin.appcenter.DOWNLOAD_UPDATE"))
				.create().startCommand(0, 1);
		// Notification id 2 carries the download result in both the success and the failure test.
		Portal.waitFor(() -> shadowOf(notifications).getNotification(2) != null);
		return shadowOf(notifications).getNotification(2);
	}

	@Test
	public void aNewerVersionIsOffered() throws Exception {
		AlertDialog dialog = updateOffered(server.saveFile("portal-1.1.apk", "portal apk 1.1".getBytes("UTF-8")));
		assertTrue(dialog.isShowing());
		assertEquals("确定", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
	}

	@Test
	public void theUpdateIsDownloadedAndTappingInstallsIt() throws Exception {
		String url = server.saveFile("portal-1.1.apk", "portal apk 1.1".getBytes("UTF-8"));
		Notification done = downloadUpdate(updateOffered(url));
		assertEquals("下载完成", String.valueOf(done.extras.getCharSequence(Notification.EXTRA_TITLE)));
		Intent install = shadowOf(done.contentIntent).getSavedIntent();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		// The saved name joins the version and the URL's file name: "1.1" + "portal-1.1.apk" gives
		// "1.1portal-1.1.apk" in the app's files directory.
		assertEquals(new File(app.getFilesDir(), "1.1portal-1.1.apk"), apk);
		// The downloaded bytes must equal the bytes the server holds for that URL.
		assertArrayEquals(server.file(url), Files.readAllBytes(apk.toPath()));
	}

	@Test
	public void aFailedUpdateDownloadOffersARetry() throws Exception {
		// the published version names a file the stand-in does not hold
		Notification failed = downloadUpdate(updateOffered("http://127.0.0.1:" + Portal.PORT + "/files/99/gone.apk"));
		assertEquals("下载失败", String.valueOf(failed.extras.getCharSequence(Notification.EXTRA_TITLE)));
		// The failure notice opens RetryDialogActivity, whose positive button starts the download
		// action again.
		Intent retry = shadowOf(failed.contentIntent).getSavedIntent();
		assertEquals(RetryDialogActivity.class.getName(), retry.getComponent().getClassName());
		Robolectric.buildActivity(RetryDialogActivity.class, retry).setup();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("下载失败，是否重试？", String.valueOf(shadowOf(dialog).getTitle()));
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// Nothing is asserted here: nextService throws if no download start was queued.
		nextService("com.ydszxy.donglin.appcenter.DOWNLOAD_UPDATE");
	}

	/** The system's download list, holding one finished APK (Robolectric's own cursor has no column names). */
	@Implements(DownloadManager.class)
	public static class FinishedDownload {
		@Implementation
		protected Cursor query(DownloadManager.Query query) {
			// Named columns let code read "_id" and "local_uri" by name from the cursor.
			MatrixCursor cursor = new MatrixCursor(new String[] { "_id", "local_uri" });
			cursor.addRow(new Object[] { 7L, "file:///sdcard/Download/portal-1.1.apk" });
			return cursor;
		}
	}

	@Test
	@Config(shadows = FinishedDownload.class)
	public void aFinishedSystemDownloadIsInstalled() {
		// The stored download_id, the broadcast's extra and the cursor row all carry id 7, so they
		// refer to the same download.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("download_id", 7L).commit();
		app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 7L));
		ShadowLooper.idleMainLooper();
		assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
		// The install activity is read from the application's shadow, as that is where this start
		// is recorded.
		Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("file:///sdcard/Download/portal-1.1.apk", install.getData().toString());
		assertEquals("application/vnd.android.package-archive", install.getType());
	}

	@Test
	public void pendingItemsArePulledAndTheNoticeOpensTheAppCentre() throws Exception {
		Robolectric.buildActivity(NewHomeActivity.class).setup();
		Intent start = nextService("com.ydszxy.donglin.appcenter.START_PULL_MESSAGE");
		assertEquals("10001", start.getStringExtra("uid"));
		assertNotNull(start.getStringExtra("loginid"));
		// READ_PHONE_STATE is granted before PullService runs. The service is started with the
		// exact intent the home screen queued.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		Robolectric.buildService(PullService.class, start).create().startCommand(0, 1);
		// Exactly one notification is expected; its text reports two pending items.
		Portal.waitFor(() -> shadowOf(notifications).size() == 1);
		Notification notice = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals("您有2条未处理信息", String.valueOf(notice.extras.getCharSequence(Notification.EXTRA_TEXT)));
		Intent open = shadowOf(notice.contentIntent).getSavedIntent();
		// The notice's saved intent is fed back to NewHomeActivity, which must show an AppListView
		// as its last, visible page.
		NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class, open).setup().get();
		ViewGroup pages = (ViewGroup) home.findViewById(R.id.newhome_pageview);
		View top = pages.getChildAt(pages.getChildCount() - 1);
		assertTrue(top instanceof AppListView);
		assertEquals(View.VISIBLE, top.getVisibility());
	}

	@Test
	public void theHomeScreenRegistersForPush() {
		// Unregistering first makes the assertions below reflect the registration this home screen
		// makes.
		XGPushManager.unregisterPush(app);
		Robolectric.buildActivity(NewHomeActivity.class).setup();
		assertTrue(XGPushManager.registered);
		// The push account is "10001", the same uid the pull service intent carries for this
		// login.
		assertEquals("10001", XGPushManager.account);
		assertTrue(XGPushManager.tags.contains("2"));
		nextService(XGPushService.class.getName());
	}
}
