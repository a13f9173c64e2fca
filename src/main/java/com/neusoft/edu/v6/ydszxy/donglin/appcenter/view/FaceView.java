/*
 * An emoji picker panel. 42 drawable ids are kept in faceIds, and a ViewPager shows them through
 * FacePagerAdapter in pages of 21, with a PageIndicator tracking the page. initFaces fills the id
 * list and reads face names from the face_list array before inflating the layout, so both are
 * ready when the adapter is created. The context must be a BaseActivity and is kept as
 * selectListener. showPage computes the page count by rounding up and moves the pager and the
 * indicator together.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.BaseActivity;

import java.util.ArrayList;

/**
 * 表情选择View
 */
public class FaceView extends RelativeLayout {

	private ViewPager viewPager;

	private PageIndicator pageIndicator;

	private FacePagerAdapter adapter;

	String[] faceNames;
	
	/**
	 * At 21 per page, the 42 ids fill exactly 2 pages.
	 */
	int pageSize = 21;
	
	/**
	 * Raw list of Integer drawable ids; list order is the display order.
	 */
	final ArrayList faceIds = new ArrayList();

	BaseActivity selectListener;

	public FaceView(Context context) {
		super(context);

		initFaces(context);
	}

	public FaceView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initFaces(context);
	}

	void showPage(int page) {
		// Ceiling division: 42/21 = 2 with remainder 0 gives 2 pages, while 43 would give 2 + 1 =
		// 3.
		int i = this.faceIds.size() / this.pageSize;
		if (this.faceIds.size() % this.pageSize > 0)
			i++;
		// A page at or beyond the count is ignored, leaving the pager and indicator unchanged.
		if (this.faceIds != null && page < i) {
			this.viewPager.setCurrentItem(page);
			this.pageIndicator.setPageCount(i);
			this.pageIndicator.setCurrentPage(page);
		}
	}

	// 初始化表情集合
	private void initFaces(Context context) {
		this.faceIds.add(Integer.valueOf(R.drawable.f_1));
		this.faceIds.add(Integer.valueOf(R.drawable.f_2));
		this.faceIds.add(Integer.valueOf(R.drawable.f_3));
		this.faceIds.add(Integer.valueOf(R.drawable.f_4));
		this.faceIds.add(Integer.valueOf(R.drawable.f_5));
		this.faceIds.add(Integer.valueOf(R.drawable.f_6));
		this.faceIds.add(Integer.valueOf(R.drawable.f_7));
		this.faceIds.add(Integer.valueOf(R.drawable.f_8));
		this.faceIds.add(Integer.valueOf(R.drawable.f_9));
		this.faceIds.add(Integer.valueOf(R.drawable.f_10));
		this.faceIds.add(Integer.valueOf(R.drawable.f_11));
		this.faceIds.add(Integer.valueOf(R.drawable.f_12));
		this.faceIds.add(Integer.valueOf(R.drawable.f_13));
		this.faceIds.add(Integer.valueOf(R.drawable.f_14));
		this.faceIds.add(Integer.valueOf(R.drawable.f_15));
		this.faceIds.add(Integer.valueOf(R.drawable.f_16));
		this.faceIds.add(Integer.valueOf(R.drawable.f_17));
		this.faceIds.add(Integer.valueOf(R.drawable.f_18));
		this.faceIds.add(Integer.valueOf(R.drawable.f_19));
		this.faceIds.add(Integer.valueOf(R.drawable.f_20));
		this.faceIds.add(Integer.valueOf(R.drawable.f_21));
		this.faceIds.add(Integer.valueOf(R.drawable.f_22));
		this.faceIds.add(Integer.valueOf(R.drawable.f_23));
		this.faceIds.add(Integer.valueOf(R.drawable.f_24));
		this.faceIds.add(Integer.valueOf(R.drawable.f_25));
		this.faceIds.add(Integer.valueOf(R.drawable.f_26));
		this.faceIds.add(Integer.valueOf(R.drawable.f_27));
		this.faceIds.add(Integer.valueOf(R.drawable.f_28));
		this.faceIds.add(Integer.valueOf(R.drawable.f_29));
		this.faceIds.add(Integer.valueOf(R.drawable.f_30));
		this.faceIds.add(Integer.valueOf(R.drawable.f_31));
		this.faceIds.add(Integer.valueOf(R.drawable.f_32));
		this.faceIds.add(Integer.valueOf(R.drawable.f_33));
		this.faceIds.add(Integer.valueOf(R.drawable.f_34));
		this.faceIds.add(Integer.valueOf(R.drawable.f_35));
		this.faceIds.add(Integer.valueOf(R.drawable.f_36));
		this.faceIds.add(Integer.valueOf(R.drawable.f_37));
		this.faceIds.add(Integer.valueOf(R.drawable.f_38));
		this.faceIds.add(Integer.valueOf(R.drawable.f_39));
		this.faceIds.add(Integer.valueOf(R.drawable.f_40));
		this.faceIds.add(Integer.valueOf(R.drawable.f_41));
		this.faceIds.add(Integer.valueOf(R.drawable.f_42));

		// A failing lookup is printed and leaves faceNames null, and setup continues.
		try {
			this.faceNames = getResources().getStringArray(R.array.face_list);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The cast throws ClassCastException when the context is not a BaseActivity.
		this.selectListener = (BaseActivity) context;
		((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.faceview, this);
		this.viewPager = ((ViewPager) findViewById(R.id.faceviewpager));
		((TextView) findViewById(R.id.faceview_finish))
				.setOnClickListener(new FaceCancelClickListener(this));
		this.adapter = new FacePagerAdapter(this);
		this.viewPager.setOnPageChangeListener(new FacePageChangeListener(this));
		this.pageIndicator = ((PageIndicator) findViewById(R.id.pager_indicator));
		// The indicator starts at zero pages; showPage(0) below sets the real count of 2 and page
		// 0.
		this.pageIndicator.setPageCount(0);
		this.pageIndicator.setCurrentPage(0);
		// The adapter is attached before showPage, so setCurrentItem has pages to move to.
		this.viewPager.setAdapter(this.adapter);
		showPage(0);
	}
}
