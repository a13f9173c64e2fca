/*
 * Drives the lost-and-found screens under Robolectric against a local portal server that each test
 * starts, signs a student into and stops afterwards. The private helpers follow the app's own
 * navigation in order: publicList opens the app and waits for its first load, myList taps the
 * title button to reach the user's own posts, and detail and form open a row or the new-post
 * screen from that list. Tests then act on those screens and check toasts and views, and read the
 * server's store to confirm what was sent. Where a screen would hand a result back to the list, a
 * test delivers it by hand and checks that the list reloads.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import static com.neusoft.edu.v6.ydszxy.donglin.appcenter.Portal.confirm;
import static com.neusoft.edu.v6.ydszxy.donglin.appcenter.Portal.text;
import static com.neusoft.edu.v6.ydszxy.donglin.appcenter.Portal.waitFinished;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.Portal;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import portal.PortalServer;

/** Lost and found. */
@RunWith(RobolectricTestRunner.class)
public class LostFoundTest {
	/**
	 * Started fresh for each test in setUp; tests read its store to check the rows the screens
	 * created, changed or removed.
	 */
	private PortalServer server;

	@Before
	public void setUp() throws Exception {
		// Started before logging in, so every test begins signed in as the same student against
		// the server's starting rows, such as the four lost posts counted at the end.
		server = Portal.start();
		Portal.logIn("20210001", "student1");
	}

	@After
	public void tearDown() {
		// Runs after every test, failing ones included, so the next test's start does not meet a
		// server left running.
		server.stop();
	}

	/** App[lostLocalApp]: the T3 grid cell of the home screen, and the list it opens once loaded. */
	private LostAllListActivity publicList() throws Exception {
		final LostAllListActivity list = Portal.openApp("lostLocalApp", LostAllListActivity.class);
		// Waits until firstLoad is false so the tab lists are filled before callers read the
		// pager.
		Portal.waitFor(() -> !list.firstLoad);
		return list;
	}

	/** 我的 on the public list. */
	private LostMyListActivity myList() throws Exception {
		LostAllListActivity all = publicList();
		// On the public list this title button leads to the user's own list; on that list the same
		// id opens the new-post form, as form shows.
		all.findViewById(R.id.title_top_home).performClick();
		final LostMyListActivity mine = Portal.next(all, LostMyListActivity.class);
		// Waits for at least one item, so callers see loaded rows; this user has two posts in the
		// store.
		Portal.waitFor(() -> !mine.items.isEmpty());
		return mine;
	}

