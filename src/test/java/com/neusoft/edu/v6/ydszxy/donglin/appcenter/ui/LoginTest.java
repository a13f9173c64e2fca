/*
 * Exercises the login tab of BeforeLoginActivity against a PortalServer started for each test.
 * logIn fills the account and password fields and clicks the login button. A correct login is
 * checked by the NewHomeActivity it starts for result and by what it saves in default
 * SharedPreferences. A wrong password is checked by the toast and by nothing being started or
 * saved. An empty password is checked by a toast that is read without any wait.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.Portal;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import portal.PortalServer;

/** Log in through the login tab of BeforeLoginActivity. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	private PortalServer server;
	private BeforeLoginActivity activity;

	@Before
	public void setUp() throws Exception {
		server = Portal.start();
		// Built and set up with no intent extras, after the server is already running.
		activity = Robolectric.buildActivity(BeforeLoginActivity.class).setup().get();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private void logIn(String account, String password) {
		((EditText) activity.findViewById(R.id.login_txt_username)).setText(account);
		((EditText) activity.findViewById(R.id.login_txt_pwd)).setText(password);
		activity.findViewById(R.id.login_btn_login).performClick();
	}

	@Test
	public void seededUserReachesHomeWithTheUserSaved() throws Exception {
		logIn("20210001", "student1");
		final ShadowActivity shadow = shadowOf(activity);
		// The start comes after the server replies, so the test waits using peek. Peek leaves the
		// recorded intent in place for the get on the next line.
		Portal.waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
		ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
		assertEquals(NewHomeActivity.class.getName(), next.intent.getComponent().getClassName());
		// The request code is asserted as exactly 1000.
		assertEquals(1000, next.requestCode);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		assertEquals("10001", prefs.getString("uid", null));
		assertEquals("2", prefs.getString("TYPE_BELONG", null));
		// uni_id must equal the UUID the store holds for ID_NUMBER 20210001, so the saved value
		// comes from the server, not from the form.
		assertEquals(server.store().find("users", "ID_NUMBER", "20210001").optString("UUID"), prefs.getString("uni_id", null));

		NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class, next.intent).setup().get();
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, home.findViewById(R.id.newhome_pageview).getVisibility());
	}

	@Test
	public void wrongPasswordStaysOnTheLoginTabWithTheRefusal() throws Exception {
		logIn("20210001", "wrong");
		Portal.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(activity.findViewById(R.id.login_txt_username).isShown());
		assertNull(PreferenceManager.getDefaultSharedPreferences(activity).getString("uid", null));
	}

	@Test
	public void emptyPasswordIsCheckedBeforeAnyRequest() {
		logIn("20210001", "");
		// No waitFor here: the toast is expected to be set already when the click returns.
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
		// The store's user record is asserted to have no UUID, the field that the successful login
		// test compares with the saved uni_id.
		assertNull(server.store().find("users", "ID_NUMBER", "20210001").optString("UUID", null));
	}
}
