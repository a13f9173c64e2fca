/*
 * Saves a unit or group activity through ActivityRequest.saveUnitOrGroupMineActivity off the UI
 * thread and reports to QuanziActivitiesCreateActivity.onCreateResult. The params array needs
 * nineteen elements, the activity at index 0 and values at 1 to 18, of which fifteen are
 * forwarded. The activity then receives a completion flag and the service's boolean.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.activity.request.ActivityRequest;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.QuanziActivitiesCreateActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class CreateQuanziActivitiesTask extends AsyncTask<Object, Object, Object>{
	
	private QuanziActivitiesCreateActivity activity;
	private boolean success;

	public CreateQuanziActivitiesTask(){}
	
	@Override
	protected Object doInBackground(Object... params) {
		activity = (QuanziActivitiesCreateActivity)params[0];
		String params1 = params[1].toString();
		String params2 = params[2].toString();
		// params[3] to params[5] are read but not sent
		params[3].toString();
		params[4].toString();
		params[5].toString();
		// From here on indexes are offset: params[6] becomes the third argument, params[7] the
		// fourth, and so on up to params[18] as the fifteenth. Slots 3 to 5 still need non-null
		// values because toString is called on them.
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
		String params17 = params[17].toString();
		String params18 = params[18].toString();
		
		ApiClient apiClient = ApiClient.create(activity);
		ActivityRequest ar = new ActivityRequest(apiClient);
		try {
			success = ar.saveUnitOrGroupMineActivity(params1, params2,params6,params7,params8,params9,params10,params11,params12,params13,params14, params15, params16, params17, params18);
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
		// Reached only after a caught exception; success has not been assigned and remains false.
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
