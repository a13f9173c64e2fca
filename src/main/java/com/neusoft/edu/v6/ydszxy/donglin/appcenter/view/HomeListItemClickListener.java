/*
 * Opens the message under a tapped home-list row by handing the matching entry of
 * HomeListView.items to the activity's showMessageDetail; rows map one-to-one onto items, with no
 * position offset.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.view.View;
import android.widget.AdapterView;

import com.neusoft.edu.message.MessageDetail;

final class HomeListItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final HomeListView owner;
	
	HomeListItemClickListener(HomeListView owner) {
		this.owner = owner;
	}
	@Override
	public final void onItemClick(AdapterView adapterview, View view, int pos, long id) {
		if(owner.items != null && owner.items.size() > 0) {
			
			owner.activity.showMessageDetail((MessageDetail) owner.items.get(pos));
		}
	}
}
