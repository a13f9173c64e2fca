/*
 * Touch listener that consumes nothing: returning false lets the view handle every touch as it
 * normally would.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.view.MotionEvent;
import android.view.View;

final class NoOpTouchListener implements View.OnTouchListener {
	final AppCenterView host;

	NoOpTouchListener(final AppCenterView appCenterView) {
		host = appCenterView;
	}

	@Override
	public final boolean onTouch(final View v, final MotionEvent event) {
		return false;
	}
}
