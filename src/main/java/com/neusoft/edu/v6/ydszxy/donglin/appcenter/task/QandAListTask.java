/*
 * Loads the questions of one unit department through QaApi and passes them to
 * QuanziQandAListActivity.onListLoaded. Results from the worker thread are kept in fields so that
 * onPostExecute, on the UI thread, can hand them over after doInBackground returns.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.qa.QaApi;
import com.neusoft.edu.qa.QuestionList;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.QuanziQandAListActivity;

import org.apache.http.ParseException;

public final class QandAListTask extends AsyncTask {
	private QuanziQandAListActivity activity;
	private String userId;
	private String token;
	private String unitId;
	private String departId;
	private QuestionList result;
	
	@Override
	protected final Object doInBackground(Object... args) {
		boolean res;
		activity = (QuanziQandAListActivity) args[0];
		// Arguments arrive as user id, token, unit id, depart id, but getUnitDepartQuestions
		// receives the token before the user id.
		userId = args[1].toString();
		token = args[2].toString();
		unitId = args[3].toString();
		departId = args[4].toString();
		ApiClient client = ApiClient.create(activity);
		QaApi api = new QaApi(client);
		
		try {
			result = api.getUnitDepartQuestions(token, userId, unitId, departId);
			res = true;
		} catch (ApiException e) {
			e.printStackTrace();
			res = false;
		} catch (ParseException e) {
			e.printStackTrace();
			res = false;
		}
		return res;
	}

	@Override
	protected final void onPostExecute(Object result) {
		activity.onListLoaded((Boolean)result, this.result);
		super.onPostExecute(result);
	}

	@Override
	protected final void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}
}
