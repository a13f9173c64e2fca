/*
 * Tests the vote app (lists, voting, deleting, manager review), circle votes and questionnaires
 * against a PortalServer started per test. Each test logs in itself because accounts differ
 * between tests. Lists live on ViewPager pages, so pageOver finds a page by comparing its adapter
 * with one of the activity's lists, and names reads row titles from VoteInfo or QuestionInfo
 * items. After an action, tests wait on a toast or label, then check the votes, voteRecords and
 * circleVotes tables in the server store directly.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import static com.neusoft.edu.v6.ydszxy.donglin.appcenter.Portal.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.neusoft.edu.question.QuestionInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.Portal;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.vote.VoteInfo;

import java.time.Duration;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import portal.PortalServer;

/** Votes (browse, vote, delete, review), circle votes, and questionnaires. */
@RunWith(RobolectricTestRunner.class)
public class VotesTest {
	private PortalServer server;

	@Before
	public void setUp() throws Exception {
		// There is no login here because managerPassesAWaitingVote signs in as a teacher while the
		// others use a student.
		server = Portal.start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Logs in, taps 我的应用 on the home screen and then the grid cell of the app, and follows the intent. */
	private <T extends Activity> T openApp(String account, String password, String appId, Class<T> screen) throws Exception {
		Portal.logIn(account, password);
		// The app's intent is followed straight into the given screen class.
		return Portal.follow(Portal.appIntent(appId), screen);
	}

	private VoteMainListActivity openVotes(String account, String password) throws Exception {
		final VoteMainListActivity votes = openApp(account, password, "voteLocalApp", VoteMainListActivity.class);
		// Waiting until loading clears means later reads see loaded lists, not empty ones.
		Portal.waitFor(() -> !votes.loading);
		return votes;
	}

	/** The list of the pager page that shows the given tab list. */
	private static ListView pageOver(ViewPager pager, List<?> items) {
		// Idling first lets pages just created or switched to attach their adapters.
		ShadowLooper.idleMainLooper();
		// Searches from the last child back. A page matches when its count equals the list's size
		// and, for a non-empty list, its first item is the same object (==) as the list's first
		// item. An empty list matches any empty page. Example: an allList of two votes matches
		// only a page with two rows whose row 0 is allList.get(0).
		for (int i = pager.getChildCount() - 1; i >= 0; i--) {
			ListView list = (ListView) pager.getChildAt(i).findViewById(R.id.fresh_list_view);
			Adapter adapter = list.getAdapter();
			if (adapter.getCount() == items.size() && (items.isEmpty() || adapter.getItem(0) == items.get(0))) {
				return list;
			}
		}
		throw new AssertionError("no page shows the list");
	}

	private static List<String> names(ListView list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object row = list.getAdapter().getItem(i);
			// Any row that is not a VoteInfo is cast to QuestionInfo, so rows of another type
			// throw ClassCastException.
			names.add(row instanceof VoteInfo ? ((VoteInfo) row).voteName : ((QuestionInfo) row).questionName);
		}
		return names;
	}

	private static int rowOf(ListView list, String name) {
		int row = names(list).indexOf(name);
		// The name is the failure message, so a missing row reports which title was not found.
		assertTrue(name, row >= 0);
		return row;
	}

	/** Taps the checkbox of an option row, as the detail's option list draws it. */
	private static void check(ListView options, int position) {
		// A fresh row is built with a null convertView and never attached. Only its click is used,
		// and the vote assertions that follow depend on that click taking effect.
		options.getAdapter().getView(position, null, options).findViewById(R.id.check_btn).performClick();
	}

	private static JSONObject record(PortalServer server, String voteId, String userId) {
		// A linear scan for the first record with both ids matching; it returns null when none
		// does, which the no-option test asserts.
		for (JSONObject record : server.store().table("voteRecords")) {
			if (record.optString("VOTE_ID").equals(voteId) && record.optString("USER_ID").equals(userId)) {
				return record;
			}
		}
		return null;
	}

	private VoteDetailActivity openVoteDetail(VoteMainListActivity votes, ListView list, String name) throws Exception {
		list.performItemClick(null, rowOf(list, name), 0);
		final VoteDetailActivity detail = Portal.next(votes, VoteDetailActivity.class);
		// The detail loads asynchronously, and voteDetail stays null until then.
		Portal.waitFor(() -> detail.voteDetail != null);
		return detail;
	}

