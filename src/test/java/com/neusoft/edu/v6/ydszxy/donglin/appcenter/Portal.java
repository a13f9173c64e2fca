/*
 * Gathers the steps Robolectric screen tests share: starting the test server, logging a user in,
 * and pumping the main looper until a condition holds. It also reads texts from views and list
 * rows, turns started intents into the next screen, and walks the home tabs to an app, a circle or
 * a circle menu. Photo tests get a gallery answer backed by a written jpg, and a content provider
 * that answers the camera's scan call.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.neusoft.edu.a.app.AppInfo;
import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.model.user.UserService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.MyApplication;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.NewHomeActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.QuanziDetailMainActivity;

import portal.PortalServer;

/** Test support: the portal stand-in on the port that assets/server.prop names, waiting for tasks, and the steps the screen tests share. */
public final class Portal {
	public static final int PORT = 18080;

	private Portal() {
	}

	public static PortalServer start() throws Exception {
		return PortalServer.start(PORT);
	}

	/** Logs a seeded user in through UserService and saves it the way LoginView does. */
	public static UserInfo logIn(String account, String password) throws Exception {
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		UserInfo user = new UserService(ApiClient.create(app)).checkLogin(account, password, null);
		app.setAppKey(user.uuid);
		app.setPushToken(account);
		app.saveUser(user);
		return user;
	}

