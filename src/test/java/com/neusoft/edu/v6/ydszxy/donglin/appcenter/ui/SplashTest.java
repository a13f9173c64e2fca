/*
 * Checks which screen the app's launcher activity opens, decided only by what default shared
 * preferences hold. launch() finds the launcher through the package manager instead of naming a
 * class. It builds the activity through its full lifecycle and drains the main looper so posted
 * navigation runs. It then returns the next activity the splash started for a result.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** The launcher picks the login screen or the home screen from what is stored. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	private ShadowActivity.IntentForResult launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent start = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The class comes from the launch intent's component, so the test follows whichever
		// activity the manifest marks as launcher.
		Class<? extends Activity> launcher = Class.forName(start.getComponent().getClassName()).asSubclass(Activity.class);
		Activity splash = Robolectric.buildActivity(launcher, start).setup().get();
		// Idling runs work the splash posted to the main looper; without it the next started
		// activity can still be null.
		ShadowLooper.idleMainLooper();
		return shadowOf(splash).getNextStartedActivityForResult();
	}

	@Test
	public void nothingStoredOpensLogin() throws Exception {
		ShadowActivity.IntentForResult next = launch();
		assertEquals(BeforeLoginActivity.class.getName(), next.intent.getComponent().getClassName());
	}

	@Test
	public void storedUserOpensHome() throws Exception {
		// commit() writes synchronously, so the stored user is in place before launch() builds the
		// splash.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("uid", "20230001").putString("uni_id", "u-1").putString("TYPE_BELONG", "1").commit();
		ShadowActivity.IntentForResult next = launch();
		assertEquals(NewHomeActivity.class.getName(), next.intent.getComponent().getClassName());
		// With a stored user, the home screen is started for a result with request code 1000.
		assertEquals(1000, next.requestCode);
	}
}
