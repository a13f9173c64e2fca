/*
 * Keeps a row of indicator dots in step with the gallery. On each selection, the dot at position
 * modulo host.adCount shows the selected image and every other dot shows the normal one.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

final class GalleryDotListener implements AdapterView.OnItemSelectedListener {
	final AppCenterView host;

	GalleryDotListener(final AppCenterView appCenterView) {
		host = appCenterView;
	}

	/**
	 * 根据选中位置切换指示小点
	 */
	@Override
	public final void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
		Log.d("language", "on item selected " + host.activity.getResources().getConfiguration().locale);
		for (int i = 0; i < host.flagLayout.getChildCount(); i++) {
			// Reducing the position modulo adCount maps any gallery position to a dot, e.g.
			// adCount 4 and position 9 light dot 1. adCount must be non-zero while dots exist.
			if (i == position % host.adCount) {
				((ImageView) host.flagLayout.getChildAt(i).findViewById(R.id.gallary_flag))
						.setImageResource(R.drawable.dot_selected);
			} else {
				((ImageView) host.flagLayout.getChildAt(i).findViewById(R.id.gallary_flag))
						.setImageResource(R.drawable.dot_normal);
			}
		}
	}

	@Override
	public final void onNothingSelected(final AdapterView<?> parent) {

	}
}
