/*
 * Drives the logged-in home screen under Robolectric against a PortalServer that each test starts
 * and stops. Every bottom-button tap is checked two ways: by which child of the page container is
 * visible, and by the title text. The second test follows the intro button on the settings page
 * into WelcomeActivity, moves to the last of its four pages, and expects a click on that page's
 * image to finish the activity.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.Portal;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.AppGridView2;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.AppListView2;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.HomePageView;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.SettingView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import portal.PortalServer;

/** The home screen's four bottom buttons, and the guide pages from settings. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
	private PortalServer server;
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
	 * Returns the class of a visible child of the page container, or null if no child is visible.
	 * If several children were visible, the last one in child order wins, because the loop keeps
	 * overwriting.
	 */
	private Class<?> shownPage() {
		ViewGroup pages = (ViewGroup) home.findViewById(R.id.newhome_pageview);
		Class<?> shown = null;
		for (int i = 0; i < pages.getChildCount(); i++) {
			if (pages.getChildAt(i).getVisibility() == View.VISIBLE) {
				shown = pages.getChildAt(i).getClass();
			}
		}
		return shown;
	}

	private String title() {
		return Portal.text(home, R.id.title_top_text);
	}

	private void tap(int button) {
		Portal.tap(home.findViewById(button));
	}

	@Test
	public void bottomButtonsSwitchPages() {
		// The home page is expected right after setUp, before any tap.
		assertEquals(HomePageView.class, shownPage());
		tap(R.id.newhome_btn_notice);
		assertEquals(AppListView2.class, shownPage());
		assertEquals("圈子", title());
		tap(R.id.newhome_btn_arrange);
		assertEquals(AppGridView2.class, shownPage());
		assertEquals("我的应用", title());
		tap(R.id.newhome_btn_more);
		assertEquals(SettingView.class, shownPage());
		assertEquals("设置", title());
		tap(R.id.newhome_btn_fresh);
		assertEquals(HomePageView.class, shownPage());
		assertEquals("消息中心", title());
	}

	@Test
	public void guidePagesOpenFromSettingsAndCloseOnTheLastPage() {
		tap(R.id.newhome_btn_more);
		tap(R.id.btn_function_intro);
		// The tap only starts an intent, which Robolectric records, so the test reads it back and
		// builds WelcomeActivity from it.
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals("SettingView", intent.getStringExtra("source"));
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, intent).setup().visible().get();
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) welcome.findViewById(R.id.viewPager);
		assertEquals(4, pager.getAdapter().getCount());
		// Index 3 is the last of the four pages counted above. Idling the main looper lets the
		// pager lay that page out before its child is looked up.
		pager.setCurrentItem(3);
		ShadowLooper.idleMainLooper();
		// The image is looked up in the pager's last child, which is taken to be the page just
		// scrolled to.
		View last = pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.welcome_item_image);
		last.performClick();
		assertTrue(welcome.isFinishing());
	}
}
