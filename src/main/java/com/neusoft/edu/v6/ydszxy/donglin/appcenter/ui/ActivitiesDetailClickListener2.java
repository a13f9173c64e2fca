/*
 * Click handler bound to one comment: a tap asks the detail activity to start a reply to that
 * comment.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

import com.neusoft.edu.social.Comment;

final class ActivitiesDetailClickListener2 implements View.OnClickListener {
	
	final ActivitiesDetailActivity activity;
	/**
	 * Fixed at construction, so each comment row needs its own listener.
	 */
	private final Comment item;

	@Override
	public final void onClick(View view)	{
		activity.startReply(this.item);
	}
	
	ActivitiesDetailClickListener2(ActivitiesDetailActivity detailActivity, Comment c)
	{
		activity = detailActivity;
		item = c;
	}
}
