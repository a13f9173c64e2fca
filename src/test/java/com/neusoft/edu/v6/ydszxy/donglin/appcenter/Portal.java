package com.neusoft.edu.v6.ydszxy.donglin.appcenter;

import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.model.user.UserService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.MyApplication;

import portal.PortalServer;

/** Test support: the portal stand-in on the port that assets/server.prop names, and waiting for tasks. */
public final class Portal {
	public static final int PORT = 18080;

	private Portal() {
	}

	public static PortalServer start() throws Exception {
		return PortalServer.start(PORT);
	}

	/** Logs a seeded user in through UserService and saves it the way LoginView does. */
	public static UserInfo logIn(String account, String password) throws Exception {
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		UserInfo user = new UserService(ApiClient.create(app)).checkLogin(account, password, null);
		app.setAppKey(user.uuid);
		app.setPushToken(account);
		app.saveUser(user);
		return user;
	}

	/** Runs background tasks and the main looper until done holds; fails after ten seconds. */
	public static void waitFor(Callable<Boolean> done) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			ShadowLooper.idleMainLooper();
			if (done.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(20);
		}
	}
}
