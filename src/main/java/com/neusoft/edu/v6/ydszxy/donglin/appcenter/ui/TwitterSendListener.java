/*
 * Sends a new post from the create screen. Empty text shows a prompt and sends nothing. Otherwise
 * a CreateTwitterTask receives the activity, the user id, an image flag, the text and three joined
 * image strings, and the progress dialog is shown.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;
import android.widget.Toast;

import com.neusoft.edu.twitter.TwitterImage;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.CreateTwitterTask;

final class TwitterSendListener implements View.OnClickListener
{

	final TwitterCreateActivity activity;
	
	TwitterSendListener(TwitterCreateActivity twitterCreateActivity) {
		activity=twitterCreateActivity;
	}
	
	@Override
	public final void onClick(View arg0)
	{
		if(activity.nameEdit.getText().toString() == null || activity.nameEdit.getText().toString().equals(""))
			Toast.makeText(activity.getApplicationContext(), "请输入微博内容", Toast.LENGTH_SHORT).show();
		else
		{
			// With uploaded images, the flag is "true" and each string holds one field per image,
			// each followed by "|"; for example, names a and b give "a|b|". Without images, the
			// flag and all three strings are empty.
			if(activity.uploadResults != null && activity.uploadResults.size() > 0)
			{
				String fileOldNameStr = "";
				String imgPathStr = "";
				String imgCutPathStr = "";
				for(int i = 0; i < activity.uploadResults.size(); i++)
				{
					fileOldNameStr = (new StringBuilder()).append(fileOldNameStr).append(((TwitterImage)activity.uploadResults.get(i)).fileOldName).append("|").toString();
					imgPathStr = (new StringBuilder()).append(imgPathStr).append(((TwitterImage)activity.uploadResults.get(i)).imgPathAlt).append("|").toString();
					imgCutPathStr = (new StringBuilder()).append(imgCutPathStr).append(((TwitterImage)activity.uploadResults.get(i)).imgCutPathAlt).append("|").toString();
				}

				CreateTwitterTask createTwitterTask = new CreateTwitterTask();
				createTwitterTask.execute(activity, activity.user.userId, "true", activity.nameEdit.getText().toString(), fileOldNameStr, imgPathStr, imgCutPathStr);
			} else
			{
				CreateTwitterTask createTwitterTask = new CreateTwitterTask();
				createTwitterTask.execute(activity, activity.user.userId, "", activity.nameEdit.getText().toString(), "", "", "");
			}
			// Shown right after execute, for posts with images and text-only posts alike.
			activity.showProgressDialog(false);
		}
	}
}
