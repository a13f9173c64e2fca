/*
 * Appends the tapped face's name to the edit content. The name is read from faceNames at
 * page*pageSize + grid position, the same indexing FaceGridAdapter uses for faceIds, so both
 * arrays must be in the same order.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.view.View;
import android.widget.AdapterView;

final class FaceItemClickListener implements AdapterView.OnItemClickListener {
	final FacePagerAdapter adapter;
	private final int position;
	
	FaceItemClickListener(FacePagerAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}

	public final void onItemClick(AdapterView parent, View convertView, int pos, long row) {
		adapter.faceView.selectListener.appendEditContent(adapter.faceView.faceNames[this.position
				* adapter.faceView.pageSize + pos]);
		
	}

}
