/*
 * Tests two question-and-answer flows under Robolectric against a local portal server: questions
 * put to departments, listed on two pager tabs, and questions inside a department circle. Each
 * test starts the server and logs in; helpers open a list and wait for its data, page finds the
 * pager page showing a given tab list, open taps a row and follows the detail screen, and addPhoto
 * picks and uploads a picture. Tests ask, answer or delete through the screens and then check the
 * questions table in the server's store. Where a screen would return a result, the test hands the
 * code back to the list or detail by hand and checks that it reloads.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import static com.neusoft.edu.v6.ydszxy.donglin.appcenter.Portal.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.neusoft.edu.qa.QuestionDetail;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.Portal;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.database.AppDatabaseHelper;

import java.util.List;

import org.json.JSONArray;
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

/** Questions to departments (browse, ask, read, delete) and circle Q&A (browse, read, delete, answer). */
@RunWith(RobolectricTestRunner.class)
public class QandATest {
	/**
	 * Supplies a new file for addPhoto to pick; JUnit removes the folder and its files after each
	 * test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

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

	/** T3 → the 你问我答 cell: the question list, once both tabs are loaded. */
	private QandAListActivity questionList() throws Exception {
		// Starts the app from its intent and follows the list screen it opens.
		final QandAListActivity list = Portal.follow(Portal.appIntent("QandALocalApp"), QandAListActivity.class);
		// Waits for firstLoad to clear and for answerList, the user's own tab, to fill, so both
		// pages have rows before tests read them.
		Portal.waitFor(() -> !list.firstLoad && !list.answerList.isEmpty());
		return list;
	}

	/** The list of the pager page that shows the given tab list. */
	private static ListView page(QandAListActivity list, List<?> items) {
		// Idles first so the pager's pages are built, then scans its children from last to first
		// for a list with the tab list's size and the very same first item object, returning the
		// first match.
		ShadowLooper.idleMainLooper();
		ViewPager pager = (ViewPager) list.findViewById(R.id.mViewPager);
		for (int i = pager.getChildCount() - 1; i >= 0; i--) {
			ListView rows = (ListView) pager.getChildAt(i).findViewById(R.id.fresh_list_view);
			// items must not be empty, since its first element is read; when no page matches, the
			// AssertionError below fails the test.
			if (rows.getAdapter().getCount() == items.size() && rows.getAdapter().getItem(0) == items.get(0)) {
				return rows;
			}
		}
		throw new AssertionError("no page shows the list");
	}

	private static List<String> titles(ListView rows) {
		return Portal.texts(rows, R.id.name_text);
	}

	/** Taps a row and follows the screen it starts, once its question is shown. */
	private static <T extends BaseActivity> T open(Activity from, ListView rows, int position, Class<T> screen) throws Exception {
		// The row position is passed as both position and id.
		rows.performItemClick(null, position, position);
		final T detail = Portal.follow(from, screen);
		final ListView answers = (ListView) detail.findViewById(R.id.list_content);
		// The adapter may still be null before the detail loads, so null is checked before
		// counting rows; a count above zero means the question row is shown.
		Portal.waitFor(() -> answers.getAdapter() != null && answers.getAdapter().getCount() > 0);
		return detail;
	}

