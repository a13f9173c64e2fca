/*
 * Accepts a pending friend request through FriendService in the background, started either from
 * FriendReqListActivity or from NewHomeActivity. The runtime type of params[0] decides which field
 * is set, which activity builds the ApiClient, and where onPostExecute sends onAgreeResult. The
 * result goes straight to the list activity, or to the RefreshListLayout that the home screen
 * passes as params[5]. Both paths read user id, friend id, request id and message from params[1]
 * to params[4].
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

public final class FriendReqAcceptTask extends AsyncTask {
	private FriendReqListActivity listActivity;
	private NewHomeActivity homeActivity;
	private RefreshListLayout callback;
	private boolean success = false;
	private String userId;
	private String friendId;
	private String reqId;
	private String message;

	@Override
	protected Object doInBackground(Object... params) {
		if (((Activity) params[0]) instanceof FriendReqListActivity) {
			listActivity = (FriendReqListActivity) params[0];
		} else if (((Activity) params[0]) instanceof NewHomeActivity) {
			homeActivity = (NewHomeActivity) params[0];
			// The home screen is not called back itself; this layout receives the result, so a
			// home caller must pass six arguments.
			callback = (RefreshListLayout) params[5];
		}
		userId = params[1].toString();
		friendId = params[2].toString();
		reqId = params[3].toString();
		message = params[4].toString();

		boolean re = false;

		ApiClient apiClient = null;
		if (listActivity != null) {
			apiClient = ApiClient.create(listActivity);
		} else if (homeActivity != null) {
			apiClient = ApiClient.create(homeActivity);
		}

		FriendService friendService = new FriendService(apiClient);
		try {
			// If the call throws one of the four caught exceptions, success keeps its initial
			// false and re stays false.
			success = friendService.agreeFriendRequest(userId, friendId, reqId,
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
			listActivity.onAgreeResult(re, success);
		} else if (homeActivity != null) {
			callback.onAgreeResult(re, success);
		}
		super.onPostExecute(result);
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}

}
