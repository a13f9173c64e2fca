/*
 * Loads a questionnaire list for one tab of the questionnaire screen. doInBackground uses
 * getAllQuestions when the type is "all" and getFriendQuestions for any other value. onPostExecute
 * hands the listener the success flag, the response and the same type string.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.question.QuestionApi;
import com.neusoft.edu.question.QuestionListResponse;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.QuestionnaireListActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.QuestionnaireListView;

import org.apache.http.ParseException;

public final class QuestionnaireLoadTask extends AsyncTask {
	private QuestionnaireListView listener;
	private QuestionnaireListActivity activity;
	private String type;
	private String userId;
	private String token;
	private String sessionKey;

	/**
	 * Params are activity (builds the ApiClient), listener (receives the result), type, userId,
	 * token and sessionKey; indexes 2 to 5 must be non-null because toString is called on them.
	 */
	protected final Object doInBackground(Object... params) {
		activity = (QuestionnaireListActivity) params[0];
		listener = (QuestionnaireListView) params[1];
		type = params[2].toString();
		userId = params[3].toString();
		token = params[4].toString();
		sessionKey = params[5].toString();

		ApiClient apiClient = ApiClient.create(activity);
		QuestionApi questionApi = new QuestionApi(apiClient);
		try {
			// The comparison is exact and case-sensitive, so "All" or "all " selects the friend
			// list.
			if (type.equals("all")) {
				result = questionApi.getAllQuestions(userId, token);
			} else {
				result = questionApi.getFriendQuestions(userId, token);
			}
			return true;
		} catch (ApiException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return false;
	}

	private QuestionListResponse result;

	protected final void onPostExecute(Object result) {
		boolean success = (Boolean) result;
		// The listener, not the activity, receives the outcome.
		listener.handleResult(success, this.result, type);
		super.onPostExecute(result);
	}

	protected final void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}
}
