/*
 * Robolectric tests that drive the office mail and OA screens against a local PortalServer, which
 * is started fresh and logged in as a student before every test. The helpers chain screens the way
 * a user moves through them: mailList opens the app and waits for both mail lists,
 * openFirstInboxMail taps the first inbox row, writePage taps the title button of the list, and
 * oaList goes from the write page to the OA list. Robolectric only records the intents a screen
 * starts, so each step reads the next intent from the shadow and builds the target activity by
 * hand with setup(). Tests then check rows, WebView loads, toasts and the rows in the server
 * store.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import static com.neusoft.edu.v6.ydszxy.donglin.appcenter.Portal.rowText;
import static com.neusoft.edu.v6.ydszxy.donglin.appcenter.Portal.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.Portal;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import portal.PortalServer;

/** Office mail (inbox, sent, read, write, reply, recipients) and OA items. */
@RunWith(RobolectricTestRunner.class)
public class OfficeMailTest {
	/**
	 * Exact URL that write and reply intents carry and that the write page loads into its WebView.
	 * Several assertions compare whole strings, so the port and query here must match what the app
	 * builds.
	 */
	private static final String MAIL_PAGE = "http://127.0.0.1:" + Portal.PORT + "/dcp/forward.action?path=/portal/mPortal&p=memail";

	/**
	 * Started anew in setUp and stopped in tearDown, so every test reads store changes such as
	 * read flags or OA status from a server it started itself.
	 */
	private PortalServer server;

