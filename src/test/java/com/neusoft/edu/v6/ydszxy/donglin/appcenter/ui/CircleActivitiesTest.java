/*
 * Drives the circle activity screens under Robolectric against a local PortalServer. Each test
 * starts the server, logs in, seeds one activity with one comment, then walks home → circle → 活动
 * list and on to the create, detail, modify or delete screens. The helpers build on each other:
 * detail() needs the list from circleActivities(), and create() takes that loaded list. Every
 * result is checked twice, in the views and in the server's store. Screens that finish are
 * reported back to their caller with receiveResult, so the caller's reload can be asserted too.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import static com.neusoft.edu.v6.ydszxy.donglin.appcenter.Portal.tap;
import static com.neusoft.edu.v6.ydszxy.donglin.appcenter.Portal.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.TimeUnit;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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

/** Circle activities (browse, create with a poster, view, add a photo, edit, delete). */
@RunWith(RobolectricTestRunner.class)
public class CircleActivitiesTest {
	/**
	 * Supplies the image files handed to the photo pickers; JUnit deletes them after each test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * A new server is started in every setUp; tests read its store and uploaded files to confirm
	 * what the screens sent.
	 */
	private PortalServer server;

	@Before
	public void setUp() throws Exception {
		server = Portal.start();
		Portal.logIn("20210001", "student1");
		// an activity of circle 2001 that the logged-in user organizes, with one comment
		synchronized (server.store()) {
			// End minus start is 1783007200000 − 1783000000000 = 7,200,000 ms, a two-hour
			// activity; ORGANIZER 10001 is the logged-in user, which is what viewACircleActivity
			// relies on for the upload and delete bar.
			server.store().add("activities", new JSONObject().put("RESOURCE_ID", "851").put("CIRCLE_ID", "2001")
					.put("EVENTS_NAME", "暗房体验课").put("EVENTS_TYPE", "1").put("EVENTS_LINE_TYPE", "0")
					.put("EVENTS_PLACE", "艺术楼暗房").put("EVENTS_INTERNET", "").put("EVENTS_UNIT", "摄影协会")
					.put("EVENTS_INTRODUCE", "自己冲洗一卷胶卷。").put("EVENTS_ASSIST_TYPE", "0").put("EVENTS_PHOTO", "")
					.put("EVENTS_PHOTO_160", "").put("IS_PASS", "1").put("ORGANIZER", "10001")
					.put("JOINED", new org.json.JSONArray()).put("INTERESTED", new org.json.JSONArray())
					.put("EVENTS_START_TIME", new JSONObject().put("time", 1783000000000L))
					.put("EVENTS_END_TIME", new JSONObject().put("time", 1783007200000L))
					.put("EVENTS_CREATE_TIME", new JSONObject().put("time", 1781300000000L)));
			// MODULE_PK_ID 851 ties this comment to the activity above, so the detail screen
			// counts 1条评论.
			server.store().add("comments", new JSONObject().put("RESOURCE_ID", "4291").put("MODULE_KEY", "COMMENT_ACTIVITY_KEY")
					.put("MODULE_PK_ID", "851").put("COMMENT_TEXT", "我也想去").put("COMMENT_USER_ID", "10002")
					.put("COMMENT_USER_NAME", "李华").put("COMMENT_TYPE", "comment")
					.put("COMMENT_UPD_TIME", new JSONObject().put("time", 1781400000000L)));
		}
	}

	@After
	public void tearDown() {
		// Each test gets its own server, so rows added by one test never reach the next.
		server.stop();
	}

	/** Circle>活动: T2 → 列表 → 摄影协会 → menu 活动, and the list it opens once loaded. */
	private QuanziActivitesListActivity circleActivities(final int rows) throws Exception {
		NewHomeActivity home = Portal.home();
		Portal.openCircle(home);
		QuanziDetailMainActivity circle = Portal.next(home, QuanziDetailMainActivity.class);
		Portal.tapMenu(circle, 4);
		final QuanziActivitesListActivity list = Portal.next(circle, QuanziActivitesListActivity.class);
		// Lets work queued while opening the list run before polling starts.
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		final ListView view = (ListView) list.findViewById(R.id.fresh_list_view);
		// Waits for both the expected row count and a visible 新建 button, so callers may tap it at
		// once; rows is 1 for the seeded activity alone.
		Portal.waitFor(() -> view.getAdapter().getCount() == rows
				&& list.findViewById(R.id.title_top_home).getVisibility() == View.VISIBLE);
		return list;
	}

