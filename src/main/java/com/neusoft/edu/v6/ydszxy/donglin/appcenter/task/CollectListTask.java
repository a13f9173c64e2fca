/*
 * Loads the collection tab list for one item in the background and reports it to the collection
 * list activity through onNoticeTypesLoaded. Only ApiException and ParseException are caught and
 * turned into a false flag; any other exception escapes doInBackground.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.collection.CollectionService;
import com.neusoft.edu.collection.CollectionTabList;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.CollectListActivity;

import org.apache.http.ParseException;

/**
 * 
 * @Title: CollectListTask.java
 */
public final class CollectListTask extends AsyncTask {
	private CollectListActivity activity;

	private String itemId;

	private CollectionTabList result;

	private String token;

	private String userId;

	@Override
	protected final Object doInBackground(final Object... params) {
		// The parameter order is activity, userId, token, itemId. This differs from the service's
		// argument order, which is userId, itemId, token.
		activity = (CollectListActivity) params[0];
		userId = params[1].toString();
		token = params[2].toString();
		itemId = params[3].toString();
		final ApiClient client = ApiClient.create(activity);
		final CollectionService service = new CollectionService(client);
		boolean isSuccess;
		try {
			result = service.getCollectionTabList(userId, itemId, token);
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
		// this.result is null when the request threw one of the caught exceptions.
		final boolean booleanResult = (Boolean) result;
		activity.onNoticeTypesLoaded(booleanResult, this.result);
		super.onPostExecute(result);
	}

	@Override
	protected final void onProgressUpdate(final Object... values) {
		super.onProgressUpdate(values);
	}
}