	/** Runs background tasks and the main looper until done holds; fails after ten seconds. */
	public static void waitFor(Callable<Boolean> done) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Each pass drains queued main-thread work, so onPostExecute of finished AsyncTasks
			// runs before done is checked again.
			ShadowLooper.idleMainLooper();
			if (done.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			// The short sleep lets background threads progress between polls; a condition still
			// false after 10 s fails the test.
			Thread.sleep(20);
		}
	}

	/** Clicks the view and runs the main looper. */
	public static void tap(View view) {
		view.performClick();
		// Drains the looper so work posted by click handlers has run before the test inspects the
		// screen.
		ShadowLooper.idleMainLooper();
	}

	/** The text of the TextView with this id under view. */
	public static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** The text of the TextView with this id on the screen. */
	public static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The row view the list's adapter makes for position. */
	public static View row(ListView list, int position) {
		// Builds a fresh row from the adapter instead of reading a laid-out child, so off-screen
		// positions work too.
		return list.getAdapter().getView(position, null, list);
	}

	/** The text of the TextView with this id in a row of the list. */
	public static String rowText(ListView list, int position, int id) {
		return text(row(list, position), id);
	}

	/** The texts of the TextView with this id in each row of the list. */
	public static List<String> texts(ListView list, int id) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			texts.add(rowText(list, i, id));
		}
		return texts;
	}

	/** Taps the positive button of the latest alert dialog. */
	public static void confirm() {
		// Precondition: an alert dialog has been shown; the most recent one is used.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	/** Waits until the screen is finishing. */
	public static void waitFinished(final Activity screen) throws Exception {
		// Polls through waitFor, so background work and the looper keep running until finish() is
		// called.
		waitFor(() -> screen.isFinishing());
	}

	/** Builds and sets up the screen that the last start of from asked for, without checking which it is. */
	public static <T extends Activity> T next(Activity from, Class<T> screen) {
		// getNextStartedActivity consumes that intent, so a second call gives a later start or
		// null.
		return Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
	}

	/** Checks that intent starts screen, then builds and sets up that screen. */
	public static <T extends Activity> T follow(Intent intent, Class<T> screen) {
		// Compares class names, so a wrong target fails with both names in the message.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Follows the screen that the last start of from asked for, checked to be screen. */
	public static <T extends Activity> T follow(Activity from, Class<T> screen) {
		return follow(shadowOf(from).getNextStartedActivity(), screen);
	}

	/** The home screen, built and settled. */
	public static NewHomeActivity home() {
		NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
		// setup runs create, start and resume; idling then delivers anything those steps posted.
		ShadowLooper.idleMainLooper();
		return home;
	}

	/** The home screen on T3 (我的应用). */
	public static NewHomeActivity myApps() {
		NewHomeActivity home = home();
		// The arrange button is the control that switches the home screen to T3.
		home.findViewById(R.id.newhome_btn_arrange).performClick();
		ShadowLooper.idleMainLooper();
		return home;
	}

	/** Clicks the cells of an app grid whose AppInfo.appId is appId. */
	public static void clickApp(GridView grid, String appId) {
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// Clicks every match, not just the first; the view argument is null, so the item
			// handler must not need it.
			if (appId.equals(((AppInfo) grid.getAdapter().getItem(i)).appId)) {
				grid.performItemClick(null, i, i);
			}
		}
	}

	/** T3 → the grid cell of appId: the intent it starts. */
	public static Intent appIntent(String appId) {
		NewHomeActivity home = myApps();
		clickApp((GridView) home.findViewById(R.id.gridView1), appId);
		// The intent is left unlaunched; callers check it or build a screen from it.
		return shadowOf(home).getNextStartedActivity();
	}

	/** T3 → the grid cell of appId: the screen it starts, set up without checking which it is. */
	public static <T extends Activity> T openApp(String appId, Class<T> screen) {
		return Robolectric.buildActivity(screen, appIntent(appId)).setup().get();
	}

	/** T2 → 列表: the circle list of the home screen, once its groups are loaded. */
	public static ExpandableListView circleList(NewHomeActivity home) throws Exception {
		// Two taps: the notice button opens T2, then the title control switches it to the list.
		tap(home.findViewById(R.id.newhome_btn_notice));
		tap(home.findViewById(R.id.title_top_home));
		final ExpandableListView circles = (ExpandableListView) home.findViewById(R.id.expandableListView);
		// Groups arrive asynchronously, so the test waits for at least one.
		waitFor(() -> circles.getExpandableListAdapter().getGroupCount() > 0);
		return circles;
	}

	/** T2 → 列表 → the first circle row (摄影协会), which starts its circle home. */
	public static void openCircle(NewHomeActivity home) throws Exception {
		ExpandableListView circles = circleList(home);
		// getChildView builds the row for group 0, child 0 directly, and the click goes to its
		// img_bg view.
		tap(circles.getExpandableListAdapter().getChildView(0, 0, false, null, circles).findViewById(R.id.img_bg));
	}

	/** T2 → 列表 → 摄影协会: the circle home it starts. */
	public static QuanziDetailMainActivity circleHome(NewHomeActivity home) throws Exception {
		openCircle(home);
		return follow(home, QuanziDetailMainActivity.class);
	}

	/** T2 → 列表 → 我的部门 → 计算机学院 → the menu cell at position (办公电话 7, 你问我答 8): the screen it starts, checked to be screen. */
	public static <T extends Activity> T departmentMenu(NewHomeActivity home, int position, Class<T> screen) throws Exception {
		ExpandableListView circles = circleList(home);
		// Same path as openCircle, but through group 1, child 0.
		tap(circles.getExpandableListAdapter().getChildView(1, 0, false, null, circles).findViewById(R.id.img_bg));
		QuanziDetailMainActivity circle = follow(home, QuanziDetailMainActivity.class);
		tapMenu(circle, position);
		return follow(circle, screen);
	}

	/** Waits for the feed of a circle home or homepage and taps the item at position of its header menu. */
	public static void tapMenu(Activity screen, int position) throws Exception {
		final LinearLayout stream = (LinearLayout) screen.findViewById(R.id.fresh_list_view);
		// More than one child means the feed has rows beyond the header at index 0, whose grid
		// holds the menu.
		waitFor(() -> stream.getChildCount() > 1);
		((GridView) stream.getChildAt(0).findViewById(R.id.layout_img_gridview)).performItemClick(null, position, position);
	}

	/** Taps 从相册选择 in the open photo popup and answers the gallery that screen starts with photo, written as a 40x30 jpg. */
	public static void pickPhoto(Activity screen, File photo) throws Exception {
		// The photo popup must already be open; its local-album button starts the gallery chooser.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.btn__localalbum).performClick();
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		// A blank 40x30 RGB image is written first, so the screen finds a real file when it reads
		// the returned uri.
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", photo);
		// Delivers RESULT_OK with a file uri, which the screen receives in onActivityResult like a
		// gallery answer.
		shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
	}

	/** A fresh device: moves aside the camera folder that the screen class keeps in its static cameraDir, as if never made. */
	public static void freshCameraDir(Class<? extends Activity> screen) throws Exception {
		// Reflection reaches the private static field; the screen class must declare one named
		// cameraDir of type File.
		Field cameraDir = screen.getDeclaredField("cameraDir");
		cameraDir.setAccessible(true);
		File folder = (File) cameraDir.get(null);
		// Renamed rather than deleted, so nothing in it is lost and the screen finds the original
		// path absent.
		folder.renameTo(new File(folder.getParent(), "Camera.before"));
	}

	/** Mounts external storage and puts the media provider stand-in in place, for the camera intent's file output. */
	public static void mediaProvider() {
		// Marks external storage as mounted, which the camera flow needs.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Registers MediaScanner under MediaStore.AUTHORITY, so content resolver calls for that
		// authority reach it.
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
	}

	/** The device's media provider, which a camera intent with a file output asks to scan that file (arg). */
	private static final class MediaScanner extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle scanned = new Bundle();
			scanned.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return scanned;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The remaining operations do nothing: queries give null and writes change nothing.
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
