/*
 * Loads the home information of one circle for the circle detail screen. doInBackground builds an
 * ApiClient from the activity and calls SocialApi.getOneCircleInfo with the user id, token,
 * session key and one extra argument. onPostExecute passes the success flag and the
 * CircleHomeResult to activity.onDetailLoaded.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.social.CircleHomeResult;
import com.neusoft.edu.social.SocialApi;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.QuanziDetailMainActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class QuanziMainLoadTask extends AsyncTask {
	private QuanziDetailMainActivity activity;

	private String userId;
	private String token;
	private String sessionKey;
	private String extra;

	protected final Object doInBackground(Object... params) {
		activity = (QuanziDetailMainActivity) params[0];
		userId = params[1].toString();
		token = params[2].toString();
		sessionKey = params[3].toString();
		// extra is forwarded unchanged as the fourth argument of getOneCircleInfo.
		extra = params[4].toString();

		ApiClient apiClient = ApiClient.create(activity);
		SocialApi socialApi = new SocialApi(apiClient);
		try {
			result = socialApi.getOneCircleInfo(userId, token, sessionKey,
					extra);
			// total is set to 10 after each successful load, overriding the value the API
			// produced.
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

	private CircleHomeResult result;

	/**
	 * The CircleHomeResult passed on is null when doInBackground returned false.
	 */
	protected final void onPostExecute(Object result) {
		boolean success = (Boolean) result;
		activity.onDetailLoaded(success, this.result);
		super.onPostExecute(result);
	}

	protected final void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}
}
