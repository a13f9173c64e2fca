/*
 * Loads a list of activities for either a group or a unit and hands it to
 * QuanziActivitesListActivity. Six positional arguments are read, and the sixth chooses the
 * endpoint. The resulting EventPageWithPoster goes to onActivitiesLoaded on the UI thread with the
 * success flag.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.activity.request.ActivityRequest;
import com.neusoft.edu.activity.request.EventPageWithPoster;
import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.QuanziActivitesListActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class QuanziActivityListTask extends AsyncTask {
	private QuanziActivitesListActivity activity;
	private String pageSize;
	private String userId;
	private String groupId;
	private String tag;
	private EventPageWithPoster result;
	
	@Override
	protected final Object doInBackground(Object... params) {
		boolean res;
		activity = (QuanziActivitesListActivity) params[0];
		// Argument order is activity, user id, group id, tag, page size, extra. Both requests take
		// the page size first.
		userId = params[1].toString();
		groupId = params[2].toString();
		tag = params[3].toString();
		pageSize = params[4].toString();
		String extra = params[5].toString();
		ApiClient client = ApiClient.create(activity);
		ActivityRequest request = new ActivityRequest(client);
		try {
			// The switch here is the sixth argument, not tag. Only exactly "2" picks the group
			// request and any other text picks the unit request, while tag is passed through
			// unchanged either way.
			if (extra != null && extra.equals("2")) {
				//群的活动
				result = request.getGroupActivityList(pageSize, userId, groupId, tag);
			} else {
				//单位的活动
				result = request.getUnitActivityList(pageSize, userId, groupId, tag);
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
		activity.onActivitiesLoaded((Boolean)result, this.result);
		super.onPostExecute(result);
	}

	@Override
	protected final void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}
	
}
