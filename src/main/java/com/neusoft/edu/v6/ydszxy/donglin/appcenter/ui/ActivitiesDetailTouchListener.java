/*
 * Closes the activity detail screen's photo popup on any touch of the view this listener is
 * attached to.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * @name ActivitiesDetailActivity
 * @description 活动详情界面的触摸事件
 */
final class ActivitiesDetailTouchListener implements
		android.view.View.OnTouchListener {

	final ActivitiesDetailActivity activity;

	ActivitiesDetailTouchListener(
			ActivitiesDetailActivity activitiesDetailActivity) {
		activity = activitiesDetailActivity;
	}

	/**
	 * Returning true consumes every touch event.
	 */
	public final boolean onTouch(View view, MotionEvent event) {
		activity.dismissPhotoPopup();
		return true;
	}
}
