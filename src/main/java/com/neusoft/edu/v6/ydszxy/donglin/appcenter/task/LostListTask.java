/*
 * Fetches a page of the public lost-and-found list in the background and delivers it to the list
 * view passed in params[1]. The activity supplies only the ApiClient context. onPostExecute hands
 * the view the success flag, the LostListResponse and the caller's userId.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.lostfound.LostFoundApi;
import com.neusoft.edu.lostfound.LostListResponse;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.LostAllListActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.LostInfoListView;

import org.apache.http.ParseException;

/**
 * 招领失物
 * @Title: LostListTask.java
 */
public final class LostListTask extends AsyncTask {
	private LostAllListActivity activity;

	private LostInfoListView adapter;

	private String pageNo;

	private String pageSize;

	private LostListResponse result;

	private String token;

	private String type;

	private String userId;

	@Override
	protected final Object doInBackground(final Object... params) {
		// The parameter order is activity, view, userId, token, pageNo, pageSize, type.
		activity = (LostAllListActivity) params[0];
		adapter = (LostInfoListView) params[1];
		userId = params[2].toString();
		token = params[3].toString();
		pageNo = params[4].toString();
		pageSize = params[5].toString();
		type = params[6].toString();
		final ApiClient client = ApiClient.create(activity);
		final LostFoundApi service = new LostFoundApi(client);
		boolean isSuccess;
		try {
			// The service takes token, pageNo, a fixed "0", userId, pageSize, type, an order that
			// differs from the params array.
			result = service.getLostPublicList(token, pageNo, "0", userId,
					pageSize, type);
			isSuccess = true;
		} catch (final ApiException e) {
			e.printStackTrace();
			isSuccess = false;
		} catch (final ParseException e) {
			e.printStackTrace();
			isSuccess = false;
		}
		return isSuccess;
	}

	@Override
	protected final void onPostExecute(final Object result) {
		final boolean booleanResult = (Boolean) result;
		// userId is handed back exactly as it was read from params[2].
		adapter.onLoadFinished(booleanResult, this.result, userId);
		super.onPostExecute(result);
	}

	@Override
	protected final void onProgressUpdate(final Object... values) {
		super.onProgressUpdate(values);
	}
}
