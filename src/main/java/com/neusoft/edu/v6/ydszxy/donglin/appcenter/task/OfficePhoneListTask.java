/*
 * Fetches the office phone list of one unit and shows it in QuanziOfficePhoneListActivity through
 * showPhones. The worker thread builds an OfficePhoneApi from the activity's ApiClient and stores
 * the OfficePhoneList. The UI thread reads that list after doInBackground returns.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.officephone.OfficePhoneApi;
import com.neusoft.edu.officephone.OfficePhoneList;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.QuanziOfficePhoneListActivity;

import org.apache.http.ParseException;

public final class OfficePhoneListTask extends AsyncTask {
	private QuanziOfficePhoneListActivity activity;
	private String userId;
	private String token;
	private String unitId;
	private OfficePhoneList result;
	
	@Override
	protected final Object doInBackground(Object... params) {
		boolean res;
		activity = (QuanziOfficePhoneListActivity) params[0];
		// Arguments arrive as user id, token, unit id, but the API call below takes the token
		// first and the user id second.
		userId = params[1].toString();
		token = params[2].toString();
		unitId = params[3].toString();
		
		ApiClient client = ApiClient.create(activity);
		OfficePhoneApi api = new OfficePhoneApi(client);
		
		try {
			result = api.getUnitOfficePhoneList(token, userId, unitId);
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
		activity.showPhones((Boolean)result, this.result);
		super.onPostExecute(result);
	}

	@Override
	protected final void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}
}
