/*
 * Saves a notice through PimClient.savePimInfo on a background thread and tells
 * CreateNoticeActivity the outcome through onAddResult. doInBackground reads eleven params, builds
 * an ApiClient from the activity and makes the call. onPostExecute then runs on the UI thread with
 * the call-completed flag and the boolean that savePimInfo returned.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.notice.model.PimClient;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.CreateNoticeActivity;

import org.apache.http.ParseException;

public final class CreateNoticeTask2 extends AsyncTask<Object, Object, Boolean> {
	
	private CreateNoticeActivity activity;	
	private boolean succeeded;
	private String title, content, startTime, endTime, place, category, attachment, remark, userId, noticeId;
	
	@Override
	protected void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}

	@Override
	protected Boolean doInBackground(Object... params) {
		// params[0] is the activity, followed in order by title, content, startTime, endTime,
		// place, category, attachment, remark, userId and noticeId, matching savePimInfo's
		// argument order; the array needs at least eleven non-null entries.
		activity =  (CreateNoticeActivity) params[0];
		title = params[1].toString();
		content = params[2].toString();
		startTime = params[3].toString();
		endTime = params[4].toString();
		place = params[5].toString();
		category = params[6].toString();
		attachment = params[7].toString();
		remark = params[8].toString();
		userId = params[9].toString();
		noticeId = params[10].toString();

		boolean returnType = false;
		ApiClient apiClient = ApiClient.create(activity);
		PimClient pimClient = new PimClient(apiClient);
		try {
			succeeded = pimClient.savePimInfo(title, content, startTime, endTime, place, category, attachment, remark, userId, noticeId);
			// Set only after savePimInfo returns, so an exception leaves returnType false.
			returnType = true;
		} catch (ApiException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return returnType;
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		activity.onAddResult(result, succeeded);
		super.onPostExecute(result);
	}
	
}
