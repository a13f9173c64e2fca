/*
 * Opens the full-size image browser for a post's photo grid, passing the tapped index and every
 * image path of that post in order.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.neusoft.edu.twitter.TwitterImage;
import com.neusoft.edu.twitter.TwitterInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.TwitterListActivity;

/**
 * 点击看大图
 *
 */
final class ImageGridClickListener implements AdapterView.OnItemClickListener {
	final StreamAdapter adapter;
	private final TwitterInfo item;

	ImageGridClickListener(StreamAdapter _adapter, TwitterInfo treamItem) {
		adapter = _adapter;
		item = treamItem;
	}

	public final void onItemClick(AdapterView parent, View v, final int position, long id) {
		// A null image list or an out-of-range position does nothing. The browser receives
		// imgPath, while the grid cells show imgCutPath.
		if (item.images != null && item.images.size() > position) {
			String[] imgArr = new String[item.images.size()];
			for (int i = 0; i < item.images.size(); i++) {
				imgArr[i] = ((TwitterImage) item.images.get(i)).imgPath;
			}
			((TwitterListActivity) adapter.context).imageBrower(position, imgArr);
		}
	}
}
