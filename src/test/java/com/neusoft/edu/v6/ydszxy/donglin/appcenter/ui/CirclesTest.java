/*
 * Drives the circle screens in Robolectric against a fresh portal server per test, logged in as
 * the student account, from the home screen opened in setUp. The helpers open the feed, tap child
 * rows of the circle list, wait for the header-plus-rows layout of a circle home or homepage, and
 * drive the comment screen. Most checks compare rendered row text with the server's seeded data.
 * The comment tests also read the server store's comments table, so the store, not only the view,
 * shows what was sent.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import static com.neusoft.edu.v6.ydszxy.donglin.appcenter.Portal.circleHome;
import static com.neusoft.edu.v6.ydszxy.donglin.appcenter.Portal.circleList;
import static com.neusoft.edu.v6.ydszxy.donglin.appcenter.Portal.follow;
import static com.neusoft.edu.v6.ydszxy.donglin.appcenter.Portal.row;
import static com.neusoft.edu.v6.ydszxy.donglin.appcenter.Portal.tap;
import static com.neusoft.edu.v6.ydszxy.donglin.appcenter.Portal.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.Portal;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.AppListView2;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.GroupChooseView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import portal.PortalServer;

/** The circle feed, the circle list, circle home and menu, homepages, members, comments. */
@RunWith(RobolectricTestRunner.class)
public class CirclesTest {
	/**
	 * One server per test, stopped in tearDown, so comments saved by one test never show up in the
	 * counts of another.
	 */
	private PortalServer server;
	private NewHomeActivity home;

