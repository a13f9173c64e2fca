/*
 * Deletes an activity off the main thread. doInBackground reads the screen and ids from its params
 * and calls deleteUnitOrGroupActivity. onPostExecute then gives the screen two flags: whether the
 * call finished without an exception, and what it returned.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.activity.request.ActivityRequest;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.QuanziActivitiesDetailActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

/**
 * Deletes a unit or group activity through deleteUnitOrGroupActivity and reports to
 * QuanziActivitiesDetailActivity.onDeleteResult.
 */
public final class QuanziDeleteTask extends AsyncTask<Object, Object, Object>{
	
	private QuanziActivitiesDetailActivity activity;
	/**
	 * Written in doInBackground and read in onPostExecute, which runs after it on the main thread.
	 */
	private boolean success;

	public QuanziDeleteTask(){}
	
	@Override
	protected Object doInBackground(Object... params) {
		// Needs eight elements: the activity, the user id, four user values that are not sent,
		// the resource id and "unit" or "group".
		activity = (QuanziActivitiesDetailActivity)params[0];
		String params1 = params[1].toString();
		String params6 = params[6].toString();
		String params7 = params[7].toString();
		ApiClient apiClient = ApiClient.create(activity);
		ActivityRequest ar = new ActivityRequest(apiClient);
		try {
			// The request takes the resource id and the kind first, then the user id.
			success = ar.deleteUnitOrGroupActivity(params6, params7, params1);
			// true only means no exception was thrown; the server's answer travels in success.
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
		// A caught exception leaves both flags false.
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
