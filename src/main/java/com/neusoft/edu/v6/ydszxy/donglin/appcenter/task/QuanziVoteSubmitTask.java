/*
 * Submits a user's vote answers for a unit or group vote through
 * VoteService.saveUnitOrGroupVoteRecord in the background, and reports to QuanziVoteDetailActivity
 * via onVoteResult. Only the activity and the service's boolean are kept in fields. The ids and
 * answers stay local to doInBackground because nothing after it reads them.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.vote.VoteService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.QuanziVoteDetailActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class QuanziVoteSubmitTask extends AsyncTask<Object, Object, Boolean> {
	private QuanziVoteDetailActivity activity;	
	private boolean succeeded;
	
	@Override
	protected Boolean doInBackground(Object... params) {
		// params are activity, voteId, userId, unitId, groupId, answers; answers is passed on as
		// the single string its toString produces.
		activity =  (QuanziVoteDetailActivity) params[0];
		String voteId = params[1].toString();
		String userId = params[2].toString();
		String unitId = params[3].toString();
		String groupId = params[4].toString();
		String answers = params[5].toString();

		boolean returnType = false;
		ApiClient apiClient = ApiClient.create(activity);
		VoteService voteService = new VoteService(apiClient);
		try {
			// succeeded is the service's verdict; returnType only records that no caught exception
			// was thrown.
			succeeded = voteService.saveUnitOrGroupVoteRecord(voteId, userId, unitId, groupId, answers);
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
		// On any caught exception both arguments are false.
		activity.onVoteResult(result, succeeded);
		super.onPostExecute(result);
	}
	
}