	@Test
	public void browseVotesOfEveryoneFriendsAndMine() throws Exception {
		// A friendship from user 10001 to 10002 makes 10002's vote appear on the friends tab.
		server.store().add("friends", new JSONObject().put("USER_ID", "10001").put("FRIEND_ID", "10002"));
		VoteMainListActivity votes = openVotes("20210001", "student1");
		ViewPager pager = (ViewPager) votes.findViewById(R.id.mViewPager);
		assertEquals("[食堂新菜品, 校园歌手大赛最佳选手]", names(pageOver(pager, votes.allList)).toString());
		// create_layout is hidden for this student account.
		assertEquals(View.GONE, votes.findViewById(R.id.create_layout).getVisibility());
		votes.findViewById(R.id.radioFriend).performClick();
		// radioFriend and radioMine move the pager to pages 1 and 2 directly, without idling.
		assertEquals(1, pager.getCurrentItem());
		assertEquals("[校园歌手大赛最佳选手]", names(pageOver(pager, votes.friendList)).toString());
		votes.findViewById(R.id.radioMine).performClick();
		assertEquals(2, pager.getCurrentItem());
		assertEquals("[食堂新菜品]", names(pageOver(pager, votes.mineList)).toString());
	}

	@Test
	public void castAVoteAndSeeTheCounts() throws Exception {
		VoteMainListActivity votes = openVotes("20210001", "student1");
		ListView list = pageOver((ViewPager) votes.findViewById(R.id.mViewPager), votes.allList);
		final VoteDetailActivity detail = openVoteDetail(votes, list, "校园歌手大赛最佳选手");
		assertEquals("李华", text(detail, R.id.name_text));
		assertEquals("1人投票", text(detail, R.id.vote_number));
		// Only the format of the remaining time is checked, since its numbers depend on the clock;
		// the end date is checked only for its prefix.
		assertTrue(text(detail, R.id.vote_residue_time).matches("剩余：\\d+天\\d+小时\\d+分钟"));
		assertTrue(text(detail, R.id.end_time_text).startsWith("2099-12-"));
		assertEquals(View.VISIBLE, detail.voteButton.getVisibility());
		// Option index 1 takes the new vote. With one earlier vote and this one, its label reads
		// "1(50%)": 1 of 2 votes.
		check(detail.optionsList, 1);
		detail.voteButton.performClick();
		Portal.waitFor(() -> "投票成功！".equals(ShadowToast.getTextOfLatestToast()));
		Portal.waitFor(() -> "2人投票".equals(text(detail, R.id.vote_number)));
		// The voteRecords row for vote 601 and user 10001 stores option 612 as RESOURCE_ID.
		assertEquals("612", record(server, "601", "10001").optString("RESOURCE_ID"));
		assertEquals("1(50%)", ((TextView) detail.optionsList.getAdapter().getView(1, null, detail.optionsList)
				.findViewById(R.id.progress_bar_green_text)).getText().toString());
		// the vote may be cast once: the button is gone now
		assertEquals(View.GONE, detail.voteButton.getVisibility());
	}

	@Test
	public void votingWithoutChoosingAnOptionAsksForOne() throws Exception {
		VoteMainListActivity votes = openVotes("20210001", "student1");
		ListView list = pageOver((ViewPager) votes.findViewById(R.id.mViewPager), votes.allList);
		VoteDetailActivity detail = openVoteDetail(votes, list, "食堂新菜品");
		detail.voteButton.performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("请选择你要投票的选项！", ShadowToast.getTextOfLatestToast());
		// With no option chosen, no record is written for vote 602.
		assertNull(record(server, "602", "10001"));
	}

	@Test
	public void deleteMyVote() throws Exception {
		VoteMainListActivity votes = openVotes("20210001", "student1");
		ViewPager pager = (ViewPager) votes.findViewById(R.id.mViewPager);
		votes.findViewById(R.id.radioMine).performClick();
		final VoteDetailActivity detail = openVoteDetail(votes, pageOver(pager, votes.mineList), "食堂新菜品");
		// On the user's own vote, the title button is labelled as delete.
		assertEquals("删除", text(detail, R.id.title_top_home_text));
		detail.findViewById(R.id.title_top_home).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Portal.waitFor(() -> detail.isFinishing());
		assertEquals("删除投票成功！", ShadowToast.getTextOfLatestToast());
		// The deleted vote's detail finishes with result code 100008, and vote 602 leaves the
		// store.
		assertEquals(100008, shadowOf(detail).getResultCode());
		assertNull(server.store().find("votes", "VOTE_ID", "602"));
	}

