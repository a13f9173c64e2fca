/*
 * Exercises the blog screens (Me > 日志) and circle-topic screens (Circle > 话题) under Robolectric
 * against a fresh portal server, logged in as the seeded student before every test. Helpers walk
 * from the home activity to the blog list or the circle's topic list and wait for the first load.
 * They find the pager page bound to a list field by identity, and read a detail screen's first
 * row. The write, edit and delete tests finish a posting or editing activity, check the toast and
 * the server store, and then hand a result back to the list or detail screen so it reloads. Store
 * reads lock the store object itself.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import static com.neusoft.edu.v6.ydszxy.donglin.appcenter.Portal.follow;
import static com.neusoft.edu.v6.ydszxy.donglin.appcenter.Portal.tap;
import static com.neusoft.edu.v6.ydszxy.donglin.appcenter.Portal.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.Portal;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

import java.util.List;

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

/** Blogs (Me>日志) and circle topics (Circle>话题): browse, read, write, edit, delete. */
@RunWith(RobolectricTestRunner.class)
public class BlogsTest {
	private PortalServer server;
	/**
	 * The home activity after login, which both navigation helpers start from.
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

	/** T4 → 个人主页 → 日志, once both lists have loaded. */
	private BlogMyselfListActivity blogs() throws Exception {
		tap(home.findViewById(R.id.newhome_btn_more));
		tap(home.findViewById(R.id.btn_personal_homepage));
		QuanziDetailMyselfActivity mine = follow(home, QuanziDetailMyselfActivity.class);
		// Menu index 0 on the personal homepage is the blog entry.
		Portal.tapMenu(mine, 0);
		final BlogMyselfListActivity list = follow(mine, BlogMyselfListActivity.class);
		// firstLoad goes false once loading is done; the lists are not read before then.
		Portal.waitFor(() -> !list.firstLoad);
		return list;
	}

	/** T2 → 列表 → 摄影协会 → 话题, once both lists have loaded. */
	private BlogListActivity topics() throws Exception {
		QuanziDetailMainActivity circle = Portal.circleHome(home);
		// Menu index 0 on the circle home is the topic entry.
		Portal.tapMenu(circle, 0);
		final BlogListActivity list = follow(circle, BlogListActivity.class);
		Portal.waitFor(() -> !list.firstLoad);
		return list;
	}

	/** The list view of the pager page that shows the given list. */
	private static ListView page(Activity screen, List items) {
		ViewPager pager = (ViewPager) screen.findViewById(R.id.mViewPager);
		// The looper is idled before counting children, so the pager has added its pages.
		ShadowLooper.idleMainLooper();
		for (int i = 0; i < pager.getChildCount(); i++) {
			View child = pager.getChildAt(i);
			// Pages match by reference (==) on the list field, so the page showing that exact list
			// object is found and an equal copy would not match; the three page types keep the
			// list in differently named fields.
			if ((child instanceof BlogMyselfPageView && ((BlogMyselfPageView) child).items == items)
					|| (child instanceof BlogListPageView && ((BlogListPageView) child).items == items)
					|| (child instanceof BlogPersonalListView && ((BlogPersonalListView) child).blogs == items)) {
				return (ListView) child.findViewById(R.id.fresh_list_view);
			}
		}
		throw new AssertionError("no page shows that list");
	}

	private static List<String> titles(ListView list) {
		return Portal.texts(list, R.id.txt_name);
	}

	/** Taps the row with that title and follows the detail screen it starts. */
	private static <T extends Activity> T open(Activity screen, ListView list, String title, Class<T> detail) {
		// The title must be among the displayed rows; the row's position doubles as its id.
		int row = titles(list).indexOf(title);
		list.performItemClick(null, row, row);
		return follow(screen, detail);
	}

	/** The first row (the item itself) of a detail screen, once loaded. */
	private static View header(final Activity detail) throws Exception {
		final ListView list = (ListView) detail.findViewById(R.id.list_content);
		// The adapter is set only after the detail has loaded, so the helper waits for it.
		Portal.waitFor(() -> list.getAdapter() != null);
		// Row 0 is the item itself; later rows hold its comments, as the comment tests read at
		// position 1.
		return list.getAdapter().getView(0, null, list);
	}

