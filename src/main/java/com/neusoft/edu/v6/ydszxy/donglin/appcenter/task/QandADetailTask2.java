/*
 * Deletes a question through QaApi.deleteQuestion in the background and reports to
 * QandADetailActivity.onDeleteResult. Slot 0 is the activity and slots 1 and 2 are the two string
 * arguments, in that order. The activity learns first whether the call finished without a caught
 * exception, then what the API returned.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.qa.QaApi;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.QandADetailActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class QandADetailTask2 extends AsyncTask<Object, Object, Object>{
	
	private QandADetailActivity activity;
	private boolean success;

	public QandADetailTask2(){}
	
	@Override
	protected Object doInBackground(Object... params) {
		activity = (QandADetailActivity)params[0];
		String params1 = params[1].toString();
		String params2 = params[2].toString();
		ApiClient apiClient = ApiClient.create(activity);
		QaApi qaApi = new QaApi(apiClient);
		try {
			success = qaApi.deleteQuestion(params1, params2);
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
		// Reached after a caught exception, so the activity receives false for both flags.
		return false;
	}
	
	@Override
	protected void onPostExecute(Object result) {
		boolean isSuccess = (Boolean)result;
		activity.onDeleteResult(isSuccess,success);
		super.onPostExecute(result);
	}
	
	@Override
	protected void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}

}
