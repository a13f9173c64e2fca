/*
 * Loads the office phone record list in the background, sorted by the requested type, and returns
 * it to the phone screen. Args are activity, account id, token and sort type. The fetched
 * OfficePhonePage is kept in a field, and onPostExecute passes it with the Boolean success flag to
 * onDataLoaded on the UI thread.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.officephone.OfficePhoneApi;
import com.neusoft.edu.officephone.OfficePhonePage;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.OfficePhoneActivity;

import org.apache.http.ParseException;

/**
 * get phone records
 */
public final class OfficePhoneLoader extends AsyncTask {
	private OfficePhoneActivity activity;

	// request params
	private String accountId;
	private String token;

	// phone record list
	private OfficePhonePage phoneList;

	@Override
	protected Object doInBackground(Object... params) {
		boolean result = false;

		activity = (OfficePhoneActivity) params[0];
		// request params
		accountId = (String) params[1];
		token = params[2].toString();
		String sortType = params[3].toString();

		ApiClient apiClient = ApiClient.create(activity);
		OfficePhoneApi phoneApi = new OfficePhoneApi(apiClient);

		try {
			// The list request carries only the sort type.
			phoneList = phoneApi.getOfficePhoneList(sortType);
			result = true;
		} catch (ApiException e) {
			// On a caught failure phoneList stays null and the activity receives false.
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
		activity.onDataLoaded((Boolean) result, phoneList);
		super.onPostExecute(result);
	}

	@Override
	protected void onProgressUpdate(Object... progress) {
		super.onProgressUpdate(progress);
	}

}
