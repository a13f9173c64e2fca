/*
 * Fetches the app page for one account on a background thread and hands the outcome to a list
 * fragment on the UI thread. doInBackground reads the activity, the fragment and the account from
 * args in that order, stores the page in loginResult and returns a Boolean success flag.
 * onPostExecute runs after the background work and passes that flag and the stored page to the
 * fragment's onDataLoaded.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.a.app.AppPage;
import com.neusoft.edu.a.app.AppService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.BeforeLoginActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.ListViewFragment;

import org.apache.http.ParseException;

/**
 * get the app page shown before login
 */
public final class BeforeLoginLoader extends AsyncTask {
	private BeforeLoginActivity activity;
	private ListViewFragment callback;
	/**
	 * Written on the worker thread in doInBackground and read in onPostExecute, which AsyncTask
	 * runs only after doInBackground has returned.
	 */
	private AppPage loginResult;

	// request params
	private String account;

	@Override
	protected Object doInBackground(Object... args) {
		boolean result = false;
		// get input params
		activity = (BeforeLoginActivity) args[0];
		callback = (ListViewFragment) args[1];
		// args[2] goes through toString, so a null account throws here before any request is made.
		this.account = args[2].toString();

		ApiClient apiClient = ApiClient.create(activity);
		AppService appService = new AppService(apiClient);

		try {
			loginResult = appService.fetchAppPage(account);
			result = true;
		} catch (ApiException e) {
			// After a caught failure loginResult stays null, so the fragment receives false
			// together with a null page.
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
		callback.onDataLoaded((Boolean) result, loginResult);
		super.onPostExecute(result);
	}

	@Override
	protected void onProgressUpdate(Object... progress) {
		super.onProgressUpdate(progress);
	}
}