	private JSONObject record(String table, String title) {
		// The store is locked for the scan, so the table is not read while other code holding the
		// same lock changes it.
		synchronized (server.store()) {
			for (JSONObject record : server.store().table(table)) {
				// The title column depends on the table: BLOG_TITLE for "blogs" and TALK_TITLE for
				// any other table.
				if (title.equals(record.optString("blogs".equals(table) ? "BLOG_TITLE" : "TALK_TITLE"))) {
					return record;
				}
			}
		}
		// A null return is what the delete tests assert.
		return null;
	}

	@Test
	public void blogMenuShowsFriendsBlogsAndMine() throws Exception {
		BlogMyselfListActivity list = blogs();
		assertEquals("[教学随笔]", titles(page(list, list.allBlogs)).toString());
		assertEquals("[我的学习日志]", titles(page(list, list.myBlogs)).toString());
	}

	@Test
	public void oneUsersBlogsShowThatUsersAndTheirFriends() throws Exception {
		// For user 10002 the lists swap roles: their own post 教学随笔 lands in myBlogs, and the
		// logged-in student's post, as a friend's, lands in allBlogs.
		Intent intent = new Intent(home, BlogPersonalListActivity.class).putExtra("blog_user_id", "10002");
		final BlogPersonalListActivity list = Robolectric.buildActivity(BlogPersonalListActivity.class, intent).setup().get();
		Portal.waitFor(() -> !list.firstLoad);
		assertEquals("[我的学习日志]", titles(page(list, list.allBlogs)).toString());
		assertEquals("[教学随笔]", titles(page(list, list.myBlogs)).toString());
	}

	@Test
	public void blogRowShowsTheBlogAndTheCommentsPostedOnIt() throws Exception {
		BlogMyselfListActivity list = blogs();
		BlogPersonalDetailActivity detail = open(list, page(list, list.allBlogs), "教学随笔", BlogPersonalDetailActivity.class);
		View blog = header(detail);
		assertEquals("教学随笔", text(blog, R.id.blog_title));
		assertEquals("李华", text(blog, R.id.txt_name));
		assertEquals("0条评论", text(blog, R.id.txt_blog_item_lcomment));

		// The comment button starts the comment screen, which is then built from that same intent.
		tap(blog.findViewById(R.id.btn_comment));
		Intent comment = shadowOf(detail).getNextStartedActivity();
		final PostCommentFreshActivity post = Robolectric.buildActivity(PostCommentFreshActivity.class, comment).setup().get();
		((EditText) post.findViewById(R.id.edit_content)).setText("写得好");
		tap(post.findViewById(R.id.title_top_home));
		Portal.waitFor(() -> post.isFinishing());
		// Handing the result back to the detail triggers its reload; it should then show two rows,
		// the blog and one comment.
		shadowOf(detail).receiveResult(comment, 1000001, null);
		final ListView rows = (ListView) detail.findViewById(R.id.list_content);
		Portal.waitFor(() -> rows.getAdapter().getCount() == 2);
		assertEquals("1条评论", text(header(detail), R.id.txt_blog_item_lcomment));
		assertEquals("写得好", text(rows.getAdapter().getView(1, null, rows), R.id.txt_info));
	}

	@Test
	public void newBlogIsPostedAndShownInMyBlogs() throws Exception {
		final BlogMyselfListActivity list = blogs();
		tap(list.findViewById(R.id.title_top_home));
		Intent intent = shadowOf(list).getNextStartedActivity();
		final PostHuatiActivity post = Robolectric.buildActivity(PostHuatiActivity.class, intent).setup().get();
		((EditText) post.findViewById(R.id.edit_title)).setText("第二周小结");
		((EditText) post.findViewById(R.id.edit_content)).setText("开始做课程设计&写报告");
		tap(post.findViewById(R.id.title_top_home));
		Portal.waitFor(() -> post.isFinishing());
		assertEquals("日志发布成功", ShadowToast.getTextOfLatestToast());
		// The & in the content is stored as typed, with no escaping.
		assertEquals("开始做课程设计&写报告", record("blogs", "第二周小结").getString("BLOG_CONTENT"));

		shadowOf(list).receiveResult(intent, 1000001, null);
		Portal.waitFor(() -> list.myBlogs.size() == 2);
		// The new blog is listed before the older one.
		assertEquals("[第二周小结, 我的学习日志]", titles(page(list, list.myBlogs)).toString());
	}