	/**
	 * Inflates a fresh row through the adapter with no recycled view, so the text comes from the
	 * adapter's current data.
	 */
	private static String rowName(QuanziActivitesListActivity list, int position) {
		ListView view = (ListView) list.findViewById(R.id.fresh_list_view);
		View row = view.getAdapter().getView(position, null, view);
		return ((TextView) row.findViewById(R.id.name_text)).getText().toString();
	}

	/** A tap on the first row, and the detail it opens once loaded. */
	private QuanziActivitiesDetailActivity detail() throws Exception {
		// Requires exactly one row, the seeded activity 851, which the click at position 0 then
		// opens.
		QuanziActivitesListActivity list = circleActivities(1);
		((ListView) list.findViewById(R.id.fresh_list_view)).performItemClick(null, 0, 0);
		final QuanziActivitiesDetailActivity detail = Portal.next(list, QuanziActivitiesDetailActivity.class);
		// The field stays null until the detail load answers, and every caller reads the views it
		// fills.
		Portal.waitFor(() -> detail.detail != null);
		return detail;
	}

	/** 新建 → 线下活动: the create screen it opens. */
	private QuanziActivitiesCreateActivity create(QuanziActivitesListActivity list) {
		// 新建 opens a chooser; item 0 is the offline kind, as the create_type assertion confirms.
		tap(list.findViewById(R.id.title_top_home));
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals("offline", intent.getStringExtra("create_type"));
		assertEquals("2001", intent.getStringExtra("circle_id"));
		// The captured intent is built into a live activity, so the create screen sees exactly the
		// extras the list sent.
		return Robolectric.buildActivity(QuanziActivitiesCreateActivity.class, intent).setup().get();
	}

	@Test
	public void browseTheCirclesActivities() throws Exception {
		QuanziActivitesListActivity list = circleActivities(1);
		ListView view = (ListView) list.findViewById(R.id.fresh_list_view);
		View row = view.getAdapter().getView(0, null, view);
		assertEquals("暗房体验课", ((TextView) row.findViewById(R.id.name_text)).getText().toString());
		// EVENTS_TYPE "1" from the seeded row is rendered as 【讲座】.
		assertEquals("【讲座】", ((TextView) row.findViewById(R.id.type_text)).getText().toString());
		assertEquals("艺术楼暗房", ((TextView) row.findViewById(R.id.place_text)).getText().toString());
		assertEquals("新建", text(list, R.id.title_top_home_text));
	}

	@Test
	public void createACircleActivityWithAPoster() throws Exception {
		final QuanziActivitesListActivity list = circleActivities(1);
		final QuanziActivitiesCreateActivity create = create(list);
		tap(create.findViewById(R.id.activities_icon_img));
		Portal.pickPhoto(create, folder.newFile("poster.jpg"));
		// The poster upload must have answered before the form is filled and submitted, so the
		// saved row can carry EVENTS_PHOTO.
		Portal.waitFor(() -> create.uploadResult != null);
		assertEquals("照片上传成功", ShadowToast.getTextOfLatestToast());
		((EditText) create.findViewById(R.id.edit_activity_name)).setText("校园夜景外拍");
		((EditText) create.findViewById(R.id.edit_activity_place)).setText("南湖");
		((EditText) create.findViewById(R.id.edit_activity_unit)).setText("摄影协会");
		((EditText) create.findViewById(R.id.edit_activity_content_info)).setText("带三脚架&快门线。");
		// The title bar acts as the submit button; the screen finishes after the save.
		tap(create.findViewById(R.id.title_layout));
		Portal.waitFor(() -> create.isFinishing());

		JSONObject saved = server.store().find("activities", "EVENTS_NAME", "校园夜景外拍");
		assertEquals("2001", saved.getString("CIRCLE_ID"));
		assertEquals("南湖", saved.getString("EVENTS_PLACE"));
		assertEquals("带三脚架&快门线。", saved.getString("EVENTS_INTRODUCE"));
		// Resolves the stored photo reference to the uploaded bytes; a non-empty result means the
		// poster reached the server.
		assertTrue(server.file(saved.getString("EVENTS_PHOTO")).length > 0);
		// Returns result code 100008 for the create intent to the list, which reloads; the count
		// goes from 1 to 2 with the new activity at row 0.
		shadowOf(list).receiveResult(create.getIntent(), 100008, null);
		ListView view = (ListView) list.findViewById(R.id.fresh_list_view);
		Portal.waitFor(() -> view.getAdapter().getCount() == 2);
		assertEquals("校园夜景外拍", rowName(list, 0));
	}

