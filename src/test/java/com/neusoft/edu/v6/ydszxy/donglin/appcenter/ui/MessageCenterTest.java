/*
 * Exercises the home screen's message centre under Robolectric: the badge counters, category lists
 * opened from a badge, approving a friend request, the site message inbox and its thread, images
 * inside messages, and sending replies and new messages. Each test starts a local portal server,
 * logs in and opens the home screen; checks then read both the views and the tables in the
 * server's store. The helpers chain in order: openThread shows the centre and opens the first
 * inbox row, replyToFirstMessage taps that thread's second row to reach the reply screen, and send
 * fills in the text, submits and waits for the screen to close.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.neusoft.edu.message.MessageDetail;
import com.neusoft.edu.reminder.Reminder;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.Portal;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.image.HtmlImageGetter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import portal.PortalServer;

/** The message centre on the home screen's first page, site messages and replies. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {
	private PortalServer server;
	/**
	 * The home screen every test works on; loadingView holds the badges, and messageView,
	 * messageListView and messageDetailView hold the category list, the inbox and the thread.
	 */
	private NewHomeActivity home;

	@Before
	public void setUp() throws Exception {
		server = Portal.start();
		Portal.logIn("20210001", "student1");
		home = Portal.home();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Reads a badge's text from loadingView, the first page where the counters sit.
	 */
	private String text(int id) {
		return Portal.text(home.loadingView, id);
	}

	private ListView categoryList(int badge) throws Exception {
		// The request badge reading 1 shows the counters have loaded, so the tapped badge has its
		// data.
		Portal.waitFor(() -> "1".equals(text(R.id.request_num)));
		home.loadingView.findViewById(badge).performClick();
		final ListView list = (ListView) home.messageView.findViewById(R.id.fresh_list_view);
		// The category list fills after its own fetch, so rows are awaited before the list is
		// returned.
		Portal.waitFor(() -> list.getAdapter().getCount() > 0);
		return list;
	}

	private ListView openThread() throws Exception {
		home.showMessageCenter();
		final ListView inbox = (ListView) home.messageListView.findViewById(R.id.fresh_list_view);
		Portal.waitFor(() -> inbox.getAdapter().getCount() > 0);
		inbox.performItemClick(null, 0, 0);
		final ListView thread = (ListView) home.messageDetailView.findViewById(R.id.list_content);
		// The thread counts as loaded once it has a row past the first; row 1 is the message that
		// replyToFirstMessage taps to reply to.
		Portal.waitFor(() -> thread.getAdapter().getCount() > 1);
		return thread;
	}

	private PostMessageActivity replyToFirstMessage() throws Exception {
		openThread().performItemClick(null, 1, 0);
		// follow picks up the screen that home started from the tap.
		return Portal.follow(home, PostMessageActivity.class);
	}

	private JSONObject storedMessage(String content) {
		// Scans siteMessages in order and returns the first row whose CONTENT equals the text, or
		// null when none does.
		for (JSONObject message : server.store().table("siteMessages")) {
			if (message.optString("CONTENT").equals(content)) {
				return message;
			}
		}
		return null;
	}

	private void send(final PostMessageActivity post, String content) throws Exception {
		((EditText) post.findViewById(R.id.edit_content)).setText(content);
		post.findViewById(R.id.title_top_home).performClick();
		// Polls until the screen finishes, which happens after a successful send; a rejected send
		// leaves it open, as emptyReplyIsNotSent shows.
		Portal.waitFor(() -> post.isFinishing());
	}

	@Test
	public void countersShowOnTheFirstPage() throws Exception {
		Portal.waitFor(() -> "2".equals(text(R.id.todo_num)));
		assertEquals("1", text(R.id.request_num));
		assertEquals("1", text(R.id.remind_num));
		assertEquals("1", text(R.id.at_num));
		assertEquals("1", text(R.id.sysinfo_num));
		assertEquals("1", text(R.id.zhannei_num));
	}

	@Test
	public void badgeOpensItsCategory() throws Exception {
		ListView list = categoryList(R.id.btn_todo);
		// The title bar takes the name of the category the badge opened.
		assertEquals("待办事宜", ((TextView) home.findViewById(R.id.title_top_text)).getText().toString());
		assertEquals(2, list.getAdapter().getCount());
		TextView row = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.text1);
		assertEquals("李华请你处理：提交课程设计报告", row.getText().toString());
	}

	@Test
	public void agreeToAFriendRequest() throws Exception {
		ListView list = categoryList(R.id.btn_request);
		assertEquals("好友请求", ((Reminder) list.getAdapter().getItem(0)).remindContent);
		list.getAdapter().getView(0, null, list).findViewById(R.id.agree_btn).performClick();
		Portal.waitFor(() -> "同意好友请求成功".equals(ShadowToast.getTextOfLatestToast()));
		// Approving removes the request row and adds a friends row; the loop ORs over every row,
		// so the 10001 to 10003 pair may sit anywhere in the table.
		assertTrue(server.store().table("friendRequests").isEmpty());
		boolean friends = false;
		for (JSONObject row : server.store().table("friends")) {
			friends |= row.optString("USER_ID").equals("10001") && row.optString("FRIEND_ID").equals("10003");
		}
		assertTrue(friends);
		// The approved request then leaves the category list.
		Portal.waitFor(() -> list.getAdapter().getCount() == 0);
	}

	@Test
	public void inboxListsReceivedMessages() throws Exception {
		home.showMessageCenter();
		final ListView inbox = (ListView) home.messageListView.findViewById(R.id.fresh_list_view);
		Portal.waitFor(() -> inbox.getAdapter().getCount() > 0);
		assertEquals(1, inbox.getAdapter().getCount());
		TextView name = (TextView) inbox.getAdapter().getView(0, null, inbox).findViewById(R.id.name);
		assertEquals("李华", name.getText().toString());
		assertEquals("课程设计", ((MessageDetail) inbox.getAdapter().getItem(0)).title);
	}

	@Test
	public void inboxRowOpensItsThread() throws Exception {
		ListView thread = openThread();
		ListAdapter rows = thread.getAdapter();
		String info = ((TextView) rows.getView(1, null, thread).findViewById(R.id.txt_info)).getText().toString();
		assertTrue(info, info.startsWith("李华:") && info.contains("课程设计报告周一前交给我。"));
		// Opening the thread sets message 821's STATUS to 1 on the server.
		assertEquals("1", server.store().find("siteMessages", "RESOURCE_ID", "821").optString("STATUS"));
	}

	/** A size x size png kept by the stand-in: its URL. */
	private String image(int size) throws Exception {
		// Writes a blank size-by-size RGB PNG into memory and saves it on the server under a name
		// built from the size, e.g. 10.png, returning the URL saveFile gives.
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB), "png", png);
		return server.saveFile(size + ".png", png.toByteArray());
	}

	@Test
	public void eachImageInAMessageShowsItsOwnPicture() throws Exception {
		final String small = image(10);
		final String large = image(20);
		final HtmlImageGetter images = new HtmlImageGetter(home, null);
		// getDrawable is polled until it returns a drawable for both URLs, as the pictures arrive
		// later.
		Portal.waitFor(() -> images.getDrawable(small) != null && images.getDrawable(large) != null);
		// Widths of 10 and 20 show each URL got its own picture rather than one shared image.
		assertEquals(10, images.getDrawable(small).getBounds().width());
		assertEquals(20, images.getDrawable(large).getBounds().width());
	}

	@Test
	public void replyIsListedInTheThread() throws Exception {
		PostMessageActivity post = replyToFirstMessage();
		send(post, "收到，周一前交(报告)");
		assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
		JSONObject reply = storedMessage("收到，周一前交(报告)");
		// The reply keeps the thread's MSG_ID 821 and goes to the other party, user 10002.
		assertEquals("821", reply.optString("MSG_ID"));
		assertEquals("10002", reply.optString("RECEIVE_UID"));
		// the reply's result reloads the thread
		shadowOf(home).receiveResult(post.getIntent(), shadowOf(post).getResultCode(), null);
		final ListView thread = (ListView) home.messageDetailView.findViewById(R.id.list_content);
		// Three rows means the two shown before plus the reply, which sits at position 2.
		Portal.waitFor(() -> thread.getAdapter().getCount() == 3);
		assertEquals("收到，周一前交(报告)", ((MessageDetail) thread.getAdapter().getItem(2)).content);
	}

	@Test
	public void writeANewMessage() throws Exception {
		Intent intent = new Intent(home, PostMessageActivity.class);
		intent.putExtra("friend_id", "10002");
		intent.putExtra("friend_name", "李华");
		// Builds the compose screen straight from an intent carrying the friend's id and name,
		// which the screen shows as the recipient.
		PostMessageActivity post = Robolectric.buildActivity(PostMessageActivity.class, intent).setup().get();
		assertEquals("收件人：李华", ((TextView) post.findViewById(R.id.text_number_tips)).getText().toString());
		send(post, "李老师，报告已发到邮箱");
		JSONObject message = storedMessage("李老师，报告已发到邮箱");
		assertEquals("10001", message.optString("SEND_UID"));
		assertEquals("10002", message.optString("RECEIVE_UID"));
		// A new message opens its own thread, so its MSG_ID equals its own RESOURCE_ID.
		assertEquals(message.optString("RESOURCE_ID"), message.optString("MSG_ID"));
	}

	@Test
	public void emptyReplyIsNotSent() throws Exception {
		PostMessageActivity post = replyToFirstMessage();
		int before = server.store().table("siteMessages").size();
		// Submitting with no text must show 请输入内容, add no siteMessages row and leave the screen
		// open.
		post.findViewById(R.id.title_top_home).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
		assertEquals(before, server.store().table("siteMessages").size());
		assertFalse(post.isFinishing());
	}
}
