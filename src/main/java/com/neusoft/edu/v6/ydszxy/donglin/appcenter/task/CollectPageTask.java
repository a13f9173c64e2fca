/*
 * Fetches one page of collected entries for an item in the background and returns it to the
 * collection list activity via onCollectsLoaded. The positional parameters are reordered before
 * the service call. The result field carries the data, while the Boolean only signals success.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.collection.CollectionListResult;
import com.neusoft.edu.collection.CollectionService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.CollectListActivity;

import org.apache.http.ParseException;

/**
 * 
 * @Title: CollectPageTask.java
 */
public final class CollectPageTask extends AsyncTask {
	private CollectListActivity activity;

	private String itemId;

	private CollectionListResult result;

	private String token;

	private String userId;

	@Override
	protected final Object doInBackground(final Object... params) {
		activity = (CollectListActivity) params[0];
		// token is cast, so it may be null; the other slots use toString and must be non-null.
		// params[3] is passed through as the service's second argument without being kept in a
		// field.
		token = (String) params[1];
		userId = params[2].toString();
		final String params1 = params[3].toString();
		itemId = params[4].toString();
		final ApiClient client = ApiClient.create(activity);
		final CollectionService service = new CollectionService(client);
		boolean isSuccess;
		try {
			result = service.getCollectionList(itemId, params1, userId, token);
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
		// A false flag always comes with a null result.
		activity.onCollectsLoaded(booleanResult, this.result);
		super.onPostExecute(result);
	}

	@Override
	protected final void onProgressUpdate(final Object... values) {
		super.onProgressUpdate(values);
	}

}