	@Test
	public void viewACircleActivity() throws Exception {
		QuanziActivitiesDetailActivity detail = detail();
		assertEquals("暗房体验课", text(detail, R.id.name_text));
		assertEquals("【讲座】", text(detail, R.id.type_text));
		assertEquals("艺术楼暗房", text(detail, R.id.address_text));
		assertEquals("自己冲洗一卷胶卷。", text(detail, R.id.introduce_text));
		assertEquals("1条评论", text(detail, R.id.txt_blog_item_lcomment));
		View comment = ((LinearLayout) detail.findViewById(R.id.comment_layout)).getChildAt(0);
		assertEquals("李华", ((TextView) comment.findViewById(R.id.txt_name)).getText().toString());
		assertEquals("我也想去", ((TextView) comment.findViewById(R.id.txt_info)).getText().toString());
		// the organizer gets upload and delete
		assertEquals(View.VISIBLE, detail.findViewById(R.id.bottom_btn_layout).getVisibility());
	}

	@Test
	public void addAPhotoToACircleActivity() throws Exception {
		final QuanziActivitiesDetailActivity detail = detail();
		tap(detail.findViewById(R.id.upload_photo_layout));
		Portal.pickPhoto(detail, folder.newFile("darkroom.jpg"));
		// Waits until the detail holds exactly the one uploaded photo.
		Portal.waitFor(() -> detail.detail.photos != null && detail.detail.photos.size() == 1);
		assertEquals("照片上传成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, ((GridView) detail.findViewById(R.id.layout_img_gridview)).getAdapter().getCount());
		// The uploaded photo's row points at activity 851 through EVENTS_ID.
		JSONObject photo = server.store().find("activityPhotos", "EVENTS_ID", "851");
		assertTrue(server.file(photo.getString("PHOTO")).length > 0);
	}

	@Test
	public void editACircleActivity() throws Exception {
		final QuanziActivitiesDetailActivity detail = detail();
		// On the detail screen the title bar opens the modify screen for the shown activity.
		tap(detail.findViewById(R.id.title_layout));
		Intent intent = shadowOf(detail).getNextStartedActivity();
		final QuanziActivitiesModifyActivity modify = Robolectric.buildActivity(QuanziActivitiesModifyActivity.class, intent).setup().get();
		EditText name = (EditText) modify.findViewById(R.id.edit_activity_name);
		// The form starts filled with the seeded name before it is changed.
		assertEquals("暗房体验课", name.getText().toString());
		name.setText("暗房体验课第二期");
		((EditText) modify.findViewById(R.id.edit_activity_place)).setText("艺术楼二楼");
		tap(modify.findViewById(R.id.title_layout));
		Portal.waitFor(() -> modify.isFinishing());
		assertEquals("修改活动成功！", ShadowToast.getTextOfLatestToast());

		assertEquals("艺术楼二楼", server.store().find("activities", "RESOURCE_ID", "851").getString("EVENTS_PLACE"));
		// Replying with the same intent matches the pending request; the detail reloads, and the
		// wait below sees the new name.
		shadowOf(detail).receiveResult(intent, 100008, null);
		Portal.waitFor(() -> "暗房体验课第二期".equals(text(detail, R.id.name_text)));
		assertEquals("艺术楼二楼", text(detail, R.id.address_text));
	}

	@Test
	public void deleteACircleActivity() throws Exception {
		final QuanziActivitiesDetailActivity detail = detail();
		// create_layout is the delete button here; it only asks for confirmation, and the positive
		// button sends the delete.
		tap(detail.findViewById(R.id.create_layout));
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Portal.waitFor(() -> detail.isFinishing());
		assertEquals("删除活动成功！", ShadowToast.getTextOfLatestToast());
		// find returns null once the row is gone from the table.
		assertNull(server.store().find("activities", "RESOURCE_ID", "851"));
	}

	@Test
	public void createWithoutANameAsksForIt() throws Exception {
		QuanziActivitiesCreateActivity create = create(circleActivities(1));
		((EditText) create.findViewById(R.id.edit_activity_place)).setText("南湖");
		// Submitting with the name still empty is stopped on the device: a toast, and the screen
		// stays open.
		tap(create.findViewById(R.id.title_layout));
		assertEquals("请输入活动名称", ShadowToast.getTextOfLatestToast());
		assertFalse(create.isFinishing());
		// 5 is the seeded activity plus four rows the server starts with, so an unchanged size
		// means nothing was saved.
		assertEquals(5, server.store().table("activities").size());
	}
}
