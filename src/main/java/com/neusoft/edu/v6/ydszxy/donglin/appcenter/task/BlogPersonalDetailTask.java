/*
 * Deletes a blog entry off the UI thread through TalkService and hands the outcome back to
 * BlogPersonalDetailActivity. doInBackground reads its four arguments into fields, calls
 * deleteBlog, and returns whether the call finished without an ApiException or ParseException.
 * onPostExecute then passes that flag and the service's own answer to onBlogDeleted.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.a.talk.TalkService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.BlogPersonalDetailActivity;

import org.apache.http.ParseException;

public final class BlogPersonalDetailTask extends AsyncTask {
	private BlogPersonalDetailActivity activity;
	private boolean success;
	private String userId;
	private String blogId;
	private String token;

	@Override
	protected Object doInBackground(Object... params) {
		activity = (BlogPersonalDetailActivity) params[0];
		userId = params[1].toString();
		blogId = params[2].toString();
		token = params[3].toString();
		boolean result = false;
		ApiClient apiClient = ApiClient.create(activity);
		TalkService talkService = new TalkService(apiClient);
		try {
			// success keeps its default false when the call throws, so onBlogDeleted sees (false,
			// false) on failure.
			success = talkService.deleteBlog(userId, blogId, token);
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
		activity.onBlogDeleted(re, success);
		super.onPostExecute(result);
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}

}
