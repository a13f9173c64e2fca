/*
 * Shows a swipeable set of full-size images from the "image_urls" extra, starting at
 * "image_index". The page indicator is shown whenever the count is not exactly one, and page
 * changes go to ImagePagerPageListener. The current page is saved under "STATE_POSITION" and read
 * back when the activity is recreated.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.HackyViewPager;

/**
 * 大图显示activity.
 */
public class ImagePagerActivity extends FragmentActivity {

	private int currentIndex;
	HackyViewPager viewPager;
	TextView indicator;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.image_detail_pager);
		Intent intent = getIntent();

		currentIndex = intent.getIntExtra("image_index", 0);

		String[] imgUrls = intent.getStringArrayExtra("image_urls");

		viewPager = (HackyViewPager) findViewById(R.id.pager);
		// 使用适配器加载view
		ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(this, getSupportFragmentManager(),
				imgUrls);

		viewPager.setAdapter(pagerAdapter);
		indicator = (TextView) findViewById(R.id.indicator);
	
		// Fills the viewpager_indicator string with 1 and the page count, e.g. 1 and 5.
		if (viewPager.getAdapter().getCount() != 1) {
			CharSequence text = getString(R.string.viewpager_indicator, 1,
					viewPager.getAdapter().getCount());
			indicator.setText(text);
			indicator.setVisibility(View.VISIBLE);
		} else {
			indicator.setVisibility(View.INVISIBLE);
		}
		// 设置View变化情况,每张图的监听事件
		viewPager.setOnPageChangeListener(new ImagePagerPageListener(this));

		// A saved position overrides the intent's index, so a recreated activity returns to the
		// page the user was on.
		if (savedInstanceState != null) {
			currentIndex = savedInstanceState.getInt("STATE_POSITION");
		}

		viewPager.setCurrentItem(currentIndex);
	}

	// 设置index值，当图片变更时保持住
	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt("STATE_POSITION", viewPager.getCurrentItem());
	}
}
