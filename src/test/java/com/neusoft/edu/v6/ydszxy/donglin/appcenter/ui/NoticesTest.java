/*
 * Tests campus notices and circle announcements against a PortalServer started for each test, with
 * one account logged in. Campus notices open through the grid's noticeLocalApp intent, are
 * narrowed with the filter view, and open a detail whose WebView HTML and link handling are
 * checked. Circle announcements are opened by building QuanziNoticeListActivity with a hand-made
 * intent for circle 2001, then read, published, edited and deleted. Every change is checked in the
 * server's circlePims table and then in a newly built announcement list, which loads the server's
 * current rows.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import static com.neusoft.edu.v6.ydszxy.donglin.appcenter.Portal.rowText;
import static com.neusoft.edu.v6.ydszxy.donglin.appcenter.Portal.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.TimeUnit;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.Portal;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.NoticeFilterView;

import org.json.JSONObject;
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

/** Campus notices, and the announcements of a circle. */
@RunWith(RobolectricTestRunner.class)
public class NoticesTest {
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

	private NoticeListActivity campusNotices() throws Exception {
		NoticeListActivity notices = Portal.follow(Portal.appIntent("noticeLocalApp"), NoticeListActivity.class);
		// Advances the main looper by 100 ms, so work scheduled shortly after start runs before
		// the waits below.
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		final ListView list = (ListView) notices.findViewById(R.id.fresh_list_view);
		final MyApplication app = (MyApplication) notices.getApplication();
		// Waits for 3 rows and for both MyApplication fields to be non-null, so the list request
		// and whatever fills those fields have both finished before any test uses them.
		Portal.waitFor(() -> list.getAdapter().getCount() == 3 && app.getMessages() != null && app.getNotices() != null);
		return notices;
	}

	/** Opens the filter (筛选), picks a row of the given tab (0 type, 1 unit) and taps 完成. */
	private void filter(NoticeListActivity notices, int tab, int row) {
		notices.findViewById(R.id.title_top_home).performClick();
		NoticeFilterView filter = notices.filterView;
		// Tab 0 selects left_first_btn and any other value selects left_second_btn, so only 0 and
		// 1 are meaningful.
		filter.findViewById(tab == 0 ? R.id.left_first_btn : R.id.left_second_btn).performClick();
		ListView rows = (ListView) filter.findViewById(R.id.list_content);
		// The row is built through getView with a null convertView and clicked directly, so the
		// selection depends on a listener set on the row view itself, not on an item click of the
		// ListView.
		rows.getAdapter().getView(row, null, rows).performClick();
		filter.findViewById(R.id.layout_finish).performClick();
	}

	/** Circle>公告: the intent QuanziDetailMenuItemListener builds for the menu item 公告 of circle 2001. */
	private QuanziNoticeListActivity circleAnnouncements() throws Exception {
		// Builds by hand the extras circle_id 2001 and get_user_type 2, so the circle screens are
		// never opened.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuanziNoticeListActivity.class);
		intent.putExtra("circle_id", "2001");
		intent.putExtra("get_user_type", "2");
		QuanziNoticeListActivity list = Robolectric.buildActivity(QuanziNoticeListActivity.class, intent).setup().get();
		// Advances the looper 100 ms as campusNotices does, then waits for at least one row.
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		final ListView rows = (ListView) list.findViewById(R.id.fresh_list_view);
		Portal.waitFor(() -> rows.getAdapter().getCount() > 0);
		return list;
	}

	private QuanziNoticeDetailActivity openAnnouncement(QuanziNoticeListActivity list, String title) throws Exception {
		ListView rows = (ListView) list.findViewById(R.id.fresh_list_view);
		for (int i = 0; i < rows.getAdapter().getCount(); i++) {
			// Rows are matched by their title text, and a matching row is clicked by position.
			if (title.equals(rowText(rows, i, R.id.title))) {
				rows.performItemClick(null, i, 0);
			}
		}
		final QuanziNoticeDetailActivity detail = Portal.next(list, QuanziNoticeDetailActivity.class);
		// publisher being set is taken as the detail having loaded, and the tests assert its views
		// only after that.
		Portal.waitFor(() -> detail.publisher != null);
		return detail;
	}

	private CreateNoticeActivity createScreen(android.app.Activity from) throws Exception {
		final CreateNoticeActivity create = Portal.follow(from, CreateNoticeActivity.class);
		// Waits until both typeNames and memberNames are non-null before the form is filled or its
		// dialogs opened.
		Portal.waitFor(() -> create.typeNames != null && create.memberNames != null);
		return create;
	}

