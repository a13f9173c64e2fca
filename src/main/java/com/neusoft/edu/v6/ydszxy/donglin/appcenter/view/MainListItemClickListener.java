/*
 * Opens PostMessageActivity for a tapped MainListView row. It passes type 2 and the message's
 * resource id, message id, sender id, sender name and title as extras, then starts the activity
 * for a result with request code 100000 and a slide-in-from-top animation.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.neusoft.edu.message.MessageDetail;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.PostMessageActivity;

final class MainListItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final MainListView owner;
	
	MainListItemClickListener(MainListView owner) {
		this.owner = owner;
	}
	@Override
	public final void onItemClick(AdapterView adapterview, View view, int pos, long id) {
		if(owner.items != null && owner.items.size() > 0) {
			
			Intent intent = new Intent();
			intent.setClass(owner.activity, PostMessageActivity.class);
			intent.putExtra("type", 2);
			// List positions are one ahead of items: position 1 reads items.get(0).
			intent.putExtra("resourceID", ((MessageDetail)owner.items.get(pos-1)).resourceId22);
			intent.putExtra("messageID", ((MessageDetail)owner.items.get(pos-1)).msgId);
			intent.putExtra("friend_id", ((MessageDetail)owner.items.get(pos-1)).sendUid);
			intent.putExtra("friend_name", ((MessageDetail)owner.items.get(pos-1)).senderName);
			intent.putExtra("title", ((MessageDetail)owner.items.get(pos-1)).title);

			owner.activity.startActivityForResult(intent, 100000);
	    	owner.activity.overridePendingTransition(R.anim.slide_in_top, R.anim.nothing);
		}
	}
}
