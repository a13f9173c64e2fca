/*
 * Loads the full notice list of a group or a unit through PimClient and passes the PimPageList to
 * QuanziNoticeListActivity.showNotices. Six positional arguments are read, and the last one
 * chooses the endpoint. Both endpoints take the same four values.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.notice.model.PimClient;
import com.neusoft.edu.notice.model.PimPageList;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.QuanziNoticeListActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class QuanziNoticeListTask extends AsyncTask {
	private QuanziNoticeListActivity activity;
	private String tag;
	private String userId;
	private String groupId;
	private String pageSize;
	private PimPageList result;
	
	@Override
	protected final Object doInBackground(Object... params) {
		boolean res;
		activity = (QuanziNoticeListActivity) params[0];
		// Arguments arrive as activity, user id, page size, group id, belong, tag. Both calls
		// reorder them to user id, group id, page size, belong.
		userId = params[1].toString();
		pageSize = params[2].toString();
		groupId = params[3].toString();
		String belong = params[4].toString();
		tag = params[5].toString();
		ApiClient client = ApiClient.create(activity);
		PimClient service = new PimClient(client);
		try {
			// Tag "2" selects the group list, and any other value selects the unit list.
			if (tag != null && tag.equals("2")) {
				result = service.getGroupAllPimList(userId, groupId, pageSize, belong);
			} else {
				result = service.getUnitAllPimList(userId, groupId, pageSize, belong);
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
			// Any of the four caught failures returns false and leaves result null for
			// showNotices.
			e.printStackTrace();
			res = false;
		}
		
		return res;
	}

	@Override
	protected final void onPostExecute(Object result) {
		activity.showNotices((Boolean)result, this.result);
		super.onPostExecute(result);
	}

	@Override
	protected final void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}
}
