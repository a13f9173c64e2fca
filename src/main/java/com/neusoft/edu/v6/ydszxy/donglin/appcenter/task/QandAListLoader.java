package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.qa.QaApi;
import com.neusoft.edu.qa.QuestionList;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.QandAListActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.QandAListPageView;

import org.apache.http.ParseException;

/**
 * get question list
 */
public final class QandAListLoader extends AsyncTask {
	private QandAListActivity activity;
	private QandAListPageView callback;

	private String listType;
	
	// request params
	private String accountId;
	private String uuid;
	private String pageNo;

	// question list
	private QuestionList qandAList;

	/**
	 * Expects activity, page-view callback, list type, account id, page number, uuid. Each one after
	 * the callback goes through toString, so none may be null.
	 */
	@Override
	protected Object doInBackground(Object... params) {
		boolean result = false;

		activity = (QandAListActivity) params[0];
		callback = (QandAListPageView) params[1];
		listType = params[2].toString();
		accountId = params[3].toString();
		pageNo = params[4].toString();
		uuid = params[5].toString();

		ApiClient apiClient = ApiClient.create(activity);
		QaApi qaApi = new QaApi(apiClient);

		// get question list using API
		try {
			// Only the exact string "all" selects the department list. Any other list type loads
			// the user's own questions, and uuid is not sent.
			if (listType.equals("all")) {
				qandAList = qaApi.getDepartQuestions(accountId, uuid, pageNo);
			} else {
				qandAList = qaApi.getMyQuestions(accountId, pageNo);
			}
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
	 * listType goes back with the list so the callback receives the type that was requested.
	 */
	@Override
	protected void onPostExecute(Object result) {
		callback.onDataLoaded((Boolean) result, qandAList, listType);
		super.onPostExecute(result);
	}

	@Override
	protected void onProgressUpdate(Object... progress) {
		super.onProgressUpdate(progress);
	}
}
