/*
 * Exercises three behaviours of BeforeLoginActivity under Robolectric: opening an image pager at a
 * chosen index, leaving after two backs, and the no-network dialog on login. Each test builds a
 * fresh activity. Started intents are read from its shadow and, where needed, used by hand to
 * build the next activity.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.HackyViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Images full-screen, leaving with two backs, and the network dialog. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

	@Test
	public void imageBrowerOpensThePagerAtTheTappedImage() {
		BeforeLoginActivity from = Robolectric.buildActivity(BeforeLoginActivity.class).setup().get();
		// Index 1 of three URLs is passed, so the pager must open on the second page.
		from.imageBrower(1, new String[] { "http://127.0.0.1:18080/a.png", "http://127.0.0.1:18080/b.png",
				"http://127.0.0.1:18080/c.png" });
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Robolectric does not launch started activities itself, so the captured intent is used to
		// build the pager.
		ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, intent).setup().get();
		ShadowLooper.idleMainLooper();
		HackyViewPager viewPager = (HackyViewPager) pager.findViewById(R.id.pager);
		TextView indicator = (TextView) pager.findViewById(R.id.indicator);
		assertEquals(1, viewPager.getCurrentItem());
		// The indicator is one-based over the count: item 1 of 3 shows "2/3", and after moving to
		// item 2 it shows "3/3".
		assertEquals("2/3", indicator.getText().toString());
		viewPager.setCurrentItem(2);
		ShadowLooper.idleMainLooper();
		assertEquals("3/3", indicator.getText().toString());
	}

	@Test
	public void twoBacksLeaveTheApp() {
		BeforeLoginActivity activity = Robolectric.buildActivity(BeforeLoginActivity.class).setup().get();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first back only shows the toast and leaves the activity running; the same key a
		// second time finishes it.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void withoutNetworkTheDialogOpensWirelessSettings() {
		BeforeLoginActivity activity = Robolectric.buildActivity(BeforeLoginActivity.class).setup().get();
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network sends the login click down the no-network path, so the typed
		// credentials are never posted.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		((EditText) activity.findViewById(R.id.login_txt_username)).setText("20210001");
		((EditText) activity.findViewById(R.id.login_txt_pwd)).setText("student1");
		activity.findViewById(R.id.login_btn_login).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The positive button must both start the wireless settings action and dismiss the dialog;
		// idling lets the dismissal settle first.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("android.settings.WIRELESS_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
		assertFalse(dialog.isShowing());
	}
}
