/*
 * A Gallery in which each fling moves exactly one item. It turns the fling's direction into a left
 * or right d-pad key press and falls back to the normal Gallery fling when either motion event is
 * null. Long presses are dropped. Touch and intercept events are logged and then passed to Gallery
 * unchanged.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class MainScreenAdvGallery extends Gallery {

	public MainScreenAdvGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		Log.d(
				"PullToRefreshView",
				"onFling = "
						+ e1
						+ " "
						+ e2
						);
		Log.d(
				"PullToRefreshView",
				"onFling = velocityX "
						+ velocityX
						+ " velocityY"
						+ velocityY
						);
		boolean l_boolean;
		// Both events are needed to compare start and end X. A finger moving right (e2 past e1)
		// asks for the previous item. For example, e1.x = 300 and e2.x = 100 is a leftward swipe,
		// so it sends DPAD_RIGHT to step to the next item.
		if(
				null != e1
				&& null != e2
			){
			
			// one fling moves exactly one item
			onKeyDown(
					(
							e2.getX()
							>e1.getX()
					)
							?KeyEvent.KEYCODE_DPAD_LEFT
							:KeyEvent.KEYCODE_DPAD_RIGHT
					,null
					);
			// Returning true marks the fling as handled, so Gallery's own velocity-based scroll
			// never runs for it.
			l_boolean = true;
		}else{
			l_boolean = super.onFling(
					e1,
					e2,
					velocityX,
					velocityY
					);
		}
		return l_boolean;
	}

	/**
	 * The empty body replaces Gallery's long-press handling, so a long press on an item triggers
	 * nothing.
	 */
	@Override
	public void onLongPress(MotionEvent e) {
		
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		Log.d(
				"PullToRefreshView",
				"1111onInterceptTouchEvent = "
				);
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Log.d(
				"PullToRefreshView",
				"1111onTouchEvent = "
				);
		return super.onTouchEvent(event);
	}
}
