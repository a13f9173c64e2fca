/*
 * Loads three vote lists in sequence, waiting, passed and not passed, each requested with "1", and
 * delivers them together to VoteCheckListActivity along with a success flag. All three calls share
 * one try block, so an exception stops the remaining calls.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.vote.VoteList;
import com.neusoft.edu.vote.VoteService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.VoteCheckListActivity;

import org.apache.http.ParseException;

public final class VoteCheckTask extends AsyncTask {
	private VoteCheckListActivity activity;

	private String userId;
	private String token;

	protected final Object doInBackground(Object... params) {
		activity = (VoteCheckListActivity) params[0];
		userId = params[1].toString();
		token = params[2].toString();

		ApiClient apiClient = ApiClient.create(activity);
		VoteService voteService = new VoteService(apiClient);
		try {
			firstResult = voteService
					.getWaitVotes("1");
			secondResult = voteService
					.getPassedVotes("1");
			thirdResult = voteService
					.getNotPassedVotes("1");
			return true;
		} catch (ApiException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return false;
	}

	private VoteList firstResult;
	private VoteList secondResult;
	private VoteList thirdResult;

	/**
	 * When success is false, the lists fetched before the failing call keep their values and the
	 * rest are null; e.g. a failure in getPassedVotes leaves firstResult set and the other two
	 * null.
	 */
	protected final void onPostExecute(Object result) {
		boolean success = (Boolean) result;
		activity.onVoteListResult(success, firstResult, secondResult,
				thirdResult);
		super.onPostExecute(result);
	}

	protected final void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}
}
