/*
 * Publishes a question through QaApi.publishQuestion in the background and reports to
 * QandACreateActivity.onCreateResult. The caller supplies thirteen slots: the activity first, then
 * twelve values that are turned into strings and forwarded in index order. onPostExecute passes
 * whether the call completed without a caught exception, followed by the boolean the API returned.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.qa.QaApi;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.QandACreateActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class CreateQandATask extends AsyncTask<Object, Object, Object>{
	
	private QandACreateActivity activity;
	private boolean success;

	public CreateQandATask(){}
	
	@Override
	protected Object doInBackground(Object... params) {
		// params[0] serves both as the context for ApiClient.create and as the object notified in
		// onPostExecute, so it is kept in a field.
		activity = (QandACreateActivity)params[0];
		String params1 = params[1].toString();
		String params2 = params[2].toString();
		String params3 = params[3].toString();
		String params4 = params[4].toString();
		String params5 = params[5].toString();
		String params6 = params[6].toString();
		String params7 = params[7].toString();
		String params8 = params[8].toString();
		String params9 = params[9].toString();
		String params10 = params[10].toString();
		String params11 = params[11].toString();
		String params12 = params[12].toString();
		ApiClient apiClient = ApiClient.create(activity);
		QaApi qaApi = new QaApi(apiClient);
		try {
			success = qaApi.publishQuestion(params1, params2, params3, params4, params5, params6, params7, params8, params9,params10,params11,params12);
			return true;
		} catch (ApiException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Any caught exception leads here; its stack trace is printed and the activity gets false
		// for both flags.
		return false;
	}
	
	@Override
	protected void onPostExecute(Object result) {
		boolean isSuccess = (Boolean)result;
		activity.onCreateResult(isSuccess,success);
		super.onPostExecute(result);
	}
	
	@Override
	protected void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}

}
