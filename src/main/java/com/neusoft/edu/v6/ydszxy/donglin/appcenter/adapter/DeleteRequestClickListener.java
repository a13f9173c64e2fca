/*
 * Click handler bound to a request row's ignore button by FriendRequestAdapter. It keeps the
 * request and adapter it was built with and forwards them on each click.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.view.View;

import com.neusoft.edu.friend.FriendMessage;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.FriendReqListActivity;

/**
 * Passes the request's resourceId21 and sendUid to FriendReqListActivity.rejectRequest;
 * owner.context must be that activity.
 */
final class DeleteRequestClickListener implements View.OnClickListener
    {
        // Instance variables
        private final FriendMessage request;
		/**
		 * Package-private reference read by onClick to reach the adapter's context.
		 */
		final FriendRequestAdapter owner;
        
        
        

        DeleteRequestClickListener(FriendRequestAdapter friendRequestAdapter, FriendMessage friendMessage)
        {
			owner = friendRequestAdapter;
            this.request = friendMessage;
        }

        @Override
        public final void onClick(View v)
        {
            ((FriendReqListActivity)owner.context).rejectRequest(request.resourceId21,request.sendUid);
        }
    }
