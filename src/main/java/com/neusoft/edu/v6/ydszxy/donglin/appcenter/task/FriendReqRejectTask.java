/*
 * Ignores a pending friend request through FriendService off the UI thread for either
 * FriendReqListActivity or NewHomeActivity. doInBackground sorts the caller by runtime type, reads
 * user id, friend id, request id and a message from params[1] to params[4], and builds the
 * ApiClient from whichever activity it kept. onPostExecute repeats the same null checks in the
 * same order to deliver onIgnoreResult, either to the list activity or to the home screen's
 * layout.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.app.Activity;
import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.friend.FriendService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.FriendReqListActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.NewHomeActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.RefreshListLayout;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class FriendReqRejectTask extends AsyncTask {
	private FriendReqListActivity listActivity;
	private NewHomeActivity homeActivity;
	private RefreshListLayout callback;
	private boolean success = false;
	private String userId;
	private String friendId;
	private String reqId;

	@Override
	protected Object doInBackground(Object... params) {
		// A params[0] of neither type leaves both fields null: FriendService gets a null ApiClient
		// and no result is delivered.
		if (((Activity) params[0]) instanceof FriendReqListActivity) {
			listActivity = (FriendReqListActivity) params[0];
		} else if (((Activity) params[0]) instanceof NewHomeActivity) {
			homeActivity = (NewHomeActivity) params[0];
			// Only the home screen passes params[5], the RefreshListLayout that later gets
			// onIgnoreResult. A null here throws in onPostExecute.
			callback = (RefreshListLayout) params[5];
		}
		userId = params[1].toString();
		friendId = params[2].toString();
		reqId = params[3].toString();
		// message is only needed by the service call, so it is a local; nothing in onPostExecute
		// reads it.
		String message = params[4].toString();

		boolean re = false;

		ApiClient apiClient = null;
		if (listActivity != null) {
			apiClient = ApiClient.create(listActivity);
		} else if (homeActivity != null) {
			apiClient = ApiClient.create(homeActivity);
		}

		FriendService friendService = new FriendService(apiClient);
		try {
			success = friendService.ignoreFriendRequest(userId, friendId, reqId,
					message);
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
		if (listActivity != null) {
			listActivity.onIgnoreResult(re, success);
		} else if (homeActivity != null) {
			callback.onIgnoreResult(re, success);
		}
		super.onPostExecute(result);
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}

}
