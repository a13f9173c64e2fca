/*
 * Covers the microblog screens against a PortalServer started for each test, with a student
 * account logged in. twitterList opens the app from the home screen and waits until its loading
 * flag clears. page finds the pager child whose TwitterListView holds a given post list, so tabs
 * are matched by data rather than position. Posting uploads a photo before the text is sent. The
 * server store is then checked for what was written, and the delete and empty-post tests count
 * rows in the twitters table.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import static com.neusoft.edu.v6.ydszxy.donglin.appcenter.Portal.row;
import static com.neusoft.edu.v6.ydszxy.donglin.appcenter.Portal.text;
import static com.neusoft.edu.v6.ydszxy.donglin.appcenter.Portal.waitFinished;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.Portal;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.HackyViewPager;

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

/** Microblogs. */
@RunWith(RobolectricTestRunner.class)
public class TwitterTest {
	/**
	 * Supplies a real file for the photo picker; JUnit deletes the folder after each test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private PortalServer server;

	@Before
	public void setUp() throws Exception {
		// A new server per test means every test starts from the same rows in its tables; tearDown
		// stops it again.
		server = Portal.start();
		Portal.logIn("20210001", "student1");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** App[twitterLocalApp]: the T3 grid cell of the home screen, and the list it opens once loaded. */
	private TwitterListActivity twitterList() throws Exception {
		final TwitterListActivity list = Portal.openApp("twitterLocalApp", TwitterListActivity.class);
		// The lambda reads list.loading, which is why list is final.
		Portal.waitFor(() -> !list.loading);
		return list;
	}

	/** 新建 on the list. */
	private TwitterCreateActivity createScreen(TwitterListActivity list) {
		list.findViewById(R.id.title_top_home).performClick();
		return Portal.next(list, TwitterCreateActivity.class);
	}

	/** The list of the pager page built from the given posts. */
	private static ListView page(TwitterListActivity list, List posts) {
		ViewPager pager = (ViewPager) list.findViewById(R.id.mViewPager);
		ListView rows = null;
		for (int i = 0; i < pager.getChildCount(); i++) {
			// Matching is by identity (==): a page counts only if its view holds the very list
			// object the activity owns, not an equal copy. If no child matches, rows stays null
			// and the caller fails on its next call.
			if (((TwitterListView) pager.getChildAt(i)).items == posts) {
				rows = (ListView) pager.getChildAt(i).findViewById(R.id.fresh_list_view);
			}
		}
		return rows;
	}

	@Test
	public void friendsAndMyMicroblogsShowOnTheirTabs() throws Exception {
		TwitterListActivity list = twitterList();
		ListView friends = page(list, list.friendPosts);
		assertEquals(1, friends.getAdapter().getCount());
		View friendRow = row(friends, 0);
		assertEquals("李华", text(friendRow, R.id.txt_name));
		assertEquals("下周一开始期中考试，大家加油", text(friendRow, R.id.txt_info));
		// Rows of friends' posts hide the comment button; on my own posts the same button is
		// labelled as delete.
		assertEquals(View.GONE, friendRow.findViewById(R.id.btn_comment).getVisibility());
		// rightTab moves the pager to page 1, which holds my posts; idling lets the page change
		// finish.
		list.titleBar.rightTab.performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(1, ((ViewPager) list.findViewById(R.id.mViewPager)).getCurrentItem());
		View myRow = row(page(list, list.minePosts), 0);
		assertEquals("今天的晚霞很好看", text(myRow, R.id.txt_info));
		assertEquals("删除", text(myRow, R.id.btn_comment_text));
	}

	@Test
	public void postAMicroblogWithAPhotoThatMyListShows() throws Exception {
		final TwitterListActivity list = twitterList();
		final TwitterCreateActivity create = createScreen(list);
		create.findViewById(R.id.login_input_bg_1).performClick();
		Portal.pickPhoto(create, folder.newFile("sunset.jpg"));
		// The upload runs asynchronously, so the post is sent only once uploadResults holds the
		// photo; sent earlier, its IMGLIST would be empty.
		Portal.waitFor(() -> create.uploadResults.size() == 1);
		assertEquals("照片上传成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, ((GridView) create.findViewById(R.id.pic_gridview)).getAdapter().getCount());
		((EditText) create.findViewById(R.id.edit_twitter_name)).setText("操场的日落");
		// title_layout is the send action on the create screen.
		create.findViewById(R.id.title_layout).performClick();
		waitFinished(create);
		assertEquals("创建微博成功，等待管理员审核！", ShadowToast.getTextOfLatestToast());
		JSONArray images = server.store().find("twitters", "TWITTER_CONTENT", "操场的日落").getJSONArray("IMGLIST");
		assertEquals(1, images.length());
		String url = images.getJSONObject(0).getString("IMG_PATH");
		// The IMG_PATH stored with the post must name a file the server really holds, with content
		// longer than zero bytes.
		assertTrue(server.file(url).length > 0);

		// Delivers result code 1000001 to the list as if the create screen had returned; the list
		// reloads and my posts grow from one to two.
		shadowOf(list).receiveResult(create.getIntent(), 1000001, null);
		Portal.waitFor(() -> list.minePosts.size() == 2);
		View newest = row(page(list, list.minePosts), 0);
		assertEquals("操场的日落", text(newest, R.id.txt_info));
		GridView photos = (GridView) newest.findViewById(R.id.photo_grid);
		assertEquals(1, photos.getAdapter().getCount());
		photos.performItemClick(null, 0, 0);
		Intent open = shadowOf(list).getNextStartedActivity();
		// Tapping the photo passes the single uploaded URL in "image_urls", and the pager then
		// opens at index 0.
		assertArrayEquals(new String[] { url }, open.getStringArrayExtra("image_urls"));
		ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, open).setup().get();
		ShadowLooper.idleMainLooper();
		assertEquals(0, ((HackyViewPager) pager.findViewById(R.id.pager)).getCurrentItem());
	}

	@Test
	public void deleteMyMicroblog() throws Exception {
		TwitterListActivity list = twitterList();
		row(page(list, list.minePosts), 0).findViewById(R.id.btn_comment).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Portal.waitFor(() -> "删除微博成功！".equals(ShadowToast.getTextOfLatestToast()));
		// Post 603 is gone and two of the three rows remain.
		assertNull(server.store().find("twitters", "RESOURCE_ID", "603"));
		assertEquals(2, server.store().table("twitters").size());
	}

	@Test
	public void anEmptyMicroblogIsNotSent() throws Exception {
		TwitterCreateActivity create = createScreen(twitterList());
		create.findViewById(R.id.title_layout).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("请输入微博内容", ShadowToast.getTextOfLatestToast());
		assertTrue(!create.isFinishing());
		// The table still holds its three rows, so no post was sent.
		assertEquals(3, server.store().table("twitters").size());
	}
}
