/*
 * Loads the first page of friends' posts and of the user's own posts in one run, each with page
 * "1" and extra as the last argument. Both lists are handed to activity.onLoadPosts together.
 * Separate try blocks let the second request run even if the first one threw.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.twitter.TwitterApi;
import com.neusoft.edu.twitter.TwitterListResponse;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.TwitterListActivity;

import org.apache.http.ParseException;

public final class TwitterPagingTask extends AsyncTask {
	private TwitterListActivity activity;
	private String userId;
	private String token;
	private String extra;

	protected final Object doInBackground(Object... params) {
		activity = (TwitterListActivity) params[0];
		userId = params[1].toString();
		token = params[2].toString();
		// extra fills the same argument position that TwitterFriendsTask fills with its count
		// value.
		extra = params[3].toString();

		ApiClient apiClient = ApiClient.create(activity);
		TwitterApi twitterApi = new TwitterApi(apiClient);
		try {
			firstResult=twitterApi
					.getFriendTwitters(userId, token, "1", extra);
		} catch (ApiException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		try {
			secondResult=twitterApi
					.getMyTwitters(userId, token, "1", extra);
			// true shows only that the second request succeeded; firstResult may still be null.
			return true;
		} catch (ApiException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return false;
	}

	private TwitterListResponse firstResult;
	private TwitterListResponse secondResult;

	protected final void onPostExecute(Object result) {
		boolean success = (Boolean) result;
		// The activity receives both lists, each null if its own request threw.
		activity.onLoadPosts(firstResult, secondResult);
		super.onPostExecute(result);
	}

	protected final void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}
}
