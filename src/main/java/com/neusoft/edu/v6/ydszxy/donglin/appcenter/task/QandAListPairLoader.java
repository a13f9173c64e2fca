package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.qa.QaApi;
import com.neusoft.edu.qa.QuestionList;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.QandAListActivity;

import org.apache.http.ParseException;

/**
 * get two lists of questions
 */
public final class QandAListPairLoader extends AsyncTask {
	private QandAListActivity activity;
	private QuestionList firstList;
	private QuestionList secondList;

	// request params
	private String accountId;
	private String uuid;

	/**
	 * Expects activity, account id, uuid. Each one after the activity goes through toString, so
	 * none may be null.
	 */
	@Override
	protected Object doInBackground(Object... params) {
		boolean result = false;
		activity = (QandAListActivity) params[0];
		accountId = params[1].toString();
		uuid = params[2].toString();

		ApiClient apiClient = ApiClient.create(activity);
		QaApi qaApi = new QaApi(apiClient);

		// a failure here does not change the result
		try {
			firstList = qaApi.getDepartQuestions(accountId, uuid, "1");
		} catch (ApiException e1) {
			e1.printStackTrace();
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		// The returned result reflects only this second call.
		try {
			secondList = qaApi.getMyQuestions(accountId, "1");
			result = true;
		} catch (ApiException e) {
			result = false;
			e.printStackTrace();
		} catch (ParseException e) {
			result = false;
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * The result flag is not passed on, and either list may be null, so each must be checked by
	 * the receiver.
	 */
	@Override
	protected void onPostExecute(Object result) {
		activity.onQuestionsLoaded(firstList, secondList);
		super.onPostExecute(result);
	}

	@Override
	protected void onProgressUpdate(Object... progress) {
		super.onProgressUpdate(progress);
	}
}