	@Test
	public void managerPassesAWaitingVote() throws Exception {
		final VoteMainListActivity votes = openVotes("t0001", "teacher1");
		// The label is awaited rather than read at once, since it can change after the screen
		// opens.
		Portal.waitFor(() -> "审核".equals(text(votes, R.id.title_top_home_text)));
		votes.findViewById(R.id.title_layout).performClick();
		final VoteCheckListActivity check = Portal.next(votes, VoteCheckListActivity.class);
		Portal.waitFor(() -> !check.loading);
		ViewPager pager = (ViewPager) check.findViewById(R.id.mViewPager);
		ListView waiting = pageOver(pager, check.allItems);
		assertEquals("[运动会增设项目]", names(waiting).toString());
		// Agreeing moves the single waiting vote into passedItems, making three passed votes. It
		// also sets IS_PASS to "1" on vote 603 in the store and empties allItems.
		waiting.getAdapter().getView(0, null, waiting).findViewById(R.id.agree_btn).performClick();
		Portal.waitFor(() -> check.passedItems.size() == 3);
		assertEquals("1", server.store().find("votes", "VOTE_ID", "603").optString("IS_PASS"));
		assertTrue(check.allItems.isEmpty());
		check.findViewById(R.id.radioFriend).performClick();
		assertEquals(1, pager.getCurrentItem());
		assertTrue(names(pageOver(pager, check.passedItems)).contains("运动会增设项目"));
	}

	/** The circle menu's 投票 item starts the list with the circle's id and user type. */
	private QuanziVoteListActivity openCircleVotes() throws Exception {
		Portal.logIn("20210001", "student1");
		// The intent carries circle_id "2001" and get_user_type "2", the extras the circle list is
		// opened with.
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), QuanziVoteListActivity.class);
		intent.putExtra("circle_id", "2001");
		intent.putExtra("get_user_type", "2");
		final QuanziVoteListActivity list = Robolectric.buildActivity(QuanziVoteListActivity.class, intent).setup().get();
		// Advances the looper 200 ms before waiting for both circle votes to load.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		Portal.waitFor(() -> list.items.size() == 2);
		return list;
	}

	private QuanziVoteDetailActivity openCircleVote(QuanziVoteListActivity list, String name) throws Exception {
		ListView rows = (ListView) list.findViewById(R.id.fresh_list_view);
		rows.performItemClick(null, rowOf(rows, name), 0);
		final QuanziVoteDetailActivity detail = Portal.next(list, QuanziVoteDetailActivity.class);
		Portal.waitFor(() -> detail.voteDetail != null);
		return detail;
	}

	@Test
	public void browseCircleVotes() throws Exception {
		QuanziVoteListActivity list = openCircleVotes();
		// Circle votes are shown on a single list, not a pager, so fresh_list_view is looked up on
		// the activity itself.
		assertEquals("[外拍地点, 摄影展主题]", names((ListView) list.findViewById(R.id.fresh_list_view)).toString());
		assertEquals("圈子投票", text(list, R.id.title_top_text));
	}

	@Test
	public void voteInACircleVote() throws Exception {
		final QuanziVoteDetailActivity detail = openCircleVote(openCircleVotes(), "外拍地点");
		assertEquals("1人投票", text(detail, R.id.vote_number));
		check(detail.optionsList, 1);
		detail.voteButton.performClick();
		Portal.waitFor(() -> "2人投票".equals(text(detail, R.id.vote_number)));
		// The record for circle vote 702 stores option 722.
		assertEquals("722", record(server, "702", "10001").optString("RESOURCE_ID"));
	}

	@Test
	public void deleteACircleVote() throws Exception {
		final QuanziVoteDetailActivity detail = openCircleVote(openCircleVotes(), "摄影展主题");
		detail.findViewById(R.id.title_top_home).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Portal.waitFor(() -> detail.isFinishing());
		assertEquals("删除投票成功！", ShadowToast.getTextOfLatestToast());
		// Deleting removes only vote 701; vote 702 stays.
		assertNull(server.store().find("circleVotes", "VOTE_ID", "701"));
		assertNotNull(server.store().find("circleVotes", "VOTE_ID", "702"));
	}

	@Test
	public void browseQuestionnairesOfEveryoneAndFriends() throws Exception {
		server.store().add("friends", new JSONObject().put("USER_ID", "10001").put("FRIEND_ID", "10002"));
		final QuestionnaireListActivity questionnaires = openApp("20210001", "student1", "QuestionnaireLocalApp",
				QuestionnaireListActivity.class);
		Portal.waitFor(() -> !questionnaires.loading);
		ViewPager pager = (ViewPager) questionnaires.findViewById(R.id.mViewPager);
		ListView everyone = pageOver(pager, questionnaires.publicList);
		assertEquals("[学生宿舍满意度调查, 图书馆开放时间]", names(everyone).toString());
		View row = everyone.getAdapter().getView(0, null, everyone);
		// Questionnaire rows reuse end_time_text for the initiator label.
		assertEquals("发起人：李华", ((TextView) row.findViewById(R.id.end_time_text)).getText().toString());
		assertEquals("42", ((TextView) row.findViewById(R.id.join_number_text)).getText().toString());
		// titleBar.rightTab moves the questionnaire pager to the friends page at index 1.
		questionnaires.titleBar.rightTab.performClick();
		assertEquals(1, pager.getCurrentItem());
		assertEquals("[学生宿舍满意度调查]", names(pageOver(pager, questionnaires.friendList)).toString());
	}
}