	private static String loadedHtml(WebView webView) {
		// Reads the HTML passed to the last loadDataWithBaseURL call on this WebView.
		return shadowOf(webView).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void campusNoticesOpenFromTheGridAndNarrowByTypeAndUnit() throws Exception {
		final NoticeListActivity notices = campusNotices();
		final ListView list = (ListView) notices.findViewById(R.id.fresh_list_view);
		assertEquals("选课通知", rowText(list, 0, R.id.title));
		assertEquals("来自：计算机学院", rowText(list, 0, R.id.tv_notice_source));
		// Type row 1 leaves 2 of the 3 notices, with 期末考试安排 second. Unit row 1 applied afterwards
		// leaves only 选课通知.
		filter(notices, 0, 1);
		Portal.waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals("期末考试安排", rowText(list, 1, R.id.title));
		filter(notices, 1, 1);
		Portal.waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals("选课通知", rowText(list, 0, R.id.title));
	}

	@Test
	public void aNoticeRowOpensItsTextAndAttachment() throws Exception {
		NoticeListActivity notices = campusNotices();
		((ListView) notices.findViewById(R.id.fresh_list_view)).performItemClick(null, 2, 0);
		// Row 2 is 期末考试安排. Its detail is built from the recorded intent, because Robolectric only
		// records the start.
		Intent intent = shadowOf(notices).getNextStartedActivity();
		NoticeDetailActivity detail = Robolectric.buildActivity(NoticeDetailActivity.class, intent).setup().get();
		final WebView webView = (WebView) detail.findViewById(R.id.webview);
		Portal.waitFor(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);
		assertEquals("期末考试安排", text(detail, R.id.pub_notice_title));
		assertEquals("来自：教务处", text(detail, R.id.pub_notice_source));
		assertTrue(loadedHtml(webView).contains("期末考试于第十八周进行"));
		// The link is taken from the store: the OTHER_NAME of the first affix of notice 511, which
		// the HTML must wrap in an anchor around exam-schedule.doc.
		String link = server.store().find("pims", "RESOURCE_ID", "511").getJSONArray("affixList").getJSONObject(0).getString("OTHER_NAME");
		assertTrue(loadedHtml(webView).contains("<a href=\"" + link + "\">exam-schedule.doc</a>"));
		// The client returns true for the link and instead starts an ACTION_VIEW intent with the
		// link as its data, which the next lines check.
		assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link));
		Intent open = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(link, open.getDataString());
	}

	@Test
	public void circleAnnouncementsListNewestFirst() throws Exception {
		QuanziNoticeListActivity list = circleAnnouncements();
		ListView rows = (ListView) list.findViewById(R.id.fresh_list_view);
		// Two rows, with the activity announcement 周末外拍活动 first and 暗房开放时间 second.
		assertEquals(2, rows.getAdapter().getCount());
		assertEquals("周末外拍活动", rowText(rows, 0, R.id.title));
		assertEquals("类型：活动公告", rowText(rows, 0, R.id.tv_notice_source));
		assertEquals("暗房开放时间", rowText(rows, 1, R.id.title));
	}

	@Test
	public void anAnnouncementRowOpensItsDetail() throws Exception {
		QuanziNoticeDetailActivity detail = openAnnouncement(circleAnnouncements(), "周末外拍活动");
		assertEquals("周末外拍活动", text(detail, R.id.pub_notice_title));
		assertEquals("类型：活动公告", text(detail, R.id.pub_notice_source));
		assertTrue(loadedHtml((WebView) detail.findViewById(R.id.webview)).contains("图书馆门口集合"));
		// another member's announcement: no edit or delete
		assertEquals(View.INVISIBLE, detail.findViewById(R.id.title_top_home).getVisibility());
		// delete_layout is GONE, the same view that deleteOwnAnnouncement clicks on its own
		// announcement.
		assertEquals(View.GONE, detail.findViewById(R.id.delete_layout).getVisibility());
	}

	@Test
	public void publishAnAnnouncementThatTheListThenShows() throws Exception {
		QuanziNoticeListActivity list = circleAnnouncements();
		list.findViewById(R.id.title_layout).performClick();
		// title_layout starts the create screen for result with request code 100001. peek leaves
		// the intent for createScreen to follow.
		assertEquals(100001, shadowOf(list).peekNextStartedActivityForResult().requestCode);
		final CreateNoticeActivity create = createScreen(list);
		((EditText) create.findViewById(R.id.pim_title_edit)).setText("摄影展布展");
		create.findViewById(R.id.contenttype_name_text).performClick();
		// Item 1 of the content-type dialog is stored as CONTENT_SORT 522 and later shows as 日常通知.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		create.findViewById(R.id.scope_text).performClick();
		AlertDialog targets = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(targets).clickOnItem(1);
		// Item 1 of the scope dialog is checked and then confirmed with the positive button, and
		// it is stored as the single scope 学生.
		targets.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		((EditText) create.findViewById(R.id.pim_content_edit)).setText("周五下午布置展厅");
		create.findViewById(R.id.title_top_home).performClick();
		Portal.waitFor(() -> create.isFinishing());
		assertEquals("添加成功！", ShadowToast.getTextOfLatestToast());
		JSONObject stored = server.store().find("circlePims", "PIM_TITLE", "摄影展布展");
		assertEquals("2001", stored.getString("CIRCLE_ID"));
		assertEquals("522", stored.getString("CONTENT_SORT"));
		assertEquals("10001", stored.getString("USER_ID"));
		assertEquals("学生", stored.getJSONArray("scopeList").getJSONObject(0).getString("SCOPE_ID_NAME"));
		// A newly built list has 3 rows with the new announcement at row 0, so the newest comes
		// first.
		ListView rows = (ListView) circleAnnouncements().findViewById(R.id.fresh_list_view);
		assertEquals(3, rows.getAdapter().getCount());
		assertEquals("摄影展布展", rowText(rows, 0, R.id.title));
		assertEquals("类型：日常通知", rowText(rows, 0, R.id.tv_notice_source));
	}

	@Test
	public void editOwnAnnouncement() throws Exception {
		QuanziNoticeDetailActivity detail = openAnnouncement(circleAnnouncements(), "暗房开放时间");
		// The title button reads 编辑 here, while it is INVISIBLE on 周末外拍活动, so 暗房开放时间 counts as the
		// logged-in user's own.
		assertEquals("编辑", text(detail, R.id.title_top_home_text));
		detail.findViewById(R.id.title_top_home).performClick();
		final CreateNoticeActivity edit = createScreen(detail);
		assertEquals("修改公告", text(edit, R.id.title_top_text));
		assertEquals("暗房开放时间", text(edit, R.id.pim_title_edit));
		assertEquals("日常通知", text(edit, R.id.contenttype_name_text));
		// The edit form is filled in from the stored announcement, including both scopes. Only the
		// title is then changed, so scopeList must still hold 2 entries.
		assertEquals("发布对象：教师,学生", text(edit, R.id.scope_text));
		((EditText) edit.findViewById(R.id.pim_title_edit)).setText("暗房开放时间调整");
		edit.findViewById(R.id.title_top_home).performClick();
		Portal.waitFor(() -> edit.isFinishing());
		assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
		// RESOURCE_ID 532 is the 暗房开放时间 announcement being edited.
		JSONObject stored = server.store().find("circlePims", "RESOURCE_ID", "532");
		assertEquals("暗房开放时间调整", stored.getString("PIM_TITLE"));
		assertEquals(2, stored.getJSONArray("scopeList").length());
		ListView rows = (ListView) circleAnnouncements().findViewById(R.id.fresh_list_view);
		// The edited announcement stays at row 1, behind 周末外拍活动.
		assertEquals("暗房开放时间调整", rowText(rows, 1, R.id.title));
	}

	@Test
	public void deleteOwnAnnouncement() throws Exception {
		final QuanziNoticeDetailActivity detail = openAnnouncement(circleAnnouncements(), "暗房开放时间");
		detail.findViewById(R.id.delete_layout).performClick();
		// The delete click opens a confirmation dialog, and its positive button sends the delete.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Portal.waitFor(() -> detail.isFinishing());
		assertEquals("删除公告成功！", ShadowToast.getTextOfLatestToast());
		assertNull(server.store().find("circlePims", "RESOURCE_ID", "532"));
		// Only 周末外拍活动 remains in a newly built list.
		assertEquals(1, ((ListView) circleAnnouncements().findViewById(R.id.fresh_list_view)).getAdapter().getCount());
	}

	@Test
	public void anAnnouncementWithoutTitleIsNotSent() throws Exception {
		QuanziNoticeListActivity list = circleAnnouncements();
		list.findViewById(R.id.title_layout).performClick();
		CreateNoticeActivity create = createScreen(list);
		((EditText) create.findViewById(R.id.pim_content_edit)).setText("没有标题的公告");
		create.findViewById(R.id.title_top_home).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("请输入公告标题！", ShadowToast.getTextOfLatestToast());
		assertTrue(!create.isFinishing());
		// circlePims keeps its 2 rows, so the missing title stopped the publish before any request
		// was sent.
		assertEquals(2, server.store().table("circlePims").size());
	}
}
