/*
 * Calls FriendService.getFriendPrivacy off the UI thread for FriendAddListActivity and returns its
 * string reply to showAddResult. doInBackground needs the activity plus user id, friend id and
 * message at indices 1 to 3. The reply and ids are kept in fields so that onPostExecute, running
 * later on the UI thread, can read them.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.friend.FriendService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.FriendAddListActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class FriendRequestTask extends AsyncTask {
	private FriendAddListActivity activity;
	private String result;
	private String userId;
	private String friendId;
	private String message;

	@Override
	protected Object doInBackground(Object... params) {
		activity = (FriendAddListActivity) params[0];
		userId = params[1].toString();
		friendId = params[2].toString();
		message = params[3].toString();

		boolean re = false;
		ApiClient apiClient = ApiClient.create(activity);
		FriendService friendService = new FriendService(apiClient);
		try {
			result = friendService.getFriendPrivacy(userId, friendId, message);
			re = true;
		} catch (ApiException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return re;
	}

	@Override
	protected void onPostExecute(Object result) {
		boolean re = (Boolean) result;
		// Passes the caller's own user id from params[1], not the friend id; this.result is null
		// if the call threw.
		activity.showAddResult(re, this.result, userId);
		super.onPostExecute(result);
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}

}
