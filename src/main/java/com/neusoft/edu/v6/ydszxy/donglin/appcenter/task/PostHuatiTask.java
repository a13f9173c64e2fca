/*
 * Publishes a reply through TalkService.saveBlogReply in the background for PostHuatiActivity and
 * reports to onPublishResult. doInBackground reads the activity plus seven strings at indices 1 to
 * 7 and passes them to the service in that same order. It returns whether the call ended without
 * an ApiException or ParseException; any other exception is not caught here.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.PostHuatiActivity;
import com.neusoft.edu.a.talk.TalkService;

import org.apache.http.ParseException;

public final class PostHuatiTask extends AsyncTask {
	private PostHuatiActivity activity;
	private boolean success;
	private String userId;
	private String title;
	private String content;
	private String topicId;
	private String type;
	private String ip;
	private String device;

	@Override
	protected Object doInBackground(Object... params) {
		activity = (PostHuatiActivity) params[0];
		userId = params[1].toString();
		title = params[2].toString();
		content = params[3].toString();
		topicId = params[4].toString();
		type = params[5].toString();
		ip = params[6].toString();
		device = params[7].toString();
		boolean result = false;
		ApiClient apiClient = ApiClient.create(activity);
		TalkService talkService = new TalkService(apiClient);
		try {
			success = talkService.saveBlogReply(userId, title, content, topicId,
					type, ip, device);
			result = true;
		} catch (ApiException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected void onPostExecute(Object result) {
		boolean re = (Boolean) result;
		// re false means the call threw; success then keeps its default false, so both flags read
		// false.
		activity.onPublishResult(re, success);
		super.onPostExecute(result);
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}

}
