/*
 * Opens the image browser for a tapped image on the create-post screen, passing the tapped
 * position and the original photo ids of the selected images.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;
import android.widget.AdapterView;

import com.neusoft.edu.twitter.TwitterImage;

final class TwitterCreateItemClickListener implements AdapterView.OnItemClickListener {

	final TwitterCreateActivity activity;
	
	TwitterCreateItemClickListener(TwitterCreateActivity twitterCreateActivity) {
		activity=twitterCreateActivity;
	}
	
	@Override
	public final void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3) {
		if(activity.imagePaths != null && activity.imagePaths.size() > arg2)
		{
			// One slot per image path, each filled from uploadResults at the same index. For
			// example, with three paths, a tap on index 1 browses all three ids starting at the
			// second.
			String photoIds[] = new String[activity.imagePaths.size()];
			for(int i = 0; i < activity.imagePaths.size(); i++)
				photoIds[i] = ((TwitterImage)activity.uploadResults.get(i)).completePhotoIdOriginal;

			activity.imageBrower(arg2, photoIds);
		}
	}

}
