package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.qa.ItemListResponse;
import com.neusoft.edu.qa.QaApi;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.QandACreateActivity;

import org.apache.http.ParseException;

/**
 * Loads the unit tree. The only arg it expects is the activity.
 */
public final class QandACreateLoader extends AsyncTask {
	private QandACreateActivity activity;
	private ItemListResponse createResult;

	@Override
	protected Object doInBackground(Object... args) {
		boolean result = false;
		activity = (QandACreateActivity) args[0];

		ApiClient apiClient = ApiClient.create(activity);
		QaApi qaApi = new QaApi(apiClient);

		try {
			createResult = qaApi.getUnitTree();
			result = true;
		} catch (ApiException e) {
			result = false;
			e.printStackTrace();
		} catch (ParseException e) {
			result = false;
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Loading is dismissed whether the request succeeded or failed.
	 */
	@Override
	protected void onPostExecute(Object result) {
		// the loaded unit tree is not handed to the activity
		activity.dismissLoading();
		super.onPostExecute(result);
	}

	@Override
	protected void onProgressUpdate(Object... progress) {
		super.onProgressUpdate(progress);
	}

}
