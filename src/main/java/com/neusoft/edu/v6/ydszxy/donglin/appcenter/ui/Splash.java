/*
 * Registers itself with the application, then posts message 1 to SplashHandler with zero delay, so
 * it is handled only after onCreate returns.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

/**
 * 加载页面
 */
public class Splash extends BaseActivity {

	private Handler handler = new SplashHandler(this);
	SharedPreferences preferences;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((MyApplication) getApplication()).registerActivity(this);
		handler.sendEmptyMessageDelayed(1, 0);
	}

}
