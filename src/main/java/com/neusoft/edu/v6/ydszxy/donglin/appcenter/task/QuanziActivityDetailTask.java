/*
 * Loads the detail page of one activity, choosing the group or the unit endpoint by a tag, and
 * delivers it to QuanziActivitiesDetailActivity. doInBackground reads seven positional strings and
 * calls ActivityRequest once. It stores an EventPageWithPoster, which onPostExecute passes on with
 * the success flag.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.activity.request.ActivityRequest;
import com.neusoft.edu.activity.request.EventPageWithPoster;
import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.QuanziActivitiesDetailActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class QuanziActivityDetailTask extends AsyncTask {
	private QuanziActivitiesDetailActivity activity;
	private EventPageWithPoster result;

	@Override
	protected final Object doInBackground(Object... params) {
		boolean res;
		activity = (QuanziActivitiesDetailActivity) params[0];
		// These are locals, so only the activity and the result outlive doInBackground.
		String userId = params[1].toString();
		String personId = params[2].toString();
		String resourceId = params[3].toString();
		String tag = params[4].toString();
		String extra = params[5].toString();
		// The event id is read last, at index 6, but is passed third, before the resource id and
		// extra.
		String eventId = params[6].toString();
		ApiClient client = ApiClient.create(activity);
		ActivityRequest request = new ActivityRequest(client);
		
		try {
			// Only the exact string "2" picks the group endpoint. "02", " 2", an empty string or
			// any other value goes to the unit endpoint.
			if (tag != null && tag.equals("2")) {
				result = request.getGroupActivityDetail(userId, personId,
						eventId, resourceId, extra);
			} else {
				result = request.getUnitActivityDetail(userId, personId,
						eventId, resourceId, extra);
			}
			res = true;
		} catch (IOException e) {
			e.printStackTrace();
			res = false;
		} catch (ApiException e) {
			e.printStackTrace();
			res = false;
		} catch (ParseException e) {
			e.printStackTrace();
			res = false;
		} catch (JSONException e) {
			e.printStackTrace();
			res = false;
		}
		return res;
	}

	@Override
	protected final void onPostExecute(Object result) {
		activity.onDetailLoaded((Boolean) result, this.result);
		super.onPostExecute(result);
	}

	@Override
	protected final void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}
}