	@Test
	public void myBlogIsEditedAndTheDetailShowsTheEdit() throws Exception {
		BlogMyselfListActivity list = blogs();
		final BlogPersonalDetailActivity detail = open(list, page(list, list.myBlogs), "我的学习日志", BlogPersonalDetailActivity.class);
		// The detail must finish loading before the edit button is tapped.
		header(detail);
		tap(detail.findViewById(R.id.title_top_home));
		Intent intent = shadowOf(detail).getNextStartedActivity();
		final HuatiModifyActivity edit = Robolectric.buildActivity(HuatiModifyActivity.class, intent).setup().get();
		EditText title = (EditText) edit.findViewById(R.id.edit_title);
		// The edit screen opens prefilled with the current title.
		assertEquals("我的学习日志", title.getText().toString());
		title.setText("第一周学习总结");
		tap(edit.findViewById(R.id.title_top_home));
		Portal.waitFor(() -> edit.isFinishing());
		assertEquals("日志编辑成功", ShadowToast.getTextOfLatestToast());

		shadowOf(detail).receiveResult(intent, 1000001, null);
		Portal.waitFor(() -> "第一周学习总结".equals(detail.blog.title));
		assertEquals("第一周学习总结", text(header(detail), R.id.blog_title));
		// RESOURCE_ID stays 4111, so the edit updated the existing record rather than adding a new
		// one.
		assertEquals("4111", record("blogs", "第一周学习总结").getString("RESOURCE_ID"));
	}

	@Test
	public void myBlogIsDeletedAndGoneFromMyBlogs() throws Exception {
		final BlogMyselfListActivity list = blogs();
		final BlogPersonalDetailActivity detail = open(list, page(list, list.myBlogs), "我的学习日志", BlogPersonalDetailActivity.class);
		header(detail);
		tap(detail.findViewById(R.id.delete_layout));
		// After a delete the detail screen finishes itself.
		Portal.waitFor(() -> detail.isFinishing());
		assertEquals("日志删除成功", ShadowToast.getTextOfLatestToast());
		assertNull(record("blogs", "我的学习日志"));

		// The list is handed a result through the detail's own intent so it reloads without the
		// deleted blog.
		shadowOf(list).receiveResult(detail.getIntent(), 1000001, null);
		Portal.waitFor(() -> list.myBlogs.isEmpty());
		assertEquals("[]", titles(page(list, list.myBlogs)).toString());
	}

	@Test
	public void topicMenuShowsAllTopicsAndMine() throws Exception {
		BlogListActivity list = topics();
		assertEquals("[周末外拍讨论, 暗房使用心得]", titles(page(list, list.allTopics)).toString());
		assertEquals("[暗房使用心得]", titles(page(list, list.myTopics)).toString());
	}

	@Test
	public void topicRowShowsTheTopicAndItsComments() throws Exception {
		BlogListActivity list = topics();
		BlogDetailActivity detail = open(list, page(list, list.allTopics), "周末外拍讨论", BlogDetailActivity.class);
		View topic = header(detail);
		assertEquals("周末外拍讨论", text(topic, R.id.blog_title));
		assertEquals("李华", text(topic, R.id.txt_name));
		assertEquals("1条评论", text(topic, R.id.txt_blog_item_lcomment));
		ListView rows = (ListView) detail.findViewById(R.id.list_content);
		assertEquals("算我一个", text(rows.getAdapter().getView(1, null, rows), R.id.txt_info));
		// 周末外拍讨论 is not the logged-in user's topic, so its delete control stays hidden.
		assertEquals(View.GONE, detail.findViewById(R.id.delete_layout).getVisibility());
	}

