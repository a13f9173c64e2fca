/*
 * Loads a vote list in the background and hands the VoteList to the vote list activity through
 * onVotesLoaded. The mode parameter decides between the group service call and the unit service
 * call.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.vote.VoteList;
import com.neusoft.edu.vote.VoteService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.QuanziVoteListActivity;

import org.apache.http.ParseException;

/**
 * 投票列表Task
 */
public final class VoteListTask extends AsyncTask {
	private String account;

	private QuanziVoteListActivity activity;

	private String mode;

	private String option;

	private VoteList result;

	private String userId;

	private String voteId;

	@Override
	protected final Object doInBackground(final Object... params) {
		activity = (QuanziVoteListActivity) params[0];
		// The parameter order is activity, userId, voteId, account, option, mode. Here option
		// comes before mode, the reverse of the detail task.
		userId = params[1].toString();
		voteId = params[2].toString();
		account = params[3].toString();
		option = params[4].toString();
		mode = params[5].toString();
		final ApiClient client = ApiClient.create(activity);
		final VoteService service = new VoteService(client);
		boolean isSuccess;
		try {
			// Only the string "2" picks getGroupVotesByHot; any other mode, such as "1", picks
			// getUnitVotesByHot.
			if (mode != null && mode.equals("2")) {
				result = service.getGroupVotesByHot(account, userId, voteId,
						option);
			} else {
				result = service.getUnitVotesByHot(account, userId, voteId,
						option);
			}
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
		// this.result is null when an ApiException or ParseException was caught.
		activity.onVotesLoaded(booleanResult, this.result);
		super.onPostExecute(result);
	}

	@Override
	protected final void onProgressUpdate(final Object... values) {
		super.onProgressUpdate(values);
	}

}
