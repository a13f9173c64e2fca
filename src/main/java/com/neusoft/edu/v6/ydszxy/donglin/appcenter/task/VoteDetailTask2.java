/*
 * Loads the details of one vote in the background and passes the resulting VoteInfo to the vote
 * detail activity through onDetailLoaded. The mode parameter chooses between the group service
 * call and the unit service call. Seven positional parameters are read: activity, userId, voteId,
 * account, an unused slot, mode, option.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.vote.VoteInfo;
import com.neusoft.edu.vote.VoteService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.QuanziVoteDetailActivity;

import org.apache.http.ParseException;

public final class VoteDetailTask2 extends AsyncTask {
	private String account;

	private QuanziVoteDetailActivity activity;

	private String mode;

	private String option;

	private VoteInfo result;

	private String userId;

	private String voteId;

	@Override
	protected final Object doInBackground(final Object... params) {
		activity = (QuanziVoteDetailActivity) params[0];
		userId = params[1].toString();
		voteId = params[2].toString();
		account = params[3].toString();
		// params[4] is not used
		params[4].toString();
		mode = params[5].toString();
		option = params[6].toString();
		final ApiClient client = ApiClient.create(activity);
		final VoteService service = new VoteService(client);
		boolean isSuccess;
		try {
			// Only the exact string "2" selects getGroupVoteDetail; any other mode, such as "1" or
			// "02", goes to getUnitVoteDetail.
			if (mode != null && mode.equals("2")) {
				result = service.getGroupVoteDetail(account, userId, voteId,
						option);
			} else {
				result = service.getUnitVoteDetail(account, userId, voteId,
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
		// A false flag comes with a null VoteInfo.
		activity.onDetailLoaded(booleanResult, this.result);
		super.onPostExecute(result);

	}

	@Override
	protected final void onProgressUpdate(final Object... values) {
		super.onProgressUpdate(values);
	}

}
