/*
 * Takes the caller activity and three string arguments (user id, friend id and remark) and makes
 * the service call on a background thread. On the UI thread it then reports two flags: whether the
 * call finished without one of the four caught exceptions, and the service's own boolean answer.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.friend.FriendService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.FriendDetailActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

/**
 * Runs FriendService.deleteFriend for FriendDetailActivity and reports through onDeleteResult.
 */
public final class FriendRemarkTask extends AsyncTask {
	private FriendDetailActivity activity;
	private boolean success;
	private String remark;
	private String userId;
	private String friendId;

	@Override
	protected Object doInBackground(Object... params) {
		activity = (FriendDetailActivity) params[0];
		userId = params[1].toString();
		friendId = params[2].toString();
		// remark is read from params[3] and passed as the third argument to deleteFriend; a null
		// element there throws NullPointerException from toString before any request is made.
		remark = params[3].toString();

		boolean re = false;
		ApiClient apiClient = ApiClient.create(activity);
		FriendService friendService = new FriendService(apiClient);
		try {
			success = friendService.deleteFriend(userId, friendId, remark);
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
		activity.onDeleteResult(re, success);
		super.onPostExecute(result);
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}

}