	@Before
	public void setUp() throws Exception {
		server = Portal.start();
		// Login needs the running server, so it must come after start().
		Portal.logIn("20210001", "student1");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** The list of the pager page (a MailListPageView or an OaListView) that shows the given items. */
	private static ListView page(ViewGroup pager, List<?> items) {
		// Finds the page by content, not by child index: a page matches when its adapter has the
		// same count and the very same first object (a reference comparison). This holds whatever
		// order the pager keeps its children in. For example, with a one-item sent list, the match
		// is the child whose adapter count is 1 and whose item 0 is sentItems.get(0).
		for (int i = 0; i < pager.getChildCount(); i++) {
			ListView list = (ListView) pager.getChildAt(i).findViewById(R.id.fresh_list_view);
			// An empty list matches the first page with an empty adapter, because there is no
			// first item to compare.
			if (items.isEmpty() ? list.getAdapter().getCount() == 0
					: list.getAdapter().getCount() == items.size() && list.getAdapter().getItem(0) == items.get(0)) {
				return list;
			}
		}
		// Fails with a readable message instead of returning null and causing a later
		// NullPointerException.
		throw new AssertionError("no page shows those items");
	}

	private OfficeMailListActivity mailList() throws Exception {
		final OfficeMailListActivity mail = Portal.follow(Portal.appIntent("officeMailLocalApp"), OfficeMailListActivity.class);
		// Both lists must be filled before page() runs, or its count and first-item match would
		// compare against adapters that have not loaded yet.
		Portal.waitFor(() -> !mail.inboxItems.isEmpty() && !mail.sentItems.isEmpty());
		return mail;
	}

	private OfficeMailDetailActivity openFirstInboxMail() throws Exception {
		OfficeMailListActivity mail = mailList();
		// A null view and position 0 are enough to fire the list's item click listener for the
		// first row.
		page(mail.viewPager, mail.inboxItems).performItemClick(null, 0, 0);
		Intent intent = shadowOf(mail).getNextStartedActivity();
		// Mail 601 is the store row whose read flag anInboxRowOpensTheMail checks.
		assertEquals("601", intent.getStringExtra("resource_id"));
		final OfficeMailDetailActivity detail = Robolectric.buildActivity(OfficeMailDetailActivity.class, intent).setup().get();
		// A non-null linkUrl is the sign that the detail has finished loading, so its views are
		// filled before callers assert.
		Portal.waitFor(() -> detail.linkUrl != null);
		return detail;
	}

	/** The write page as 新建 on the mail list opens it (request code 100). */
	private ZipAppDetailActivity writePage() throws Exception {
		OfficeMailListActivity mail = mailList();
		// The title button starts the write page for a result, so the intent is taken from
		// getNextStartedActivityForResult and not from getNextStartedActivity.
		mail.findViewById(R.id.title_top_home).performClick();
		ShadowActivity.IntentForResult started = shadowOf(mail).getNextStartedActivityForResult();
		assertEquals(100, started.requestCode);
		Intent intent = started.intent;
		assertEquals(ZipAppDetailActivity.class.getName(), intent.getComponent().getClassName());
		// The officeType "ne" marks a new mail. The page later passes it to writeNew, while a
		// reply uses "rt".
		assertEquals("ne", intent.getStringExtra("officeType"));
		assertEquals(MAIL_PAGE, intent.getStringExtra("url"));
		assertEquals("站内邮件", intent.getStringExtra("name"));
		return Robolectric.buildActivity(ZipAppDetailActivity.class, intent).setup().get();
	}

	/** What the page's JavaScript call goToOfficeMailContactActivity starts (request code 100). */
	private static Intent recipientPicker(ZipAppDetailActivity write) {
		// Called directly, the way the page's JavaScript bridge would call it.
		write.goToOfficeMailContactActivity();
		ShadowActivity.IntentForResult started = shadowOf(write).getNextStartedActivityForResult();
		assertEquals(100, started.requestCode);
		assertEquals(OfficeMailSelectContantActivity.class.getName(), started.intent.getComponent().getClassName());
		return started.intent;
	}

	private OAAllListActivity oaList() throws Exception {
		ZipAppDetailActivity write = writePage();
		write.goToOAList();
		Intent intent = shadowOf(write).getNextStartedActivity();
		// goToOAList starts the OA list and also finishes the write page.
		assertTrue(write.isFinishing());
		final OAAllListActivity oa = Robolectric.buildActivity(OAAllListActivity.class, intent).setup().get();
		// firstLoad turning false marks the end of the first load, so both pages have adapters
		// when page() looks at them.
		Portal.waitFor(() -> !oa.firstLoad);
		return oa;
	}

	@Test
	public void inboxAndSentFromTheGrid() throws Exception {
		OfficeMailListActivity mail = mailList();
		ListView inbox = page(mail.viewPager, mail.inboxItems);
		assertEquals("课程设计安排", rowText(inbox, 0, R.id.txt_des));
		assertEquals("李华", rowText(inbox, 0, R.id.txt_name));
		assertTrue(inbox.getChildCount() > 0);
		// radioRight selects the second tab. Idling the main looper runs the page switch it posts,
		// and only then does getCurrentItem read 1.
		mail.findViewById(R.id.radioRight).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(1, mail.viewPager.getCurrentItem());
		ListView sent = page(mail.viewPager, mail.sentItems);
		assertEquals(1, sent.getAdapter().getCount());
		assertEquals("请假申请", rowText(sent, 0, R.id.txt_des));
	}

	@Test
	public void anInboxRowOpensTheMail() throws Exception {
		OfficeMailDetailActivity detail = openFirstInboxMail();
		assertEquals("课程设计安排", text(detail, R.id.pub_notice_title));
		assertEquals("李华", text(detail, R.id.pub_notice_source));
		// A WebView does not render under Robolectric, so the HTML that the detail passed to
		// loadDataWithBaseURL is read back from the shadow.
		String html = shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
		assertTrue(html.contains("请于下周一前提交课程设计报告"));
		assertTrue(html.contains(">design-guide.pdf</a>"));
		// Opening the mail is what sets IS_READ to "1" on its first receiver in the store.
		assertEquals("1", server.store().find("mails", "RESOURCE_ID", "601").getJSONArray("RECEIVERS").getJSONObject(0).getString("IS_READ"));
	}

	@Test
	public void writeANewMailAndReturnToTheList() throws Exception {
		ZipAppDetailActivity write = writePage();
		assertEquals("发送", text(write, R.id.title_top_home_text));
		WebView webView = (WebView) write.findViewById(R.id.webview);
		assertEquals(MAIL_PAGE, shadowOf(webView).getLastLoadedUrl());
		// Calls onPageFinished by hand, because nothing loads for real. The activity answers by
		// running writeNew with type 'ne' and an empty mail id.
		shadowOf(webView).getWebViewClient().onPageFinished(webView, MAIL_PAGE);
		assertEquals("javascript:dcp.mportal.memail.writeNew('ne','')", shadowOf(webView).getLastLoadedUrl());
		// Stands in for the page's callback after a send. For a new mail the list screen is
		// started again and the write page finishes.
		write.sendMailSuccess("ne");
		assertEquals(OfficeMailListActivity.class.getName(), shadowOf(write).getNextStartedActivity().getComponent().getClassName());
		assertTrue(write.isFinishing());
	}

	@Test
	public void replyToAMail() throws Exception {
		OfficeMailDetailActivity detail = openFirstInboxMail();
		detail.findViewById(R.id.title_top_home).performClick();
		// The reply button opens a dialog. Item 0 leads to the reply page, whose intent carries
		// type "rt" and the mail as JSON.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent intent = shadowOf(detail).getNextStartedActivity();
		assertEquals("rt", intent.getStringExtra("officeType"));
		assertEquals(MAIL_PAGE, intent.getStringExtra("url"));
		assertTrue(intent.getStringExtra("jsonObject").contains("课程设计安排"));
		ZipAppDetailActivity reply = Robolectric.buildActivity(ZipAppDetailActivity.class, intent).setup().get();
		WebView webView = (WebView) reply.findViewById(R.id.webview);
		shadowOf(webView).getWebViewClient().onPageFinished(webView, MAIL_PAGE);
		// A reply passes the id of the mail being answered, 601, to writeNew.
		assertEquals("javascript:dcp.mportal.memail.writeNew('rt','601')", shadowOf(webView).getLastLoadedUrl());
		reply.sendMailSuccess("rt");
		assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
		assertTrue(reply.isFinishing());
	}

	@Test
	public void pickRecipientsForTheMailPage() throws Exception {
		ZipAppDetailActivity write = writePage();
		Intent pick = recipientPicker(write);
		OfficeMailSelectContantActivity picker = Robolectric.buildActivity(OfficeMailSelectContantActivity.class, pick).setup().get();
		EditText search = (EditText) picker.findViewById(R.id.officeMail_selectContant_edit);
		search.setText("李");
		search.requestFocus();
		// The shadow's current focus is set as well, so that the editor-action handler sees the
		// search field as focused.
		shadowOf(picker).setCurrentFocus(search);
		// 3 is EditorInfo.IME_ACTION_SEARCH, the search key on the keyboard. It starts the contact
		// search for the typed text.
		search.onEditorAction(3);
		final ListView list = (ListView) picker.findViewById(R.id.officeMail_content_list);
		// Search results arrive asynchronously, and the adapter stays null until they do.
		Portal.waitFor(() -> list.getAdapter() != null);
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("计算机学院(教师)", ((TextView) row.findViewById(R.id.txt_dep)).getText().toString());
		// Checks the only matching contact. Then the title button confirms the choice.
		row.findViewById(R.id.officeMail_list_checkbox).performClick();
		picker.findViewById(R.id.title_top_home).performClick();
		assertTrue(picker.isFinishing());
		// The picker answers with result code 100, and puts the chosen user id and display name in
		// extras.
		assertEquals(100, shadowOf(picker).getResultCode());
		Intent result = shadowOf(picker).getResultIntent();
		assertEquals("10002", result.getStringExtra("userId"));
		assertEquals("李华", result.getStringExtra("officeMailContantStr"));
		// Hands the result to the write page, which forwards the choice to the page's selectPerson
		// as a JSON list of USEID and USERNAME pairs.
		shadowOf(write).receiveResult(pick, 100, result);
		WebView webView = (WebView) write.findViewById(R.id.webview);
		assertEquals("javascript:dcp.mportal.memail.selectPerson('{\"list\":[{\"USEID\":\"10002\",\"USERNAME\":\"李华\"}]}')",
				shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void myDraftedAndToDoOaItems() throws Exception {
		OAAllListActivity oa = oaList();
		ListView drafted = page(oa.viewPager, oa.todoItems);
		assertEquals("实验室设备采购申请", rowText(drafted, 0, R.id.txt_name));
		// getView is called with no convert view so that a fresh row is inflated for position 0.
		assertEquals(View.GONE, drafted.getAdapter().getView(0, null, drafted).findViewById(R.id.agree_btn).getVisibility());
		oa.findViewById(R.id.radioRight).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(1, oa.viewPager.getCurrentItem());
		// The second tab lists oa.doneItems, and its rows show the submitter and time line.
		ListView toDo = page(oa.viewPager, oa.doneItems);
		assertEquals("学术会议差旅报销", rowText(toDo, 0, R.id.txt_name));
		assertEquals("李华--计算机学院 2026-06-11 14:30", rowText(toDo, 0, R.id.album_auth_info));
	}

	@Test
	public void approveAnOaToDo() throws Exception {
		final OAAllListActivity oa = oaList();
		ListView toDo = page(oa.viewPager, oa.doneItems);
		// Agree asks for confirmation first. Only the positive button sends the approval.
		toDo.getAdapter().getView(0, null, toDo).findViewById(R.id.agree_btn).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Approval is asynchronous. The wait ends only when both the success toast has shown and
		// the item has left the list.
		Portal.waitFor(() -> "你已成功将同意该OA事项！".equals(ShadowToast.getTextOfLatestToast()) && oa.doneItems.isEmpty());
		// The store sets STATUS to "1" on OA item 7102 once it is approved.
		assertEquals("1", server.store().find("oaItems", "TEMPLATEINSTANCEID", "7102").getString("STATUS"));
		assertEquals(0, page(oa.viewPager, oa.doneItems).getAdapter().getCount());
	}

	@Test
	public void addingRecipientsWithoutAnyNameIsRefused() throws Exception {
		// The picker is built from the real intent of the write page, but no contact is searched
		// for or checked.
		OfficeMailSelectContantActivity picker = Robolectric.buildActivity(OfficeMailSelectContantActivity.class,
				recipientPicker(writePage())).setup().get();
		// Confirming with no name at all shows a toast and stops there: the picker stays open and
		// sets no result intent.
		picker.findViewById(R.id.title_top_home).performClick();
		assertEquals("请输入收件人！", ShadowToast.getTextOfLatestToast());
		assertTrue(!picker.isFinishing());
		assertNull(shadowOf(picker).getResultIntent());
	}
}
