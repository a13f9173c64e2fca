/*
 * Saves a new activity through ActivityRequest.saveMineActivity off the UI thread and reports to
 * ActivitiesCreateActivity.onCreateResult. The params array needs seventeen slots: the activity at
 * index 0 and sixteen values at indexes 1 to 16, each turned into a string and forwarded in index
 * order. The caught-exception flag and the service's boolean travel separately, so a request that
 * failed and a save the service refused reach the screen as different pairs.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.activity.request.ActivityRequest;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.ActivitiesCreateActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class CreateActivitiesTask extends AsyncTask<Object, Object, Object>{
	
	private ActivitiesCreateActivity activity;
	private boolean success;

	public CreateActivitiesTask(){}
	
	@Override
	protected Object doInBackground(Object... params) {
		activity = (ActivitiesCreateActivity)params[0];
		// Every slot is read with toString, so a null at any of indexes 1 to 16 throws
		// NullPointerException, which none of the catch blocks handles.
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
		String params13 = params[13].toString();
		String params14 = params[14].toString();
		String params15 = params[15].toString();
		String params16 = params[16].toString();
		ApiClient apiClient = ApiClient.create(activity);
		ActivityRequest ar = new ActivityRequest(apiClient);
		try {
			success = ar.saveMineActivity(params1, params2, params3, params4, params5, params6, params7, params8, params9,
					params10, params11, params12, params13, params14, params15, params16);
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
		// The cast always succeeds because doInBackground returns only Boolean values.
		boolean isSuccess = (Boolean)result;
		activity.onCreateResult(isSuccess,success);
		super.onPostExecute(result);
	}
	
	@Override
	protected void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}

}
