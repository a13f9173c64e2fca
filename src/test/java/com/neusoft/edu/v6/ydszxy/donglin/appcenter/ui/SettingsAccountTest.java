/*
 * Robolectric tests for the settings tab of the home screen, run against a freshly started
 * PortalServer. setUp logs in, opens home and taps the more button, so every test starts with
 * settings shown and the shared fields home and settings set. Each test taps one control and then
 * checks the effect: the user row in the server store, keys in the default SharedPreferences,
 * intents started from the application, toasts, or which view is shown.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import static com.neusoft.edu.v6.ydszxy.donglin.appcenter.Portal.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.Portal;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.QuanziStringReceiver;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.SettingView;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.WebViewLayout;
import com.tencent.android.tpush.XGPushManager;

import java.io.File;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import portal.PortalServer;

/** The settings tab of the home screen and what its buttons do. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAccountTest {
	private PortalServer server;
	private NewHomeActivity home;
	private SettingView settings;

	@Before
	public void setUp() throws Exception {
		server = Portal.start();
		Portal.logIn("20210001", "student1");
		home = Portal.home();
		// The more button is what shows the settings view. Tests that switch to other views read
		// them from home, not from settings.
		tap(home.findViewById(R.id.newhome_btn_more));
		settings = home.settingsView;
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private JSONObject student() {
		return server.store().find("users", "ID_NUMBER", "20210001");
	}

	private SharedPreferences prefs() {
		// Holds the keys the app reads and writes: uid, uni_id, upix and isAcceptTips.
		return PreferenceManager.getDefaultSharedPreferences(home);
	}

	private void typePasswords(String current, String fresh, String again) {
		((EditText) home.findViewById(R.id.edit_password_origin)).setText(current);
		((EditText) home.findViewById(R.id.edit_password_new)).setText(fresh);
		((EditText) home.findViewById(R.id.edit_password_twice)).setText(again);
	}

	@Test
	public void settingsTabShowsVersionAndPushSwitch() {
		assertEquals(View.VISIBLE, settings.getVisibility());
		assertEquals("设置", ((TextView) home.titleBar.findViewById(R.id.title_top_text)).getText().toString());
		assertEquals("版本 1.0", ((TextView) settings.findViewById(R.id.setting_version)).getText().toString());
		assertEquals(R.drawable.often_open,
				shadowOf(settings.findViewById(R.id.btn_is_accept_tips).getBackground()).getCreatedFromResId());
	}

	@Test
	public void pickedAndCroppedImageBecomesTheAvatar() throws Exception {
		tap(settings.findViewById(R.id.btn_edit_personal));
		// The edit button opens a PopupWindow. Its content is reached through the application's
		// shadow.
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		tap(popup.findViewById(R.id.btn__localalbum));
		ShadowActivity shadow = shadowOf(home);
		ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());

		File picked = File.createTempFile("picked", ".png");
		// Handing back the picked file is what makes the screen start the crop step, with request
		// code 1003.
		shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		assertEquals(1003, crop.requestCode);

		Bitmap cropped = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
		// The cropped bitmap travels in the "data" extra. The upload runs asynchronously, so the
		// test waits for the first toast.
		shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
		Portal.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("照片上传成功", ShadowToast.getTextOfLatestToast());

		String url = student().optString("AVATAR_M_ID");
		// The avatar URL points at the test server's /files/ path, and the server holds non-empty
		// bytes for it.
		assertTrue(url.startsWith("http://127.0.0.1:" + Portal.PORT + "/files/"));
		assertTrue(server.file(url).length > 0);
		assertEquals(url, prefs().getString("upix", null));
		// The same URL is saved as upix and set as the tag of the avatar image.
		assertEquals(url, settings.findViewById(R.id.avater_img).getTag());
	}

	@Test
	public void passwordChangeIsSentAndLogsOut() throws Exception {
		tap(settings.findViewById(R.id.btn_edit_password));
		assertTrue(home.changePasswordView.isShown());
		assertEquals("修改密码", ((TextView) home.titleBar.findViewById(R.id.title_top_text)).getText().toString());
		typePasswords("student1", "newpass1", "newpass1");
		// The title button submits the password change, and a success logs the user out.
		tap(home.titleBar.findViewById(R.id.title_top_home));
		// Removal of uid from the prefs marks the logout, and only after it do the store and
		// intent checks run.
		Portal.waitFor(() -> prefs().getString("uid", null) == null);
		assertEquals("newpass1", student().optString("password"));
		// The login screen is started from the application, not from home, so the application
		// shadow records it.
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(BeforeLoginActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void emptyCurrentPasswordIsRefusedBeforeAnyRequest() {
		tap(settings.findViewById(R.id.btn_edit_password));
		typePasswords("", "newpass1", "newpass1");
		tap(home.titleBar.findViewById(R.id.title_top_home));
		assertEquals("请输入当前密码", ShadowToast.getTextOfLatestToast());
		// An empty current password is stopped before any request: the stored password and uid
		// stay as they were.
		assertEquals("student1", student().optString("password"));
		assertEquals("10001", prefs().getString("uid", null));
	}

	@Test
	public void pushSwitchUnregistersAndRegistersAgain() {
		// XGPushManager's registered, account and tags fields are read directly to see what the
		// switch did.
		assertTrue(XGPushManager.registered);
		View pushSwitch = settings.findViewById(R.id.btn_is_accept_tips);
		tap(pushSwitch);
		assertFalse(XGPushManager.registered);
		// Turning pushes off unregisters and saves isAcceptTips as false. Turning them on
		// registers again with the user's account and tags.
		assertFalse(prefs().getBoolean("isAcceptTips", true));
		assertEquals(R.drawable.often_close, shadowOf(pushSwitch.getBackground()).getCreatedFromResId());
		tap(pushSwitch);
		assertTrue(XGPushManager.registered);
		assertEquals("10001", XGPushManager.account);
		assertTrue(XGPushManager.tags.contains("2") && XGPushManager.tags.contains("0"));
		assertEquals(R.drawable.often_open, shadowOf(pushSwitch.getBackground()).getCreatedFromResId());
	}

	@Test
	public void aboutShowsTheLicensePageAndBackReturnsToSettings() throws Exception {
		tap(settings.findViewById(R.id.btn_about));
		assertEquals("关于", ((TextView) home.titleBar.findViewById(R.id.title_top_text)).getText().toString());
		assertTrue(home.licenseView.isShown());
		WebView web = (WebView) home.licenseView.findViewById(R.id.webview);
		assertEquals("file:///android_asset/license.html", shadowOf(web).getLastLoadedUrl());
		// Opening the asset shows that license.html is bundled. The stream is closed at once.
		home.getAssets().open("license.html").close();
		tap(home.titleBar.findViewById(R.id.title_top_back));
		assertTrue(settings.isShown());
		// Back detaches the license view and shows settings again.
		assertNull(home.licenseView.getParent());
	}

	@Test
	public void logoutClearsTheUserAndOpensLogin() {
		tap(settings.findViewById(R.id.btn_logout));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("确定要注销吗？", shadowOf(dialog).getTitle().toString());
		// Confirming clears uid and uni_id, starts the login screen and finishes home.
		tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
		assertNull(prefs().getString("uid", null));
		assertNull(prefs().getString("uni_id", null));
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(BeforeLoginActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(home.isFinishing());
	}
}
