/*
 * Opens the detail screen for the tapped item of the activity's list. It copies ten of the item's
 * fields into intent extras and starts the screen for a result with request code 10001.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.neusoft.edu.lostfound.LostItem;

final class LostMyListItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final LostMyListActivity activity;

    LostMyListItemClickListener(LostMyListActivity lostMyListActivity) {
    	activity = lostMyListActivity;
    
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A null or empty list ignores the tap. Otherwise position indexes activity.items
		// directly, so it must match the adapter's row order; a position outside the list makes
		// List.get throw IndexOutOfBoundsException.
		if (activity.items != null && activity.items.size() > 0) {
            Intent intent = new Intent();
           
            // The application context only names the target class. The activity itself starts the
            // intent so the result comes back to it.
            intent.setClass(activity.getApplicationContext(), LostInfoDetailActivity.class);  
            
            // Keys are plain strings, so a reader must use the same spelling, including
            // LOSTINFOUSERNAME without underscores.
            intent.putExtra("LOST_GOODS_NAME", ((LostItem) activity.items.get(position)).goodsName);
            intent.putExtra("LOST_GOODS_REMARK", ((LostItem) activity.items.get(position)).remark);
            intent.putExtra("LOST_INFO_DATE", ((LostItem) activity.items.get(position)).date);
            intent.putExtra("LOST_INFO_ID", ((LostItem) activity.items.get(position)).infoId);
            intent.putExtra("LOST_INFO_TYPE", ((LostItem) activity.items.get(position)).infoType);
            intent.putExtra("LOST_INFO_USER_AVATAR", ((LostItem) activity.items.get(position)).userAvatar);
            intent.putExtra("LOST_INFO_USER_ID", ((LostItem) activity.items.get(position)).userId);
            intent.putExtra("LOST_REPLY_TIME", ((LostItem) activity.items.get(position)).replyTime);
            intent.putExtra("LOST_STATUS", ((LostItem) activity.items.get(position)).status);
            intent.putExtra("LOSTINFOUSERNAME", ((LostItem) activity.items.get(position)).userName);
            
            
            
          // This shares request code 10001 with the add button.
          activity.startActivityForResult(intent,10001);
        }
		
	}        
}
