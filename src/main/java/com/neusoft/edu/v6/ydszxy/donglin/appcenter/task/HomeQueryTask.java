/*
 * Queries reminder counts for the home page menu and pushes them into a HomePageView. Unlike the
 * other tasks, the outcome travels through the success field rather than through the value
 * doInBackground returns.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.reminder.ReminderApi;
import com.neusoft.edu.reminder.ReminderCount;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.NewHomeActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.HomePageView;

import org.apache.http.ParseException;

public final class HomeQueryTask extends AsyncTask {
	private NewHomeActivity activity;
	private HomePageView callback;
	private String userId;
	private String tag;
	private ReminderCount result;
	/**
	 * Set in the try block and read by onPostExecute. This is the flag updateCounts receives.
	 */
	private boolean success;
	
	@Override
	protected final Object doInBackground(Object... params) {
		activity = (NewHomeActivity) params[0];
		callback = (HomePageView) params[1];
		userId = (String) params[2];
		tag = params[3].toString();
		ApiClient client = ApiClient.create(activity);
		ReminderApi api = new ReminderApi(client);
		
		try {
			result = api.getRemindMenuList(userId, tag);
			success = true;
		} catch (ApiException e) {
			e.printStackTrace();
			success = false;
		} catch (ParseException e) {
			e.printStackTrace();
			success = false;
		}
		
		// The returned value is always true whatever happened above, so onPostExecute passes the
		// success field instead of it.
		return true;
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		// On failure success is false and result is null, because result is assigned only when
		// getRemindMenuList returns.
		callback.updateCounts(success, this.result);
		super.onPostExecute(result);
	}
	
	@Override
	protected final void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}
}
