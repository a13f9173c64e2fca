/*
 * Covers the friend screens against a fresh portal server per test; unlike the other suites, setUp
 * doesn't log in, and each test picks the student or teacher account first. Navigation goes from
 * the friend groups screen to a group's list, a friend's detail, the frequent list, search with
 * its verification dialog, requests and contact cards. Each step taps a row or button, follows the
 * started screen, then waits for async loads. The friends helper checks friendships in the server
 * store as directed rows, which is why deletes and agreements are asserted in both directions.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import static com.neusoft.edu.v6.ydszxy.donglin.appcenter.Portal.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.neusoft.edu.a.app.AppInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.Portal;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import portal.PortalServer;

/** Friend groups, details, frequent contacts, search and requests, contact cards. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {
	private PortalServer server;

	@Before
	public void setUp() throws Exception {
		server = Portal.start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private void click(Activity activity, int id) {
		Portal.tap(activity.findViewById(id));
	}

	/** The texts of a list's rows (each row's txt_name, or name), once it has rows. */
	private List<String> rows(final ListView list) throws Exception {
		// Waits until the list has an adapter and at least one row, so its first load has finished
		// before any row is read.
		Portal.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			TextView name = (TextView) row.findViewById(R.id.txt_name);
			// Some row layouts have no txt_name; those rows are read from their name view instead.
			names.add((name != null ? name : (TextView) row.findViewById(R.id.name)).getText().toString());
		}
		return names;
	}

	private void tapRow(Activity activity, int listId, int position) {
		ListView list = (ListView) activity.findViewById(listId);
		// Passes a freshly built row view as the clicked view, then runs the main looper so work
		// the click posted, such as starting the next screen, happens before follow.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		ShadowLooper.idleMainLooper();
	}

	private FriendGroupListActivity groups(String account, String password) throws Exception {
		Portal.logIn(account, password);
		// The login comes first, so the screen loads data for that account during setup().
		return Robolectric.buildActivity(FriendGroupListActivity.class).setup().get();
	}

	private boolean friends(String user, String friend) {
		// A friendship is one row per direction, USER_ID to FRIEND_ID; this checks only the
		// direction asked for.
		for (JSONObject row : server.store().table("friends")) {
			if (row.optString("USER_ID").equals(user) && row.optString("FRIEND_ID").equals(friend)) {
				return true;
			}
		}
		return false;
	}

	private FriendDetailActivity teacherDetail() throws Exception {
		FriendGroupListActivity groups = groups("20210001", "student1");
		rows((ListView) groups.findViewById(R.id.fresh_list_view));
		// Row 2 is the third group, the teacher group, which holds the one teacher friend.
		tapRow(groups, R.id.fresh_list_view, 2);
		FriendByGroupListActivity byGroup = follow(groups, FriendByGroupListActivity.class);
		rows((ListView) byGroup.findViewById(R.id.list_content));
		tapRow(byGroup, R.id.list_content, 0);
		final FriendDetailActivity detail = follow(byGroup, FriendDetailActivity.class);
		// friendInfo is filled in once the detail has loaded, so the field checks below see the
		// loaded values.
		Portal.waitFor(() -> detail.friendInfo != null);
		return detail;
	}

	@Test
	public void groupsOpenFromTheHomeGrid() throws Exception {
		Portal.logIn("20210001", "student1");
		NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
		click(home, R.id.newhome_btn_arrange);
		GridView grid = (GridView) home.findViewById(R.id.gridView1);
		int cell = 0;
		// Walks the cells until the app id matches, rather than relying on a fixed position.
		while (!"friendLocalApp".equals(((AppInfo) grid.getAdapter().getItem(cell)).appId)) {
			cell++;
		}
		grid.performItemClick(grid.getAdapter().getView(cell, null, grid), cell, cell);
		FriendGroupListActivity groups = follow(home, FriendGroupListActivity.class);
		// Each group row shows its friend count in parentheses.
		assertEquals("[全部好友(1), 同学(0), 老师(1)]", rows((ListView) groups.findViewById(R.id.fresh_list_view)).toString());
	}

	@Test
	public void groupRowListsItsFriends() throws Exception {
		FriendGroupListActivity groups = groups("20210001", "student1");
		rows((ListView) groups.findViewById(R.id.fresh_list_view));
		tapRow(groups, R.id.fresh_list_view, 2);
		FriendByGroupListActivity byGroup = follow(groups, FriendByGroupListActivity.class);
		assertEquals("[李华]", rows((ListView) byGroup.findViewById(R.id.list_content)).toString());
	}

	@Test
	public void friendRowShowsTheDetailAndMails() throws Exception {
		FriendDetailActivity detail = teacherDetail();
		assertEquals("李华", ((TextView) detail.findViewById(R.id.txt_name)).getText().toString());
		assertEquals("计算机学院", ((TextView) detail.findViewById(R.id.txt_dep)).getText().toString());
		assertEquals("lihua@campus.example", ((TextView) detail.findViewById(R.id.txt_mail)).getText().toString());
		// The mail icon starts ACTION_SENDTO with a mailto URI for the friend's address.
		click(detail, R.id.img_mail);
		Intent mail = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:lihua@campus.example", mail.getDataString());
	}

	@Test
	public void deleteConfirmedRemovesTheFriendship() throws Exception {
		final FriendDetailActivity detail = teacherDetail();
		click(detail, R.id.btn_delete);
		// Confirms the delete dialog; the screen finishes once the delete has gone through.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Portal.waitFor(() -> detail.isFinishing());
		assertEquals("你已成功将该好友删除！", ShadowToast.getTextOfLatestToast());
		// Both directed rows must be gone, not just the one for the logged-in user.
		assertFalse(friends("10001", "10002"));
		assertFalse(friends("10002", "10001"));
	}

	@Test
	public void oftenToggleFlipsTheFlag() throws Exception {
		final FriendDetailActivity detail = teacherDetail();
		// The flag is "1" before the toggle; afterwards both the screen's friend model and the
		// stored row hold "0".
		assertEquals("1", detail.friend.isOften);
		click(detail, R.id.btn_change_often);
		Portal.waitFor(() -> "0".equals(detail.friend.isOften));
		assertEquals("0", server.store().find("friends", "FRIEND_ID", "10002").optString("IS_OFTEN"));
	}

	@Test
	public void frequentContactsListTheMarkedFriends() throws Exception {
		FriendGroupListActivity groups = groups("20210001", "student1");
		click(groups, R.id.friend_often_btn);
		FriendOftenListActivity often = follow(groups, FriendOftenListActivity.class);
		assertEquals("[李华]", rows((ListView) often.findViewById(R.id.list_content)).toString());
	}

	/** As teacher1: 添加 on the groups screen, find 王芳 by name and tap her add button; the verification dialog. */
	private Dialog verifyDialogForWang() throws Exception {
		FriendGroupListActivity groups = groups("t0001", "teacher1");
		click(groups, R.id.friend_add_btn);
		final FriendAddListActivity add = follow(groups, FriendAddListActivity.class);
		// The result text starting with this prefix marks the end of the screen's first search.
		Portal.waitFor(() -> ((TextView) add.findViewById(R.id.add_list_text)).getText().toString().startsWith("共为您找到"));
		// Female sets gender to "2"; All is then chosen before the name search.
		click(add, R.id.radioFemale);
		assertEquals("2", add.gender);
		click(add, R.id.radioAll);
		((EditText) add.findViewById(R.id.name_edit)).setText("王");
		click(add, R.id.search_btn);
		ListView list = (ListView) add.findViewById(R.id.list_content);
		assertEquals("[王芳]", rows(list).toString());
		// The row's add button, not the row itself, opens the verification dialog.
		list.getAdapter().getView(0, null, list).findViewById(R.id.add_btn).performClick();
		// Requires a showing dialog that has the searchC field, so the wait ends on the
		// verification dialog and not on some other dialog.
		Portal.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.searchC) != null);
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void searchAndRequestReachesTheOtherUser() throws Exception {
		Dialog verify = verifyDialogForWang();
		((EditText) verify.findViewById(R.id.searchC)).setText("我是李华");
		verify.findViewById(R.id.send_btn).performClick();
		Portal.waitFor(() -> "请求成功，待对方同意。".equals(ShadowToast.getTextOfLatestToast()));
		// The request is stored with the logged-in teacher as sender and the found user as
		// receiver.
		JSONObject request = server.store().find("friendRequests", "SEND_UID", "10002");
		assertEquals("10003", request.optString("RECEIVE_UID"));
		assertEquals("我是李华", request.optString("MESSAGE"));
	}

	@Test
	public void emptyVerificationSendsNothing() throws Exception {
		Dialog verify = verifyDialogForWang();
		verify.findViewById(R.id.send_btn).performClick();
		assertEquals("请输入验证信息。", ShadowToast.getTextOfLatestToast());
		// An empty message keeps the dialog open and stores no request.
		assertTrue(verify.isShowing());
		assertNull(server.store().find("friendRequests", "SEND_UID", "10002"));
	}

	@Test
	public void agreedRequestMakesBothFriends() throws Exception {
		// Seeds a pending request from 10003 to 10002 before logging in, so the requests screen
		// loads it; TIME is a nested object holding epoch milliseconds.
		server.store().add("friendRequests", new JSONObject().put("RESOURCE_ID", "899").put("SEND_UID", "10003")
				.put("RECEIVE_UID", "10002").put("MESSAGE", "你好").put("TIME", new JSONObject().put("time", 1781420400000L)));
		FriendGroupListActivity groups = groups("t0001", "teacher1");
		click(groups, R.id.friend_req_btn);
		FriendReqListActivity requests = follow(groups, FriendReqListActivity.class);
		ListView list = (ListView) requests.findViewById(R.id.list_content);
		// A request row shows the sender's name and department, joined by two spaces.
		assertEquals("[王芳  教务处]", rows(list).toString());
		list.getAdapter().getView(0, null, list).findViewById(R.id.agree_btn).performClick();
		Portal.waitFor(() -> "同意好友请求成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(friends("10002", "10003"));
		assertTrue(friends("10003", "10002"));
		// Agreeing adds both directed friendship rows and deletes the request itself.
		assertNull(server.store().find("friendRequests", "RESOURCE_ID", "899"));
	}

	@Test
	public void contactCardsListTheFriends() throws Exception {
		FriendGroupListActivity groups = groups("t0001", "teacher1");
		click(groups, R.id.friend_card_btn);
		FriendCardListActivity cards = follow(groups, FriendCardListActivity.class);
		assertEquals("[张明]", rows((ListView) cards.findViewById(R.id.list_content)).toString());
		// getChildAt(0) works because rows() has already waited for the list; the delete icon on a
		// card row is hidden.
		assertEquals(View.GONE, ((ListView) cards.findViewById(R.id.list_content)).getChildAt(0).findViewById(R.id.img_delete).getVisibility());
	}

	@Test
	public void cardRowShowsPhoneMailBirthdayAndDials() throws Exception {
		Portal.logIn("t0001", "teacher1");
		FriendCardListActivity cards = Robolectric.buildActivity(FriendCardListActivity.class).setup().get();
		rows((ListView) cards.findViewById(R.id.list_content));
		tapRow(cards, R.id.list_content, 0);
		final FriendCardDetailActivity card = follow(cards, FriendCardDetailActivity.class);
		// friendCard is set once the card has loaded, so the field texts are final.
		Portal.waitFor(() -> card.friendCard != null);
		assertEquals("手机：13800000001", ((TextView) card.findViewById(R.id.txt_phone)).getText().toString());
		assertEquals("邮箱：zhangming@campus.example", ((TextView) card.findViewById(R.id.txt_mail)).getText().toString());
		assertEquals("生日：2003-05-12", ((TextView) card.findViewById(R.id.txt_birthday)).getText().toString());
		click(card, R.id.img_phone);
		// The phone icon starts ACTION_DIAL with a tel URI, which opens the dialer without placing
		// a call.
		Intent dial = shadowOf(card).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13800000001", dial.getDataString());
	}
}
