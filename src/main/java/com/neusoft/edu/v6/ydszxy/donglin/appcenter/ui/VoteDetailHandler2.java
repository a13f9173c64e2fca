/*
 * Handler for VoteDetailActivity: message 10000 resizes the options list to fit its rows, then
 * scrolls the main ScrollView back to the top; other messages are ignored.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.ScrollView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

class VoteDetailHandler2  extends Handler{
		
	final VoteDetailActivity activity;
	
	VoteDetailHandler2(VoteDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		if(message.what == 10000){
			// 重新设置listView的高度，以防止子view被压缩
			VoteDetailActivity.setListViewHeightBasedOnChildren(activity.optionsList);
			
			// 将滚动条置于顶部
			ScrollView mainView = (ScrollView)activity.findViewById(R.id.scroll_main);
			// The scroll comes after the resize so the top position reflects the new height.
			mainView.smoothScrollTo(0, 0);
		}
	}
}
