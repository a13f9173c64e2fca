/*
 * Click handler attached to one row's add button. On click it passes that row's userId to
 * FriendAddListActivity.sendFriendRequest through the owning adapter's context.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.view.View;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.FriendAddListActivity;

 final class AddFriendClickListener implements View.OnClickListener{
		// Instance variables
        private final String userId;
		/**
		 * Its context is cast to FriendAddListActivity on every click, so it must be that
		 * activity.
		 */
		final FriendAddListAdapter owner;
        


        AddFriendClickListener(FriendAddListAdapter freindAddListAdapter, String userId)
        {
			owner = freindAddListAdapter;
            this.userId = userId;
        }

		 @Override
        public final void onClick(View v)
        {
            ((FriendAddListActivity)owner.context).sendFriendRequest(userId);
        }
	}
