/*
 * Pager adapter for the welcome screen showing four fixed introduction pages. Each page inflates
 * the same item layout and sets an image and a tips image chosen by position; only the fourth
 * page's image gets a click listener that leaves the welcome flow. Pages are added to the
 * ViewPager on creation and removed on destruction, and no pager state is saved or restored.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

import java.util.ArrayList;

final class WelcomePagerAdapter extends android.support.v4.view.PagerAdapter {
	final WelcomeActivity activity;
	private ArrayList pageViews;

	WelcomePagerAdapter(WelcomeActivity activity) {
		pageViews = new ArrayList();
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return 4;
	}

	@Override
	public final Object instantiateItem(View container, int position) {
		View itemView;
		final ImageView appImage;
		final ImageView appTips;

		// Inflated with a null parent; the ViewPager becomes its parent when the view is added
		// below.
		itemView = activity.getLayoutInflater().inflate(R.layout.welcome_viewpager_item, null);
		appImage = (ImageView)itemView.findViewById(R.id.welcome_item_image);
		appTips = (ImageView)itemView.findViewById(R.id.welcome_item_tips);

		// A position outside 0 to 3 would leave both images without a background, but getCount
		// limits positions to those four.
		switch (position) {
		case 0:
			appImage.setBackgroundResource(R.drawable.first_introduction);
			appTips.setBackgroundResource(R.drawable.first_introduction_tips);
			break;

		case 1:
			appImage.setBackgroundResource(R.drawable.second_introduction);
			appTips.setBackgroundResource(R.drawable.second_introduction_tips);
			break;

		case 2:
			appImage.setBackgroundResource(R.drawable.third_introduction);
			appTips.setBackgroundResource(R.drawable.third_introduction_tips);
			break;

		case 3:
			appImage.setBackgroundResource(R.drawable.forth_introduction);
			appImage.setOnClickListener(new WelcomeEnterClickListener(this));
			appTips.setBackgroundResource(R.drawable.forth_introduction_tips);
			break;
		}

		((ViewPager)container).addView((View) itemView);
		// Returning the view itself lets isViewFromObject match by identity.
		return itemView;
	}

	@Override
	public final boolean isViewFromObject(final View view, final Object object) {
		return view == object;
	}

	@Override
	public final void restoreState(Parcelable parcelable, ClassLoader loader) {
	}

	@Override
	public final Parcelable saveState() {
		return null;
	}

	@Override
	public final void destroyItem(final View container, final int position, final Object object) {
		((ViewPager)container).removeView((View) object);
	}
}
