/*
 * Runs FriendService.toggleOftenFriend in the background for either a detail screen or a list
 * screen and reports back to whichever one started it. doInBackground picks the caller by its
 * runtime type, keeps it in the matching field, and builds the ApiClient from it. onPostExecute
 * uses the same null checks to choose which onOftenResult to call, and the list screen also gets
 * back the position it passed in.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.app.Activity;
import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.friend.FriendService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.FriendDetailActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.FriendOftenListActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class FriendInfoTask extends AsyncTask {
	private FriendDetailActivity detailActivity;
	private FriendOftenListActivity listActivity;
	private boolean success;
	private String userId;
	private String friendId;
	private String name;
	private String token;
	private int position;

	@Override
	protected Object doInBackground(Object... params) {
		// A params[0] that is neither type leaves both fields null, so apiClient stays null when
		// given to FriendService and onPostExecute calls neither screen.
		if (((Activity) params[0]) instanceof FriendDetailActivity) {
			detailActivity = (FriendDetailActivity) params[0];
		} else if (((Activity) params[0]) instanceof FriendOftenListActivity) {
			listActivity = (FriendOftenListActivity) params[0];
			// Only the list screen passes params[5]. It must be an Integer, and it is echoed back
			// in onOftenResult.
			position = (Integer) params[5];
		}
		userId = params[1].toString();
		friendId = params[2].toString();
		name = params[3].toString();
		token = params[4].toString();
		boolean re = false;
		ApiClient apiClient = null;
		if (detailActivity != null) {
			apiClient = ApiClient.create(detailActivity);
		} else if (listActivity != null) {
			apiClient = ApiClient.create(listActivity);
		}
		FriendService friendService = new FriendService(apiClient);
		try {
			// success holds the service's answer only when this returns normally, and re marks
			// that case, so callers get (true, answer) or (false, false).
			success = friendService.toggleOftenFriend(userId, friendId, name,
					token);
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
		if (detailActivity != null) {
			detailActivity.onOftenResult(re, success, name);
		} else if (listActivity != null) {
			listActivity.onOftenResult(re, success, name, position);
		}
		super.onPostExecute(result);
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}

}
