/*
 * Deletes one of the user's activities off the UI thread through
 * ActivityRequest.deleteMineActivity and hands the outcome to ActivitiesDetailActivity. The caller
 * puts the activity in slot 0 and six values in slots 1 to 6. doInBackground turns those values
 * into strings, builds an ApiClient from the activity and makes the call. onPostExecute then
 * reports two flags: whether the call finished without a caught exception, and what the service
 * returned.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.activity.request.ActivityRequest;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.ActivitiesDetailActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class ActivitiesDetailTask3 extends AsyncTask<Object, Object, Object>{
	
	private ActivitiesDetailActivity activity;
	/**
	 * Holds the service's answer and stays false when the call throws, because the field is
	 * assigned only when the call returns normally.
	 */
	private boolean success;

	public ActivitiesDetailTask3(){}
	
	@Override
	protected Object doInBackground(Object... params) {
		activity = (ActivitiesDetailActivity)params[0];
		String params1 = params[1].toString();
		String params2 = params[2].toString();
		String params3 = params[3].toString();
		String params4 = params[4].toString();
		String params5 = params[5].toString();
		String params6 = params[6].toString();
		ApiClient apiClient = ApiClient.create(activity);
		ActivityRequest ar = new ActivityRequest(apiClient);
		try {
			success = ar.deleteMineActivity(params1, params2, params3, params4, params5, params6);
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
		return false;
	}
	
	@Override
	protected void onPostExecute(Object result) {
		boolean isSuccess = (Boolean)result;
		activity.onDeleteActivityResult(isSuccess,success);
		super.onPostExecute(result);
	}
	
	@Override
	protected void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}

}