	@Test
	public void newTopicIsPostedAndShownInTheCircle() throws Exception {
		final BlogListActivity list = topics();
		// The new-topic button becomes visible only after loading, so the test waits instead of
		// tapping a hidden view.
		Portal.waitFor(() -> list.findViewById(R.id.title_top_home).getVisibility() == View.VISIBLE);
		tap(list.findViewById(R.id.title_top_home));
		Intent intent = shadowOf(list).getNextStartedActivity();
		final QuanziBlogCreateActivity post = Robolectric.buildActivity(QuanziBlogCreateActivity.class, intent).setup().get();
		((EditText) post.findViewById(R.id.edit_title)).setText("器材交换");
		((EditText) post.findViewById(R.id.edit_content)).setText("出一个旧三脚架");
		tap(post.findViewById(R.id.title_top_home));
		Portal.waitFor(() -> post.isFinishing());
		assertEquals("话题发布成功", ShadowToast.getTextOfLatestToast());
		// The topic is stored under the circle that was opened, ID 2001.
		assertEquals("2001", record("talks", "器材交换").getString("CIRCLE_ID"));

		shadowOf(list).receiveResult(intent, 1000001, null);
		Portal.waitFor(() -> list.myTopics.size() == 2);
		// The new topic is listed first among all topics.
		assertEquals("[器材交换, 周末外拍讨论, 暗房使用心得]", titles(page(list, list.allTopics)).toString());
	}

	@Test
	public void myTopicIsEditedAndTheDetailShowsTheEdit() throws Exception {
		BlogListActivity list = topics();
		final BlogDetailActivity detail = open(list, page(list, list.myTopics), "暗房使用心得", BlogDetailActivity.class);
		header(detail);
		tap(detail.findViewById(R.id.title_top_home));
		Intent intent = shadowOf(detail).getNextStartedActivity();
		final QuanziBlogModifyActivity edit = Robolectric.buildActivity(QuanziBlogModifyActivity.class, intent).setup().get();
		EditText content = (EditText) edit.findViewById(R.id.edit_content);
		assertEquals("冲洗前先检查药水温度", content.getText().toString());
		((EditText) edit.findViewById(R.id.edit_title)).setText("暗房使用须知");
		tap(edit.findViewById(R.id.title_top_home));
		Portal.waitFor(() -> edit.isFinishing());
		// Editing a topic shows the same toast text as editing a blog.
		assertEquals("日志编辑成功", ShadowToast.getTextOfLatestToast());

		shadowOf(detail).receiveResult(intent, 1000001, null);
		Portal.waitFor(() -> "暗房使用须知".equals(detail.post.title));
		assertEquals("暗房使用须知", text(header(detail), R.id.blog_title));
		// RESOURCE_ID stays 4112, so the existing topic record was updated.
		assertEquals("4112", record("talks", "暗房使用须知").getString("RESOURCE_ID"));
	}

	@Test
	public void myTopicIsDeletedAndGoneFromTheCircle() throws Exception {
		final BlogListActivity list = topics();
		final BlogDetailActivity detail = open(list, page(list, list.myTopics), "暗房使用心得", BlogDetailActivity.class);
		header(detail);
		tap(detail.findViewById(R.id.delete_layout));
		Portal.waitFor(() -> detail.isFinishing());
		assertEquals("话题删除成功", ShadowToast.getTextOfLatestToast());
		assertNull(record("talks", "暗房使用心得"));

		shadowOf(list).receiveResult(detail.getIntent(), 1000001, null);
		Portal.waitFor(() -> list.myTopics.isEmpty());
		assertEquals("[周末外拍讨论]", titles(page(list, list.allTopics)).toString());
	}

	@Test
	public void keysOtherThanBackPassOnWhileWriting() throws Exception {
		BlogMyselfListActivity list = blogs();
		tap(list.findViewById(R.id.title_top_home));
		PostHuatiActivity post = follow(list, PostHuatiActivity.class);
		KeyEvent volume = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
		// A false return means the volume key is not consumed and passes on to the system.
		assertFalse(post.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, volume));
	}

	@Test
	public void aBlogWithoutTitleIsNotPosted() throws Exception {
		BlogMyselfListActivity list = blogs();
		tap(list.findViewById(R.id.title_top_home));
		PostHuatiActivity post = follow(list, PostHuatiActivity.class);
		((EditText) post.findViewById(R.id.edit_content)).setText("只有内容");
		tap(post.findViewById(R.id.title_top_home));
		// A blank title is rejected with a toast, the screen stays open, and the store keeps only
		// its two seeded blogs.
		assertEquals("请输入日志标题", ShadowToast.getTextOfLatestToast());
		assertFalse(post.isFinishing());
		synchronized (server.store()) {
			assertEquals(2, server.store().table("blogs").size());
		}
	}
}