	@Before
	public void setUp() throws Exception {
		// The server is started before logging in and opening home, because both of those steps
		// come after it and run with it in place.
		server = Portal.start();
		Portal.logIn("20210001", "student1");
		home = Portal.home();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** T2: the feed list, once loaded. */
	private ListView feed() throws Exception {
		tap(home.findViewById(R.id.newhome_btn_notice));
		final ListView list = (ListView) home.findViewById(R.id.fresh_list_view);
		// Waits until all 7 feed items have loaded; the comment test relies on this, indexing rows
		// 0 to 6 with one row for each of its 7 module keys.
		Portal.waitFor(() -> list.getAdapter().getCount() == 7);
		return list;
	}

	/** Taps a child row of the circle list and follows the screen it starts. */
	private <T extends BaseActivity> T openChild(ExpandableListView list, int group, int child, Class<T> screen) {
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		// Builds a fresh child row (null convertView) and taps its img_bg view, which is what
		// starts the next screen; follow then takes that started screen from home.
		tap(adapter.getChildView(group, child, false, null, list).findViewById(R.id.img_bg));
		return follow(home, screen);
	}

	/** The feed rows under the header of a circle home or homepage, once loaded. */
	private static LinearLayout stream(final BaseActivity screen, final int rows) throws Exception {
		final LinearLayout stream = (LinearLayout) screen.findViewById(R.id.fresh_list_view);
		// Child 0 is the header that holds the circle name and menu grid, so rows feed items mean
		// rows + 1 children; requiring txt_name on child 1 also makes the wait last until the
		// first feed row is filled.
		Portal.waitFor(() -> stream.getChildCount() == rows + 1 && stream.getChildAt(1).findViewById(R.id.txt_name) != null);
		return stream;
	}

	private List<JSONObject> comments() {
		// Locks on the store while copying, since the server handles requests while the test
		// thread reads; callers get a snapshot whose size can be compared before and after a send.
		synchronized (server.store()) {
			return new ArrayList<JSONObject>(server.store().table("comments"));
		}
	}

	/** Types into the comment screen the intent starts and sends; answers the screen. */
	private PostCommentFreshActivity send(Intent intent, String text) throws Exception {
		// setup() runs the create, start and resume steps, so the screen's views exist before text
		// is typed.
		final PostCommentFreshActivity post = Robolectric.buildActivity(PostCommentFreshActivity.class, intent).setup().get();
		((EditText) post.findViewById(R.id.edit_content)).setText(text);
		// The count is taken before the send tap, so the wait below can only end on a row added by
		// this send.
		final int before = comments().size();
		tap(post.findViewById(R.id.title_top_home));
		// Waits for both the new stored row and the screen finishing, because a successful send
		// also closes the comment screen.
		Portal.waitFor(() -> comments().size() > before && post.isFinishing());
		return post;
	}

	@Test
	public void circleFeedShowsTheItemsOfMyCirclesAndFriends() throws Exception {
		ListView list = feed();
		View first = row(list, 0);
		assertEquals("李华", text(first, R.id.txt_name));
		assertEquals("周末外拍讨论", text(first, R.id.txt_info));
		assertEquals("这周六去海边拍日出，谁一起？", text(first, R.id.txt_content));
		assertTrue(text(first, R.id.txt_name1).contains("算我一个"));
		assertEquals("发表了微博", text(row(list, 6), R.id.txt_info));
		assertEquals("下周一开始期中考试，大家加油", text(row(list, 6), R.id.txt_content));
	}

	@Test
	public void circleListShowsMyCirclesAndOftenContactedFriends() throws Exception {
		ExpandableListView list = circleList(home);
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		assertEquals("我的群组", text(adapter.getGroupView(0, true, null, list), R.id.title_text));
		assertEquals(2, adapter.getChildrenCount(0));
		assertEquals("摄影协会", text(adapter.getChildView(0, 0, false, null, list), R.id.title_text));
		assertEquals("篮球队", text(adapter.getChildView(0, 1, false, null, list), R.id.title_text));
		assertEquals("我的部门", text(adapter.getGroupView(1, false, null, list), R.id.title_text));
		assertEquals("计算机学院", text(adapter.getChildView(1, 0, false, null, list), R.id.title_text));
		assertEquals("常联系好友", text(adapter.getGroupView(2, false, null, list), R.id.title_text));
		assertEquals("李华", text(adapter.getChildView(2, 0, false, null, list), R.id.title_text));
	}

	@Test
	public void circleRowOpensTheCircleHomeWhoseMenuStartsTheModules() throws Exception {
		QuanziDetailMainActivity circle = circleHome(home);
		assertEquals("2001", circle.getIntent().getStringExtra("quanzi_id"));
		// 3 feed rows plus the header; child 3 is therefore the third feed item.
		LinearLayout stream = stream(circle, 3);
		assertEquals("摄影协会", text(stream.getChildAt(0), R.id.quanzi_name));
		assertEquals("周末外拍讨论", text(stream.getChildAt(1), R.id.txt_content));
		assertEquals("发起了投票 摄影展主题", text(stream.getChildAt(3), R.id.txt_content));
		GridView menu = (GridView) stream.getChildAt(0).findViewById(R.id.layout_img_gridview);
		Class<?>[] screens = { BlogListActivity.class, AlbumQuanziListActivity.class, QuanziNoticeListActivity.class,
				QuanziVoteListActivity.class, QuanziActivitesListActivity.class, QuanziMemberActivity.class,
				QuanziArrangeActivity.class };
		// The menu has exactly one cell per entry in screens, in the same order, so cell i must
		// start screens[i].
		assertEquals(screens.length, menu.getAdapter().getCount());
		for (int i = 0; i < screens.length; i++) {
			menu.performItemClick(null, i, i);
			// getNextStartedActivity removes the intent it returns, so each pass sees only the
			// intent started by its own click.
			Intent intent = shadowOf(circle).getNextStartedActivity();
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			// Only the first cell (the blog list) carries the circle id under circleId; every
			// other module gets it under circle_id.
			assertEquals("2001", intent.getStringExtra(i == 0 ? "circleId" : "circle_id"));
			assertEquals("2", intent.getStringExtra("get_user_type"));
		}
	}

	@Test
	public void friendRowOpensTheFriendsHomepage() throws Exception {
		// Group 2 is the third group (the often-contacted friends) and child 0 is its first
		// friend.
		QuanziDetailFriendActivity friend = openChild(circleList(home), 2, 0, QuanziDetailFriendActivity.class);
		LinearLayout stream = stream(friend, 3);
		assertEquals("李华", text(stream.getChildAt(0), R.id.quanzi_name));
		assertEquals("周末外拍讨论", text(stream.getChildAt(1), R.id.txt_info));
	}

	@Test
	public void personalHomepageButtonOpensMyHomepage() throws Exception {
		// The more panel is tapped open before its personal homepage button is tapped.
		tap(home.findViewById(R.id.newhome_btn_more));
		tap(home.findViewById(R.id.btn_personal_homepage));
		QuanziDetailMyselfActivity mine = Portal.next(home, QuanziDetailMyselfActivity.class);
		LinearLayout stream = stream(mine, 3);
		assertEquals("张明", text(stream.getChildAt(0), R.id.quanzi_name));
		assertEquals("计算机学院", text(stream.getChildAt(0), R.id.quanzi_friend_unit));
		assertEquals("更新了状态", text(stream.getChildAt(3), R.id.txt_info));
		assertEquals("今天图书馆人好多", text(stream.getChildAt(3), R.id.txt_content));
	}

	@Test
	public void membersMenuShowsAdminsAndMembersAndToAnAdminTheInvited() throws Exception {
		// Logs in again as the teacher account, replacing setUp's student login, and opens a new
		// home screen for that account instead of reusing the one from setUp.
		Portal.logIn("t0001", "teacher1");
		QuanziDetailMainActivity circle = circleHome(Portal.home());
		LinearLayout stream = stream(circle, 3);
		GridView menu = (GridView) stream.getChildAt(0).findViewById(R.id.layout_img_gridview);
		// Cell 5 is the members screen, by the menu order checked in
		// circleRowOpensTheCircleHomeWhoseMenuStartsTheModules.
		menu.performItemClick(null, 5, 5);
		final QuanziMemberActivity members = Portal.next(circle, QuanziMemberActivity.class);
		// The member layout becoming visible marks the end of loading; the grids are read only
		// after that.
		Portal.waitFor(() -> members.findViewById(R.id.member_layout).getVisibility() == View.VISIBLE);
		GridView admins = (GridView) members.findViewById(R.id.admin_gridview);
		GridView all = (GridView) members.findViewById(R.id.member_gridview);
		assertEquals("李华", text(admins.getAdapter().getView(0, null, admins), R.id.local_app_name));
		assertEquals("张明", text(all.getAdapter().getView(0, null, all), R.id.local_app_name));
		assertEquals("李华", text(all.getAdapter().getView(1, null, all), R.id.local_app_name));
		GridView invited = (GridView) members.findViewById(R.id.invited_gridview);
		// The invited section shows only for this account, which the test name gives as an admin
		// of the circle.
		assertEquals(View.VISIBLE, members.findViewById(R.id.invited_layout).getVisibility());
		assertEquals("王芳", text(invited.getAdapter().getView(0, null, invited), R.id.local_app_name));
	}

	@Test
	public void everyFeedTypeTakesACommentAndAReplyThatThenShowOnTheItem() throws Exception {
		ListView list = feed();
		// The keys follow the feed's row order, so row i's comment must be saved with keys[i].
		String[] keys = { "COMMENT_TALK_KEY", "COMMENT_ALBUM_KEY", "COMMENT_VOTE_KEY", "COMMENT_ACTIVITY_KEY",
				"COMMENT_BLOG_KEY", "COMMENT_STATUS_KEY", "COMMENT_TWITTER_KEY" };
		for (int i = 0; i < keys.length; i++) {
			tap(row(list, i).findViewById(R.id.btn_comment));
			send(shadowOf(home).getNextStartedActivity(), "评论" + i);
			// The last stored row is the one this send just added, because send waited for the
			// count to grow.
			JSONObject saved = comments().get(comments().size() - 1);
			assertEquals(keys[i], saved.getString("MODULE_KEY"));
			assertEquals("评论" + i, saved.getString("COMMENT_TEXT"));
			assertEquals("评论发布成功", ShadowToast.getTextOfLatestToast());
		}
		// a reply to the first comment of the first item
		tap(row(list, 0).findViewById(R.id.layout_comment1));
		Intent reply = shadowOf(home).getNextStartedActivity();
		assertEquals("reply", reply.getStringExtra("action_type"));
		send(reply, "回复");
		// The reply is stored with REPLY_TO set to the id of that first comment, 4201.
		assertEquals("4201", comments().get(comments().size() - 1).getString("REPLY_TO"));
		// a photo, as the photo detail screens start the comment screen
		Intent photo = new Intent(home, PostCommentFreshActivity.class).putExtra("title", "").putExtra("friend_id", "10002")
				.putExtra("resource_id", "").putExtra("module_pk_id", "4301").putExtra("fresh_type", "photo")
				.putExtra("action_type", "comment").putExtra("album_type", "").putExtra("circle_id", "")
				.putExtra("album_id", "4102");
		send(photo, "好照片");
		assertEquals("COMMENT_ALBUM_PHOTO_KEY", comments().get(comments().size() - 1).getString("MODULE_KEY"));

		// Hands home a result with code 1000001 for the reply intent; the waits below show that
		// the feed reloads after it.
		shadowOf(home).receiveResult(reply, 1000001, null);
		final ListView reloaded = list;
		Portal.waitFor(() -> text(row(reloaded, 1), R.id.txt_name1).contains("评论1"));
		// Item 0 already had a comment, so its new comment and reply appear on the second and
		// third comment lines; the other items show theirs on the first.
		assertTrue(text(row(list, 0), R.id.txt_name2).contains("评论0"));
		assertTrue(text(row(list, 0), R.id.txt_name3).contains("回复"));
		for (int i = 1; i < keys.length; i++) {
			assertTrue(text(row(list, i), R.id.txt_name1).contains("评论" + i));
		}
	}

	@Test
	public void anEmptyCommentIsNotSent() throws Exception {
		ListView list = feed();
		tap(row(list, 0).findViewById(R.id.btn_comment));
		PostCommentFreshActivity post = Portal.next(home, PostCommentFreshActivity.class);
		// The send tap comes with the text box still empty.
		tap(post.findViewById(R.id.title_top_home));
		assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
		// Only the one seeded comment remains, so nothing was stored.
		assertEquals(1, comments().size());
		assertFalse(post.isFinishing());
		// Back closes the screen without sending.
		tap(post.findViewById(R.id.title_top_back));
		assertTrue(post.isFinishing());
	}
}
