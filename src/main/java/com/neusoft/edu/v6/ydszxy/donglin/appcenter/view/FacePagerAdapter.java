/*
 * Splits the face set into grid pages. For each page the pager asks for, a layout is inflated and
 * given a FaceGridAdapter for that page index and a click listener that maps taps back to face
 * names, then added to the pager. destroyItem removes pages again, and no saved state is produced
 * or restored.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

import java.util.ArrayList;

final class FacePagerAdapter extends android.support.v4.view.PagerAdapter {
	final FaceView faceView;
	private ArrayList views = new ArrayList();

	FacePagerAdapter(FaceView faceView) {
		this.faceView = faceView;
	}

	public final Object instantiateItem(View container, int position) {
		// The grid is inflated with a null parent, so the addView call below is what attaches it
		// to the pager.
		View grid = faceView.selectListener.getLayoutInflater().inflate(R.layout.faceview_viewpager_item, null);
		GridView gridView = (GridView) grid.findViewById(R.id.face_item_gridview);

		FaceGridAdapter adapter = new FaceGridAdapter(faceView, position);

		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new FaceItemClickListener(this, position));

		((ViewPager) container).addView(grid);
		// isViewFromObject(View, Object) compares by identity, so this must be the same view added to the
		// container.
		return grid;
	}

	public final void restoreState(Parcelable state, ClassLoader loader) {
	}

	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	public final Parcelable saveState() {
		return null;
	}

	public final void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	public final int getCount() {
		// The page count is faceIds size divided by pageSize, rounded up: 50 faces at 21 per page
		// give 3 pages. A null faceIds gives 0 pages.
		return faceView.faceIds != null ? (faceView.faceIds.size() % faceView.pageSize > 0 ? (faceView.faceIds.size() / faceView.pageSize + 1) : (faceView.faceIds.size() / faceView.pageSize)) : 0;
	}
}
