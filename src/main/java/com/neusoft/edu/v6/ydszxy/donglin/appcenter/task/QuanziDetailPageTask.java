/*
 * Loads personal page topic information for a friend's or the user's own detail screen.
 * doInBackground records which activity type was passed, builds the ApiClient from it and calls
 * SocialApi.getPersonalPageInfo with the user id, token and session key. onPostExecute sends the
 * success flag and the TopicInfoResult back to the recorded activity.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.social.SocialApi;
import com.neusoft.edu.social.TopicInfoResult;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.BaseActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.QuanziDetailFriendActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.QuanziDetailMyselfActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class QuanziDetailPageTask extends AsyncTask {
	private QuanziDetailMyselfActivity myselfActivity = null;
	private QuanziDetailFriendActivity friendActivity = null;

	private String userId;
	private String token;
	private String sessionKey;

	/**
	 * Expects activity, userId, token and sessionKey at indexes 0 to 3; indexes 1 to 3 must be
	 * non-null because toString is called on them.
	 */
	protected final Object doInBackground(Object... params) {
		// An argument that is not a BaseActivity throws ClassCastException here; a BaseActivity of
		// neither detail type leaves both activity fields null.
		BaseActivity baseActivity = (BaseActivity) params[0];
		if (baseActivity instanceof QuanziDetailFriendActivity) {
			friendActivity = (QuanziDetailFriendActivity) params[0];
		} else if (baseActivity instanceof QuanziDetailMyselfActivity) {
			myselfActivity = (QuanziDetailMyselfActivity) params[0];
		}
		userId = params[1].toString();
		token = params[2].toString();
		sessionKey = params[3].toString();

		ApiClient apiClient = null;
		if (friendActivity != null) {
			apiClient = ApiClient.create(friendActivity);
		} else if (myselfActivity != null) {
			apiClient = ApiClient.create(myselfActivity);
		}

		SocialApi socialApi = new SocialApi(apiClient);
		try {
			result = socialApi.getPersonalPageInfo(userId, token, sessionKey);
			// total is fixed to 10 on every successful load, replacing whatever
			// getPersonalPageInfo stored.
			result.total = 10;
			return true;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ApiException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}

	private TopicInfoResult result;

	/**
	 * Only one callback runs, chosen by which activity field doInBackground set; the result passed
	 * is null if the API call threw.
	 */
	protected final void onPostExecute(Object result) {
		boolean success = (Boolean) result;
		if (friendActivity != null) {
			friendActivity.onTopicInfoLoaded(success, this.result);
		} else if (myselfActivity != null) {
			myselfActivity.onTopicInfoLoaded(success, this.result);
		}
		super.onPostExecute(result);
	}

	protected final void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}
}
