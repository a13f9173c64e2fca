/*
 * run starts the server, passes the launch intent and then each started intent to start, keeps the
 * last activity, walks its decor view with printTexts and draws it to a bitmap; the server is
 * stopped in the finally block however the run ends.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import java.io.FileOutputStream;
import java.io.OutputStream;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import portal.PortalServer;

/**
 * The app's host here: starts the portal stand-in, launches the manifest's launcher activity the
 * way Android does, follows the activity it opens, prints the screen shown and its visible texts,
 * and writes target/screen.png. Run with: mvn -B test -Dtest=AppHost
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

	@Test
	public void run() throws Exception {
		PortalServer portal = PortalServer.start(18080);
		try {
			Context context = RuntimeEnvironment.getApplication();
			// This is null when the manifest declares no launcher activity, and start then fails
			// on getComponent.
			Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
			Activity shown = start(intent);
			Intent next;
			// Each call takes the oldest intent the shown activity started off the queue, so the
			// loop follows a chain of screens until the newest starts nothing.
			while ((next = shadowOf(shown).getNextStartedActivity()) != null) {
				shown = start(next);
			}
			System.out.println("Activity shown: " + shown.getClass().getName());
			View root = shown.getWindow().getDecorView();
			printTexts(root);
			// createBitmap rejects a width or height of 0, which a decor view that was never laid
			// out reports, hence the floor of 1.
			Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			try (OutputStream out = new FileOutputStream("target/screen.png")) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Screenshot: target/screen.png");
		} finally {
			portal.stop();
		}
	}

	private static Activity start(Intent intent) throws Exception {
		// This needs an explicit component, since an intent naming only an action has none;
		// asSubclass fails when the class is not an Activity.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, intent).setup().visible().get();
		// Runs work posted to the main thread during setup, so activities it starts are queued
		// before run reads them.
		ShadowLooper.idleMainLooper();
		return activity;
	}

	private static void printTexts(View view) {
		// False when this view or any ancestor is not visible, so a hidden group's whole subtree
		// is skipped.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
