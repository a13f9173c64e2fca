/*
 * Loads the detail of one question in the background and returns it to the question detail screen.
 * Args are activity, question id, account id and token. The QuestionDetail is held in a field
 * until onPostExecute passes it, with the Boolean success flag, to onDetailLoaded on the UI
 * thread.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.qa.QaApi;
import com.neusoft.edu.qa.QuestionDetail;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.QandADetailActivity;

import org.apache.http.ParseException;

/**
 * get detail of a question
 */
public final class QandADetailLoader extends AsyncTask {
	private QandADetailActivity activity;
	
	// request params
	private String questionId;
	private String accountId;
	private String token;

	// question detail
	private QuestionDetail qandADetail;

	@Override
	protected Object doInBackground(Object... params) {
		boolean result = false;
		
		activity = (QandADetailActivity) params[0];
		// These are casts rather than toString, so each of args[1] to args[3] must be a String or
		// null.
		questionId = (String) params[1];
		accountId = (String) params[2];
		token = (String) params[3];

		ApiClient apiClient = ApiClient.create(activity);
		QaApi qaApi = new QaApi(apiClient);

		try {
			// The API takes account id, token and question id, an order that differs from the
			// order of params.
			qandADetail = qaApi.getQuestionDetail(accountId, token, questionId);
			result = true;
		} catch (ApiException e) {
			// On a caught failure qandADetail stays null and the activity receives false.
			result = false;
			e.printStackTrace();
		} catch (ParseException e) {
			result = false;
			e.printStackTrace();
		}

		return result;
	}

	@Override
	protected void onPostExecute(Object result) {
		activity.onDetailLoaded((Boolean) result, qandADetail);
		super.onPostExecute(result);
	}

	@Override
	protected void onProgressUpdate(Object... progress) {
		super.onProgressUpdate(progress);
	}

}
