/*
 * Records a vote through VoteService.saveVoteRecord for a vote id, user, unit and group, and tells
 * VoteDetailActivity the outcome through onVoteResult. doInBackground reads the ids, builds the
 * ApiClient from the activity and makes the call. onPostExecute runs after it on the UI thread
 * with the completion flag and the service's boolean.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.vote.VoteService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.VoteDetailActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class VoteDetailTask3 extends AsyncTask<Object, Object, Boolean> {
	private VoteDetailActivity activity;	
	private boolean succeeded;
	
	@Override
	protected Boolean doInBackground(Object... params) {
		// Five params in the order activity, voteId, userId, unitId, groupId; unlike
		// QuanziVoteSubmitTask, no answers string is sent.
		activity =  (VoteDetailActivity) params[0];
		String voteId = params[1].toString();
		String userId = params[2].toString();
		String unitId = params[3].toString();
		String groupId = params[4].toString();

		boolean returnType = false;
		ApiClient apiClient = ApiClient.create(activity);
		VoteService voteService = new VoteService(apiClient);
		try {
			succeeded = voteService.saveVoteRecord(voteId, userId, unitId, groupId);
			returnType = true;
		} catch (ApiException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return returnType;
	}
	
	@Override
	protected void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		// A caught exception leaves both values false.
		activity.onVoteResult(result, succeeded);
		super.onPostExecute(result);
	}
	
}
