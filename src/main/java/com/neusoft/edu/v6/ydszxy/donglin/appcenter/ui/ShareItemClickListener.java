/*
 * Acts on a tapped row of the share list, choosing the action from the item's string type code.
 * Type "0" opens its srcLink with an ACTION_VIEW intent, and types "4" and "6" open the blog list
 * and notice list screens. Types "1", "2", "3", "5" and "7" show an unsupported-type toast, while
 * a null or any other type does nothing.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.neusoft.edu.share.ShareInfo;

final class ShareItemClickListener implements AdapterView.OnItemClickListener {

	final ShareListActivity activity;
	
	ShareItemClickListener(ShareListActivity shareListActivity) {
		activity=shareListActivity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		
		// A null share list, or a position at or beyond its size, is ignored.
		if(activity.shares!=null&&activity.shares.size()>arg2){
			
			if(((ShareInfo) activity.shares.get(arg2)).type!=null){
				
				if(((ShareInfo) activity.shares.get(arg2)).type.equals("0")){
					
					// A missing link shows the toast and returns before any intent is built.
					if(((ShareInfo) activity.shares.get(arg2)).srcLink==null){
						Toast.makeText(activity, "暂时不支持打开该类型！", Toast.LENGTH_SHORT).show();
						return;
					}
					Intent intent = new Intent();
					intent.setData(Uri.parse(((ShareInfo) activity.shares.get(arg2)).srcLink));
					intent.setAction(android.content.Intent.ACTION_VIEW);  
					// If no installed app can handle the link, startActivity throws
					// ActivityNotFoundException, which becomes the same toast instead of a crash.
					try {
						activity.startActivity(intent);
					} catch (ActivityNotFoundException e) {
						Toast.makeText(activity, "暂时不支持打开该类型！", Toast.LENGTH_SHORT).show();
					}
				
				} else if(((ShareInfo) activity.shares.get(arg2)).type.equals("1")){
					
					Toast.makeText(activity, "暂时不支持打开该类型！", Toast.LENGTH_SHORT).show();
				
				} else if(((ShareInfo) activity.shares.get(arg2)).type.equals("2")){
					
					Toast.makeText(activity, "暂时不支持打开该类型！", Toast.LENGTH_SHORT).show();
				
				} else if(((ShareInfo) activity.shares.get(arg2)).type.equals("3")){
					
					Toast.makeText(activity, "暂时不支持打开该类型！", Toast.LENGTH_SHORT).show();
				
				} else if(((ShareInfo) activity.shares.get(arg2)).type.equals("4")){
					
					// Opens the blog list screen; none of the item's own data is passed along.
					Intent intent = new Intent();
					intent.setClass(activity, BlogMyselfListActivity.class);
					activity.startActivity(intent);
				
				} else if(((ShareInfo) activity.shares.get(arg2)).type.equals("5")){
					
					Toast.makeText(activity, "暂时不支持打开该类型！", Toast.LENGTH_SHORT).show();
				
				} else if(((ShareInfo) activity.shares.get(arg2)).type.equals("6")){
					
					Intent intent = new Intent();
					intent.setClass(activity, NoticeListActivity.class);
					activity.startActivity(intent);
					
				} else if(((ShareInfo) activity.shares.get(arg2)).type.equals("7")){
					
					Toast.makeText(activity, "暂时不支持打开该类型！", Toast.LENGTH_SHORT).show();
				
				}
			}
			
		}
		
	}
}