	/** A row of my list, opened. */
	private LostInfoDetailActivity detail(LostMyListActivity mine, String goodsName) {
		ListView list = (ListView) mine.findViewById(R.id.list_content);
		// Builds each row's view from the adapter to read its name, and clicks the row whose name
		// matches before following the screen that click starts.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (goodsName.equals(text(list.getAdapter().getView(i, null, list), R.id.txt_name))) {
				list.performItemClick(null, i, 0);
			}
		}
		return Portal.next(mine, LostInfoDetailActivity.class);
	}

	/** 新建 on my list: the form, once the goods types have come. */
	private PostLostInfoActivity form(LostMyListActivity mine) throws Exception {
		mine.findViewById(R.id.title_top_home).performClick();
		final PostLostInfoActivity post = Portal.next(mine, PostLostInfoActivity.class);
		final ExpandableListView types = (ExpandableListView) post.findViewById(R.id.expandableListView);
		// The form is ready only once both goods class groups have arrived, because pickGoods taps
		// rows by their flat list positions.
		Portal.waitFor(() -> types.getExpandableListAdapter().getGroupCount() == 2);
		return post;
	}

	/** In the open type list: taps a goods class row, then a goods row under it (list positions), then 完成. */
	private static void pickGoods(PostLostInfoActivity post, int classRow, int goodsRow) {
		ExpandableListView types = (ExpandableListView) post.findViewById(R.id.expandableListView);
		// Idling between taps lets the tapped group expand so its goods rows exist; with the
		// groups collapsed, pickGoods(post, 1, 2) taps the second class at position 1 and then its
		// first goods at position 2, and pickGoods(post, 0, 1) the first goods of the first class.
		ShadowLooper.idleMainLooper();
		types.performItemClick(null, classRow, 0);
		ShadowLooper.idleMainLooper();
		types.performItemClick(null, goodsRow, 0);
		post.findViewById(R.id.goods_type_view_finish).performClick();
	}

	/** The goods names a page of the pager shows, found by the list it was built from. */
	private static List<String> shown(ViewPager pager, List items) {
		// Pager children come in no fixed order, so a page is matched by showing the same count
		// and the very same first item object, compared by identity, as the given tab list; with
		// an empty list or no match the result stays an empty list.
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < pager.getChildCount(); i++) {
			ListView rows = (ListView) pager.getChildAt(i).findViewById(R.id.fresh_list_view);
			if (!items.isEmpty() && rows.getAdapter().getCount() == items.size() && rows.getAdapter().getItem(0) == items.get(0)) {
				names = Portal.texts(rows, R.id.txt_name);
			}
		}
		return names;
	}

	@Test
	public void publicListsShowOpenLostAndFoundPosts() throws Exception {
		LostAllListActivity list = publicList();
		ViewPager pager = (ViewPager) list.findViewById(R.id.mViewPager);
		assertEquals("[学生证]", shown(pager, list.tabOneItems).toString());
		assertEquals("[身份证, 手机]", shown(pager, list.tabTwoItems).toString());
		// rightTab switches the pager; idling applies the page change before the current item is
		// read.
		list.title.rightTab.performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(1, pager.getCurrentItem());
	}

	@Test
	public void myListShowsMyPostsAndWhichAreHandled() throws Exception {
		LostMyListActivity mine = myList();
		ListView list = (ListView) mine.findViewById(R.id.list_content);
		assertEquals(2, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		View second = list.getAdapter().getView(1, null, list);
		assertEquals("身份证", text(first, R.id.txt_name));
		assertEquals("操场拾到身份证", text(first, R.id.album_auth_info));
		// The first post is still open, so its handled mark is gone; the second, U盘, is handled,
		// so the mark shows.
		assertEquals(View.GONE, first.findViewById(R.id.is_solve_info).getVisibility());
		assertEquals("U盘", text(second, R.id.txt_name));
		assertEquals(View.VISIBLE, second.findViewById(R.id.is_solve_info).getVisibility());
	}

	@Test
	public void postAFoundItemThatMyListThenShows() throws Exception {
		final LostMyListActivity mine = myList();
		PostLostInfoActivity post = form(mine);
		// Chooses the found kind, which the store records below as LOST_INFO_TYPE 1.
		post.findViewById(R.id.found).performClick();
		post.findViewById(R.id.goods_type_edit).performClick();
		// Tapping the goods field shows the type list that pickGoods taps through.
		assertEquals(View.VISIBLE, post.findViewById(R.id.goodsTypeView).getVisibility());
		pickGoods(post, 1, 2);
		assertEquals("手机", ((EditText) post.findViewById(R.id.goods_type_edit)).getText().toString());
		((EditText) post.findViewById(R.id.lost_info_remark_edit)).setText("三号楼拾到白色手机");
		// The title button submits; waitFinished returns once the form has closed after sending.
		post.findViewById(R.id.title_top_home).performClick();
		waitFinished(post);
		assertEquals("失物招领信息发布成功", ShadowToast.getTextOfLatestToast());
		// The stored row is found by its remark, the one value unique to this post, and must carry
		// the picked goods id and the logged-in user's id 10001.
		JSONObject stored = server.store().find("lostInfos", "LOST_GOODS_REMARK", "三号楼拾到白色手机");
		assertEquals("1", stored.getString("LOST_INFO_TYPE"));
		assertEquals("21", stored.getString("LOST_GOODS_ID"));
		assertEquals("10001", stored.getString("LOST_INFO_USER_ID"));
		// Delivers result code 10003 to the list as the form's caller would, which makes the list
		// fetch again; the new post then heads it at position 0.
		shadowOf(mine).receiveResult(post.getIntent(), 10003, null);
		Portal.waitFor(() -> mine.items.size() == 3);
		ListView list = (ListView) mine.findViewById(R.id.list_content);
		assertEquals("手机", text(list.getAdapter().getView(0, null, list), R.id.txt_name));
	}

	@Test
	public void markMyFoundPostHandled() throws Exception {
		// 身份证 is the open post of the two, so its finish label still reads 完成.
		LostInfoDetailActivity detail = detail(myList(), "身份证");
		TextView finish = (TextView) detail.findViewById(R.id.txt_finish_info);
		assertEquals("完成", finish.getText().toString());
		finish.performClick();
		// confirm accepts the dialog that the finish tap raises.
		confirm();
		// The label turns to 已处理 only after the server answers, so it is polled rather than read
		// at once.
		Portal.waitFor(() -> "已处理".equals(finish.getText().toString()));
		assertEquals("你已成功处理该信息！", ShadowToast.getTextOfLatestToast());
		// The tapped 身份证 post is row 504 in the store, and LOST_STATUS 1 is what marks it handled.
		assertEquals("1", server.store().find("lostInfos", "LOST_INFO_ID", "504").getString("LOST_STATUS"));
	}

	@Test
	public void deleteMyPost() throws Exception {
		LostInfoDetailActivity detail = detail(myList(), "U盘");
		assertEquals("已处理", ((TextView) detail.findViewById(R.id.txt_finish_info)).getText().toString());
		detail.findViewById(R.id.btn_delete).performClick();
		confirm();
		waitFinished(detail);
		assertEquals("你已成功将该信息删除！", ShadowToast.getTextOfLatestToast());
		// The detail screen closes with 10003, the same code that made the list reload in
		// postAFoundItemThatMyListThenShows.
		assertEquals(10003, shadowOf(detail).getResultCode());
		// The store's find gives null once the row is gone.
		assertNull(server.store().find("lostInfos", "LOST_INFO_ID", "503"));
	}

	@Test
	public void backClosesTheTypeListFirstAndOtherKeysPassOn() throws Exception {
		PostLostInfoActivity post = form(myList());
		post.findViewById(R.id.goods_type_edit).performClick();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// Back first hides the open type list and consumes the key, returning true and leaving the
		// form open.
		assertTrue(post.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals(View.GONE, post.findViewById(R.id.goodsTypeView).getVisibility());
		assertFalse(post.isFinishing());
		KeyEvent volume = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
		// Keys other than back are not consumed: false is returned so they pass on.
		assertFalse(post.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, volume));
	}

	@Test
	public void aPostWithoutARemarkIsNotSent() throws Exception {
		PostLostInfoActivity post = form(myList());
		post.findViewById(R.id.goods_type_edit).performClick();
		// Picks 学生证 so the goods type is set and only the remark is missing.
		pickGoods(post, 0, 1);
		assertEquals("学生证", ((EditText) post.findViewById(R.id.goods_type_edit)).getText().toString());
		post.findViewById(R.id.title_top_home).performClick();
		// Idle so the validation toast is posted before it is read.
		ShadowLooper.idleMainLooper();
		assertEquals("请输入丢失备注", ShadowToast.getTextOfLatestToast());
		assertTrue(!post.isFinishing());
		// The store still holds its four starting posts, so nothing was sent.
		assertEquals(4, server.store().table("lostInfos").size());
	}
}
