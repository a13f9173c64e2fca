/*
 * Loads recent votes for one type and hands them to a VoteListPage listener. doInBackground builds
 * the ApiClient from the activity and calls getRecentVotes. onPostExecute passes the listener the
 * success flag, the VoteList and the label "all".
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.vote.VoteList;
import com.neusoft.edu.vote.VoteService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.VoteListPage;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.VoteMainListActivity;

import org.apache.http.ParseException;

public final class VoteListTask2 extends AsyncTask {
	private VoteMainListActivity activity;

	private String type;
	private String userId;
	private String token;
	private VoteListPage listener;

	protected final Object doInBackground(Object... params) {
		activity = (VoteMainListActivity) params[0];
		listener = (VoteListPage) params[1];
		type = params[2].toString();
		userId = params[3].toString();
		token = params[4].toString();

		ApiClient apiClient = ApiClient.create(activity);
		VoteService voteService = new VoteService(apiClient);
		try {
			// Argument order is token, type, userId, which differs from their order in params
			// (type, userId, token).
			result = voteService.getRecentVotes(token, type, userId);
			return true;
		} catch (ApiException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return false;
	}

	private VoteList result;

	/**
	 * The parameter is named resultBln so that result below refers to the VoteList field without
	 * needing this.
	 */
	protected final void onPostExecute(Object resultBln) {
		boolean success = (Boolean) resultBln;
		// The listener always receives "all" as the third argument, whatever type was requested.
		listener.handleVoteResult(success, result, "all");
		super.onPostExecute(resultBln);
	}

	protected final void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}
}
