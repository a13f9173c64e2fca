/*
 * Drives the app-centre screens under Robolectric against a portal server started fresh for each
 * test. It covers the pre-login grid and its list of open apps, app detail, APK and HTML
 * downloads, the logged-in my-apps grid with its sort and delete dialogs, link apps, and several
 * web-page screens. Each test builds an activity, clicks through its views and idles the main
 * looper so posted work runs. Loads that finish later are awaited with Portal.waitFor polls.
 * Started activities and services are popped in order from the application shadow's queues, so a
 * helper that drains a queue consumes everything before its match.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.baidu.mapapi.map.BaiduMap;
import com.neusoft.edu.a.app.AppInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.Portal;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.appDownload.AppDownloadService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.database.AppDatabaseHelper;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.DesCipher;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.AppCenterView;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.AppDetailView;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.AppDetailView2;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.AppGridView;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.AppGridView2;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.AppListView;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.CircleImageView;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.ListViewFragment;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.MapHeaderView;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.MonthGridAdapter;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.WebPageView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import portal.PortalServer;

/** The app centre before and after login, my apps, web apps and app downloads. */
@RunWith(RobolectricTestRunner.class)
public class AppCenterTest {
	private PortalServer server;

	@Before
	public void setUp() throws Exception {
		// the helper keeps one database for the process; each test starts on its own empty one
		Field instance = AppDatabaseHelper.class.getDeclaredField("instance");
		// setAccessible lets the reflective write go through whatever the field's declared
		// visibility.
		instance.setAccessible(true);
		// A null target object addresses the static field, and the null value drops the cached
		// instance.
		instance.set(null, null);
		// The server is kept so tests can read its store and served files, and so tearDown can
		// stop it.
		server = Portal.start();
	}

	@After
	public void tearDown() {
		// JUnit runs @After even when the test fails, so the server is stopped either way.
		server.stop();
	}

	/** The child of the page container of this type, or null. */
	private static <T extends View> T page(android.app.Activity activity, Class<T> type) {
		ViewGroup pages = (ViewGroup) activity.findViewById(R.id.newhome_pageview);
		T found = null;
		// The loop never breaks, so when several visible children match, the last one is returned;
		// hidden children of the same type are ignored, and null comes back when none match.
		for (int i = 0; i < pages.getChildCount(); i++) {
			if (type.isInstance(pages.getChildAt(i)) && pages.getChildAt(i).getVisibility() == View.VISIBLE) {
				found = type.cast(pages.getChildAt(i));
			}
		}
		return found;
	}

	private static String title(android.app.Activity activity) {
		return Portal.text(activity, R.id.title_top_text);
	}

