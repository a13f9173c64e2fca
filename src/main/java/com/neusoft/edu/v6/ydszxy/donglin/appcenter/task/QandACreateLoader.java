/*
 * Fetches the unit tree and rewrites the local unit cache that the department picker reads. Each
 * unit from the API is copied into a database UnitInfo with its name and id, and the whole list is
 * passed to updateAllUnits. onPostExecute then dismisses the activity's loading indicator and
 * ignores the success flag.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.qa.ItemListResponse;
import com.neusoft.edu.qa.QaApi;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.database.AppDatabaseHelper;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.database.UnitInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.QandACreateActivity;

import org.apache.http.ParseException;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the unit tree and caches it as the units that the department picker lists. The only arg
 * it expects is the activity.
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
			// When the response or its item list is null, nothing is written to the cache, yet the
			// result is still true.
			if (createResult != null && createResult.items != null) {
				// The list is presized to the item count. For example, a tree of 3 units yields a
				// 3-entry list in the same order.
				List<UnitInfo> units = new ArrayList<UnitInfo>(createResult.items.size());
				for (com.neusoft.edu.qa.UnitInfo unit : (List<com.neusoft.edu.qa.UnitInfo>) createResult.items) {
					UnitInfo info = new UnitInfo();
					info.name = unit.unitName;
					info.id = unit.unitId;
					units.add(info);
				}
				// The helper is obtained with database name LocalAppInfo and version 1 before the
				// static updateAllUnits call. The returned instance is not kept.
				AppDatabaseHelper.getInstance(activity, "LocalAppInfo", 1);
				AppDatabaseHelper.updateAllUnits(units);
			}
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

	@Override
	protected void onPostExecute(Object result) {
		// This runs whether the load succeeded or failed, so the loading indicator is cleared in
		// both cases.
		activity.dismissLoading();
		super.onPostExecute(result);
	}

	@Override
	protected void onProgressUpdate(Object... progress) {
		super.onProgressUpdate(progress);
	}

}
