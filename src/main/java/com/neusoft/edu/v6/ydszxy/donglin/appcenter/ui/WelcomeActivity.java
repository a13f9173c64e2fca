/*
 * Shows the first-run welcome pages in a ViewPager and leads on to the pre-login screen. goToLogin
 * records the startApp flag in the default shared preferences, opens BeforeLoginActivity with
 * clear-top and single-top flags and finishes. It depends on onCreate having set preferences
 * first.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

/**
 * 欢迎页面
 */
public class WelcomeActivity extends BaseActivity {

	private ViewPager viewPager = null;
	private SharedPreferences preferences;
	String source = "";
	/**
	 * 页面开始登陆
	 */
	public final void goToLogin() {
		// 记录标志，已经开始运用即可
		SharedPreferences.Editor editor = this.preferences.edit();
		editor.putBoolean("startApp", true);
		// apply writes asynchronously: the flag is visible in memory at once but may reach disk
		// after the activity finishes.
		editor.apply();
		Intent intent = new Intent().setClass(this, BeforeLoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);

		finish();
	}

	/**
	 * 创建欢迎页面
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		source = getIntent().getStringExtra("source");
		this.preferences = PreferenceManager.getDefaultSharedPreferences(this);

		LayoutInflater inflater = getLayoutInflater();
		// Inflated by hand so the pager can be set up before the layout becomes the content view.
		ViewGroup layout = (ViewGroup) inflater.inflate( R.layout.welcome_activity, null); 
		
		viewPager = (ViewPager) layout.findViewById(R.id.viewPager);
		viewPager.setAdapter(new WelcomePagerAdapter(this));
		viewPager.setOnPageChangeListener(new WelcomePageChangeListener(this));
		
		setContentView(layout);
	}
}
