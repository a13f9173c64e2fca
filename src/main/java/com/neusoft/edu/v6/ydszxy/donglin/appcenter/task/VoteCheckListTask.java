/*
 * Calls VoteService.toggleCheckVote in the background for a vote, user, unit and group with a
 * check state, and reports to VoteCheckListActivity through onSubmitResult. The activity receives
 * two booleans: whether the request completed without one of the four caught exceptions, and the
 * value toggleCheckVote returned, kept in succeeded.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.vote.VoteService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.VoteCheckListActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class VoteCheckListTask extends AsyncTask<Object, Object, Boolean> {
	private VoteCheckListActivity activity;	
	private boolean succeeded;
	
	@Override
	protected Boolean doInBackground(Object... params) {
		// params are activity, voteId, userId, unitId, groupId, checkState; checkState is passed
		// on as its toString string.
		activity =  (VoteCheckListActivity) params[0];
		String voteId = params[1].toString();
		String userId = params[2].toString();
		String unitId = params[3].toString();
		String groupId = params[4].toString();
		String checkState = params[5].toString();

		boolean returnType = false;
		ApiClient apiClient = ApiClient.create(activity);
		VoteService voteService = new VoteService(apiClient);
		try {
			succeeded = voteService.toggleCheckVote(voteId, userId, unitId, groupId, checkState);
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
		// When the call threw, succeeded keeps its default false, so both arguments are false.
		activity.onSubmitResult(result, succeeded);
		super.onPostExecute(result);
	}
	
}
