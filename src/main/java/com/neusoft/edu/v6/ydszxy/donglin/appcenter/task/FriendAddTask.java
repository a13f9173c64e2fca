/*
 * Sends a friend request with contact details through FriendService on a background thread and
 * reports to FriendAddListActivity. doInBackground expects eight arguments in fixed order: the
 * activity, then user id, friend id, remark, group, name, phone and email, each turned into a
 * string. The service's string reply is kept in a field, and onPostExecute forwards it to
 * showRequestResult with a flag telling whether the call finished without one of the four caught
 * exceptions.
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

public final class FriendAddTask extends AsyncTask {
	private FriendAddListActivity activity;
	private String result;
	private String userId;
	private String friendId;
	private String remark;
	private String group;
	private String name;
	private String phone;
	private String email;

	@Override
	protected Object doInBackground(Object... params) {
		activity = (FriendAddListActivity) params[0];
		userId = params[1].toString();
		friendId = params[2].toString();
		remark = params[3].toString();
		group = params[4].toString();
		name = params[5].toString();
		phone = params[6].toString();
		email = params[7].toString();

		boolean re = false;
		ApiClient apiClient = ApiClient.create(activity);
		FriendService friendService = new FriendService(apiClient);
		try {
			result = friendService.sendFriendRequest(userId, friendId, remark,
					group, name, phone, email);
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
		// this.result is the service's reply, while the parameter result is the Boolean from
		// doInBackground; the reply stays null if the call threw.
		activity.showRequestResult(re, this.result);
		super.onPostExecute(result);
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}

}
