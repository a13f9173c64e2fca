/*
 * Serves one page of face images to a grid. Grid position p on page n maps to faceIds index
 * n*pageSize+p.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

public final class FaceGridAdapter extends BaseAdapter {
	final FaceView faceView;
	private int page;

	protected FaceGridAdapter(FaceView faceView, int page) {
		this.faceView = faceView;
		this.page = page;
	}

	public final int getCount() {
		int total = 0;
		//最大页数
		if (faceView.faceIds.size() % faceView.pageSize > 0)
			total = faceView.faceIds.size() / faceView.pageSize + 1;
		else
			total = faceView.faceIds.size() / faceView.pageSize;

		// Every page before the last is full, and the last holds the remainder. For example, 50
		// faces with pageSize 21 give 3 pages: pages 0 and 1 hold 21 and page 2 holds 8. With 42
		// faces the remainder is 0, so the last page holds 21.
		return page < total - 1 ? faceView.pageSize : ((faceView.faceIds.size() % faceView.pageSize) == 0 ? faceView.pageSize
				: faceView.faceIds.size() % faceView.pageSize);
	}

	public final Object getItem(int position) {
		// Positions outside this page's count return null instead of reading into the next page's
		// faces.
		if (position >= 0 && position < getCount()) {
			return faceView.faceIds.get(this.page * faceView.pageSize + position);
		} else
			return null;
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A view the grid passes back is reused. The cast below requires the inflated
			// face_item root to be an ImageView.
			convertView = faceView.selectListener.getLayoutInflater().inflate(R.layout.face_item, parent, false);
		}

		((ImageView) convertView).setImageResource(((Integer) getItem(position)).intValue());
		return convertView;
	}

}