	/** Clicks the cell or row whose AppInfo has this name or app id. */
	private static void click(AdapterView<?> list, String nameOrId) {
		// Each adapter item is cast to AppInfo, so this only works on adapters that hold AppInfo
		// objects.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			AppInfo app = (AppInfo) list.getAdapter().getItem(i);
			if (nameOrId.equals(app.name) || nameOrId.equals(app.appId)) {
				// A null view is passed, and the position doubles as the row id; idling the looper
				// afterwards lets the listener's posted work finish before the caller asserts.
				list.performItemClick(null, i, i);
				ShadowLooper.idleMainLooper();
				return;
			}
		}
		// An unknown name fails the test here instead of silently clicking nothing.
		throw new AssertionError("no " + nameOrId);
	}

	private static Intent nextStarted(String component) {
		// Every intent before the match is popped and lost, and implicit intents with no component
		// are skipped; two calls for the same screen therefore need two starts.
		for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
			if (intent.getComponent() != null && intent.getComponent().getClassName().equals(component)) {
				return intent;
			}
		}
		throw new AssertionError("not started: " + component);
	}

	private static Intent nextService(String action) {
		// Matches on the action string alone, draining earlier services from the same queue.
		for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
			if (action.equals(intent.getAction())) {
				return intent;
			}
		}
		throw new AssertionError("not started: " + action);
	}

	/** BL [首页]: the app centre grid. */
	private BeforeLoginActivity appCentreBeforeLogin() {
		BeforeLoginActivity activity = Robolectric.buildActivity(BeforeLoginActivity.class).setup().get();
		// The refresh button brings up the app-centre page that later helpers look up.
		activity.findViewById(R.id.newhome_btn_fresh).performClick();
		ShadowLooper.idleMainLooper();
		return activity;
	}

	/** BL [首页] → the 应用中心 cell: the app list, loaded. */
	private ListView appListBeforeLogin(BeforeLoginActivity activity) throws Exception {
		// The app-centre grid's only cell before login is the one whose appId is "-100", as the
		// first test checks.
		GridView grid = (GridView) page(activity, AppCenterView.class).findViewById(R.id.gridView1);
		click(grid, "-100");
		final ListView list = (ListView) page(activity, ListViewFragment.class).findViewById(R.id.fresh_list_view);
		// Three is the number of open apps the tests expect (校园巴士, 迎新指南, 图书馆); waiting on the
		// exact count means the list is returned only after the load has filled it.
		Portal.waitFor(() -> list.getAdapter().getCount() == 3);
		return list;
	}

	/** Logged in, T3: my apps. */
	private NewHomeActivity myApps() throws Exception {
		// Later tests read this user's stored apps under uid "10001".
		Portal.logIn("20210001", "student1");
		return Portal.myApps();
	}

	private static GridView grid(NewHomeActivity home) {
		return (GridView) page(home, AppGridView2.class).findViewById(R.id.gridView1);
	}

	/** Runs the download the intent asks AppDownloadService for, until the app is in uid's list. */
	private static void download(Intent intent, final String uid, final String appId) throws Exception {
		// The intent has already been popped by nextService, so the service is built directly with
		// it; create() followed by startCommand(0, 1) delivers it with flags 0 and start id 1.
		Robolectric.buildService(AppDownloadService.class, intent).create().startCommand(0, 1);
		// The download finishes later, so the database is polled until the app id appears in that
		// user's list.
		Portal.waitFor(() -> {
			for (AppInfo app : AppDatabaseHelper.getAppInfoListByUser(uid)) {
				if (app.appId.equals(appId)) {
					return true;
				}
			}
			return false;
		});
	}

	@Test
	public void appCentreBeforeLoginShowsTheGridWithTheAppCentreCell() {
		BeforeLoginActivity activity = appCentreBeforeLogin();
		AppCenterView centre = page(activity, AppCenterView.class);
		assertNotNull(centre);
		assertEquals("应用中心", title(activity));
		GridView grid = (GridView) centre.findViewById(R.id.gridView1);
		// Before login the grid holds exactly one cell, the app-centre entry.
		assertEquals(1, grid.getAdapter().getCount());
		assertEquals("-100", ((AppInfo) grid.getAdapter().getItem(0)).appId);
	}

	@Test
	public void theAppCentreCellListsTheOpenApps() throws Exception {
		BeforeLoginActivity activity = appCentreBeforeLogin();
		ListView list = appListBeforeLogin(activity);
		assertEquals("应用列表", title(activity));
		// getView with a null convertView inflates a new row, independent of what is laid out on
		// screen.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("校园巴士", ((TextView) row.findViewById(R.id.title)).getText().toString());
		assertEquals("外置应用", ((TextView) row.findViewById(R.id.tv_app_type)).getText().toString());
		assertEquals("下载量：15", ((TextView) row.findViewById(R.id.tv_app_count)).getText().toString());
		// The icon is checked on the laid-out child rather than on a new getView row, because it
		// is the displayed row whose icon gets filled in.
		final ImageView icon = (ImageView) list.getChildAt(0).findViewById(R.id.icon); // the drawn row
		Portal.waitFor(() -> ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth() == 48); // the seeded 48 px logo
		assertEquals("迎新指南", ((AppInfo) list.getAdapter().getItem(1)).name);
		assertEquals("图书馆", ((AppInfo) list.getAdapter().getItem(2)).name);
	}

	@Test
	public void detailShowsTheAppAndInstallAsksForTheDownload() throws Exception {
		BeforeLoginActivity activity = appCentreBeforeLogin();
		click(appListBeforeLogin(activity), "校园巴士");
		AppDetailView detail = page(activity, AppDetailView.class);
		assertEquals("应用详情", title(activity));
		assertEquals("校园巴士", ((TextView) detail.findViewById(R.id.txt_name)).getText().toString());
		// a logo that arrives later is drawn at once
		CircleImageView logo = (CircleImageView) detail.findViewById(R.id.img_logo);
		// The flag is cleared first, so the assertion reflects only the setImageBitmap call.
		shadowOf(logo).clearWasInvalidated();
		logo.setImageBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		assertTrue(shadowOf(logo).wasInvalidated());
		assertEquals("V1.2", ((TextView) detail.findViewById(R.id.txt_version)).getText().toString());
		// The detail uses an ASCII colon after 下载量, while the list row uses a full-width one.
		assertEquals("1.2M | 下载量:15", ((TextView) detail.findViewById(R.id.txt_size_and_count)).getText().toString());
		assertEquals("校车线路与到站时间", ((TextView) detail.findViewById(R.id.blog_des)).getText().toString());
		detail.findViewById(R.id.btn_install).performClick();
		// Install does not download anything itself; it starts the download service with this
		// action, the file name and the uid, which is visitor_user_id before login.
		Intent download = nextService("com.ydszxy.donglin.appcenter.APP_DOWNLOAD_UPDATE");
		// The expected URL comes from the server's seeded record with ID 3001, so the test follows
		// the seed data.
		assertEquals(server.store().find("apps", "ID", "3001").getString("APK_URL"), download.getStringExtra("downloadUrl"));
		assertEquals("campusbus.apk", download.getStringExtra("filename"));
		assertEquals("visitor_user_id", download.getStringExtra("uid"));
	}

	@Test
	public void theApkIsDownloadedFromTheStandInAndInstalled() throws Exception {
		BeforeLoginActivity activity = appCentreBeforeLogin();
		click(appListBeforeLogin(activity), "校园巴士");
		page(activity, AppDetailView.class).findViewById(R.id.btn_install).performClick();
		download(nextService("com.ydszxy.donglin.appcenter.APP_DOWNLOAD_UPDATE"), "visitor_user_id", "3001");
		// The first activity started after the download is the package-install VIEW intent.
		Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		assertEquals(new File(Environment.getExternalStorageDirectory(), "testV6zip/campusbus.apk"), apk);
		// The APK on external storage must match the served file byte for byte.
		assertArrayEquals(server.file(server.store().find("apps", "ID", "3001").getString("APK_URL")),
				Files.readAllBytes(apk.toPath()));
		// The stored app's tags field holds the APK path; get(0) relies on the visitor's list in
		// the fresh database holding only this app.
		assertEquals(apk.getPath(), AppDatabaseHelper.getAppInfoListByUser("visitor_user_id").get(0).tags);
	}

	@Test
	public void anHtmlAppIsUnpackedAndRunsFromTheGrid() throws Exception {
		BeforeLoginActivity activity = appCentreBeforeLogin();
		click(appListBeforeLogin(activity), "迎新指南");
		page(activity, AppDetailView.class).findViewById(R.id.btn_install).performClick();
		download(nextService("com.ydszxy.donglin.appcenter.APP_DOWNLOAD_UPDATE"), "visitor_user_id", "3002");
		// Refreshing again rebuilds the grid so the downloaded HTML app appears as a cell.
		activity.findViewById(R.id.newhome_btn_fresh).performClick();
		ShadowLooper.idleMainLooper();
		click((GridView) page(activity, AppCenterView.class).findViewById(R.id.gridView1), "迎新指南");
		Intent run = nextStarted(ZipBeforeLoginAppDetailActivity.class.getName());
		// HTML apps are unpacked under testV6zip/<app id>, here 3002, with index.html as the entry
		// page.
		File index = new File(Environment.getExternalStorageDirectory(), "testV6zip/3002/index.html");
		assertEquals("file://" + index.getPath(), run.getStringExtra("url"));
		assertTrue(new String(Files.readAllBytes(index.toPath()), "UTF-8").contains("迎新指南"));
		// The run intent is replayed into a real activity to check that its WebView loads the same
		// file URL.
		ZipBeforeLoginAppDetailActivity page = Robolectric.buildActivity(ZipBeforeLoginAppDetailActivity.class, run).setup().get();
		assertEquals("迎新指南", title(page));
		assertEquals("file://" + index.getPath(), shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void schoolIntroBeforeLoginLoadsItsPage() {
		BeforeLoginActivity activity = Robolectric.buildActivity(BeforeLoginActivity.class).setup().get();
		// Before login the notice button leads to the school-intro page; its URL differs from the
		// one the logged-in screen loads in schoolIntroFromMyAppsLoadsItsPage.
		activity.findViewById(R.id.newhome_btn_notice).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("学校简介", title(activity));
		WebView web = (WebView) page(activity, WebPageView.class).findViewById(R.id.webview);
		assertEquals("http://www.university.example/w_msg.p", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void mapShowsTheMarkerAndNavigates() {
		BeforeLoginActivity activity = Robolectric.buildActivity(BeforeLoginActivity.class).setup().get();
		activity.findViewById(R.id.newhome_btn_arrange).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("校园交通", title(activity));
		MapHeaderView map = page(activity, MapHeaderView.class);
		BaiduMap baiduMap = map.mapView.getMap();
		// A single overlay is expected: the location marker.
		assertEquals(1, baiduMap.getOverlays().size());
		assertEquals(45.72658, baiduMap.getTarget().latitude, 1e-9);
		assertEquals("Example College", ((TextView) map.findViewById(R.id.txt_location_name)).getText().toString());
		map.findViewById(R.id.navigation_layout).performClick();
		// The navigation intent is read from the activity's shadow, not from the application's
		// queue.
		Intent navigate = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, navigate.getAction());
		assertEquals("geo", navigate.getData().getScheme());
	}

	@Test
	public void myAppsOpenTheFeatureScreen() throws Exception {
		NewHomeActivity home = myApps();
		assertEquals("我的应用", title(home));
		click(grid(home), "全校通知");
		// nextStarted fails the test if NoticeListActivity was never started.
		nextStarted(NoticeListActivity.class.getName());
	}

	@Test
	public void moveUpReordersMyAppsAndKeepsTheOrder() throws Exception {
		NewHomeActivity home = myApps();
		GridView grid = grid(home);
		String first = ((AppInfo) grid.getAdapter().getItem(0)).appId;
		String second = ((AppInfo) grid.getAdapter().getItem(1)).appId;
		// The long-click listener is called directly at position 1, so the second app is the one
		// moved up.
		grid.getOnItemLongClickListener().onItemLongClick(grid, null, 1, 1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick(); // 排序
		ShadowLooper.idleMainLooper();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // 上移
		ShadowLooper.idleMainLooper();
		// The swap must show both in the grid and in the stored order: the two apps simply trade
		// places.
		assertEquals(second, ((AppInfo) grid.getAdapter().getItem(0)).appId);
		assertEquals(first, ((AppInfo) grid.getAdapter().getItem(1)).appId);
		List<AppInfo> stored = AppDatabaseHelper.getAppInfoListByUser("10001");
		assertEquals(second, stored.get(0).appId);
		assertEquals(first, stored.get(1).appId);
	}

	@Test
	public void theLocalAppListShowsMyApps() throws Exception {
		NewHomeActivity home = myApps();
		// showAppList switches my apps to the list page, which is an AppGridView holding a
		// ListView.
		home.showAppList();
		ListView list = (ListView) page(home, AppGridView.class).findViewById(R.id.fresh_list_view);
		List<AppInfo> mine = AppDatabaseHelper.getAppInfoListByUser("10001");
		// The list shows every stored app of the user, in stored order.
		assertEquals(mine.size(), list.getAdapter().getCount());
		assertEquals(mine.get(0).name, Portal.rowText(list, 0, R.id.title));
	}

	@Test
	public void aBuiltInAppCannotBeDeleted() throws Exception {
		NewHomeActivity home = myApps();
		GridView grid = grid(home);
		int count = grid.getAdapter().getCount();
		// The long click at position 0 opens the dialog whose positive button deletes.
		grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // 删除
		ShadowLooper.idleMainLooper();
		assertEquals("内置应用无法删除", ShadowToast.getTextOfLatestToast());
		assertEquals(count, grid.getAdapter().getCount());
		// The stored list is one shorter than the grid, because the grid also shows the "-100"
		// app-centre cell. For example, 5 stored apps give 6 cells, and the refused delete leaves
		// both counts unchanged.
		assertEquals(count - 1, AppDatabaseHelper.getAppInfoListByUser("10001").size());
	}

	@Test
	public void theLastCellOpensTheAppCentreList() throws Exception {
		NewHomeActivity home = myApps();
		// Once logged in, the "-100" cell opens an AppListView page instead of the
		// ListViewFragment used before login.
		click(grid(home), "-100");
		assertEquals("应用列表", title(home));
		final ListView list = (ListView) page(home, AppListView.class).findViewById(R.id.fresh_list_view);
		Portal.waitFor(() -> list.getAdapter().getCount() == 3);
		assertEquals("图书馆", ((AppInfo) list.getAdapter().getItem(2)).name);
		View row = list.getAdapter().getView(2, null, list);
		assertEquals("链接应用", ((TextView) row.findViewById(R.id.tv_app_type)).getText().toString());
	}

	@Test
	public void installingALinkAppAddsItToMyAppsWhereItOpens() throws Exception {
		NewHomeActivity home = myApps();
		click(grid(home), "-100");
		final ListView list = (ListView) page(home, AppListView.class).findViewById(R.id.fresh_list_view);
		Portal.waitFor(() -> list.getAdapter().getCount() == 3);
		click(list, "图书馆");
		AppDetailView2 detail = page(home, AppDetailView2.class);
		assertEquals("应用详情", title(home));
		assertEquals("链接应用", ((TextView) detail.findViewById(R.id.txt_type)).getText().toString());
		// A link app installs without the download service; the screen returns to the app list at
		// once.
		detail.findViewById(R.id.btn_install).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("应用列表", title(home));
		// The arrange button switches back to the my-apps grid, which now holds the link app.
		home.findViewById(R.id.newhome_btn_arrange).performClick();
		ShadowLooper.idleMainLooper();
		click(grid(home), "图书馆");
		Intent open = nextStarted(ZipAppDetailActivity.class.getName());
		String htmlUrl = server.store().find("apps", "ID", "3003").getString("HTML_URL");
		String url = open.getStringExtra("url");
		// The URL is HTML_URL, then "?action=", then the DES-encrypted user query; 8 is the length
		// of "?action=", so the substring is the ciphertext alone.
		assertTrue(url.startsWith(htmlUrl + "?action="));
		assertEquals("idNumber=10001&userName=张明&unit_name=计算机学院",
				DesCipher.decrypt(url.substring(url.indexOf("?action=") + 8)));
		assertEquals("图书馆", open.getStringExtra("name"));
	}

	@Test
	public void courseTimetableRunsWithTheBridgeAndTheDatePicker() throws Exception {
		NewHomeActivity home = myApps();
		click(grid(home), "courseSchedualLocalApp");
		Intent open = nextStarted(ZipAppDetailActivity.class.getName());
		// The built-in timetable app opens a forward URL on the local server's port, not an
		// HTML_URL.
		assertEquals("http://127.0.0.1:" + Portal.PORT + "/dcp/forward.action?path=/portal/mPortal&p=sch", open.getStringExtra("url"));
		ZipAppDetailActivity app = Robolectric.buildActivity(ZipAppDetailActivity.class, open).setup().get();
		assertEquals("课表查询", title(app));
		WebView web = (WebView) app.findViewById(R.id.webview);
		assertEquals(open.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
		// The object registered as the "interface" JavaScript bridge must be the activity itself.
		ZipAppDetailActivity bridge = (ZipAppDetailActivity) shadowOf(web).getJavascriptInterface("interface");
		assertSame(app, bridge);
		assertEquals("张明", bridge.getUserName());
		// encryptReqString must round-trip through DesCipher.decrypt.
		assertEquals("method=x", DesCipher.decrypt(bridge.encryptReqString("method=x")));
		app.findViewById(R.id.title_top_home).performClick(); // 选择日期
		ShadowLooper.idleMainLooper();
		View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		// The flipper's first child is the month grid being shown.
		GridView days = (GridView) ((ViewFlipper) picker.findViewById(R.id.flipper)).getChildAt(0);
		int first = ((MonthGridAdapter) days.getAdapter()).getFirstDayOffset();
		// Clicking at getFirstDayOffset selects day 1 of the month, which is why the JavaScript
		// call below carries a date ending in -01.
		days.performItemClick(null, first, first);
		ShadowLooper.idleMainLooper();
		String js = shadowOf(web).getLastLoadedUrl();
		// Picking a day reloads the WebView with a javascript: call, not with a page URL.
		assertTrue(js, js.startsWith("javascript:dcp.mportal.sch.show('") && js.contains("-01','"));
	}

	@Test
	public void schoolIntroFromMyAppsLoadsItsPage() throws Exception {
		NewHomeActivity home = myApps();
		click(grid(home), "schoolLocalApp");
		Intent open = nextStarted(SchoolDetailActivity.class.getName());
		SchoolDetailActivity school = Robolectric.buildActivity(SchoolDetailActivity.class, open).setup().get();
		assertEquals("学校简介", title(school));
		assertEquals("http://www.campus.example/w_msg.p",
				shadowOf((WebView) school.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void newsPageLoadsTheUrlItIsGiven() throws Exception {
		// saveFile returns the URL at which the server serves the bytes; the news screen must load
		// it unchanged.
		String url = server.saveFile("news.html", "<html><body>校园新闻</body></html>".getBytes("UTF-8"));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BeinongNewsDetailActivity.class).putExtra("url", url);
		BeinongNewsDetailActivity news = Robolectric.buildActivity(BeinongNewsDetailActivity.class, intent).setup().get();
		assertEquals("新闻详情", title(news));
		assertEquals(url, shadowOf((WebView) news.findViewById(R.id.webview)).getLastLoadedUrl());
	}
}
