/*
 * WheelView calls each method once per scroll sequence, started first and finished last.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.wheel.widget;

/**
 * Told when a WheelView starts moving (drag or fling) and when it has come to rest on an item.
 */
public interface OnWheelScrollListener {

	void onScrollingStarted();

	void onScrollingFinished();
}
