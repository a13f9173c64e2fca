/*
 * Fetches the share list for a user and keyword in the background and passes it to
 * ShareListActivity.onSharesLoaded together with a success flag.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.share.ShareApi;
import com.neusoft.edu.share.ShareInfoListResponse;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.ShareListActivity;

import org.apache.http.ParseException;

public final class ShareLoadTask extends AsyncTask {
	private ShareListActivity activity;

	private String keyword;
	private String userId;

	protected final Object doInBackground(Object... params) {
		activity = (ShareListActivity) params[0];
		// keyword is cast rather than converted, so it may be null while params[2] must be
		// non-null for toString; a non-String keyword throws ClassCastException.
		keyword = (String) params[1];
		userId = params[2].toString();

		ApiClient apiClient = ApiClient.create(activity);
		ShareApi shareApi = new ShareApi(apiClient);
		try {
			// The argument order is userId then keyword, the reverse of their order in params.
			result = shareApi.getShareInfoList(userId, keyword);
			return true;
		} catch (ApiException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return false;
	}

	private ShareInfoListResponse result;

	protected final void onPostExecute(Object result) {
		boolean success = (Boolean) result;
		// The response passed on is null when the call threw.
		activity.onSharesLoaded(success, this.result);
		super.onPostExecute(result);
	}

	protected final void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}
}
