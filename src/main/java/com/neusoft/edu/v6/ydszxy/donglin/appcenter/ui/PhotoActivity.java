/*
 * Pages through the photos held in the application-wide list returned by getArranges, opening at
 * the index extra (0 when absent). finish replaces that shared list with an empty one, so a later
 * opening finds no photos unless the list is set again.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoActivity extends BaseActivity {

	ViewPager viewPager;
	private PhotoPagerAdapter pagerAdapter;
	private int position;
	List photos;

	// 切换到指定图片，下标越界时忽略
	void showPhoto(int index) {
		if (photos != null && index < photos.size()) {
			viewPager.setCurrentItem(index);
		}
	}

	@Override
	public void finish() {
		((MyApplication) getApplication()).setArranges(new ArrayList());
		super.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo);

		position = getIntent().getIntExtra("index", 0);

		photos = ((MyApplication) getApplication()).getArranges();

		viewPager = (ViewPager) findViewById(R.id.view_pager);
		pagerAdapter = new PhotoPagerAdapter(this);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new PhotoPageChangeListener(this));
		viewPager.setCurrentItem(position);
	}
}
