/*
 * Fetches two questionnaire lists in one background run, the full list and the friends list, each
 * requested with "1" as the second argument. Both responses go to the activity together. The two
 * calls sit in separate try blocks, so a failure in the first leaves firstResult null but the
 * second request is still made.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.question.QuestionApi;
import com.neusoft.edu.question.QuestionListResponse;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.QuestionnaireListActivity;

import org.apache.http.ParseException;

public final class QuestionnaireStatusTask extends AsyncTask {
	private QuestionnaireListActivity activity;
	private String userId;
	private String uuid;

	protected final Object doInBackground(Object... params) {
		activity = (QuestionnaireListActivity) params[0];
		userId = params[1].toString();
		// params must hold the activity, a user id and a third value, all non-null because of the
		// toString calls.
		uuid = params[2].toString();

		ApiClient apiClient = ApiClient.create(activity);
		QuestionApi questionApi = new QuestionApi(apiClient);
		try {
			firstResult=questionApi.getAllQuestions(userId, "1");
		} catch (ApiException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		try {
			secondResult=questionApi.getFriendQuestions(userId, "1");
			// true is returned once the second call succeeds, regardless of the outcome of the
			// first.
			return true;
		} catch (ApiException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return false;
	}

	private QuestionListResponse firstResult;
	private QuestionListResponse secondResult;

	protected final void onPostExecute(Object result) {
		boolean success = (Boolean) result;
		// The activity gets both responses, and either one is null if its own call threw.
		activity.onQuestionnairesLoaded(firstResult, secondResult);
		super.onPostExecute(result);
	}

	protected final void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}
}