	/** Picks a photo through the 添加照片 popup's album button and waits for its upload. */
	private void addPhoto(BaseActivity screen, final java.util.concurrent.Callable<Boolean> uploaded) throws Exception {
		// login_input_bg_6 opens the photo popup, pickPhoto answers it with the temp file, and
		// uploaded is polled because the upload ends later; the grid must then hold exactly one
		// picture.
		screen.findViewById(R.id.login_input_bg_6).performClick();
		Portal.pickPhoto(screen, folder.newFile("photo.jpg"));
		Portal.waitFor(uploaded);
		assertEquals("照片上传成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, ((GridView) screen.findViewById(R.id.pic_gridview)).getAdapter().getCount());
	}

	/** Circle>你问我答: the menu cell of the department circle 计算机学院, and the screen it starts once loaded. */
	private QuanziQandAListActivity circleQuestions() throws Exception {
		// Opens menu cell 8 of the department circle from the home screen and waits for its two
		// questions.
		final QuanziQandAListActivity list = Portal.departmentMenu(Portal.home(), 8, QuanziQandAListActivity.class);
		Portal.waitFor(() -> list.items.size() == 2);
		return list;
	}

	/**
	 * Finds a question by RESOURCE_ID; the result is null once it has been deleted.
	 */
	private JSONObject question(String id) {
		return server.store().find("questions", "RESOURCE_ID", id);
	}

	@Test
	public void allQuestionsAndMineShowOnTheirTabs() throws Exception {
		QandAListActivity list = questionList();
		ListView all = page(list, list.questionList);
		assertEquals("[实验室晚上几点关门？, 补考什么时候报名？]", titles(all).toString());
		View second = all.getAdapter().getView(1, null, all);
		// In these rows end_time_text holds the asker, place_text the department and
		// join_number_text a count, here 1.
		assertEquals("李华", text(second, R.id.end_time_text));
		assertEquals("教务处", text(second, R.id.place_text));
		assertEquals("1", text(second, R.id.join_number_text));
		// rightTab moves the pager to page 1, the user's own questions.
		list.titleBar.rightTab.performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(1, ((ViewPager) list.findViewById(R.id.mViewPager)).getCurrentItem());
		assertEquals("[实验室晚上几点关门？]", titles(page(list, list.answerList)).toString());
	}

	@Test
	public void askADepartmentAQuestionWithAPhoto() throws Exception {
		QandAListActivity list = questionList();
		// the list screen cached the departments (NoticeListLoadTask2); the create screen loads them anew
		Portal.waitFor(() -> AppDatabaseHelper.getAllUnits() != null && AppDatabaseHelper.getAllUnits().size() == 2);
		// Adding a third unit after the list cached two lets the test tell whether the create
		// screen fetched anew: the count must rise to 3.
		server.store().add("units", new JSONObject().put("UNIT_ID", "1009").put("UNIT_NAME", "后勤处"));
		list.findViewById(R.id.title_top_home).performClick();
		// The started intent is built into a screen by hand and kept, so the same intent can carry
		// the result back to the list later.
		Intent intent = shadowOf(list).getNextStartedActivity();
		final QandACreateActivity create = Robolectric.buildActivity(QandACreateActivity.class, intent).setup().get();
		Portal.waitFor(() -> AppDatabaseHelper.getAllUnits().size() == 3);
		((EditText) create.findViewById(R.id.edit_qanda_name)).setText("图书馆周末开放吗？");
		((EditText) create.findViewById(R.id.edit_qanda_content)).setText("想周末去自习&复习。");
		// login_input_bg_4 opens the unit picker; row 1 is 教务处, stored below as UNIT_ID 1002.
		create.findViewById(R.id.login_input_bg_4).performClick();
		AlertDialog units = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(3, units.getListView().getAdapter().getCount());
		units.getListView().performItemClick(null, 1, 1);
		assertEquals("教务处", ((TextView) create.findViewById(R.id.qanda_unit_name_info)).getText().toString());
		// yesShowName is what makes the stored IS_SHOWNAME read 1.
		create.yesShowName.performClick();
		// create.pictures gains its entry once the upload returns.
		addPhoto(create, () -> create.pictures.size() == 1);
		// On this screen title_layout is the submit button.
		create.findViewById(R.id.title_layout).performClick();
		Portal.waitFor(() -> create.isFinishing());
		assertEquals("创建你问我答成功！", ShadowToast.getTextOfLatestToast());
		// INFO_CONTENT holds the title and INFO_DETAIL the body; the & in the body must reach the
		// store unchanged.
		JSONObject asked = server.store().find("questions", "INFO_CONTENT", "图书馆周末开放吗？");
		assertEquals("10001", asked.getString("USER_ID"));
		assertEquals("1002", asked.getString("UNIT_ID"));
		assertEquals("想周末去自习&复习。", asked.getString("INFO_DETAIL"));
		assertEquals("1", asked.getString("IS_SHOWNAME"));
		JSONArray images = asked.getJSONArray("IMAGES");
		assertEquals(1, images.length());
		// The stored image path must name a non-empty file the server holds.
		assertTrue(server.file(images.getJSONObject(0).getString("PATH")).length > 0);

		// 1000001 is the code the list reloads on; the new question then heads the user's tab
		// ahead of the older one.
		shadowOf(list).receiveResult(intent, 1000001, null);
		Portal.waitFor(() -> list.answerList.size() == 2);
		assertEquals("[图书馆周末开放吗？, 实验室晚上几点关门？]", titles(page(list, list.answerList)).toString());
	}

	@Test
	public void aQuestionRowShowsTheQuestionAndItsAnswers() throws Exception {
		QandAListActivity list = questionList();
		// Row 1 of all questions is one asked by another user, 李华.
		QandADetailActivity detail = open(list, page(list, list.questionList), 1, QandADetailActivity.class);
		ListView rows = (ListView) detail.findViewById(R.id.list_content);
		assertEquals(2, rows.getAdapter().getCount());
		View question = rows.getAdapter().getView(0, null, rows);
		assertEquals("补考什么时候报名？", text(question, R.id.txt_name));
		assertTrue(text(question, R.id.txt_des).startsWith("提问者：李华 | 提问时间："));
		assertEquals("回复(1条)", text(question, R.id.txt_reply_number));
		View answer = rows.getAdapter().getView(1, null, rows);
		assertEquals("教务处", text(answer, R.id.txt_name));
		assertEquals("开学第二周在教务系统报名。", text(answer, R.id.txt_info));
		// not my question: no delete
		assertEquals(View.INVISIBLE, detail.findViewById(R.id.title_top_home).getVisibility());
	}

	@Test
	public void deleteMyQuestion() throws Exception {
		QandAListActivity list = questionList();
		list.titleBar.rightTab.performClick();
		// Row 0 of the user's tab is their own question, 902, so the title button offers 删除.
		final QandADetailActivity detail = open(list, page(list, list.answerList), 0, QandADetailActivity.class);
		assertEquals("删除", text(detail.findViewById(R.id.title_layout), R.id.title_top_home_text));
		detail.findViewById(R.id.title_layout).performClick();
		// Accepts the confirm dialog; the screen then deletes on the server and finishes with
		// 1000001.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Portal.waitFor(() -> detail.isFinishing());
		assertEquals("删除你问我答成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(1000001, shadowOf(detail).getResultCode());
		assertNull(question("902"));
	}

	@Test
	public void circleQuestionsShowNewestFirst() throws Exception {
		QuanziQandAListActivity list = circleQuestions();
		ListView rows = (ListView) list.findViewById(R.id.list_content);
		assertEquals("[机房周末可以借用吗？, 毕业设计什么时候开题？]", titles(rows).toString());
		// An anonymous asker shows as 匿名 where a name would be.
		assertEquals("匿名", text(rows.getAdapter().getView(0, null, rows), R.id.end_time_text));
		assertEquals("李华", text(rows.getAdapter().getView(1, null, rows), R.id.end_time_text));
	}

	@Test
	public void circleQuestionRowShowsTheQuestionAndTheReplyButton() throws Exception {
		QuanziQandAListActivity list = circleQuestions();
		final QuanziQandADetailActivity detail = open(list, (ListView) list.findViewById(R.id.list_content), 1,
				QuanziQandADetailActivity.class);
		ListView rows = (ListView) detail.findViewById(R.id.list_content);
		View question = rows.getAdapter().getView(0, null, rows);
		assertEquals("毕业设计什么时候开题？", text(question, R.id.txt_name));
		assertEquals("回复(0条)", text(question, R.id.txt_reply_number));
		// The reply button turns visible only after a later load, so it is polled.
		Portal.waitFor(() -> detail.findViewById(R.id.delete_layout).getVisibility() == View.VISIBLE);
		assertEquals("回 复", text(detail.findViewById(R.id.delete_layout), R.id.delete_text));
		// Not the user's question, so the title button stays hidden and no delete is offered.
		assertEquals(View.INVISIBLE, detail.findViewById(R.id.title_top_home).getVisibility());
	}

	@Test
	public void deleteMyCircleQuestion() throws Exception {
		QuanziQandAListActivity list = circleQuestions();
		// Row 0 of the circle list is the newest question, 912, which is the user's own.
		final QuanziQandADetailActivity detail = open(list, (ListView) list.findViewById(R.id.list_content), 0,
				QuanziQandADetailActivity.class);
		assertEquals("删除", text(detail.findViewById(R.id.title_layout), R.id.title_top_home_text));
		detail.findViewById(R.id.title_layout).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Portal.waitFor(() -> detail.isFinishing());
		assertEquals("删除你问我答成功！", ShadowToast.getTextOfLatestToast());
		assertNull(question("912"));

		// Handing back 1000001 makes the circle list fetch again; only question 911, 毕业设计什么时候开题？,
		// remains.
		shadowOf(list).receiveResult(detail.getIntent(), 1000001, null);
		Portal.waitFor(() -> list.items.size() == 1);
		assertEquals("毕业设计什么时候开题？", ((QuestionDetail) list.items.get(0)).infoContent);
	}

	@Test
	public void answerACircleQuestionWithAPhoto() throws Exception {
		QuanziQandAListActivity list = circleQuestions();
		final QuanziQandADetailActivity detail = open(list, (ListView) list.findViewById(R.id.list_content), 1,
				QuanziQandADetailActivity.class);
		Portal.waitFor(() -> detail.findViewById(R.id.delete_layout).getVisibility() == View.VISIBLE);
		// delete_layout acts as the reply button here; its started intent is built into the answer
		// screen by hand and kept for the result.
		detail.findViewById(R.id.delete_layout).performClick();
		Intent intent = shadowOf(detail).getNextStartedActivity();
		final QuanziQandAAnswerActivity answer = Robolectric.buildActivity(QuanziQandAAnswerActivity.class, intent).setup().get();
		((EditText) answer.findViewById(R.id.edit_qanda_content)).setText("第三周开题&答辩。");
		// uploadResults gains its entry once the photo upload returns.
		addPhoto(answer, () -> answer.uploadResults.size() == 1);
		answer.findViewById(R.id.title_layout).performClick();
		Portal.waitFor(() -> answer.isFinishing());
		assertEquals("回复你问我答成功！", ShadowToast.getTextOfLatestToast());
		// The answer is stored inside question 911's ANSWERS array with the user's id, the text
		// and one image.
		JSONArray answers = question("911").getJSONArray("ANSWERS");
		assertEquals(1, answers.length());
		assertEquals("10001", answers.getJSONObject(0).getString("REPLY_USERID"));
		assertEquals("第三周开题&答辩。", answers.getJSONObject(0).getString("REPLY_CONTENT"));
		assertEquals(1, answers.getJSONObject(0).getJSONArray("IMAGES").length());

		// Handing back 1000001 reloads the detail with the question row and the new answer at
		// position 1.
		shadowOf(detail).receiveResult(intent, 1000001, null);
		final ListView rows = (ListView) detail.findViewById(R.id.list_content);
		Portal.waitFor(() -> rows.getAdapter().getCount() == 2);
		assertTrue(text(rows.getAdapter().getView(1, null, rows), R.id.txt_info).startsWith("第三周开题&答辩。"));
	}

	@Test
	public void askingWithoutATitleSendsNothing() throws Exception {
		// Built without an intent; idling runs the screen's posted startup work before the form is
		// used.
		QandACreateActivity create = Robolectric.buildActivity(QandACreateActivity.class).setup().get();
		ShadowLooper.idleMainLooper();
		((EditText) create.findViewById(R.id.edit_qanda_content)).setText("没有标题的问题");
		create.findViewById(R.id.title_layout).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("请输入你问我答标题", ShadowToast.getTextOfLatestToast());
		// Still the four starting questions, so nothing was sent.
		assertEquals(4, server.store().table("questions").size());
		assertTrue(!create.isFinishing());
	}
}
