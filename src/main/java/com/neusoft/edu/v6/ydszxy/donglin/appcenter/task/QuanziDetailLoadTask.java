/*
 * Loads a feed list for either a friend's or the user's own detail screen. doInBackground records
 * which of the two activity types was passed, builds the ApiClient from it and calls
 * SocialApi.getPersonalFresh. The type argument is both sent to the API and copied into the
 * result's count field. onPostExecute routes the success flag and the FeedList back to whichever
 * activity was recorded.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.social.FeedList;
import com.neusoft.edu.social.SocialApi;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.BaseActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.QuanziDetailFriendActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.QuanziDetailMyselfActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class QuanziDetailLoadTask extends AsyncTask {
	/**
	 * At most one of these two fields is set: the friend check runs first, and an activity of
	 * neither type leaves both null.
	 */
	private QuanziDetailMyselfActivity myselfActivity = null;
	private QuanziDetailFriendActivity friendActivity = null;

	private String userId;
	private String token;
	private String schoolId;
	private String sessionKey;
	private int type;

	protected final Object doInBackground(Object... params) {
		BaseActivity baseActivity = (BaseActivity) params[0];
		if (baseActivity instanceof QuanziDetailFriendActivity) {
			friendActivity = (QuanziDetailFriendActivity) params[0];
		} else if (baseActivity instanceof QuanziDetailMyselfActivity) {
			myselfActivity = (QuanziDetailMyselfActivity) params[0];
		}
		userId = params[1].toString();
		token = params[2].toString();
		schoolId = params[3].toString();
		sessionKey = params[4].toString();
		// params[5] must be an Integer, since it is cast and unboxed; null or another type throws
		// here.
		type = (Integer) params[5];

		// If params[0] matched neither activity type, apiClient stays null and is passed to
		// SocialApi as is.
		ApiClient apiClient = null;
		if (friendActivity != null) {
			apiClient = ApiClient.create(friendActivity);
		} else if (myselfActivity != null) {
			apiClient = ApiClient.create(myselfActivity);
		}

		SocialApi socialApi = new SocialApi(apiClient);
		try {
			result = socialApi.getPersonalFresh(userId, sessionKey, token,
					schoolId, type);
			// Overwrites count with the requested type, e.g. type 2 gives count 2 whatever
			// getPersonalFresh set it to.
			result.count = type;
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

	private FeedList result;

	/**
	 * When neither activity field was set, no callback is made.
	 */
	protected final void onPostExecute(Object result) {
		boolean success = (Boolean) result;
		if (friendActivity != null) {
			friendActivity.onFeedListLoaded(success, this.result);
		} else if (myselfActivity != null) {
			myselfActivity.onFeedListLoaded(success, this.result);
		}
		super.onPostExecute(result);
	}

	protected final void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}
}
