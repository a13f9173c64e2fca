/*
 * Loads one office phone record by its id in the background and returns it to the phone detail
 * list screen. Args are activity, account id, token and phone id. The OfficePhoneList result is
 * held in a field until onPostExecute passes it, with the Boolean success flag, to the activity's
 * onDataLoaded on the UI thread.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.officephone.OfficePhoneApi;
import com.neusoft.edu.officephone.OfficePhoneList;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.OfficePhoneDetailListActivity;

import org.apache.http.ParseException;

/**
 * get detail of a phone record
 */
public final class OfficePhoneDetailLoader extends AsyncTask {
	private OfficePhoneDetailListActivity activity;
	
	// request params
	private String accountId;
	private String token;

	// phone record detail
	private OfficePhoneList phoneDetail;

	@Override
	protected Object doInBackground(Object... params) {
		boolean result = false;

		activity = (OfficePhoneDetailListActivity) params[0];

		// request params
		accountId = params[1].toString();
		token = params[2].toString();
		// args[1] to args[3] go through toString, so none of them may be null.
		String phoneId = params[3].toString();

		ApiClient apiClient = ApiClient.create(activity);
		OfficePhoneApi phoneApi = new OfficePhoneApi(apiClient);

		try {
			// The API takes the token before the account id, which is the reverse of their order
			// in params.
			phoneDetail = phoneApi.getOfficePhoneById(token, accountId, phoneId);
			result = true;
		} catch (ApiException e) {
			// Only ApiException and ParseException are caught. On either one phoneDetail stays
			// null and the result is false.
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
		activity.onDataLoaded((Boolean) result, phoneDetail);
		super.onPostExecute(result);
	}

	@Override
	protected void onProgressUpdate(Object... progress) {
		super.onProgressUpdate(progress);
	}
}
