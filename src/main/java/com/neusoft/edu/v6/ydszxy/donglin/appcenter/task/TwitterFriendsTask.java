/*
 * Loads one page of either friends' posts or the user's own posts for a list view. doInBackground
 * uses getFriendTwitters when the type equals "friends" and getMyTwitters otherwise, with the same
 * page and count strings in both cases. onPostExecute returns the success flag, the response and
 * the type to the listener.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.twitter.TwitterApi;
import com.neusoft.edu.twitter.TwitterListResponse;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.TwitterListActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.TwitterListView;

import org.apache.http.ParseException;

public final class TwitterFriendsTask extends AsyncTask {
	private TwitterListActivity activity;
	private TwitterListView listener;
	private String userId;
	private String token;
	private String type;
	private String page;
	private String count;

	/**
	 * Params are activity (only for the ApiClient), listener, type, userId, token, page and count;
	 * page and count are forwarded as strings without parsing or checking.
	 */
	protected final Object doInBackground(Object... params) {
		activity = (TwitterListActivity) params[0];
		listener = (TwitterListView) params[1];
		type = params[2].toString();
		userId = params[3].toString();
		token = params[4].toString();
		page = params[5].toString();
		count = params[6].toString();

		ApiClient apiClient = ApiClient.create(activity);
		TwitterApi twitterApi = new TwitterApi(apiClient);
		try {
			// Any type other than exactly "friends", including "Friends", loads the user's own
			// posts.
			if (type.equals("friends")) {
				result = twitterApi.getFriendTwitters(userId, token, page, count);
			} else {
				result = twitterApi.getMyTwitters(userId, token, page, count);
			}
			return true;
		} catch (ApiException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return false;
	}

	private TwitterListResponse result;

	protected final void onPostExecute(Object result) {
		boolean success = (Boolean) result;
		// type is echoed back so the listener receives it alongside the result.
		listener.onDataLoaded(success, this.result, type);
		super.onPostExecute(result);
	}

	protected final void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}
}
