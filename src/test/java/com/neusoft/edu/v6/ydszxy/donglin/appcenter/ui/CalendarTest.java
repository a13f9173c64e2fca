/*
 * Drives the personal and circle calendar screens under Robolectric against a portal server
 * started for each test: month schedules, events, calendars and reminder alarms. Tests seed events
 * directly into the server's store with event() and circleEvent(), reach a screen through
 * schedule(), circleSchedule(), myCalendars() or circleCalendars(), then fill in forms and tap the
 * title-bar button that submits. Each test waits for the resulting toast and then checks the store
 * through record(). Loading happens asynchronously, so every helper that reads a list polls with
 * Portal.waitFor until the expected rows appear. The schedule screens keep their month in static
 * fields, so setUp resets those before any screen is built.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import static com.neusoft.edu.v6.ydszxy.donglin.appcenter.Portal.follow;
import static com.neusoft.edu.v6.ydszxy.donglin.appcenter.Portal.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.Portal;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.receiver.AlarmReceiver;

import java.util.Calendar;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import portal.PortalServer;

/** My month schedule, events, calendars and reminders; a circle's schedule, events and calendars. */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {
	/**
	 * Used to stop the server after each test and to seed or read its store.
	 */
	private PortalServer server;

	@Before
	public void setUp() throws Exception {
		server = Portal.start();
		// The user who logs in here creates records as 10001, as
		// addButtonAddsAnEventToAChosenCalendar checks.
		Portal.logIn("20210001", "student1");
		// The month the schedules show is kept in statics that outlive a test.
		ArrangeActivity.monthOffset = 0;
		QuanziArrangeActivity.baseYear = 0;
	}

	@After
	public void tearDown() {
		// Stops the server that setUp started.
		server.stop();
	}

	private static String text(View view, int id) {
		// The view must be a TextView; EditText qualifies because it extends TextView.
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static String text(BaseActivity screen, int id) {
		// Searches from the activity's content view, so an id is found anywhere on the screen.
		return text(screen.findViewById(android.R.id.content), id);
	}

	private static void type(BaseActivity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/** Today at noon, in epoch milliseconds. */
	private static long todayNoon() {
		// Only the hour and minute are set, so seconds and milliseconds stay as they were at the
		// call: run at 09:30:12.345, this gives today 12:00:12.345. Two calls can therefore differ
		// by a few seconds, which is why circleEventRowOpensTheEditorThatSavesTheChange compares
		// whole minutes.
		Calendar noon = Calendar.getInstance();
		noon.set(Calendar.HOUR_OF_DAY, 12);
		noon.set(Calendar.MINUTE, 0);
		return noon.getTimeInMillis();
	}

	private JSONObject record(String table, String key, String value) {
		synchronized (server.store()) {
			// find returns the matching record, or null when none matches, and the delete tests
			// rely on that null.
			return server.store().find(table, key, value);
		}
	}

	/** A personal event kept by the stand-in. */
	private void event(String id, String calendar, String creator, String name, long begin, int advance) throws Exception {
		// Times are nested as {"time": ms}, the end is one hour (3600000 ms) after the begin, and
		// ADVANCE_TIME is in minutes, as the alarm test's begin - 30 * 60000 shows.
		server.store().add("calendarEvents", new JSONObject().put("EVENTID", id).put("RESOURCE_ID", id)
				.put("CALENDARID", calendar).put("CREATOR_ID", creator).put("EVENT_NAME", name).put("EVENT_DESC", "备注" + id)
				.put("ADVANCE_TIME", advance).put("BEGIN_TIME", new JSONObject().put("time", begin))
				.put("END_TIME", new JSONObject().put("time", begin + 3600000L)));
	}

	/** An event of circle 2001 in its calendar 721. */
	private void circleEvent(String id, String name, long begin) throws Exception {
		// Uses the circle field names (CAL_ID, CAL_DESCRIPTION, BEGINING_TIME, ENDING_TIME) rather
		// than those of personal events; the creator is 10002, not the logged-in user.
		server.store().add("circleEvents", new JSONObject().put("RESOURCE_ID", id).put("CIRCLE_ID", "2001")
				.put("CAL_ID", "721").put("CAL_DESCRIPTION", name).put("REMARK", "备注" + id).put("ADVANCE_TIME", 0)
				.put("BEGINING_TIME", new JSONObject().put("time", begin))
				.put("ENDING_TIME", new JSONObject().put("time", begin + 3600000L)).put("CREATOR_ID", "10002"));
	}

	/** App[calendarLocalApp]: the T3 grid cell of the home screen opens the month schedule. */
	private ArrangeActivity schedule() {
		// The home screen's grid item for this app key starts the month schedule, and follow
		// builds that screen.
		return follow(Portal.appIntent("calendarLocalApp"), ArrangeActivity.class);
	}

	/** The day list of a schedule screen, once its row 0 reads title. */
	private static ListView dayList(BaseActivity screen, final String title) throws Exception {
		final ListView list = (ListView) screen.findViewById(R.id.list_content);
		// Waiting on row 0's text both waits for the load and confirms the content; tests that
		// expect an empty day wait for 无事件.
		Portal.waitFor(() -> title.equals(text(list.getAdapter().getView(0, null, list), R.id.txt_title)));
		return list;
	}

	/** The title bar of a schedule screen (its month bar holds buttons of the same ids). */
	private static View titleBar(BaseActivity schedule) {
		// The month bar holds buttons with the same ids, so a lookup on the whole screen could
		// return the month bar's button instead; searching under the title layout picks the title
		// bar's.
		return schedule.findViewById(R.id.title_layout_main);
	}

	/** Opens the first row of the day list once it reads title. */
	private static void openRow(BaseActivity screen, String title) throws Exception {
		ListView list = dayList(screen, title);
		// Taps the row view itself rather than calling performItemClick, so the click goes to the
		// row view's own listener.
		tap(list.getAdapter().getView(0, null, list));
	}

	/** T3 → 日程 → 我的日历, once the calendars are listed. */
	private CalendarMyListActivity myCalendars(final int rows) throws Exception {
		ArrangeActivity schedule = schedule();
		tap(titleBar(schedule).findViewById(R.id.title_top_home));
		CalendarMyListActivity list = follow(schedule, CalendarMyListActivity.class);
		final ListView view = (ListView) list.findViewById(R.id.list_content);
		// rows is the number of calendars expected, so the wait also asserts how many are listed.
		Portal.waitFor(() -> view.getAdapter().getCount() == rows);
		return list;
	}

	private static View row(BaseActivity screen, int position) {
		ListView list = (ListView) screen.findViewById(R.id.list_content);
		// Builds the row anew, so its delete control and texts reflect the current adapter data.
		return list.getAdapter().getView(position, null, list);
	}

	/** Circle>日程: T2 → 列表 → 摄影协会 → the menu item that opens the circle schedule. */
	private QuanziArrangeActivity circleSchedule() throws Exception {
		NewHomeActivity home = Portal.home();
		// The notice button and then the title-bar button lead to the list of circles.
		tap(home.findViewById(R.id.newhome_btn_notice));
		tap(home.findViewById(R.id.title_top_home));
		final ExpandableListView circles = (ExpandableListView) home.findViewById(R.id.expandableListView);
		Portal.waitFor(() -> circles.getExpandableListAdapter().getGroupCount() > 0);
		// The first child of the first group is the circle opened; its img_bg view is what takes
		// the tap.
		tap(circles.getExpandableListAdapter().getChildView(0, 0, false, null, circles).findViewById(R.id.img_bg));
		final QuanziDetailMainActivity circle = follow(home, QuanziDetailMainActivity.class);
		final LinearLayout stream = (LinearLayout) circle.findViewById(R.id.fresh_list_view);
		// The menu grid is filled asynchronously; waiting for more than 6 items makes sure the
		// full menu is present before it is searched.
		Portal.waitFor(() -> stream.getChildCount() > 0 && ((GridView) stream.getChildAt(0)
				.findViewById(R.id.layout_img_gridview)).getAdapter().getCount() > 6);
		GridView menu = (GridView) stream.getChildAt(0).findViewById(R.id.layout_img_gridview);
		// The schedule item is found by the class of the screen it starts, not by its position, so
		// a change in menu order does not break this; each click's intent is taken off the queue
		// before the next click.
		for (int i = 0; i < menu.getAdapter().getCount(); i++) {
			menu.performItemClick(null, i, i);
			Intent intent = shadowOf(circle).getNextStartedActivity();
			if (QuanziArrangeActivity.class.getName().equals(intent.getComponent().getClassName())) {
				// Only the matching intent is built into a screen; the other items' intents are
				// discarded.
				return Robolectric.buildActivity(QuanziArrangeActivity.class, intent).setup().get();
			}
		}
		throw new AssertionError("no 日程 in the circle menu");
	}

	/** 圈子日历 of the circle schedule, once listed and the manager check is back. */
	private QuanziCalendarMyListActivity circleCalendars() throws Exception {
		QuanziArrangeActivity schedule = circleSchedule();
		tap(titleBar(schedule).findViewById(R.id.title_top_home));
		final QuanziCalendarMyListActivity list = follow(schedule, QuanziCalendarMyListActivity.class);
		final ListView view = (ListView) list.findViewById(R.id.list_content);
		// Waits for both the manager check and the single circle calendar, because deleting or
		// adding depends on manager mode.
		Portal.waitFor(() -> list.managerMode && view.getAdapter().getCount() == 1);
		return list;
	}

	private static void waitForToast(final String text) throws Exception {
		// Only the latest toast is checked, so an earlier toast with the same text would also
		// pass.
		Portal.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void monthScheduleListsTodaysEventsAndMarksTheirDay() throws Exception {
		event("801", "701", "10001", "小组讨论", todayNoon(), 0);
		ArrangeActivity schedule = schedule();
		ListView list = dayList(schedule, "小组讨论");
		// Exactly one row shows: the seeded event.
		assertEquals(1, list.getAdapter().getCount());
		// With ADVANCE_TIME 0 the time column reads 准时开始 after the start time.
		assertTrue(text(list.getAdapter().getView(0, null, list), R.id.txt_time).endsWith("12:00 准时开始"));
		int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		// Cell position is the month's leading blank cells plus the day minus one: with 3 blank
		// cells and today the 10th, the cell is 3 + 10 - 1 = 12.
		View cell = schedule.calendarAdapter.getView(schedule.calendarAdapter.getFirstDayOffset() + today - 1, null, null);
		assertEquals(View.VISIBLE, cell.findViewById(R.id.img_point).getVisibility());
		Calendar now = Calendar.getInstance();
		// Calendar.MONTH is zero-based, hence the + 1, and the title reads the year, then 年, then
		// the month, then 月.
		assertEquals(now.get(Calendar.YEAR) + " 年" + (now.get(Calendar.MONTH) + 1) + " 月",
				text(schedule.findViewById(R.id.title_layout), R.id.title_top_text));
	}

	@Test
	public void addButtonAddsAnEventToAChosenCalendar() throws Exception {
		ArrangeActivity schedule = schedule();
		// Waits for the empty day to load before tapping add.
		dayList(schedule, "无事件");
		tap(schedule.findViewById(R.id.calender_btn_add));
		final CalendarAddActivity add = follow(schedule, CalendarAddActivity.class);
		// The calendar names load asynchronously and the picker dialog needs them, so the name
		// field is tapped only after they arrive.
		Portal.waitFor(() -> add.calendarNames != null);
		tap(add.findViewById(R.id.calender_name_text));
		// Item 0 of the picker is 课程安排, calendar 701, as the next assertion and the store check
		// confirm.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals("课程安排", ((EditText) add.findViewById(R.id.calender_name_text)).getText().toString());
		type(add, R.id.calender_title, "读书会");
		type(add, R.id.calender_remark, "图书馆二楼");
		tap(add.findViewById(R.id.title_top_home));
		waitForToast("添加成功！");
		JSONObject event = record("calendarEvents", "EVENT_NAME", "读书会");
		assertEquals("701", event.getString("CALENDARID"));
		assertEquals("图书馆二楼", event.getString("EVENT_DESC"));
		// The creator is filled in from the logged-in user, 10001.
		assertEquals("10001", event.getString("CREATOR_ID"));
		assertTrue(add.isFinishing());
	}

	@Test
	public void ownEventRowOpensTheEditorThatSavesTheChange() throws Exception {
		// An own event (creator 10001) with a 15-minute advance, to check that editing keeps the
		// advance time.
		event("802", "701", "10001", "班会", todayNoon(), 15);
		ArrangeActivity schedule = schedule();
		openRow(schedule, "班会");
		CalendarAddActivity edit = follow(schedule, CalendarAddActivity.class);
		// The add screen is reused for editing, and its title changes accordingly.
		assertEquals("编辑日历事件", text(edit, R.id.title_top_text));
		type(edit, R.id.calender_title, "班会改期");
		tap(edit.findViewById(R.id.title_top_home));
		waitForToast("修改成功！");
		JSONObject event = record("calendarEvents", "EVENTID", "802");
		assertEquals("班会改期", event.getString("EVENT_NAME"));
		// Only the name was changed, and ADVANCE_TIME stays 15.
		assertEquals(15, event.getInt("ADVANCE_TIME"));
	}

	@Test
	public void deleteButtonOfMyEventRemovesIt() throws Exception {
		event("803", "701", "10001", "体检", todayNoon(), 0);
		ArrangeActivity schedule = schedule();
		openRow(schedule, "体检");
		CalendarAddActivity edit = follow(schedule, CalendarAddActivity.class);
		// The event is deleted with no confirmation dialog on this screen.
		tap(edit.findViewById(R.id.btn_delete_arrange));
		waitForToast("删除成功！");
		assertNull(record("calendarEvents", "EVENTID", "803"));
		assertTrue(edit.isFinishing());
	}

	@Test
	public void someoneElsesEventRowOpensItsDetail() throws Exception {
		// Calendar 702 with creator 10002 makes the event someone else's, so its row opens a
		// read-only detail.
		event("804", "702", "10002", "听课安排", todayNoon(), 0);
		ArrangeActivity schedule = schedule();
		openRow(schedule, "听课安排");
		CalendarNormalDetailActivity detail = follow(schedule, CalendarNormalDetailActivity.class);
		assertEquals("听课安排", text(detail, R.id.calender_title));
		assertEquals("备注804", text(detail, R.id.calender_remark));
		// The delete button is hidden on someone else's event.
		assertEquals(View.GONE, detail.findViewById(R.id.btn_delete_arrange).getVisibility());
	}

	/** The scheduled alarm whose broadcast carries the event id rid, or null. */
	private static ShadowAlarmManager.ScheduledAlarm alarmFor(ShadowAlarmManager alarms, String rid) {
		for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
			// Alarms with no PendingIntent are skipped, and the match is on the rid extra of the
			// intent the alarm would broadcast.
			if (alarm.operation != null && rid.equals(shadowOf(alarm.operation).getSavedIntent().getStringExtra("rid"))) {
				return alarm;
			}
		}
		return null;
	}

	@Test
	public void loadedEventGetsAnAlarmWhoseReceiverOpensTheReminder() throws Exception {
		// The event begins two hours from now, with a 30-minute advance.
		final long begin = System.currentTimeMillis() + 2 * 3600000L;
		event("805", "701", "10001", "答辩", begin, 30);
		schedule();
		Context app = RuntimeEnvironment.getApplication();
		final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		// Loading the schedule is what schedules the alarm, so the test polls the alarm manager
		// for it.
		Portal.waitFor(() -> alarmFor(alarms, "805") != null);
		ShadowAlarmManager.ScheduledAlarm alarm = alarmFor(alarms, "805");
		// The trigger time is the begin time minus the advance: begin - 30 * 60000 = begin -
		// 1800000 ms, 90 minutes from now.
		assertEquals(begin - 30 * 60000L, alarm.triggerAtTime);
		Intent fired = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(AlarmReceiver.class.getName(), fired.getComponent().getClassName());
		// The receiver is called directly with the saved broadcast intent, in place of the alarm
		// firing.
		new AlarmReceiver().onReceive(app, fired);
		// The receiver starts the reminder from the application context, so the started intent is
		// taken from the application rather than from an activity.
		Intent shown = shadowOf((android.app.Application) app).getNextStartedActivity();
		assertEquals(CalendarDetailActivity.class.getName(), shown.getComponent().getClassName());
		CalendarDetailActivity reminder = Robolectric.buildActivity(CalendarDetailActivity.class, shown).setup().get();
		assertEquals("答辩", ((EditText) reminder.findViewById(R.id.calender_title)).getText().toString());
		// A premins of 30 is shown as 30分钟前; circleEventDetailShowsTheEventItIsStartedWith shows
		// that 60 becomes 1小时前.
		assertEquals("30分钟前", ((EditText) reminder.findViewById(R.id.calender_pre_remind_time)).getText().toString());
		// On the reminder, the delete button reads 关闭, and tapping it just finishes the screen.
		assertEquals("关闭", text(reminder, R.id.btn_delete_arrange));
		tap(reminder.findViewById(R.id.btn_delete_arrange));
		assertTrue(reminder.isFinishing());
	}

	@Test
	public void myCalendarsListsTheCalendarsIOwn() throws Exception {
		// Only calendar 701 is owned by user 10001, so exactly one row is listed.
		CalendarMyListActivity list = myCalendars(1);
		assertEquals("课程安排", text(row(list, 0), R.id.calendar_name_info));
		assertEquals("上课和考试", text(row(list, 0), R.id.calendar_des_info));
	}

	@Test
	public void addButtonOfMyCalendarsAddsACalendar() throws Exception {
		final CalendarMyListActivity list = myCalendars(1);
		tap(list.findViewById(R.id.title_top_home));
		CalendarTypeAddActivity add = follow(list, CalendarTypeAddActivity.class);
		// The same screen is used both to add and to edit a calendar; its title tells the two
		// modes apart.
		assertEquals("添加日历", text(add, R.id.title_top_text));
		type(add, R.id.calender_title, "社团活动");
		type(add, R.id.calender_remark, "社团的日程");
		tap(add.findViewById(R.id.title_top_home));
		waitForToast("添加成功！");
		JSONObject calendar = record("calendars", "CAL_NAME", "社团活动");
		assertEquals("10001", calendar.getString("CREATOR_ID"));
		// The creator comes from the logged-in user and the description from the remark field.
		assertEquals("社团的日程", calendar.getString("CAL_DESCRIPTION"));
	}

	@Test
	public void calendarRowOpensTheEditorThatRenamesIt() throws Exception {
		CalendarMyListActivity list = myCalendars(1);
		tap(row(list, 0));
		CalendarTypeAddActivity edit = follow(list, CalendarTypeAddActivity.class);
		assertEquals("修改日历", text(edit, R.id.title_top_text));
		assertEquals("课程安排", ((EditText) edit.findViewById(R.id.calender_title)).getText().toString());
		type(edit, R.id.calender_title, "课程与考试");
		tap(edit.findViewById(R.id.title_top_home));
		waitForToast("修改成功！");
		// RESOURCE_ID 701 is kept, so the existing calendar was renamed and not duplicated.
		assertEquals("课程与考试", record("calendars", "RESOURCE_ID", "701").getString("CAL_NAME"));
	}

	@Test
	public void calendarDeleteButtonRemovesItAfterConfirming() throws Exception {
		final CalendarMyListActivity list = myCalendars(1);
		tap(row(list, 0).findViewById(R.id.calendar_delete_text));
		// Deleting asks for confirmation, so the dialog's positive button has to be clicked.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitForToast("你已成功将该日历信息删除！");
		assertNull(record("calendars", "RESOURCE_ID", "701"));
		// Event 711, in calendar 701, is gone as well, so deleting a calendar also removes its
		// events.
		assertNull(record("calendarEvents", "EVENTID", "711"));
		final ListView view = (ListView) list.findViewById(R.id.list_content);
		// The list reloads asynchronously after the delete.
		Portal.waitFor(() -> view.getAdapter().getCount() == 0);
	}

	@Test
	public void circleScheduleListsTheCirclesEventsOfToday() throws Exception {
		circleEvent("811", "摄影讲座", todayNoon());
		QuanziArrangeActivity schedule = circleSchedule();
		// The schedule carries the id of the circle that was opened, 2001.
		assertEquals("2001", schedule.circleId);
		ListView list = dayList(schedule, "摄影讲座");
		// Only the seeded circle event is listed for today.
		assertEquals(1, list.getAdapter().getCount());
	}

	@Test
	public void circleAddButtonAddsAnEventToTheCirclesCalendar() throws Exception {
		final QuanziArrangeActivity schedule = circleSchedule();
		// Waits for the manager check before tapping add.
		Portal.waitFor(() -> schedule.hasManagerAccess);
		tap(schedule.findViewById(R.id.calender_btn_add));
		final QuanziCalendarAddActivity add = follow(schedule, QuanziCalendarAddActivity.class);
		Portal.waitFor(() -> add.calendarNames != null);
		tap(add.findViewById(R.id.calender_name_text));
		// Item 0 is the circle's calendar 721, as the store check below confirms.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		type(add, R.id.calender_title, "夜景拍摄");
		type(add, R.id.calender_remark, "带三脚架");
		tap(add.findViewById(R.id.title_top_home));
		waitForToast("添加成功！");
		JSONObject event = record("circleEvents", "CAL_DESCRIPTION", "夜景拍摄");
		assertEquals("2001", event.getString("CIRCLE_ID"));
		assertEquals("721", event.getString("CAL_ID"));
		assertEquals("带三脚架", event.getString("REMARK"));
	}

	@Test
	public void circleEventRowOpensTheEditorThatSavesTheChange() throws Exception {
		circleEvent("812", "器材交流", todayNoon());
		QuanziArrangeActivity schedule = circleSchedule();
		openRow(schedule, "器材交流");
		QuanziCalendarAddActivity edit = follow(schedule, QuanziCalendarAddActivity.class);
		type(edit, R.id.calender_title, "器材交流会");
		tap(edit.findViewById(R.id.title_top_home));
		waitForToast("修改成功！");
		JSONObject event = record("circleEvents", "RESOURCE_ID", "812");
		assertEquals("器材交流会", event.getString("CAL_DESCRIPTION"));
		// Compares whole minutes, because two calls to todayNoon() can differ in seconds:
		// 12:00:05.123 and 12:00:00.000 both divide to the same minute count. The begin time must
		// survive the edit.
		assertEquals(todayNoon() / 60000, event.getJSONObject("BEGINING_TIME").getLong("time") / 60000);
	}

	@Test
	public void circleEventDeleteRemovesItAfterConfirming() throws Exception {
		circleEvent("813", "暗房开放", todayNoon());
		QuanziArrangeActivity schedule = circleSchedule();
		openRow(schedule, "暗房开放");
		QuanziCalendarAddActivity edit = follow(schedule, QuanziCalendarAddActivity.class);
		tap(edit.findViewById(R.id.btn_delete_arrange));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitForToast("删除成功！");
		assertNull(record("circleEvents", "RESOURCE_ID", "813"));
	}

	@Test
	public void circleEventDetailShowsTheEventItIsStartedWith() {
		// Built directly from intent extras, with no server involved; premins 60 is shown as 1小时前.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuanziCalendarDetailActivity.class)
				.putExtra("remind_title", "海边日出外拍").putExtra("remind_remark", "图书馆门口集合")
				.putExtra("premins", 60).putExtra("long_begin_time", todayNoon())
				.putExtra("long_end_time", todayNoon() + 3600000L);
		QuanziCalendarDetailActivity detail = Robolectric.buildActivity(QuanziCalendarDetailActivity.class, intent).setup().get();
		assertEquals("海边日出外拍", ((EditText) detail.findViewById(R.id.calender_title)).getText().toString());
		assertEquals("图书馆门口集合", ((EditText) detail.findViewById(R.id.calender_remark)).getText().toString());
		assertEquals("1小时前", ((EditText) detail.findViewById(R.id.calender_pre_remind_time)).getText().toString());
	}

	@Test
	public void circleCalendarsListAndDeleteACalendar() throws Exception {
		QuanziCalendarMyListActivity list = circleCalendars();
		assertEquals("外拍计划", text(row(list, 0), R.id.calendar_name_info));
		// The same confirm-then-delete flow as for personal calendars, applied to circle calendar
		// 721.
		tap(row(list, 0).findViewById(R.id.calendar_delete_text));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitForToast("你已成功将该日历信息删除！");
		assertNull(record("circleCalendars", "RESOURCE_ID", "721"));
		// Event 731 belonged to calendar 721 and was removed along with it.
		assertNull(record("circleEvents", "RESOURCE_ID", "731"));
	}

	@Test
	public void circleCalendarsAddAndRenameACalendar() throws Exception {
		QuanziCalendarMyListActivity list = circleCalendars();
		tap(list.findViewById(R.id.title_top_home));
		QuanziCalendarTypeAddActivity add = follow(list, QuanziCalendarTypeAddActivity.class);
		type(add, R.id.calender_title, "比赛日程");
		type(add, R.id.calender_remark, "摄影比赛");
		tap(add.findViewById(R.id.title_top_home));
		waitForToast("添加成功！");
		// The new calendar takes its CIRCLE_ID from the circle that the list was opened from.
		assertEquals("2001", record("circleCalendars", "CAL_NAME", "比赛日程").getString("CIRCLE_ID"));
		// Row 0 is still calendar 721 after the add, as the RESOURCE_ID check below confirms.
		tap(row(list, 0));
		QuanziCalendarTypeAddActivity edit = follow(list, QuanziCalendarTypeAddActivity.class);
		type(edit, R.id.calender_title, "外拍总计划");
		tap(edit.findViewById(R.id.title_top_home));
		waitForToast("修改成功！");
		assertEquals("外拍总计划", record("circleCalendars", "RESOURCE_ID", "721").getString("CAL_NAME"));
	}

	@Test
	public void eventWithoutATitleIsNotSent() throws Exception {
		ArrangeActivity schedule = schedule();
		dayList(schedule, "无事件");
		// The empty day was loaded first, so the add button is tapped on a loaded screen.
		tap(schedule.findViewById(R.id.calender_btn_add));
		CalendarAddActivity add = follow(schedule, CalendarAddActivity.class);
		type(add, R.id.calender_remark, "没有标题");
		tap(add.findViewById(R.id.title_top_home));
		// A missing title is caught on the screen: the toast shows and no request is sent.
		assertEquals("请输入事件标题！", ShadowToast.getTextOfLatestToast());
		// The table still holds only its two seeded events, and the screen stays open.
		assertEquals(2, server.store().table("calendarEvents").size());
		assertFalse(add.isFinishing());
	}
}
