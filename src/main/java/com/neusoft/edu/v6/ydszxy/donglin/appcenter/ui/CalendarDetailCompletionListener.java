/*
 * Restarts the reminder sound on each completion until completionCount exceeds 4, then releases
 * the player. Starting from 0, completions 1 to 4 restart playback and the fifth releases it, so
 * the sound plays five times.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.media.MediaPlayer;

final class CalendarDetailCompletionListener implements MediaPlayer.OnCompletionListener {
	final CalendarDetailActivity activity;

	CalendarDetailCompletionListener(CalendarDetailActivity calendardetailactivity) {
		activity = calendardetailactivity;
	}

	@Override
	public void onCompletion(MediaPlayer arg0) {
		activity.completionCount++;
		if (activity.completionCount > 4) {
			arg0.release();
			return;
		} else {
			arg0.start();
			return;
		}
	}

}
