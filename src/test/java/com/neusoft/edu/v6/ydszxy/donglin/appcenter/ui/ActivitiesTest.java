/*
 * Drives the activities screens under Robolectric against a PortalServer that setUp starts and
 * logs in to as a student, and that tearDown stops. Each test reaches a screen through the
 * helpers. activitiesList opens the app from the home grid and waits for loading to end. page
 * finds the ListView of the pager page built over one of the list's tab collections. detail taps a
 * named row on the all tab and waits for the detail's activityInfo. Assertions check both the
 * widgets and the rows the server store holds after create, edit, photo upload and delete.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import static com.neusoft.edu.v6.ydszxy.donglin.appcenter.Portal.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.neusoft.edu.activity.request.EventInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.Portal;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import portal.PortalServer;

/** Activities (browse, create with a poster, view, add a photo, edit, delete). */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesTest {
	/**
	 * Gives each test new files to hand to the photo picker; JUnit deletes them after the test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The server of the running test, set in setUp and stopped in tearDown, so no test shares a
	 * server with another.
	 */
	private PortalServer server;

	@Before
	public void setUp() throws Exception {
		server = Portal.start();
		Portal.logIn("20210001", "student1");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** App[huodongLocalApp]: the T3 grid cell of the home screen, and the list it opens once loaded. */
	private ActivitiesMainListActivity activitiesList() throws Exception {
		final ActivitiesMainListActivity list = Portal.openApp("huodongLocalApp", ActivitiesMainListActivity.class);
		// waitFor polls until loading turns false, so the tab collections are filled before any
		// test reads them.
		Portal.waitFor(() -> !list.loading);
		return list;
	}

	/** The list of the pager page built over the given tab list. */
	private static ListView page(ActivitiesMainListActivity list, List items) {
		// Idling the main looper lets the pager lay out its pages after a tab change, before its
		// children are searched.
		ShadowLooper.idleMainLooper();
		ViewPager pager = (ViewPager) list.findViewById(R.id.mViewPager);
		for (int i = pager.getChildCount() - 1; i >= 0; i--) {
			// Compares by identity, not equals: two tabs with equal contents, or two empty tabs,
			// would otherwise both match.
			if (((ActivitiesListPage) pager.getChildAt(i)).items == items) {
				return (ListView) pager.getChildAt(i).findViewById(R.id.fresh_list_view);
			}
		}
		// Reached when the pager holds no page for that list, for example a tab whose page has not
		// been built yet.
		throw new AssertionError("no page shows the list");
	}

	private static List<String> names(ListView rows) {
		return Portal.texts(rows, R.id.name_text);
	}

	/** A tap on the row of the named activity on the all tab, and the loaded detail it opens. */
	private ActivitiesDetailActivity detail(ActivitiesMainListActivity list, String name) throws Exception {
		ListView rows = page(list, list.allItems);
		// indexOf returns -1 for a name that is not on the all tab, so callers must pass a name
		// the all tab shows.
		rows.performItemClick(null, names(rows).indexOf(name), 0);
		// peek does not remove the intent from the shadow's queue, so it is still there for
		// Portal.next below; the detail must be started for a result with request code 100001.
		assertEquals(100001, shadowOf(list).peekNextStartedActivityForResult().requestCode);
		final ActivitiesDetailActivity detail = Portal.next(list, ActivitiesDetailActivity.class);
		// activityInfo stays null until the detail's load has finished, so the wait keeps tests
		// from reading empty fields.
		Portal.waitFor(() -> detail.activityInfo != null);
		return detail;
	}

	@Test
	public void browseAllFriendsAndMineAndFilterByType() throws Exception {
		final ActivitiesMainListActivity list = activitiesList();
		// The all tab lists four activities in this order; the later tests rely on these names.
		assertEquals("[摄影讲座, 新年晚会, 读书分享会, 新生杯篮球赛]", names(page(list, list.allItems)).toString());
		// getView builds a new row from the adapter, so the first row's type, place and join count
		// can be read whether or not it is on screen.
		View row = page(list, list.allItems).getAdapter().getView(0, null, null);
		assertEquals("【讲座】", text(row, R.id.type_text));
		assertEquals("图书馆报告厅", text(row, R.id.place_text));
		assertEquals("1", text(row, R.id.join_number_text));
		// The tab buttons drive the pager: radioFriend moves it to page 1, and each click needs
		// the looper idled before pages are read.
		list.findViewById(R.id.radioFriend).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(1, ((ViewPager) list.findViewById(R.id.mViewPager)).getCurrentItem());
		assertEquals("[摄影讲座]", names(page(list, list.friendItems)).toString());
		list.findViewById(R.id.radioMine).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("[读书分享会, 摄影讲座]", names(page(list, list.mineItems)).toString());

		list.findViewById(R.id.radioAll).performClick();
		ShadowLooper.idleMainLooper();
		// title_top_home opens the filter view; left_second_btn then shows the type list, whose
		// entry at position 2 is checked to be the lecture type before it is tapped.
		list.findViewById(R.id.title_top_home).performClick();
		View filter = list.filterView;
		filter.findViewById(R.id.left_second_btn).performClick();
		ListView types = (ListView) filter.findViewById(R.id.list_content);
		View lecture = types.getAdapter().getView(2, null, types);
		assertEquals("讲座", text(lecture, R.id.txt_name));
		lecture.performClick();
		// layout_finish applies the filter and reloads the all tab, which goes from four rows to
		// the one lecture.
		filter.findViewById(R.id.layout_finish).performClick();
		Portal.waitFor(() -> list.allItems.size() == 1);
		assertEquals("[摄影讲座]", names(page(list, list.allItems)).toString());
	}

	@Test
	public void createAnOnlineActivityWithAPoster() throws Exception {
		final ActivitiesMainListActivity list = activitiesList();
		list.findViewById(R.id.radioMine).performClick();
		ShadowLooper.idleMainLooper();
		// Both create tests switch to the mine tab before pressing create.
		list.findViewById(R.id.create_layout).performClick();
		// Item 1 of the type dialog selects an online activity, which the create_type extra
		// confirms; item 0 is used for an offline one in createWithoutANameAsksForIt.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals("online", intent.getStringExtra("create_type"));
		// Built from the captured intent instead of through Portal.next so the same intent can
		// later be handed back to the list in receiveResult.
		final ActivitiesCreateActivity create = Robolectric.buildActivity(ActivitiesCreateActivity.class, intent).setup().get();

		create.findViewById(R.id.activities_icon_img).performClick();
		Portal.pickPhoto(create, folder.newFile("poster.jpg"));
		// uploadResult is set once the poster upload has been answered.
		Portal.waitFor(() -> create.uploadResult != null);
		assertEquals("照片上传成功", ShadowToast.getTextOfLatestToast());
		((EditText) create.findViewById(R.id.edit_activity_name)).setText("线上编程马拉松");
		((EditText) create.findViewById(R.id.edit_activity_place)).setText("http://code.campus.example");
		((EditText) create.findViewById(R.id.edit_activity_unit)).setText("计算机学院");
		((EditText) create.findViewById(R.id.edit_activity_content_info)).setText("二十四小时写代码。");
		// title_layout is the form's save control; the form finishes itself once the save
		// succeeds.
		create.findViewById(R.id.title_layout).performClick();
		Portal.waitFor(() -> create.isFinishing());
		assertEquals("创建活动成功，等待管理员审核！", ShadowToast.getTextOfLatestToast());

		JSONObject saved = server.store().find("activities", "EVENTS_NAME", "线上编程马拉松");
		// An online activity is stored with EVENTS_LINE_TYPE 1 and its address under
		// EVENTS_INTERNET.
		assertEquals("1", saved.getString("EVENTS_LINE_TYPE"));
		assertEquals("http://code.campus.example", saved.getString("EVENTS_INTERNET"));
		assertTrue(server.file(saved.getString("EVENTS_PHOTO_160")).length > 0);

		// Robolectric does not pass a finished activity's result back, so the test delivers result
		// code 100008 by hand; the list then reloads the mine tab, which grows from two rows to
		// three with the new activity first.
		shadowOf(list).receiveResult(intent, 100008, null);
		Portal.waitFor(() -> list.mineItems.size() == 3);
		assertEquals("线上编程马拉松", names(page(list, list.mineItems)).get(0));
	}

	@Test
	public void viewAnActivity() throws Exception {
		ActivitiesDetailActivity detail = detail(activitiesList(), "摄影讲座");
		assertEquals("摄影讲座", text(detail.getWindow().getDecorView(), R.id.name_text));
		assertEquals("【讲座】", text(detail.getWindow().getDecorView(), R.id.type_text));
		assertEquals("图书馆报告厅", text(detail.getWindow().getDecorView(), R.id.address_text));
		assertEquals("讲讲校园风光怎么拍。", text(detail.getWindow().getDecorView(), R.id.introduce_text));
		assertEquals("1人要参加", text(detail.getWindow().getDecorView(), R.id.join_number_text));
		assertEquals("1人感兴趣", text(detail.getWindow().getDecorView(), R.id.interest_number_text));
		assertEquals("0条评论", text(detail.getWindow().getDecorView(), R.id.txt_blog_item_lcomment));
		// someone else's activity: no edit, upload or delete
		assertEquals(View.GONE, detail.findViewById(R.id.bottom_btn_layout).getVisibility());

		// the activity item on its organizer's homepage opens the activity
		Portal.logIn("s0001", "staff1");
		NewHomeActivity home = Portal.home();
		Portal.tap(home.findViewById(R.id.newhome_btn_more));
		Portal.tap(home.findViewById(R.id.btn_personal_homepage));
		QuanziDetailMyselfActivity mine = Portal.next(home, QuanziDetailMyselfActivity.class);
		final LinearLayout stream = (LinearLayout) mine.findViewById(R.id.fresh_list_view);
		// Waits until the stream holds two children and the second has its stream_layout, that is,
		// until the feed entry for the staff account's activity is filled in.
		Portal.waitFor(() -> stream.getChildCount() == 2 && stream.getChildAt(1).findViewById(R.id.stream_layout) != null);
		Portal.tap(stream.getChildAt(1).findViewById(R.id.stream_layout));
		final ActivitiesDetailActivity fromFeed = Portal.next(mine, ActivitiesDetailActivity.class);
		Portal.waitFor(() -> fromFeed.activityInfo != null);
		assertEquals("新生杯篮球赛", text(fromFeed.getWindow().getDecorView(), R.id.name_text));
		assertEquals("体育馆", text(fromFeed.getWindow().getDecorView(), R.id.address_text));
	}

	@Test
	public void addAPhotoToMyActivity() throws Exception {
		final ActivitiesDetailActivity detail = detail(activitiesList(), "读书分享会");
		// The photo section stays hidden while the activity has no photos and becomes visible with
		// the first upload.
		assertEquals(View.GONE, detail.findViewById(R.id.activity_pic_layout).getVisibility());
		detail.findViewById(R.id.upload_photo_layout).performClick();
		Portal.pickPhoto(detail, folder.newFile("reading.jpg"));
		Portal.waitFor(() -> detail.activityInfo.photos.size() == 1);
		assertEquals("照片上传成功", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.activity_pic_layout).getVisibility());
		assertEquals(1, ((GridView) detail.findViewById(R.id.layout_img_gridview)).getAdapter().getCount());
		// The uploaded photo row is linked to the activity through EVENTS_ID 803, the resource id
		// the edit and delete tests use for 读书分享会.
		JSONObject photo = server.store().find("activityPhotos", "EVENTS_ID", "803");
		assertTrue(server.file(photo.getString("PHOTO")).length > 0);
	}

	@Test
	public void editMyActivity() throws Exception {
		ActivitiesMainListActivity list = activitiesList();
		ActivitiesDetailActivity detail = detail(list, "读书分享会");
		// On one's own activity the title control opens the modify form instead of being hidden.
		detail.findViewById(R.id.title_layout).performClick();
		Intent intent = shadowOf(detail).getNextStartedActivity();
		final ActivitiesModifyActivity modify = Robolectric.buildActivity(ActivitiesModifyActivity.class, intent).setup().get();
		EditText name = (EditText) modify.findViewById(R.id.edit_activity_name);
		assertEquals("读书分享会", name.getText().toString());
		name.setText("读书分享会第二期");
		((EditText) modify.findViewById(R.id.edit_activity_place)).setText("图书馆三楼");
		modify.findViewById(R.id.title_layout).performClick();
		Portal.waitFor(() -> modify.isFinishing());
		assertEquals("修改活动成功，等待管理员审核！", ShadowToast.getTextOfLatestToast());
		// Passes the modify form's own result code back so the detail reacts as it would on a
		// device, reloading and showing the new name.
		shadowOf(detail).receiveResult(intent, shadowOf(modify).getResultCode(), null);
		Portal.waitFor(() -> "读书分享会第二期".equals(text(detail.getWindow().getDecorView(), R.id.name_text)));

		JSONObject saved = server.store().find("activities", "RESOURCE_ID", "803");
		assertEquals("读书分享会第二期", saved.getString("EVENTS_NAME"));
		// A new detail built from the same intent loads from the server again, which proves the
		// place and name were stored and not only shown.
		ActivitiesDetailActivity again = Robolectric.buildActivity(ActivitiesDetailActivity.class, detail.getIntent()).setup().get();
		Portal.waitFor(() -> again.activityInfo != null);
		assertEquals("图书馆三楼", text(again.getWindow().getDecorView(), R.id.address_text));
		assertEquals("读书分享会第二期", text(again.getWindow().getDecorView(), R.id.name_text));
	}

	@Test
	public void editingAnOnlineActivityKeepsItOnline() throws Exception {
		// online as the app saves it: the address under EVENTS_INTERNET, the place empty
		server.store().find("activities", "RESOURCE_ID", "803").put("EVENTS_LINE_TYPE", "1").put("EVENTS_PLACE", "")
				.put("EVENTS_INTERNET", "http://books.campus.example");
		ActivitiesDetailActivity detail = detail(activitiesList(), "读书分享会");
		assertEquals("http://books.campus.example", text(detail.getWindow().getDecorView(), R.id.address_text));
		detail.findViewById(R.id.title_layout).performClick();
		final ActivitiesModifyActivity modify = Portal.next(detail, ActivitiesModifyActivity.class);
		EditText place = (EditText) modify.findViewById(R.id.edit_activity_place);
		// The URL hint shows the form took the activity as online from the stored record.
		assertEquals("请输入活动网址", place.getHint().toString());
		assertEquals("http://books.campus.example", place.getText().toString());
		place.setText("http://read.campus.example");
		modify.findViewById(R.id.title_layout).performClick();
		Portal.waitFor(() -> modify.isFinishing());
		// Saving the edited address keeps EVENTS_LINE_TYPE at 1 instead of turning the activity
		// offline.
		assertEquals("1", server.store().find("activities", "RESOURCE_ID", "803").getString("EVENTS_LINE_TYPE"));
	}

	@Test
	public void deleteMyActivity() throws Exception {
		final ActivitiesDetailActivity detail = detail(activitiesList(), "读书分享会");
		// On one's own activity create_layout is the delete control, and it asks for confirmation
		// first.
		detail.findViewById(R.id.create_layout).performClick();
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Portal.waitFor(() -> detail.isFinishing());
		assertEquals("删除活动成功！", ShadowToast.getTextOfLatestToast());
		assertNull(server.store().find("activities", "RESOURCE_ID", "803"));
		// Only the deleted activity is removed; another row of the table stays.
		assertNotNull(server.store().find("activities", "RESOURCE_ID", "801"));
	}

	@Test
	public void createWithoutANameAsksForIt() throws Exception {
		ActivitiesMainListActivity list = activitiesList();
		list.findViewById(R.id.radioMine).performClick();
		ShadowLooper.idleMainLooper();
		list.findViewById(R.id.create_layout).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		ActivitiesCreateActivity create = Portal.next(list, ActivitiesCreateActivity.class);
		((EditText) create.findViewById(R.id.edit_activity_place)).setText("操场");
		create.findViewById(R.id.title_layout).performClick();
		// Idling lets the toast appear; the form refuses the save before anything reaches the
		// server.
		ShadowLooper.idleMainLooper();
		assertEquals("请输入活动名称", ShadowToast.getTextOfLatestToast());
		assertFalse(create.isFinishing());
		// The table still holds its four rows, so nothing was stored.
		assertEquals(4, server.store().table("activities").size());
	}
}
