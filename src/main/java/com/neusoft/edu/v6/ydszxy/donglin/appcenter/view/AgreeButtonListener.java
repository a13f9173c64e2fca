/*
 * Handles the accept button on a friend-request row. It starts FriendReqAcceptTask with the row's
 * reminder and the current user, then shows the progress dialog that
 * RefreshListLayout.onAgreeResult closes.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.view.View;

import com.neusoft.edu.reminder.Reminder;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.FriendReqAcceptTask;

final class AgreeButtonListener implements View.OnClickListener {
	final FriendListAdapter adapter;
	private final int position;
	
	AgreeButtonListener(FriendListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The reminder is read from adapter.items at click time, using the stored position.
		new FriendReqAcceptTask().execute(adapter.layout.activity, ((Reminder)adapter.items.get(position)).originatorUserId,  
				adapter.layout.activity.getCurrentUser().uuid, ((Reminder)adapter.items.get(position)).resourceId,
				adapter.layout.activity.getCurrentUser().userId, adapter.layout);
		
		adapter.layout.activity.showProgressDialog();
	}
}
