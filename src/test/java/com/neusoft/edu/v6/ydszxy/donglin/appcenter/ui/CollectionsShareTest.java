/*
 * Opens the collections and shares screens for the student account against a fresh portal server
 * per test. Both screens load their list 100 ms after they open, so each test advances the main
 * looper by that much and then waits for the expected row count. The collection type filter is a
 * view added into the screen's main layout while it is open and removed again when confirmed or
 * cancelled. The tests find it by scanning that layout and treat null as closed. A confirmed type
 * reloads the list, while a cancel leaves both the list and selectedFilter as they were.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.TimeUnit;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.neusoft.edu.collection.CollectionItem;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.Portal;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.CollectFilterView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import portal.PortalServer;

/** My collections with their type filter, and my shares. */
@RunWith(RobolectricTestRunner.class)
public class CollectionsShareTest {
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

	/** Opens 收藏 from the 我的应用 grid and waits for its first page and type tabs. */
	private CollectListActivity openCollections() throws Exception {
		NewHomeActivity home = Portal.myApps();
		// The cell is found by its app id, so the grid order doesn't matter.
		Portal.clickApp((GridView) home.myAppsView.findViewById(R.id.gridView1), "collectLocalApp");
		final CollectListActivity collect = Portal.next(home, CollectListActivity.class);
		// the screen starts loading 100 ms after it opens
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		// Also waits for the app's contacts, which the screen has loaded by the time the list is
		// ready for use.
		Portal.waitFor(() -> list(collect).getAdapter().getCount() == 3 && collect.app.getContacts() != null);
		return collect;
	}

	private static ListView list(android.app.Activity screen) {
		return (ListView) screen.findViewById(R.id.fresh_list_view);
	}

	/**
	 * Looks the filter up again on every call by scanning the children; null means it is not
	 * attached, which the tests assert after finish or cancel.
	 */
	private static CollectFilterView filter(CollectListActivity collect) {
		ViewGroup main = (ViewGroup) collect.findViewById(R.id.notice_main_layout);
		for (int i = 0; i < main.getChildCount(); i++) {
			if (main.getChildAt(i) instanceof CollectFilterView) {
				return (CollectFilterView) main.getChildAt(i);
			}
		}
		return null;
	}

	@Test
	public void collectionsFilterByTypeAndOpenTheirScreen() throws Exception {
		final CollectListActivity collect = openCollections();
		TextView firstTitle = (TextView) list(collect).getAdapter().getView(0, null, list(collect)).findViewById(R.id.title);
		assertEquals("学校图书馆", firstTitle.getText().toString());

		// The title's home button opens the type filter.
		collect.findViewById(R.id.title_top_home).performClick();
		ListView types = (ListView) filter(collect).findViewById(R.id.list_content);
		// Four type rows; row 2 is the blog type.
		assertEquals(4, types.getAdapter().getCount());
		View blogs = types.getAdapter().getView(2, null, types);
		assertEquals("日志", ((TextView) blogs.findViewById(R.id.txt_name)).getText().toString());
		// Selecting a row only marks the type; layout_finish applies it and closes the filter,
		// after which the list reloads to the single blog entry.
		blogs.performClick();
		filter(collect).findViewById(R.id.layout_finish).performClick();
		Portal.waitFor(() -> list(collect).getAdapter().getCount() == 1);
		assertNull(filter(collect));
		assertEquals("我的学习日志", ((CollectionItem) list(collect).getAdapter().getItem(0)).title);

		// Tapping a blog collection starts the user's own blog list screen.
		list(collect).performItemClick(null, 0, 0);
		assertEquals(BlogMyselfListActivity.class.getName(),
				shadowOf(collect).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void sharesListAndOpenTheirLink() throws Exception {
		final ShareListActivity share = Portal.follow(Portal.appIntent("shareLocalApp"), ShareListActivity.class);
		// The same 100 ms load delay as the collections screen.
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		Portal.waitFor(() -> list(share).getAdapter().getCount() == 2);
		TextView title = (TextView) list(share).getAdapter().getView(0, null, list(share)).findViewById(R.id.title);
		assertEquals("校园地图", title.getText().toString());
		list(share).performItemClick(null, 0, 0);
		Intent intent = shadowOf(share).getNextStartedActivity();
		// A share opens its link as an ACTION_VIEW intent, which hands it to another app to show.
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://map.campus.example/", intent.getDataString());
	}

	@Test
	public void cancelledFilterKeepsTheList() throws Exception {
		CollectListActivity collect = openCollections();
		collect.findViewById(R.id.title_top_home).performClick();
		// Cancel closes the filter without reloading: the list keeps all 3 rows and selectedFilter
		// stays -1.
		filter(collect).findViewById(R.id.layout_cancel).performClick();
		ShadowLooper.idleMainLooper();
		assertNull(filter(collect));
		assertEquals(3, list(collect).getAdapter().getCount());
		assertEquals(-1, collect.selectedFilter);
	}
}
